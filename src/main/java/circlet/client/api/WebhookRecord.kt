/*
 * A serializable record with only the ARecord fields: id, archived flag and arena id.
 */
package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class WebhookRecord(
    override val id: String,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
