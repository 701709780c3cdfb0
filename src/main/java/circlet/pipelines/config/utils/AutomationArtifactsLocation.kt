package circlet.pipelines.config.utils

import java.nio.file.Path

/**
 * The Maven repository the automation DSL artifacts (compiler, evaluator) are taken from.
 */
sealed class AutomationArtifactsLocation {
    /**
     * Text naming the location for use in messages, for example "the folder /repo".
     */
    abstract val description: String

    /**
     * The user's local repository, ~/.m2/repository.
     */
    object LocalM2Repository : AutomationArtifactsLocation() {
        override val description: String
            get() = "the local Maven repository"
    }

    /**
     * The url is used unchanged as the Maven root of the repository.
     */
    class RemoteRepository(val url: String) : AutomationArtifactsLocation() {
        override val description: String
            get() = "the repository $url"
    }

    /**
     * A folder laid out as a Maven repository.
     */
    class LocalFolder(val path: Path) : AutomationArtifactsLocation() {
        override val description: String
            get() = "the folder $path"
    }
}
