package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Where the automation script library is fetched from.
 */
@ApiSerializable
data class DslRuntimeInfo(val mavenRepoUrl: String, val mavenCoordinates: MavenCoordinates)
