/*
 * Launches an external process whose stdout goes into a pipe and whose stderr is buffered in
 * memory, then passes the running handle to a follow-up closure that builds the result. The pipe's
 * reading end and the switchable stream are published through shared atomic references. The latch
 * is released only after both are set and the process has been started. An optional timer stores a
 * cancellation reason after cancelTimeout milliseconds.
 */
package libraries.process

import java.io.ByteArrayOutputStream
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import libraries.io.FileUtil
import libraries.io.checkedStream
import libraries.klogging.MDC

internal class OSProcessesReadStdoutBlockingResultAsyncClosure(
    // vars
    private val pis: AtomicReference<PipedInputStream?>,
    private val sws: AtomicReference<OSProcesses.SwitchableStream?>,
    // params
    private val processes: OSProcesses,
    private val args: List<String>,
    private val environmentPatch: Map<String, String>,
    private val idleTimeout: Long?,
    private val redirectErrorStream: Boolean,
    private val latch: CountDownLatch,
    private val cancelTimeout: Long?,
    // mdc
    private val mdc: MDC.StickyMDC,
    private val cancelReason: AtomicReference<String?>,
) : suspend (CoroutineScope) -> ProcessResult {

    override suspend fun invoke(p1: CoroutineScope): ProcessResult {
        pis.set(PipedInputStream())
        // The reading end is stored first because the output pipe is connected to it when it is
        // constructed.
        val pos = PipedOutputStream(pis.get())
        sws.set(OSProcesses.SwitchableStream(pos))
        val stderr = ByteArrayOutputStream()
        val processId = processes.buildProcessId()
        val tempdir = processes.createTempFolder("$processId-${UUID.randomUUID()}")

        // A null idleTimeout is passed as Long.MAX_VALUE, and stdin is given an empty stream.
        val handler = processes.processRunner.executeProcess(
            processId,
            tempdir,
            args,
            environmentPatch,
            idleTimeout ?: Long.MAX_VALUE,
            FileUtil.nullInputStream(),
            sws.get()!!.checkedStream(),
            stderr.checkedStream(),
            redirectErrorStream
        )
        latch.countDown()

        val cancelTask = cancelTimeout?.let {
            processes.cancellationScheduler.schedule(
                Runnable {
                    // The task only records a reason; whatever polls cancelReason has to act on
                    // it.
                    cancelReason.set("Cancelled after ${it} ms timeout")
                },
                it, TimeUnit.MILLISECONDS
            )
        }

        return mdc.syncWrapped(
            OSProcessesReadStdoutBlockingResultAsyncClosure1x1(
                handler,
                sws,
                cancelTask,
                processes,
                tempdir,
                pos,
                stderr,
                cancelReason
            )
        )
    }
}
