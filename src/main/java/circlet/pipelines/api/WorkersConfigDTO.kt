package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * What self-hosted workers are set up with.
 */
@ApiSerializable
data class WorkersConfigDTO(val dockerImage: String, val extraHosts: List<DockerExtraHost>)
