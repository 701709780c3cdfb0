package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A host name added to the containers' hosts file, mapped to [mapping].
 */
@ApiSerializable
data class DockerExtraHost(val host: String, val mapping: String)
