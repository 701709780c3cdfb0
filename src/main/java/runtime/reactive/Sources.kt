package runtime.reactive

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed

/**
 * Drops the first [n] values each subscriber would get; on a property that is the current value.
 */
fun <T> Source<T>.skip(n: Int): Source<T> = object : Source<T> {
    override fun forEach(lifetime: Lifetime, sink: (T) -> Unit) {
        // Counted per subscription, so each subscriber skips its own first [n]. An [n] of zero or
        // less skips nothing.
        var skipped = 0
        this@skip.forEach(lifetime) {
            if (skipped < n) skipped++ else sink(it)
        }
    }
}

/**
 * Calls [handler] for each value with a lifetime of its own, which ends when the next value comes
 * or [lifetime] ends.
 */
fun <T> Source<T>.view(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
    val lifetimes = SequentialLifetimes(lifetime)
    // next() ends the lifetime that came with the previous value before the handler sees the new
    // one.
    forEach(lifetime) { handler(lifetimes.next(), it) }
}

/**
 * Passes on a value only when its [key] differs from that of the value passed before.
 */
fun <T, K> Source<T>.distinctUntilChanged(key: (T) -> K): Source<T> = object : Source<T> {
    override fun forEach(lifetime: Lifetime, sink: (T) -> Unit) {
        // Lets the first value through even when its key equals null, the starting value of
        // lastKey.
        var first = true
        var lastKey: K? = null
        this@distinctUntilChanged.forEach(lifetime) {
            val k = key(it)
            if (first || k != lastKey) {
                first = false
                lastKey = k
                sink(it)
            }
        }
    }
}

/**
 * Runs [handler] with a lifetime that lasts while the property is true; it starts again each time
 * the property becomes true.
 */
fun Property<Boolean>.whenTrue(lifetime: Lifetime, handler: (Lifetime) -> Unit) {
    // A false value still takes a lifetime, which ends the one given to the handler for the last
    // true value.
    view(lifetime) { lt, value -> if (value) handler(lt) }
}

/**
 * Keeps [target] equal to [transform] of [source] while this lifetime lasts.
 */
fun <T, U> Lifetimed.mapTo(source: Property<T>, target: MutableProperty<U>, transform: (T) -> U) {
    // Runs at once with the current value, because a property's forEach starts with it.
    source.forEach(lifetime) { target.value = transform(it) }
}
