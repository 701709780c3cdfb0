package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * An item found by a full text search; [details] is null for a kind this client cannot read.
 */
@ApiSerializable
data class EntityHit(val details: HitDetails?)
