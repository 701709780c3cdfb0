package runtime.reactive

/**
 * The reader of a tracked computation ([derived], [effect], [cell], [derivedLoading]): every
 * property read through it becomes a dependency, and a change of one runs the computation again.
 */
abstract class XTrackable {
    abstract fun <T> getLive(p: Property<T>): T

    /**
     * Runs [f] with this reader, so reads inside it are tracked like any other read.
     */
    fun <T> getLive(f: XTrackable.() -> T): T = f(this)

    @JvmName("getLiveOf")
    fun <T> Property<T>.getLive(): T = getLive(this)

    val <T> Property<T>.live: T
        @JvmName("liveOf") get() = getLive(this)

    /**
     * The loaded value of [p]. While it loads the computation stops and its result is loading too;
     * a failure of [p] becomes its failure.
     */
    fun <T> getLiveLoaded(p: Property<LoadingValue<T>>): T =
        when (val v = getLive(p)) {
            is LoadingValue.Loaded -> v.value
            is LoadingValue.Loading -> throw StillLoading
            is LoadingValue.Failure -> throw v.error
        }

    val <T> Property<LoadingValue<T>>.liveLoaded: T
        @JvmName("liveLoadedOf") get() = getLiveLoaded(this)

    /**
     * Stops the computation as loading until [p] changes.
     */
    fun throwLoading(p: Property<*>): Nothing {
        // Read only to register [p] as a dependency, so that a change of [p] runs the computation
        // again.
        getLive(p)
        throw StillLoading
    }
}

/**
 * Thrown to stop a tracked computation whose input is still loading.
 */
internal object StillLoading : RuntimeException("still loading") {
    /**
     * Keeps a single instance after deserialization, so checks by identity still hold.
     */
    private fun readResolve(): Any = StillLoading

    /**
     * Skips the stack trace. It is thrown as control flow, and one shared instance cannot hold a
     * trace that fits each throw.
     */
    override fun fillInStackTrace(): Throwable = this
}
