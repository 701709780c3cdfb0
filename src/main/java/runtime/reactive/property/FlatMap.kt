package runtime.reactive.property

import libraries.coroutines.extra.Lifetimed
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.SequentialLifetimes
import runtime.reactive.mutableProperty

/**
 * Follows the property [f] gives for the current value of [p]. Each value of [p] gets its own
 * lifetime (the receiver of [f]), which ends when [p] changes.
 */
fun <T, U> Lifetimed.flatMap(p: Property<T>, f: Lifetimed.(T) -> Property<U>): Property<U> {
    val lifetimes = SequentialLifetimes(lifetime)
    var result: MutableProperty<U>? = null
    p.forEach(lifetime) { value ->
        val valueLifetime = lifetimes.next()
        val inner = object : Lifetimed {
            override val lifetime = valueLifetime
        }.f(value)
        inner.forEach(valueLifetime) { u ->
            result?.let { it.value = u } ?: run { result = mutableProperty(u) }
        }
    }
    // On an ended lifetime nothing was subscribed: the property is computed once
    return result ?: f(p.value)
}

/**
 * Follows [f] of the value of [p] while it is not null; null stays null.
 */
fun <T : Any, U> Lifetimed.mapForNotNull(p: Property<T?>, f: (T) -> U): Property<U?> = map(p) { it?.let(f) }
