/*
 * Launches external processes with a trimmed environment and pumps each process's stdin, stdout
 * and stderr on a shared fixed thread pool. executeProcess sets up the ProcessBuilder and starts
 * the process. It then submits one write task and two read tasks through submit. Finally it
 * bundles their futures, byte counters, the shared idle watcher and the stderr accumulator into a
 * ProcessHandle via handle. Each started process puts three tasks on the pool, and a task holds
 * its thread until it returns. So the pool size bounds how many processes can have all their
 * streams pumped at once.
 */
package libraries.process

import libraries.io.CheckedOutputStream
import libraries.io.checkedStream
import libraries.klogging.KLoggers
import libraries.klogging.MDC
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

internal val log = KLoggers.logger(ProcessRunner::class)

class ProcessRunner(
    /**
     * make sure the number of threads here can run all the
     * requested processes concurrently
     */
    nThreads: Int,
    threadFactory: ThreadFactory,
    private val logEnv: Boolean = true
) : Closeable {

    // Tasks beyond nThreads wait in the pool's queue instead of getting a new thread.
    private val executor = Executors.newFixedThreadPool(nThreads, threadFactory)

    fun destroy() {
        // Stops the pool from accepting new tasks but lets running stream tasks finish. A later
        // executeProcess then fails at submit, and its catch destroys the process and rethrows an
        // IOException.
        executor.shutdown()
    }

    override fun close() {
        this.destroy()
    }

    private fun submit(name: String, action: () -> Unit): Future<*> {
        // The MDC is captured on the caller's thread before submitting, so logs written on the
        // pool thread keep the caller's context.
        val mdc = MDC.copy()
        return executor.submit {
            val thread = Thread.currentThread()
            val oldName = thread.name
            // Produces a name such as "reading p1([git, status]) stdout @ pool-1-thread-2". The
            // old name is restored in finally because pool threads are reused.
            thread.name = "$name @ $oldName"
            try {
                mdc.syncWrapped {
                    try {
                        action()
                    } catch (t: Throwable) {
                        // The failure is logged and swallowed, so the returned Future completes
                        // normally rather than exceptionally.
                        log.warn(t) { "Failed to complete IO $name task. ${t.message}" }
                    }
                }
            } finally {
                thread.name = oldName
            }
        }
    }

    // Runs action and swallows any Throwable, logging it only at trace level.
    private fun catchAll(action: () -> Unit) {
        try {
            action()
        } catch (t: Throwable) {
            log.trace(t) { "Error. ${t.message}" }
        }
    }

    /**
     * Starts the process with a filtered environment and pumps its stdin, stdout and stderr
     * on the executor.
     *
     * @returns a [ProcessHandle] for the started process
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    @Throws(IOException::class)
    fun executeProcess(
        processId: String,
        workdir: File,
        argz: List<String>,
        environmentPatch: Map<String, String>,
        idleTimeout: Long,
        stdIn: InputStream,
        stdOut: CheckedOutputStream,
        stdErr: CheckedOutputStream,
        redirectErrorStream: Boolean = false,
    ): ProcessHandle {
        val pb = ProcessBuilder()
        pb.directory(workdir)
        pb.command(ArrayList(argz))
        // The patch is applied before filtering, so a patched key matching an earlier prefix is
        // still dropped. For example, DISPLAY=:0 or GIT_TRACE=1 from the patch is removed, while
        // GIT_DIR survives only because the patch contains it.
        pb.environment().putAll(environmentPatch.toMutableMap())
        // The loop iterates over a snapshot list, so removing keys from the live environment map
        // during the loop is allowed.
        pb.environment().toList().forEach { (k, _) ->
            when {
                k.startsWith("Apple_") -> pb.environment().remove(k)
                k.startsWith("XDG_") -> pb.environment().remove(k)
                k.startsWith("JAVA_MAIN_CLASS_") -> pb.environment().remove(k)
                k.startsWith("GNOME") -> pb.environment().remove(k)
                k.startsWith("XPC_") -> pb.environment().remove(k)
                k.startsWith("__CF_") -> pb.environment().remove(k)
                k.startsWith("SSH") -> pb.environment().remove(k)
                k.startsWith("DISPLAY") -> pb.environment().remove(k)
                k.startsWith("DBUS") -> pb.environment().remove(k)
                k.startsWith("DESKTOP") -> pb.environment().remove(k)
                k.startsWith("GTK") -> pb.environment().remove(k)
                k.startsWith("QT") -> pb.environment().remove(k)
                k.startsWith("SESSION") -> pb.environment().remove(k)
                k.startsWith("XAUTHORITY") -> pb.environment().remove(k)
                k.startsWith("XDG") -> pb.environment().remove(k)
                k.startsWith("GIT_TRACE") -> pb.environment().remove(k)
                k.startsWith("GIT_") && !environmentPatch.containsKey(k) -> pb.environment().remove(k)
                else -> Unit
            }
        }
        pb.redirectError(ProcessBuilder.Redirect.PIPE)
        pb.redirectOutput(ProcessBuilder.Redirect.PIPE)
        pb.redirectInput(ProcessBuilder.Redirect.PIPE)
        // When set, stderr is merged into stdout, so the stderr reader below sees an empty stream.
        if (redirectErrorStream) {
            pb.redirectErrorStream(true)
        }

        // Arguments containing spaces are quoted, so [git, commit, -m, a b] logs as "Process
        // p1[git commit -m 'a b']".
        val logLine =  "Process $processId[${argz.joinToString(" ") { if (it.contains(" ")) "'$it'" else it }}]"
        // With logEnv off, the environment patch values stay out of the logs.
        if (logEnv) {
            log.debug { "$logLine env: $environmentPatch" }
        } else {
            log.debug { logLine  }
        }
        // Stderr passes through this accumulator, so its bytes are forwarded to stdErr and also
        // kept in memory for the handle.
        val accStdErr = StreamAccumulator(stdErr)
        // Taken before pb.start, so the measured duration includes process launch.
        val start = System.nanoTime()
        val process = pb.start()
        // Once the process exists, any failure while submitting the stream tasks kills it
        // forcibly, so no process is left running without readers.
        return try {

            val stdInCounter = java.util.concurrent.atomic.AtomicLong(0L)
            val stdOutCounter = java.util.concurrent.atomic.AtomicLong(0L)
            val stdErrCounter = java.util.concurrent.atomic.AtomicLong(0L)
            // One watcher is shared by the stdout and stderr readers, so output on either stream
            // counts as activity.
            val idleProcessWatcher = ProcessOutputWatcher(idleTimeout)

            // process stdin
            val myStdInThread =
                writeStream("$processId(${argz.take(2)})", "stdin", process, stdIn, process.outputStream, stdInCounter)
            // process stdout
            val myStdOutThread =
                readStream(
                    "$processId(${argz.take(2)})", "stdout",
                    process,
                    stdOut, process.inputStream, stdOutCounter, idleProcessWatcher
                )
            // process stderr
            val myStdErrThread =
                readStream(
                    "$processId(${argz.take(2)})",
                    "stderr",
                    process,
                    accStdErr.checkedStream(), process.errorStream, stdErrCounter, idleProcessWatcher
                )

            handle(
                start,
                processId,
                process,
                myStdErrThread to stdErrCounter,
                myStdInThread to stdInCounter,
                myStdOutThread to stdOutCounter,
                argz,
                idleProcessWatcher,
                accStdErr
            )
        } catch (t: Throwable) {
            log.warn("[${processId}] Failed to start process: ${t.message}")
            process.destroyForcibly()
            throw IOException(
                "Failed to start process $processId(${argz.take(2)}) stream processing tasks. ${t.message}",
                t
            )
        }
    }

    // The pairs are passed on in stdin, stdout, stderr order, which differs from this method's
    // parameter order.
    private fun handle(
        startNano: Long,
        processId: String, process: Process,
        myStdErrThread: Pair<Future<*>, AtomicLong>,
        myStdInThread: Pair<Future<*>, AtomicLong>,
        myStdOutThread: Pair<Future<*>, AtomicLong>,
        argz: List<String>, idleProcessWatcher: ProcessOutputWatcher,

        stdErr: StreamAccumulator
    ): ProcessHandle = ProcessRunnerHandleClosure(
        process,
        myStdInThread,
        myStdOutThread,
        myStdErrThread,
        idleProcessWatcher,
        processId,
        argz,
        stdErr,
        this,
        startNano
    )

    private fun readStream(
        processId: String,
        streamName: String,
        process: Process,
        outputStream: CheckedOutputStream, inputStream: InputStream,
        counter: java.util.concurrent.atomic.AtomicLong, processOutputWatcher: ProcessOutputWatcher
    ): Future<*> {
        // Copies one of the process's output streams into the caller's stream on the pool,
        // counting bytes and reporting to the watcher.
        return submit(
            "reading $processId $streamName", ProcessRunnerReadStreamClosure(
                inputStream, streamName, processOutputWatcher, outputStream, counter, process, this
            )
        )
    }

    private fun writeStream(
        processId: String,
        streamName: String,
        process: Process,
        inputStream: InputStream,
        outputStream: OutputStream,
        counter: AtomicLong
    ): Future<*> {
        // Feeds the caller's input into the process's stdin on the pool.
        return submit("writing $processId $streamName", ProcessRunnerWriteStreamClosure(inputStream, streamName, outputStream, counter, this, process))
    }

    // Returns the delays in order, then repeats the last one. For (10, 50, 100), calls yield 10,
    // 50, 100, 100 and so on, and reset restarts at 10. With no values, next throws from last().
    class SleepSequence(vararg val sleepTimes: Long) {

        private var idx = 0

        fun next() = when {
            idx >= sleepTimes.size -> sleepTimes.last()
            else -> sleepTimes.get(idx++)
        }

        fun reset() {
            this.idx = 0
        }
    }

    // Writes each byte to an unbounded in-memory buffer first, then to the wrapped stream. flush
    // and close are not overridden, so they do not reach the wrapped stream.
    class StreamAccumulator(val stream: OutputStream) : OutputStream() {

        val buffer = ByteArrayOutputStream()

        override fun write(b: Int) {
            this.buffer.write(b)
            this.stream.write(b)
        }

        /**
         * This overrides the bulk write so arrays reach both targets in one call rather than byte
         * by byte through write(Int).
         */
        override fun write(b: ByteArray, off: Int, len: Int) {
            this.buffer.write(b, off, len)
            this.stream.write(b, off, len)
        }
    }
}
