package libraries.io.blobs

import java.util.concurrent.ConcurrentHashMap

object MessageDigestsPools {
    /**
     * Racing first callers may build two pools, but getOrPut keeps one for everybody.
     */
    private val pools = ConcurrentHashMap<String, MessageDigestPool>()

    /**
     * One shared pool per algorithm name, e.g. "SHA-256".
     */
    fun getPool(algorithm: String): MessageDigestPool = pools.getOrPut(algorithm) { MessageDigestPool(algorithm) }
}
