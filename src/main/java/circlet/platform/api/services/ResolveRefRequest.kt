package circlet.platform.api.services

import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * Asks for the record [ref] points to; [fullResolve] asks for the records it refers to as well.
 */
@ApiSerializable
data class ResolveRefRequest(val ref: Ref<ARecord>, val fullResolve: Boolean?) {
    /**
     * Taken from the ref, so the request cannot name another arena or id.
     */
    val arenaId: String get() = ref.arenaId
    val id: String get() = ref.id
}
