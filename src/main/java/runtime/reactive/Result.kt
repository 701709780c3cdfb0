package runtime.reactive

/**
 * The outcome of a computation: a value or the error that stopped it.
 */
sealed class Result<out T> {
    class Success<out T>(val value: T) : Result<T>()

    /**
     * Carries no value. T only lets it stand for any Result<T>.
     */
    class Failure<out T>(val error: Throwable) : Result<T>()
}
