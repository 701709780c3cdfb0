/*
 * Each invocation opens the Content.File's path as a new read-only RandomAccessFile, which the
 * caller then owns and closes.
 */
package libraries.io.content

import java.io.RandomAccessFile

import kotlinx.coroutines.CoroutineScope

internal class ContentFilePayloadFileClosure1x1(private val file: Content.File) : suspend (CoroutineScope) -> RandomAccessFile {
    override suspend fun invoke(scope: CoroutineScope): RandomAccessFile {
        return file.path.toFile().let { RandomAccessFile(it, "r") }
    }
}
