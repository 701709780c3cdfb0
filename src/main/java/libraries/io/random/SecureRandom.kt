/*
 * Runs each random-value request on the IO dispatcher and returns its result, delegating to
 * RandomProvider or UUID.randomUUID, and keeps a per-thread JavaSecureRandom in rnd.
 */
package libraries.io.random

import java.util.UUID
import java.security.SecureRandom as JavaSecureRandom

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Thread-safe version of [java.util.Random]
 * */
object SecureRandom {

    /**
     * Each thread gets its own instance, which initialValue creates on that thread's first get.
     */
    internal val rnd: ThreadLocal<JavaSecureRandom> = object : ThreadLocal<JavaSecureRandom>(){
        override fun initialValue(): JavaSecureRandom {
            return JavaSecureRandom()
        }
    }

    /**
     * The caller suspends until this finishes on an IO pool thread, so the caller's own dispatcher
     * is not held.
     */
    suspend fun nextUID() = withContext(Dispatchers.IO) {
        RandomProvider.nextUID()
    }

    suspend fun nextUUID(): UUID = withContext(Dispatchers.IO) {
        UUID.randomUUID()
    }

    suspend fun nextBytes(len: Int) = withContext(Dispatchers.IO) {
        RandomProvider.nextBytes(len)
    }

    suspend fun nextLong() = withContext(Dispatchers.IO) {
        RandomProvider.nextLong()
    }

    suspend fun nextDouble() = withContext(Dispatchers.IO) {
        RandomProvider.nextDouble()
    }

    suspend fun nextInt(bound: Int) = withContext(Dispatchers.IO) {
        RandomProvider.nextInt(bound)
    }

}
