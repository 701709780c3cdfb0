package runtime.utils

import java.security.MessageDigest

import libraries.io.toHexString

/**
 * Feeds strings (UTF-8) and ints (4 bytes, big-endian) into one SHA-1 digest.
 */
class SHA1Hasher {
    /**
     * Each hasher has its own digest, and [hashAsString] resets it.
     */
    private val digest = MessageDigest.getInstance("SHA-1")

    fun update(value: String) {
        digest.update(value.toByteArray(Charsets.UTF_8))
    }

    fun update(value: Int) {
        // Most significant byte first. For example, 258 feeds 00 00 01 02.
        digest.update(byteArrayOf((value ushr 24).toByte(), (value ushr 16).toByte(), (value ushr 8).toByte(), value.toByte()))
    }

    /**
     * The digest as lower-case hex; the hasher starts over afterwards.
     */
    fun hashAsString(): String = digest.digest().toHexString()
}
