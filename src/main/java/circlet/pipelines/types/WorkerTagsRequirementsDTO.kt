/*
 * Tags a worker must have: plain names and regex patterns.
 */
package circlet.pipelines.types

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class WorkerTagsRequirementsDTO(
    val allOf: List<String>,
    val allOfRegexes: List<String>
)
