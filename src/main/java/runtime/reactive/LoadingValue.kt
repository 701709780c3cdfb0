package runtime.reactive

/**
 * The state of a value that is loaded asynchronously.
 */
sealed class LoadingValue<out T> {
    /**
     * Loading is a single object. Loaded is a data class, so an equal loaded value does not notify
     * PropertyImpl subscribers again.
     */
    object Loading : LoadingValue<Nothing>()

    data class Loaded<out T>(val value: T) : LoadingValue<T>()

    /**
     * Throwable compares by identity, so a new error object always counts as a change.
     */
    data class Failure(val error: Throwable) : LoadingValue<Nothing>()
}

typealias LoadingProperty<T> = Property<LoadingValue<T>>

/**
 * The loaded value, or null while loading or after a failure.
 */
fun <T> LoadingValue<T>.getOrNull(): T? = (this as? LoadingValue.Loaded)?.value

/**
 * The loaded value, or null while loading; a failure is thrown.
 */
fun <T> LoadingValue<T>.unsafeGetOrNull(): T? = when (this) {
    is LoadingValue.Loaded -> value
    is LoadingValue.Loading -> null
    is LoadingValue.Failure -> throw error
}
