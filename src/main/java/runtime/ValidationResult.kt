/*
 * Wraps an array of validation errors, with equality, hashing and printing by element content.
 */
package runtime

class ValidationResult(val errors: Array<ValidationError>) {
    override fun equals(other: Any?): Boolean = other is ValidationResult && errors.contentEquals(other.errors)

    override fun hashCode(): Int = errors.contentHashCode()

    override fun toString(): String = "ValidationResult(errors=${errors.contentToString()})"
}
