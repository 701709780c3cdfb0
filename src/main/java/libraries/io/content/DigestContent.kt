/*
 * Wraps a BlobContent so that collecting its payload also hashes every buffer with the given
 * algorithm. Each access to payload borrows a pooled MessageDigest and updates it with each
 * buffer. When the flow completes, the result is stored in payloadDigest and the MessageDigest
 * goes back to its pool; digest then reads that stored value.
 */
package libraries.io.content

import java.nio.ByteBuffer
import java.security.MessageDigest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import libraries.io.blobs.BlobUtils
import libraries.io.blobs.ContentDigest
import libraries.io.blobs.MessageDigestPool
import libraries.io.blobs.MessageDigestsPools
import libraries.klogging.KLoggers

// Blob contents wrapper providing functionality to retrieve it's digest.
// Requires payload iteration for digest calculation
class DigestContent(
    private val delegate: BlobContent,
    private val algorithm: String,
    override val length: Long = delegate.length,
    override val contentType: String = delegate.contentType
) : BlobContent {
    companion object {
        private val logger = KLoggers.logger(DigestContent::class)
    }

    private lateinit var payloadDigest: ContentDigest
    /**
     * Throws until payload has been accessed once, since payloadDigest is lateinit.
     */
    val digest: Digest
        get() = Digest(payloadDigest.algorithm, payloadDigest.value)

    override val payload: Flow<ByteBuffer>
        get() {
            val digestPool = MessageDigestsPools.getPool(algorithm)
            val messageDigest = digestPool.borrow()
            // onCompletion also runs on error or cancellation, so a partial read stores a digest
            // of only the bytes seen.
            return delegate.payload
                .onEach {
                    messageDigest.update(it)
                    // update reads the buffer up to its limit; flip resets the position to zero so
                    // downstream collectors still get the bytes.
                    it.flip()
                }
                .onCompletion { initializeAndRecycle(messageDigest, digestPool) }
                .also {
                    // Before the first collection, digest would fail on an uninitialized field, so
                    // it is set from a separately borrowed, still-empty MessageDigest.
                    if (!::payloadDigest.isInitialized) {
                        logger.warn { "Uninitialized payload digest access - set empty content digest" }
                        initializeAndRecycle(digestPool.borrow(), digestPool)
                    }
                }
        }

    private fun initializeAndRecycle(messageDigest: MessageDigest, digestPool: MessageDigestPool) {
        payloadDigest = BlobUtils.getDigest(messageDigest)
        digestPool.recycle(messageDigest)
    }
}
