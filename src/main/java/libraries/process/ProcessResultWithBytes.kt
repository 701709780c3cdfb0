package libraries.process

/**
 * The exit code (null when the process was still running) and everything it wrote.
 */
class ProcessResultWithBytes(val exitCode: Int?, val stdoutBytes: ByteArray, val stderrBytes: ByteArray) {
    /**
     * Decoded anew on each access; malformed UTF-8 becomes replacement characters.
     */
    val stdoutOutput: String get() = String(stdoutBytes, Charsets.UTF_8)

    val stderrOutput: String get() = String(stderrBytes, Charsets.UTF_8)
}
