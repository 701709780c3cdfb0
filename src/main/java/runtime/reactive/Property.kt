package runtime.reactive

import libraries.coroutines.extra.Lifetime

/**
 * A value that changes over time. [forEach] hands the current value to the sink at once, then
 * every later one.
 */
interface Property<out T> : Source<T> {
    val value: T

    companion object {
        /**
         * The only way to get a writable property is through the mutable form.
         */
        fun <T> createMutable(value: T): MutableProperty<T> = PropertyImpl(value)
    }
}

/**
 * A property that always holds [value].
 */
fun <T> property(value: T): Property<T> = ConstantProperty(value)

private class ConstantProperty<T>(override val value: T) : Property<T> {
    override fun forEach(lifetime: Lifetime, sink: (T) -> Unit) {
        // An ended lifetime gets nothing. Otherwise the sink gets the value once, since it never
        // changes.
        if (!lifetime.isTerminated) sink(value)
    }
}
