package runtime.reactive

/**
 * A source its owner fires by hand. Subscribers hear only of values fired after they subscribed.
 */
interface Signal<T> : Source<T> {
    fun fire(value: T)

    companion object {
        fun <T> create(): Signal<T> = SignalImpl()
    }
}

/**
 * Shorthand for signals that carry no data.
 */
fun Signal<Unit>.fire() = fire(Unit)
