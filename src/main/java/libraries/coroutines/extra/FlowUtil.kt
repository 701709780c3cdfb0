/*
 * Flow helpers that wrap a byte array as a one-buffer flow, tally bytes passing through into a
 * shared counter, and batch elements into lists by count or by count plus elapsed time.
 */
package libraries.coroutines.extra

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun Flow<ByteBuffer>.asCountingFlow(length: AtomicLong): Flow<ByteBuffer> = flow {
    // The counter is zeroed on each collection, so buffers with 3 and 5 remaining bytes leave it
    // at 8.
    length.set(0L)
    collect { value ->
        run {
            length.addAndGet(value.remaining().toLong())
            emit(value)
        }
    }
}

fun ByteArray.toFlow(): Flow<ByteBuffer> = flow {
    val stream = ByteBuffer.wrap(this@toFlow)
    emit(stream)
}

fun <T> Flow<T>.chunked(size: Int): Flow<List<T>> = flow {
    val chunk = ArrayList<T>(size)

    collect { value ->
        if (chunk.size < size) {
            chunk.add(value)
        } else if (chunk.size == size) {
            emit(chunk)
            chunk.clear()
            chunk.add(value)
        }
    }

    if (chunk.isNotEmpty()) {
        emit(chunk)
    }
}

fun <T> Flow<T>.chunked(size: Int, timeoutMillis: Int): Flow<List<T>> = flow {
    val chunk = ArrayList<T>(size)
    var lastEmitTime = System.currentTimeMillis()
    collect { value ->
        val added = chunk.size < size
        if (added) {
            chunk.add(value)
        }
        // The timeout is only checked when a new element arrives.
        if ((chunk.size == size) || (System.currentTimeMillis() - lastEmitTime > timeoutMillis)) {
            emit(chunk)
            chunk.clear()
            if (!added) {
                chunk.add(value)
            }
            // The timeout window restarts after every emit.
            lastEmitTime = System.currentTimeMillis()
        }
    }

    if (chunk.isNotEmpty()) {
        emit(chunk)
    }
}
