package libraries.io.blobs

/**
 * A finished digest: the algorithm name and the digest bytes.
 */
class ContentDigest(val algorithm: String, val value: ByteArray)
