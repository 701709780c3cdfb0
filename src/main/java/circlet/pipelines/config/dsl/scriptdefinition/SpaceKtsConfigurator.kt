/*
 * Refines a Kotlin script's compilation configuration from the file annotations collected while
 * parsing the script. The refinement callback delegates to processAnnotations. That method splits
 * the annotations into compiler-option and dependency groups and resolves the dependencies by
 * blocking on the shared resolver. It then builds a new configuration based on the incoming one,
 * with an updated classpath and any appended options. If resolution fails, that failure becomes
 * the whole result and no options are applied.
 */
package circlet.pipelines.config.dsl.scriptdefinition

import java.io.File
import kotlinx.coroutines.runBlocking
import kotlin.script.experimental.api.ResultWithDiagnostics
import kotlin.script.experimental.api.ScriptCollectedData
import kotlin.script.experimental.api.ScriptCompilationConfiguration
import kotlin.script.experimental.api.ScriptConfigurationRefinementContext
import kotlin.script.experimental.api.ScriptSourceAnnotation
import kotlin.script.experimental.api.asDiagnostics
import kotlin.script.experimental.api.asSuccess
import kotlin.script.experimental.api.collectedAnnotations
import kotlin.script.experimental.api.compilerOptions
import kotlin.script.experimental.api.onSuccess
import kotlin.script.experimental.dependencies.CompoundDependenciesResolver
import kotlin.script.experimental.dependencies.DependsOn
import kotlin.script.experimental.dependencies.FileSystemDependenciesResolver
import kotlin.script.experimental.dependencies.Repository
import kotlin.script.experimental.dependencies.resolveFromScriptSourceAnnotations
import kotlin.script.experimental.jvm.updateClasspath

// Handles @file: annotations collected from the script and turns them into configuration refinements:
// @DependsOn and @Repository extend the classpath, @CompilerOptions adds compiler options
@Suppress("unused")
class SpaceKtsConfigurator : (ScriptConfigurationRefinementContext) -> ResultWithDiagnostics<ScriptCompilationConfiguration> {
    /**
     * One resolver instance serves every invocation, with the file-system resolver listed before
     * IvyResolver.
     */
    val resolver = CompoundDependenciesResolver(FileSystemDependenciesResolver(), IvyResolver())

    override fun invoke(context: ScriptConfigurationRefinementContext): ResultWithDiagnostics<ScriptCompilationConfiguration> {
        return processAnnotations(context)
    }

    private fun processAnnotations(context: ScriptConfigurationRefinementContext): ResultWithDiagnostics<ScriptCompilationConfiguration> {
        // When collected data is missing or holds no annotations, the incoming configuration is
        // returned unchanged and no resolution runs.
        val annotations = context.collectedData?.let { data ->
            data[ScriptCollectedData.collectedAnnotations]?.takeIf { it.isNotEmpty() }
        } ?: return context.compilationConfiguration.asSuccess()

        val compilerOptionsAnnotations = annotations.filter { it.annotation is CompilerOptions }
        val dependencyAnnotations = annotations.filter { it.annotation is DependsOn || it.annotation is Repository }

        // Options from every @CompilerOptions annotation are flattened in order, so ["-a"] and
        // ["-b", "-c"] become ["-a", "-b", "-c"].
        val scriptCompilerOptions = compilerOptionsAnnotations.flatMap { (it.annotation as CompilerOptions).options.toList() }

        // The builder runs only after successful resolution, which is still called with an empty
        // list when there are no dependency annotations.
        return resolveDependencies(context, dependencyAnnotations).onSuccess { classpath ->
            ScriptCompilationConfiguration(context.compilationConfiguration) {
                updateClasspath(classpath)
                // Appending only when non-empty leaves the compilerOptions key untouched
                // otherwise.
                if (scriptCompilerOptions.isNotEmpty()) {
                    compilerOptions.append(scriptCompilerOptions)
                }
            }.asSuccess()
        }
    }

    // Resolves the classpath for the dependency annotations; any error becomes a failure diagnostic at the script location
    private fun resolveDependencies(
        context: ScriptConfigurationRefinementContext,
        dependencyAnnotations: List<ScriptSourceAnnotation<*>>
    ): ResultWithDiagnostics<List<File>> = try {
        // runBlocking bridges the suspending resolve call into this synchronous callback and
        // blocks the calling thread until it finishes.
        runBlocking {
            resolver.resolveFromScriptSourceAnnotations(dependencyAnnotations)
        }
    } catch (e: Throwable) {
        ResultWithDiagnostics.Failure(e.asDiagnostics(path = context.script.locationId))
    }
}
