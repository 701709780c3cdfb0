/*
 * Loads an IDE-side Automation DSL evaluator at runtime. It resolves the latest.integration
 * evaluator jars, places them on a new class loader and asks ServiceLoader for an
 * AutomationDslEvaluatorForIdea implementation. A failed resolution or a missing provider yields
 * null rather than an exception.
 */
package circlet.automation.bootstrap

import circlet.pipelines.config.idea.dsl.eval.AutomationDslEvaluatorForIdea
import circlet.pipelines.config.ivy.resolver.resolveIdeaDslEvaluator
import circlet.pipelines.config.ivy.resolver.resolvedFilesOrNull
import circlet.pipelines.config.utils.AutomationArtifactsLocation
import java.net.URL
import java.net.URLClassLoader
import java.nio.file.Path
import java.util.ServiceLoader
import libraries.klogging.KLogger

class AutomationDslEvaluationBootstrap(private val log: KLogger, private val artifactsLocation: AutomationArtifactsLocation) {

    /**
     * Loads the first [AutomationDslEvaluatorForIdea] service found in the resolved evaluator jars, or null
     */
    fun loadEvaluatorForIdea(): AutomationDslEvaluatorForIdea? {
        val jars = resolveEvaluatorJars() ?: return null
        val urls = jars.map { it.toUri().toURL() }.toTypedArray<URL>()

        // The parent is this class's own loader, so the evaluator interface resolves to the same
        // class on both sides and the provider found can be returned as that type.
        val evaluatorProvider = URLClassLoader(urls, AutomationDslEvaluationBootstrap::class.java.classLoader)

        val evaluatorIterator: ServiceLoader<AutomationDslEvaluatorForIdea> = ServiceLoader.load(
            AutomationDslEvaluatorForIdea::class.java, evaluatorProvider
        )
        return evaluatorIterator.findFirst().orElse(null)
    }

    private fun resolveEvaluatorJars(): List<Path>? {
        log.info { "Resolving DSL evaluator artifact..." }

        // Problem messages are logged even when files still resolve. Null is returned only when
        // resolvedFilesOrNull gives no files.
        val resolveReport = resolveIdeaDslEvaluator(artifactsLocation, version = "latest.integration")
        resolveReport.allProblemMessages.forEach {
            log.error(it)
        }
        val resolvedFiles = resolvedFilesOrNull(resolveReport)
            ?: run {
                log.error { "Could not resolve the DSL evaluator artifact (see details above)" }
                return null
            }
        return resolvedFiles
    }
}
