/*
 * Runs the Automation DSL compiler in a separate JVM and returns that process's exit code. It
 * first resolves the compiler jars, then builds a java command line from them, the script and
 * output paths, the logger's level and the configured artifacts location. The child's stdout and
 * stderr go through pipes to two reader threads, which log each line at info and error level
 * respectively. Both public entry points delegate to the three-argument compile and differ only in
 * asking for a legacy fat jar or a zip. A failed resolution returns exit code 1 without starting
 * any process.
 */
package circlet.automation.bootstrap

import circlet.pipelines.config.ivy.resolver.resolveAutomationCompiler
import circlet.pipelines.config.ivy.resolver.resolvedFilesOrNull
import circlet.pipelines.config.utils.AutomationArtifactsLocation
import java.io.ByteArrayInputStream
import java.io.File
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.nio.file.Path
import kotlin.Deprecated
import kotlin.ReplaceWith
import kotlin.concurrent.thread
import kotlin.time.measureTimedValue
import libraries.io.DaemonThreadFactory
import libraries.io.checkedStream
import libraries.klogging.KLogger
import libraries.process.ProcessRunner

class AutomationCompilerBootstrap(
    private val log: KLogger,
    private val artifactsLocation: AutomationArtifactsLocation,
    private val dslRuntimeVersion: String? = null
) {

    /**
     * @deprecated The fat jar format is deprecated because merging dependencies causes issues (signed jars, conflicting files, etc.)
     */
    @Deprecated("The fat jar format is deprecated because merging dependencies causes issues (signed jars, conflicting files, etc.)", ReplaceWith("compileAndZip"))
    fun compile(script: Path, outputFatJar: Path) = compile(script, outputFatJar, useLegacyFatJarFormat = true)

    fun compileAndZip(script: Path, outputZip: Path) = compile(script, outputZip, useLegacyFatJarFormat = false)

    fun compile(script: Path, outputFile: Path, useLegacyFatJarFormat: Boolean): Int {
        // When the compiler artifacts cannot be resolved, this returns 1 so callers get a nonzero
        // code even though no process was started.
        val jars = resolveAutomationCompiler(artifactsLocation) ?: return 1

        log.info("Compiler jars: " + jars.joinToString(", "))

        // The compiler process writes into the piped output streams, reader threads forward each line to the log
        val stdoutIs = PipedInputStream()
        // Each pipe is connected before the process can write to it. Its reader thread keeps
        // draining it so the writing side is not left blocked on a full pipe buffer.
        val stdoutPos = PipedOutputStream(stdoutIs)
        // These non-daemon threads finish only when their pipe reaches end of stream, which
        // happens once the output ends are closed after the process exits.
        val stdoutLogThread = thread(isDaemon = false, name = "stdout reader") {
            stdoutIs.bufferedReader()
                .forEachLine {
                    log.info(it)
                }
        }
        val stderrIs = PipedInputStream()
        val stderrPos = PipedOutputStream(stderrIs)
        val stderrLogThread = thread(isDaemon = false, name = "stderr reader") {
            stderrIs.bufferedReader()
                .forEachLine {
                    log.error(it)
                }
        }

        // Uses the java binary of the running JVM when java.home is set; otherwise it falls back
        // to whatever java is found on the PATH.
        val java = System.getProperty("java.home")?.let { "$it/bin/java" } ?: "java"
        val cp = jars.joinToString(File.pathSeparator) { it.toString().trim() }

        // Picks the most verbose level the logger has enabled. For example, a logger with debug
        // but not trace enabled passes --debug, and a logger with only error enabled makes the
        // compiler run with --quiet.
        val logLevel = when {
            log.isTraceEnabled -> "--trace"
            log.isDebugEnabled -> "--debug"
            log.isInfoEnabled -> "--info"
            log.isWarnEnabled -> "--warn"
            log.isErrorEnabled -> "--quiet"
            else -> "--info"
        }

        val args = mutableListOf(
            java,
            "-cp", cp,
            "circlet.pipelines.config.dsl.compile.MainKt",
            "--script", script.toAbsolutePath().toString(),
            if (useLegacyFatJarFormat) "--jar" else "--output-zip", outputFile.toAbsolutePath().toString(),
            "--no-runtime-copy",
            logLevel,
        )

        // Tells the compiler how to resolve its own dependencies using the same location that
        // supplied the compiler. Remote and folder locations also pass their URL or path, and any
        // other location adds no flag.
        when (artifactsLocation) {
            AutomationArtifactsLocation.LocalM2Repository -> args += "--local-m2-resolver"
            is AutomationArtifactsLocation.RemoteRepository -> {
                args += "--remote-resolver"
                args += artifactsLocation.url
            }

            is AutomationArtifactsLocation.LocalFolder -> {
                args += "--local-folder-resolver"
                args += artifactsLocation.path.toString()
            }

            else -> Unit
        }

        // Without an explicit runtime version the flag is left out entirely.
        if (dslRuntimeVersion != null) {
            args += "--dsl-version"
            args += dslRuntimeVersion
        }

        val processExecutor = ProcessRunner(
            3, DaemonThreadFactory("dsl-compile")
        )
        val process = processExecutor
            .executeProcess(
                "space-automation-compiler",
                File(System.getProperty("user.dir")),
                args,
                emptyMap(),
                3_600_000L,
                stdIn = ByteArrayInputStream(byteArrayOf(0)),
                stdOut = stdoutPos.checkedStream(),
                stdErr = stderrPos.checkedStream(),
                redirectErrorStream = false
            )

        // The order matters: wait for exit, flush and close the pipe ends so the readers see end
        // of stream, then join them. Without the close, each join would wait forever; without the
        // joins, the last output lines could be logged after compile has returned.
        process.waitFor()
        stdoutPos.flush()
        stderrPos.flush()
        stdoutPos.close()
        stderrPos.close()
        stdoutLogThread.join()
        stderrLogThread.join()

        return process.exitCode
    }

    /**
     * Resolves the latest.integration build of the compiler and logs every problem message in the
     * report, even when files still resolve, along with the time taken. Returns null when no files
     * were resolved.
     */
    private fun resolveAutomationCompiler(location: AutomationArtifactsLocation): List<Path>? {
        log.info { "Resolving Automation compiler from ${location.description}" }
        val (report, resolutionTime) = measureTimedValue { resolveAutomationCompiler(location, version = "latest.integration") }
        report.allProblemMessages.forEach {
            log.error(it)
        }
        val resolvedFiles = resolvedFilesOrNull(report) ?: run {
            log.error { "Could not resolve the compiler artifact (see details above)" }
            return null
        }
        log.info {
            "Automation compiler resolved successfully in $resolutionTime"
        }
        return resolvedFiles
    }
}
