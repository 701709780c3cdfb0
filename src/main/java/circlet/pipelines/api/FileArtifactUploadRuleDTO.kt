/*
 * One upload of a step's files: a source path, a target path and a condition.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class FileArtifactUploadRuleDTO(val source: String, val target: String, val condition: String)
