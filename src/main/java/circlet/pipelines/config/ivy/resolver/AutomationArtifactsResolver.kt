package circlet.pipelines.config.ivy.resolver

import circlet.pipelines.config.utils.AutomationArtifactsLocation
import java.nio.file.Path
import java.nio.file.Paths
import org.apache.ivy.Ivy
import org.apache.ivy.core.LogOptions
import org.apache.ivy.core.module.descriptor.DefaultDependencyDescriptor
import org.apache.ivy.core.module.descriptor.DefaultModuleDescriptor
import org.apache.ivy.core.module.id.ModuleRevisionId
import org.apache.ivy.core.report.ResolveReport
import org.apache.ivy.core.resolve.ResolveOptions
import org.apache.ivy.core.settings.IvySettings
import org.apache.ivy.plugins.resolver.IBiblioResolver

/**
 * The Maven group of the automation DSL artifacts; the artifact names follow their packages.
 */
private const val GROUP = "circlet.pipelines.config"

/**
 * Resolves the automation DSL compiler (main class circlet.pipelines.config.dsl.compile.MainKt)
 * with its runtime dependencies; [version] may be a fixed one or an Ivy dynamic one such as
 * "latest.integration".
 */
fun resolveAutomationCompiler(location: AutomationArtifactsLocation, version: String): ResolveReport =
    resolve(location, "dsl-compile", version)

/**
 * Resolves the artifact that brings an AutomationDslEvaluatorForIdea, with its runtime dependencies.
 */
fun resolveIdeaDslEvaluator(location: AutomationArtifactsLocation, version: String): ResolveReport =
    resolve(location, "idea-dsl-eval", version)

/**
 * The jars a resolution fetched, or null when it failed.
 */
fun resolvedFilesOrNull(report: ResolveReport): List<Path>? =
    if (report.hasError()) null else report.allArtifactsReports.mapNotNull { it.localFile?.toPath() }

/**
 * Each call builds fresh settings with a single repository, and nothing is cached between calls.
 */
private fun resolve(location: AutomationArtifactsLocation, artifact: String, version: String): ResolveReport {
    val settings = IvySettings()
    val repository = IBiblioResolver().apply {
        name = "automation-artifacts"
        root = location.repositoryRoot()
        isM2compatible = true
    }
    settings.addResolver(repository)
    // This is the only resolver, and it is made the default so that the resolve uses it.
    settings.setDefaultResolver(repository.name)
    val ivy = Ivy.newInstance(settings)
    // A module of our own that depends on the artifact; resolving it fetches the artifact and its
    // runtime dependencies.
    val module = DefaultModuleDescriptor.newDefaultInstance(ModuleRevisionId.newInstance(GROUP, "$artifact-caller", "working"))
    // The flags are not forced, not changing, and transitive, so the compiler or evaluator comes
    // with its runtime dependencies.
    val dependency = DefaultDependencyDescriptor(module, ModuleRevisionId.newInstance(GROUP, artifact, version), false, false, true)
    dependency.addDependencyConfiguration("default", "default")
    module.addDependency(dependency)
    val options = ResolveOptions().setConfs(arrayOf("default"))
    // Keeps logging quiet. Callers learn of failures from the report, for example through
    // resolvedFilesOrNull.
    options.log = LogOptions.LOG_QUIET
    // The report is returned even when it holds errors. resolvedFilesOrNull turns those errors
    // into null.
    return ivy.resolve(module, options)
}

private fun AutomationArtifactsLocation.repositoryRoot(): String = when (this) {
    // The path is given as a file URI so that IBiblioResolver can use it as a root URL.
    AutomationArtifactsLocation.LocalM2Repository -> Paths.get(System.getProperty("user.home"), ".m2", "repository").toUri().toString()
    is AutomationArtifactsLocation.RemoteRepository -> url
    is AutomationArtifactsLocation.LocalFolder -> path.toUri().toString()
}
