/*
 * Represents a blob's data either as an in-memory byte array or as a file on disk, each with a
 * length, a content type and a payload flow of ByteBuffers. The factory functions build either
 * kind; for files the size is read on the IO dispatcher. A File payload memory-maps the file
 * read-only in 10 MB chunks and emits each chunk in turn. Calling close on a File deletes it from
 * disk, while close on Bytes does nothing.
 */
package libraries.io.content

import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

sealed class Content : BlobContent {
    companion object {
        const val defaultContentType = "application/octet-stream"

        fun of(source: ByteArray, contentType: String = defaultContentType): Bytes =
            Bytes(source, contentType = contentType)

        /**
         * The size is read once here, and payload maps only up to this stored length.
         */
        suspend fun of(source: Path, contentType: String = defaultContentType): File =
            File(source, withContext(Dispatchers.IO) { Files.size(source) }, contentType)
    }

    abstract suspend fun close()

    class Bytes(
        val data: ByteArray,
        private val size: Int = data.size,
        override val contentType: String
    ) : Content() {
        override val length: Long get() = size.toLong()
        // Only the first size bytes of data are exposed, as one buffer emitted on each collection.
        override val payload: Flow<ByteBuffer> = flow { emit(ByteBuffer.wrap(data, 0, size)) }

        override suspend fun close() {
        }
    }

    class File(
        val path: Path,
        override val length: Long,
        override val contentType: String
    ) : Content() {
        override val payload: Flow<ByteBuffer> = flow {

            val file: RandomAccessFile = withContext(Dispatchers.IO, ContentFilePayloadFileClosure1x1(this@File))

            val position = AtomicLong(0L)
            val mappedChunkSize: Long = 10485760 // 10MB
            try {
                while (true) {
                    // For a 25 MB file this gives offsets 0, 10 MB and 20 MB, with the last map
                    // sized 5 MB; the next offset, 30 MB, ends the loop.
                    val currentPosition = position.getAndAdd(mappedChunkSize)
                    // A zero-length file stops here at once and emits nothing.
                    if (currentPosition >= length) break
                    val mapped = withContext(Dispatchers.IO) {
                        file.channel.map(
                            FileChannel.MapMode.READ_ONLY,
                            currentPosition,
                            mappedChunkSize.coerceAtMost(length - currentPosition)
                        )
                    }

                    emit(mapped)
                }
            } finally {
                // Runs even when the collector throws or is cancelled, so the file is always
                // closed.
                withContext(Dispatchers.IO) { file.close() }
            }
        }

        override suspend fun close() {
            withContext(Dispatchers.IO) {
                try {
                    Files.delete(path)
                } catch (e: FileSystemException) {
                    when {
                        // Only this Windows-style in-use message is ignored, leaving the file in
                        // place; any other FileSystemException is rethrown.
                        e.message?.contains("The process cannot access the file because it is being used by another process") == true -> {}
                        else -> throw e
                    }
                }
            }
        }
    }
}
