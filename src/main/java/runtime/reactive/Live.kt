package runtime.reactive

/**
 * The value of this property; read inside a tracked computation it becomes a dependency of it.
 */
val <T> Property<T>.live: T
    get() {
        // Outside any tracking this is a plain read with no subscription.
        val tracker = CellTracker.current.get() ?: return value
        return tracker.getLive(this)
    }

/**
 * Turns a computation over this receiver into one that only needs a tracker.
 */
fun <T, R> T.live(body: XTrackable.(T) -> R): XTrackable.() -> R = { body(this, this@live) }
