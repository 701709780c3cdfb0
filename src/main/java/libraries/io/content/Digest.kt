/*
 * Digest pairs an algorithm name with raw digest bytes and compares, hashes and prints those bytes
 * by their content rather than by array identity.
 */
package libraries.io.content

import libraries.io.decodeHexString
import libraries.io.toHexString

data class Digest(val algorithm: String, val value: ByteArray) {
    constructor(algorithm: String, hex: String) : this(algorithm, hex.decodeHexString())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Digest

        if (algorithm != other.algorithm) return false
        // contentEquals is needed because == on a ByteArray compares references.
        if (!value.contentEquals(other.value)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = algorithm.hashCode()
        // Uses the array's content hash so that it agrees with equals.
        result = 31 * result + value.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "(${algorithm}=${value.toHexString()})"
    }
}
