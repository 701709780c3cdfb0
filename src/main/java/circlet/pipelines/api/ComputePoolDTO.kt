/*
 * A compute pool as it is read back, with the projects it serves and the defaults that apply to
 * projects with no setting of their own.
 */
package circlet.pipelines.api

import circlet.client.api.PR_Project
import circlet.pipelines.common.api.ComputePoolKey
import circlet.pipelines.common.api.ComputePoolScope
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * id and created are nullable; connectedByDefault and defaultPriority hold the same pair that
 * updateState sends as a ComputePoolStateDTO.
 */
@ApiSerializable
data class ComputePoolDTO(
    val id: String?,
    val key: ComputePoolKey,
    val name: String,
    val description: String?,
    val scope: ComputePoolScope,
    val projects: List<Ref<PR_Project>>,
    val created: KotlinXDateTime?,
    val connectedByDefault: Boolean,
    val defaultPriority: Int
)
