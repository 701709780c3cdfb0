package runtime.reactive

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.property.map

/**
 * A property that follows [transform] of [source] while the lifetime lasts; it can also be set by
 * hand until [source] changes again.
 */
fun <T, U> mapMutable(lifetimed: Lifetimed, source: Property<T>, transform: (T) -> U): MutableProperty<U> =
    mapMutable(lifetimed.lifetime, source, transform)

internal fun <T, U> mapMutable(lifetime: Lifetime, source: Property<T>, transform: (T) -> U): MutableProperty<U> {
    // The first value is computed here, from the current value of [source].
    val result = mutableProperty(transform(source.value))
    // skip(1) leaves out the current value, which the line above already used. A value set by hand
    // stays until [source] changes.
    source.skip(1).forEach(lifetime) { result.value = transform(it) }
    return result
}

/**
 * The values of [list] as one property.
 */
fun <T> Lifetimed.listMap(list: List<Property<T>>): Property<List<T>> = map(list) { _, values -> values.toList() }
