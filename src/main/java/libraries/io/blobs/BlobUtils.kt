package libraries.io.blobs

import java.security.MessageDigest

object BlobUtils {
    /**
     * Completes the digest; the MessageDigest is reset afterwards, as MessageDigest.digest() does.
     */
    fun getDigest(messageDigest: MessageDigest): ContentDigest =
        ContentDigest(messageDigest.algorithm, messageDigest.digest())
}
