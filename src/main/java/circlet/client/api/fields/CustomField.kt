package circlet.client.api.fields

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * A custom field of an extended type. This client reads none of its fields but the record's own.
 */
@ApiSerializable
data class CustomField(
    override val id: String,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
