package libraries.coroutines.extra

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of concatAndSplit: appends each text piece to the buffer and emits every chunk whose
 * closing delimiter is already certain.
 */
internal class FlowUtilsConcatAndSplitInvokeSuspendInlinedCollectClosure2x1(
    private val buffer: StringBuilder,
    private val delimiters: List<String>,
    private val nextSearchStart: AtomicReference<Int?>,
    private val discriminatingLengthByDelim: Map<String, Int>,
    private val output: FlowCollector<String>,
    private val nonEmittedStart: AtomicReference<Int?>
) : FlowCollector<CharSequence> {

    /**
     * One collector sees every piece; the shared positions carry the search state from one piece
     * to the next.
     */
    override suspend fun emit(value: CharSequence) {
        // Text already emitted is dropped first, so the buffer holds only what is still pending.
        discardEmittedContentFromBuffer(buffer, nonEmittedStart, nextSearchStart)
        // The piece joins the pending text, so a delimiter split between two pieces can still be
        // matched.
        buffer.append(value)
        output.emitFromBufferUntilLastDelimiter(
            buffer,
            delimiters,
            nextSearchStart,
            discriminatingLengthByDelim,
            nonEmittedStart,
            false
        )
    }
}
