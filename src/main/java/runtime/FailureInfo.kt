package runtime

/**
 * Why the server refused a request; the field that is set names the kind of failure.
 */
data class FailureInfo(
    val authenticationError: String? = null,
    val securityError: String? = null,
    val validationError: ValidationResult? = null,
    val requestError: String? = null,
    val transportError: String? = null,
    val notFoundError: String? = null
)

/**
 * Every set error in field order, joined by "; ". A validation error reads "parameter: message"
 * when it names a parameter. Empty when no field is set.
 */
val FailureInfo.message: String
    get() = listOfNotNull(
        authenticationError,
        securityError,
        validationError?.errors?.joinToString("; ") { error ->
            error.parameter?.let { "$it: ${error.message}" } ?: error.message
        },
        requestError,
        transportError,
        notFoundError
    ).joinToString("; ")
