package circlet.rd.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * A user's secret for workspaces; only its key travels, never its value.
 */
@ApiSerializable
data class UserDevEnvSecretParameterRecord(
    override val id: String,
    val userId: String,
    val key: String,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
