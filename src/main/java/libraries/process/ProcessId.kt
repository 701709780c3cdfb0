package libraries.process

/**
 * Names a process in logs and messages, e.g. "build-3".
 */
data class ProcessId(val value: String) {
    /**
     * Gives the bare value, so it reads directly in log text.
     */
    override fun toString(): String = value
}
