package runtime.reactive

import libraries.coroutines.extra.Lifetime

/**
 * Tracks one run of a computation: subscribes to each property it reads, and calls [onChange]
 * once one of them changes, as long as [lifetime] (the run's) lasts.
 */
class CellTracker internal constructor(
    override val lifetime: Lifetime,
    private val onChange: () -> Unit
) : XTrackableLifetimed() {
    private val dependencies = HashSet<Property<*>>()

    override fun <T> getLive(p: Property<T>): T {
        // The set makes a property read twice in one run subscribe only once. Nothing is
        // subscribed once the run has ended.
        if (!lifetime.isTerminated && dependencies.add(p)) {
            // forEach may call the sink at once with the current value. The flag skips that call,
            // so only later changes trigger [onChange].
            var subscribed = false
            p.forEach(lifetime) {
                if (subscribed && !lifetime.isTerminated) onChange()
            }
            subscribed = true
        }
        return p.value
    }

    /**
     * Runs [action] as the tracker of this thread, so the top-level [live] reads report here.
     */
    internal fun <R> tracking(action: () -> R): R {
        // The previous tracker is restored afterwards, so nested tracking hands reads back to the
        // outer computation.
        val previous = current.get()
        current.set(this)
        try {
            return action()
        } finally {
            current.set(previous)
        }
    }

    companion object {
        /**
         * Reads values without subscribing, for code that takes an XTrackable outside any
         * computation.
         */
        val untrack: XTrackable = object : XTrackable() {
            override fun <T> getLive(p: Property<T>): T = p.value
        }

        /**
         * Per thread, so a computation on one thread never records reads made on another.
         */
        internal val current = ThreadLocal<XTrackable?>()
    }
}
