/*
 * Flags, one each, for whether CPU, memory and volume size match.
 */
package circlet.pipelines.types

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class MatchResourcesInfoDTO(
    val matchCpu: Boolean,
    val matchMemory: Boolean,
    val matchVolumeSize: Boolean
)
