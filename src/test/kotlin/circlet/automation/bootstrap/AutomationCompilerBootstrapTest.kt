/*
 * Checks that the bootstrap finds the compiler in a local artifact folder and returns its exit
 * code. With an empty folder compileAndZip returns 1; after a MainKt built from compilerSource
 * with javac is packed as dsl-compile 1.0, the call returns that program's 7 and the output file
 * exists.
 */
package circlet.automation.bootstrap

import circlet.pipelines.config.utils.AutomationArtifactsLocation
import java.nio.file.Files
import java.nio.file.Path
import java.util.jar.JarEntry
import java.util.jar.JarOutputStream
import javax.tools.ToolProvider
import libraries.klogging.KLoggers
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class AutomationCompilerBootstrapTest {
    private val log = KLoggers.logger("AutomationCompilerBootstrapTest")

    // A compiler stand-in that writes the file after --output-zip and exits with 7.
    private val compilerSource = """
        package circlet.pipelines.config.dsl.compile;
        public class MainKt {
            public static void main(String[] args) throws Exception {
                int i = java.util.Arrays.asList(args).indexOf("--output-zip");
                java.nio.file.Files.write(java.nio.file.Paths.get(args[i + 1]), new byte[] { 1 });
                System.exit(7);
            }
        }
    """.trimIndent()

    /**
     * Compiles compilerSource into work and jars its class under
     * repository/circlet/pipelines/config/dsl-compile/1.0, a Maven-style layout for that group,
     * artifact and version.
     */
    private fun publishCompiler(repository: Path, work: Path) {
        val source = work.resolve("MainKt.java").also { Files.writeString(it, compilerSource) }
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", work.toString(), source.toString())
        val dir = Files.createDirectories(repository.resolve("circlet/pipelines/config/dsl-compile/1.0"))
        JarOutputStream(Files.newOutputStream(dir.resolve("dsl-compile-1.0.jar"))).use { jar ->
            jar.putNextEntry(JarEntry("circlet/pipelines/config/dsl/compile/MainKt.class"))
            jar.write(Files.readAllBytes(work.resolve("circlet/pipelines/config/dsl/compile/MainKt.class")))
        }
    }

    @Test
    fun `the compiler is resolved from the repository and run, and its exit code returned`(@TempDir temp: Path) {
        val repository = Files.createDirectories(temp.resolve("repository"))
        // A minimal script; the compiled MainKt ignores its contents.
        val script = Files.writeString(temp.resolve(".space.kts"), "job(\"build\") {}")
        val output = temp.resolve("out.zip")
        val bootstrap = AutomationCompilerBootstrap(log, AutomationArtifactsLocation.LocalFolder(repository))

        assertEquals(1, bootstrap.compileAndZip(script, output))

        publishCompiler(repository, Files.createDirectories(temp.resolve("work")))
        assertEquals(7, bootstrap.compileAndZip(script, output))
        // MainKt wrote one byte to the path that followed --output-zip.
        assertTrue(Files.exists(output))
    }
}
