package runtime.reactive

/**
 * A value that may be absent, where null itself can be a value.
 */
sealed class Maybe<out T> {
    abstract val hasValue: Boolean

    abstract val asNullable: T?

    object None : Maybe<Nothing>() {
        override val hasValue: Boolean get() = false
        // None and Just(null) both read null here. Only [hasValue] tells them apart.
        override val asNullable: Nothing? get() = null
    }

    data class Just<out T>(val value: T) : Maybe<T>() {
        override val hasValue: Boolean get() = true
        override val asNullable: T get() = value
    }
}
