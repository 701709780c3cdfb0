package libraries.process

/**
 * Whether a process stream (stdout or stderr) is passed on to the caller. A disabled stream is
 * still read, so the process never blocks on it, but its bytes are dropped.
 */
sealed class ProcessStream {
    /**
     * Lets callers branch on whether the stream is passed on without checking for Enabled or
     * Disabled by type.
     */
    abstract val enabled: Boolean

    /**
     * [readStreamDelayGenerator] paces the polls of the stream while it is silent.
     */
    class Enabled(val readStreamDelayGenerator: DelayGenerator = DelayGenerator.fromValues(1, 5, 10, 50, 100)) : ProcessStream() {
        override val enabled: Boolean get() = true
    }

    /**
     * A single shared instance: a disabled stream carries no settings, not even a delay generator.
     */
    object Disabled : ProcessStream() {
        override val enabled: Boolean get() = false
    }
}
