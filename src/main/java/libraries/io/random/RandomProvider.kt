package libraries.io.random

/**
 * Draws from the calling thread's secure generator (SecureRandom.rnd). These calls may block
 * while entropy is gathered; SecureRandom offers them off the caller's dispatcher.
 */
object RandomProvider {
    private const val UID_LENGTH = 12
    private const val UID_ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"

    /**
     * Read on each access, so every call uses the calling thread's generator.
     */
    private val rnd get() = SecureRandom.rnd.get()

    fun nextUID(): UID {
        // Taken once, so the whole UID comes from one generator.
        val r = rnd
        // 12 characters, each one of the 62 in the alphabet.
        return UID(String(CharArray(UID_LENGTH) { UID_ALPHABET[r.nextInt(UID_ALPHABET.length)] }))
    }

    fun nextBytes(len: Int): ByteArray = ByteArray(len).also { rnd.nextBytes(it) }

    fun nextLong(): Long = rnd.nextLong()

    fun nextDouble(): Double = rnd.nextDouble()

    fun nextInt(bound: Int): Int = rnd.nextInt(bound)
}
