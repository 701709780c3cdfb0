package runtime.reactive

import libraries.coroutines.extra.Lifetime

interface MutableProperty<T> : Property<T> {
    override var value: T
}

fun <T> mutableProperty(value: T): MutableProperty<T> = PropertyImpl(value)

/**
 * Subscribers hear only of real changes: setting a value equal to the current one is ignored.
 */
internal open class PropertyImpl<T>(initial: T) : MutableProperty<T> {
    private val sinks = Sinks<T>()

    @Volatile
    override var value: T = initial
        set(newValue) {
            // Compared with ==. An object changed in place and set again notifies nobody, and
            // neither does an equal but distinct one.
            if (field == newValue) return
            field = newValue
            sinks.fire(newValue)
        }

    override fun forEach(lifetime: Lifetime, sink: (T) -> Unit) {
        // A new subscriber gets the current value at once.
        if (sinks.add(lifetime, sink)) sink(value)
    }
}
