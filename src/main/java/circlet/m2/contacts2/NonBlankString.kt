/*
 * Wraps a string that is checked to be non-blank when created. Equality, hash and toString all use
 * the raw text.
 */
package circlet.m2.contacts2

class NonBlankString private constructor(
    val content: String
) {
    companion object {
        fun nonBlank(value: String?): NonBlankString? {
            // Null or whitespace-only input yields null instead of an instance.
            return value?.let { if (it.isNotBlank()) NonBlankString(value) else null }
        }
    }

    override fun toString(): String {
        return content
    }

    override fun equals(other: Any?): Boolean {
        return other is NonBlankString && content == other.content
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }
}
