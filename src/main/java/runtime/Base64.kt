/*
 * Turns bytes into standard Base64 text with padding, using the JDK encoder.
 */
package runtime

object Base64 {
    fun encodeBytes(bytes: ByteArray): String = java.util.Base64.getEncoder().encodeToString(bytes)
}
