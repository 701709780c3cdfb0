package runtime

/**
 * A rejected input; [parameter] names the offending parameter when there is one.
 */
data class ValidationError(val message: String, val parameter: String? = null)
