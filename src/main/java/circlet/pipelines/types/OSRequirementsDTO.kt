package circlet.pipelines.types

import circlet.pipelines.api.OsType
import circlet.platform.api.serialization.ApiSerializable

/**
 * The operating system a step needs; a null field is not constrained.
 */
@ApiSerializable
data class OSRequirementsDTO(
    val type: OsType?,
    val name: String?,
    val arch: String?,
    val version: String?
)
