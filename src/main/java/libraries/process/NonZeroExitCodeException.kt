/*
 * Signals a nonzero process exit; null or blank output shows as <empty> in the message.
 */
package libraries.process

class NonZeroExitCodeException(
    val id: ProcessId,
    val exitCode: Int,
    val output: String? = null
) : RuntimeException("Process $id exited with non-zero exit code [$exitCode]: ${output?.takeIf { it.isNotBlank() } ?: "<empty>"}")
