/*
 * A user's plain parameter kept as an arena record; unlike the secret record, its value travels
 * beside its key.
 */
package circlet.rd.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class UserDevEnvPlainParameterRecord(
    override val id: String,
    val userId: String,
    val key: String,
    val value: String,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
