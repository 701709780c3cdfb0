/*
 * Implements the scripting ExternalDependenciesResolver contract: addRepository collects
 * repository URLs in a list, and each resolve call builds a fresh Ivy instance whose resolver
 * chain settings() derives from that list. A repository must be added before resolve runs if that
 * resolve is to search it, because the chain is rebuilt from the current list on every call.
 */
package circlet.pipelines.config.dsl.scriptdefinition

import java.io.File
import kotlin.script.experimental.api.ResultWithDiagnostics
import kotlin.script.experimental.api.SourceCode
import kotlin.script.experimental.api.asSuccess
import kotlin.script.experimental.dependencies.ExternalDependenciesResolver
import kotlin.script.experimental.dependencies.RepositoryCoordinates
import kotlin.script.experimental.dependencies.impl.makeResolveFailureResult
import kotlin.script.experimental.dependencies.impl.toRepositoryUrlOrNull
import org.apache.ivy.Ivy
import org.apache.ivy.core.LogOptions
import org.apache.ivy.core.module.descriptor.DefaultDependencyDescriptor
import org.apache.ivy.core.module.descriptor.DefaultModuleDescriptor
import org.apache.ivy.core.module.id.ModuleRevisionId
import org.apache.ivy.core.resolve.ResolveOptions
import org.apache.ivy.core.settings.IvySettings
import org.apache.ivy.plugins.resolver.ChainResolver
import org.apache.ivy.plugins.resolver.IBiblioResolver

/**
 * Resolves `@file:DependsOn("group:artifact:version")` with Apache Ivy, from the repositories the
 * script names with `@file:Repository(url)` and then Maven Central. The artifact comes with its
 * runtime dependencies, as a script needs them on its classpath.
 */
class IvyResolver : ExternalDependenciesResolver {
    /**
     * Repository URLs in the order they were added; settings() searches them in that order, ahead
     * of Maven Central. Duplicates are kept.
     */
    private val repositories = mutableListOf<String>()

    /**
     * Requires exactly three colon-separated non-blank parts: "g:a:1.0" passes, while "g:a",
     * "g::1.0" and a four-part "g:a:jar:1.0" are refused.
     */
    override fun acceptsArtifact(artifactCoordinates: String): Boolean =
        artifactCoordinates.split(':').let { parts -> parts.size == 3 && parts.none { it.isBlank() } }

    override fun acceptsRepository(repositoryCoordinates: RepositoryCoordinates): Boolean =
        repositoryCoordinates.toRepositoryUrlOrNull() != null

    override fun addRepository(
        repositoryCoordinates: RepositoryCoordinates,
        options: ExternalDependenciesResolver.Options,
        sourceCodeLocation: SourceCode.LocationWithId?
    ): ResultWithDiagnostics<Boolean> {
        // Coordinates that do not form a URL are declined with a successful false result rather
        // than an error diagnostic.
        val url = repositoryCoordinates.toRepositoryUrlOrNull() ?: return false.asSuccess()
        repositories.add(url.toString())
        return true.asSuccess()
    }

    override suspend fun resolve(
        artifactCoordinates: String,
        options: ExternalDependenciesResolver.Options,
        sourceCodeLocation: SourceCode.LocationWithId?
    ): ResultWithDiagnostics<List<File>> {
        // This check guards the three-way destructuring below, which would throw on fewer than
        // three parts.
        if (!acceptsArtifact(artifactCoordinates)) {
            return makeResolveFailureResult("Not a group:artifact:version coordinate: $artifactCoordinates", sourceCodeLocation)
        }
        val (group, artifact, version) = artifactCoordinates.split(':')
        // A new Ivy instance for each call, so repositories added since the previous resolve are
        // included.
        val ivy = Ivy.newInstance(settings())
        // A module of our own that depends on the artifact; resolving it fetches the artifact and
        // its runtime dependencies.
        val module = DefaultModuleDescriptor.newDefaultInstance(ModuleRevisionId.newInstance(group, "$artifact-script", "working"))
        // The three booleans are force=false, changing=false and transitive=true; transitivity is
        // what pulls in the runtime dependencies.
        val dependency = DefaultDependencyDescriptor(module, ModuleRevisionId.newInstance(group, artifact, version), false, false, true)
        // Maps the helper module's default configuration to the artifact's default configuration,
        // the only one the resolve below asks for.
        dependency.addDependencyConfiguration("default", "default")
        module.addDependency(dependency)
        val resolveOptions = ResolveOptions().setConfs(arrayOf("default"))
        resolveOptions.log = LogOptions.LOG_QUIET
        val report = ivy.resolve(module, resolveOptions)
        // Any problem fails the whole resolution and reports all of Ivy's messages; no partial
        // file list is returned.
        if (report.hasError()) {
            return makeResolveFailureResult(report.allProblemMessages.map { it.toString() }, sourceCodeLocation)
        }
        // Artifact reports without a local file are dropped, so the list can be shorter than the
        // number of artifact reports.
        return report.allArtifactsReports.mapNotNull { it.localFile }.asSuccess()
    }

    private fun settings(): IvySettings {
        val settings = IvySettings()
        // Resolvers join the chain in list order: script repositories first, Maven Central last.
        val chain = ChainResolver().apply { name = "script-repositories" }
        (repositories + MAVEN_CENTRAL).forEachIndexed { i, url ->
            chain.add(IBiblioResolver().apply {
                // Index-based names keep each resolver name distinct; for example, two script
                // repositories give repository-0 and repository-1, and Maven Central becomes
                // repository-2.
                name = "repository-$i"
                root = url
                // Maven 2 layout: the group's dots become path segments under root.
                isM2compatible = true
                // Each member is registered with the settings on its own as well as being placed
                // in the chain.
                settings.addResolver(this)
            })
        }
        settings.addResolver(chain)
        // Making the chain the default resolver routes the helper module's dependency through it.
        settings.setDefaultResolver(chain.name)
        return settings
    }

    companion object {
        private const val MAVEN_CENTRAL = "https://repo1.maven.org/maven2/"
    }
}
