package runtime.validation

import runtime.ValidationError

/**
 * Input refused before it was sent, e.g. a required field left empty.
 */
class ValidationException(val error: ValidationError) : Exception(error.message)

/**
 * Refuses the input with [message], about [parameter] when it names one.
 */
fun validationError(message: String, parameter: String? = null): Nothing = throw ValidationException(ValidationError(message, parameter))
