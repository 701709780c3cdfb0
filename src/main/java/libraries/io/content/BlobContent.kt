package libraries.io.content

import java.nio.ByteBuffer
import kotlinx.coroutines.flow.Flow

/**
 * Bytes of a blob delivered as a flow of buffers, with their total length and MIME type.
 */
interface BlobContent {
    val payload: Flow<ByteBuffer>

    val length: Long

    val contentType: String
}
