package libraries.io.blobs

import java.security.MessageDigest
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Reuses MessageDigest instances of one algorithm; a borrowed instance must be recycled once its
 * digest has been taken.
 */
class MessageDigestPool(private val algorithm: String) {
    private val free = ConcurrentLinkedQueue<MessageDigest>()

    /**
     * An empty pool creates a new instance; an unknown algorithm throws NoSuchAlgorithmException.
     */
    fun borrow(): MessageDigest = free.poll() ?: MessageDigest.getInstance(algorithm)

    fun recycle(messageDigest: MessageDigest) {
        // Reset here, so the next borrower starts clean even if no digest was taken.
        messageDigest.reset()
        free.offer(messageDigest)
    }
}
