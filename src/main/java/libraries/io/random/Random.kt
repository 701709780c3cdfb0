package libraries.io.random

import java.util.concurrent.ThreadLocalRandom

/**
 * Fast non-secure randomness for jitter and the like; use SecureRandom for anything secret.
 */
object Random {
    /**
     * Per-thread generator, so threads do not contend; the result is in [0, 1).
     */
    fun nextDouble(): Double = ThreadLocalRandom.current().nextDouble()
}
