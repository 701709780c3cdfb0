@file:JvmName("HexKt")

package libraries.io

private const val HEX_DIGITS = "0123456789abcdef"

/**
 * Lower-case hex, two digits per byte.
 */
fun ByteArray.toHexString(): String = buildString(size * 2) {
    for (b in this@toHexString) {
        // Masking turns the signed byte into 0..255, e.g. -1 becomes 255 and gives "ff".
        val v = b.toInt() and 0xff
        // High nibble first.
        append(HEX_DIGITS[v shr 4])
        append(HEX_DIGITS[v and 0x0f])
    }
}

/**
 * Reads hex digits of either case; an odd length or a non-hex character fails.
 */
fun String.decodeHexString(): ByteArray {
    require(length % 2 == 0) { "Hex string must have an even length: $this" }
    return ByteArray(length / 2) { i ->
        val hi = Character.digit(this[i * 2], 16)
        val lo = Character.digit(this[i * 2 + 1], 16)
        require(hi >= 0 && lo >= 0) { "Not a hex string: $this" }
        ((hi shl 4) or lo).toByte()
    }
}
