package runtime.reactive

import libraries.coroutines.extra.Lifetime

/**
 * A stream of values. A subscription made with [forEach] lasts until its lifetime ends.
 */
interface Source<out T> {
    fun forEach(lifetime: Lifetime, sink: (T) -> Unit)

    companion object {
        /**
         * A source that hands [value] to each new subscriber once, at subscription.
         */
        fun <T> just(value: T): Source<T> = object : Source<T> {
            override fun forEach(lifetime: Lifetime, sink: (T) -> Unit) {
                // Nothing is kept per subscriber. The lifetime only decides whether the single
                // value is handed out.
                if (!lifetime.isTerminated) sink(value)
            }
        }
    }
}
