/*
 * Per-aspect flags for a worker checked against a step's OS requirement: each of type, name,
 * architecture and version is reported as matched or not matched.
 */
package circlet.pipelines.types

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class MatchOSRequirementsInfoDTO(
    val matchType: Boolean,
    val matchName: Boolean,
    val matchArch: Boolean,
    val matchVersion: Boolean
)
