package libraries.process

/**
 * How a process ended: its exit code, its stderr text and its stdout text (null when not read).
 */
class ProcessResult(val exitCode: Int, val stdout: String?, val stderr: String) {
    companion object {
        /**
         * Takes stderr before stdout, the reverse of the constructor.
         */
        fun create(exitCode: Int, stderr: String, stdout: String?): ProcessResult = ProcessResult(exitCode, stdout, stderr)
    }
}
