package libraries.coroutines.extra

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import java.util.concurrent.atomic.AtomicReference

/**
 *
 * Concatenates a Flow(CharSequence) represents a stream of text and splits into chunks separated by at least one of
 * the provided delimiters.
 * Chunks are emitted as soon as possible.
 *
 * Note 1: all of the provided [delimiters] must fit into memory.
 *## Example
 * >>> flowOf("This ", "is a t","ext st","r","eam")
 * ...    .concatAndSplit("ex")
 * ...    .collect { /** {"This is a t","t stream"} **/ }
 *
 * @param delimiters possible separators between text chunks
 * @return stream of text split by delimiters
 *
 */
fun Flow<CharSequence>.concatAndSplit(vararg delimiters: String): Flow<String> {
    // With no delimiters nothing can split the text, so the whole stream is emitted as one string
    // after collection ends.
    return if (delimiters.isEmpty()) flow { emit(concatAll()) }
    else concatAndSplit(delimiters.toList())
}

private suspend fun Flow<CharSequence>.concatAll(): String {
    val sb = StringBuilder()
    collect { it -> sb.append(it) }
    return sb.toString()
}

private fun Flow<CharSequence>.concatAndSplit(delimiters: List<String>): Flow<String> = flow {
    val buffer = StringBuilder()
    //keeps track of the start position for a chunk that is copied to the output and can be removed from the buffer
    //[0 - nonEmittedStart) is to be dropped from the buffer before the next collectFrom provided the buffer
    val nonEmittedStart = AtomicReference<Int?>(0)
    // keeps track of already parsed part of the buffer both for delimiters and for the content to be emitted
    val nextSearchStart = AtomicReference<Int?>(0)
    val discriminatingLengthByDelim = delimiters.associateWith { discriminatingLength(delimiters, it) }
    collect(
        FlowUtilsConcatAndSplitInvokeSuspendInlinedCollectClosure2x1(
            buffer,
            delimiters,
            nextSearchStart,
            discriminatingLengthByDelim,
            this,
            nonEmittedStart
        )
    )
    // At end of flow no more text can arrive, so remaining delimiters are split without the
    // look-ahead check.
    emitFromBufferUntilLastDelimiter(
        buffer,
        delimiters,
        nextSearchStart,
        discriminatingLengthByDelim,
        nonEmittedStart,
        true
    )
    // The tail after the last delimiter is always emitted, even when empty.
    emit(buffer.substring(nonEmittedStart.get()!!))
}

internal suspend fun FlowCollector<String>.emitFromBufferUntilLastDelimiter(
    buffer: StringBuilder,
    delimiters: List<String>,
    nextSearchStart: AtomicReference<Int?>,
    discriminatingLengthByDelim: Map<String, Int>,
    nonEmittedStart: AtomicReference<Int?>,
    endOfFlowReached: Boolean
) {
    do {
        //checking if there are still delimiters that can be further processed
        val delimAfterContent = buffer.findAnyOf(delimiters, nextSearchStart.get()!!) ?: break
        val (delimIndex, delim) = delimAfterContent
        //the buffer contains a delimiter:
        // -- if we have just one delimiter -- it is fine, no work is needed
        // -- if the delimiter takes high priority and suppresses other probable delimiters from being present in the
        //    discriminating length -- we are fine
        val discriminateConstrain = discriminatingLengthByDelim.getValue(delim)
        //if not (EndOfFlow) and the buffer does not contain enough characters to discriminate
        if (!endOfFlowReached && delimIndex + discriminateConstrain > buffer.length) {
            // we do not have enough info to enure that another delimiter does not start before this one -- return
            break
        }
        //copy content from buffer to the output
        val s = buffer.substring(nonEmittedStart.get()!!, delimIndex)
        emit(s)

        nonEmittedStart.set(delimIndex + delim.length)
        // A zero-length delimiter would match again at the same index forever; advancing by at
        // least one guarantees progress.
        nextSearchStart.set(delimIndex + delim.length.coerceAtLeast(1))
    } while (true)
}

internal fun discardEmittedContentFromBuffer(
    buffer: StringBuilder,
    nonEmittedStart: AtomicReference<Int?>,
    nextSearchStart: AtomicReference<Int?>
) {
    // Only text before nonEmittedStart is already emitted; both indices are rebased so they stay
    // valid after the deletion.
    buffer.delete(0, nonEmittedStart.get()!!)
    nextSearchStart.set(nextSearchStart.get()!! - nonEmittedStart.get()!!)
    nonEmittedStart.set(0)
}


private fun discriminatingLength(delimiters: List<String>, delimiter: String): Int {
    // Order in delimiters is priority: only earlier entries can override this one.
    val higherPrioDelimiters = delimiters.takeWhile { it != delimiter }
    val ambiguousDelims = higherPrioDelimiters.filter { it.contains(delimiter) }
    // A higher-priority delimiter containing this one may start earlier and end up to (length -
    // offset) chars later; e.g. delimiters "abc","b": "b" needs 2 chars from its index to rule out
    // "abc".
    return ambiguousDelims.maxOfOrNull { it.length - it.indexOf(delimiter) } ?: delimiter.length
}
