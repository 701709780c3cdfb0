package runtime.reactive

import java.util.concurrent.atomic.AtomicInteger
import libraries.coroutines.extra.Lifetime
import libraries.klogging.KLoggers

private val log = KLoggers.logger(VMBase::class)

/**
 * Base of the view models: a child hands its loaders and failures to its parent; the root counts
 * its loaders in [loaders] and logs the failures.
 */
abstract class VMBase(val ctx: VMCtx) : IVMBase {
    constructor(lifetime: Lifetime, parent: IVMBase) : this(VMCtx(lifetime, parent))

    override val lifetime: Lifetime
        get() = ctx.lifetime

    private val loaderCount = AtomicInteger(0)
    private val _loaders = mutableProperty(0)

    /**
     * The number of loaders shown now by this view model (a root one: children pass theirs up).
     */
    val loaders: Property<Int>
        get() = _loaders

    override fun showLoader(lifetime: Lifetime) {
        val parent = ctx.parent
        // A child keeps no count, so its loaders are counted only by the root.
        if (parent != null) return parent.showLoader(lifetime)
        // Checked first so that a loader whose lifetime has already ended is never counted.
        if (lifetime.isTerminated) return
        // The atomic counter gives each step its own number. For example, two loaders followed by
        // one ending show 1, 2, then 1.
        _loaders.value = loaderCount.incrementAndGet()
        lifetime.add { _loaders.value = loaderCount.decrementAndGet() }
    }

    override fun handleFailure(t: Throwable) {
        val parent = ctx.parent
        if (parent != null) return parent.handleFailure(t)
        log.error(t, "View model failure")
    }

    /**
     * The context for a child view model living in [lifetime].
     */
    fun nestedVmCtx(lifetime: Lifetime): VMCtx = VMCtx(lifetime, this)

    /**
     * Focus requests of [source] that come while [lifetime] lasts.
     */
    fun <T> focusSource(source: Source<T>, lifetime: Lifetime): Source<T> {
        // Renamed so that the lifetime parameter of forEach below does not hide it.
        val focusLifetime = lifetime
        return object : Source<T> {
            override fun forEach(lifetime: Lifetime, sink: (T) -> Unit) {
                // The subscription follows the subscriber's lifetime. Values that come after
                // focusLifetime ends are dropped, but the subscription stays.
                source.forEach(lifetime) { if (!focusLifetime.isTerminated) sink(it) }
            }
        }
    }

    fun <T, R> load(source: Property<T>, block: suspend (T) -> R): LoadingProperty<R> =
        loadEach(lifetime, source) { _, v -> block(v) }

    fun <T> derivedLoading(block: XTrackableLifetimed.() -> T): LoadingProperty<T> =
        derivedLoadingIn(lifetime, block)
}
