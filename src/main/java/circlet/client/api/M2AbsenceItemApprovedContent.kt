/*
 * Serializable message-item content holding an absence record, the member who acted on it, and an
 * approve flag.
 */
package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.RefResolver
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class M2AbsenceItemApprovedContent(
    val absence: Ref<AbsenceRecord>,
    val by: Ref<TD_MemberProfile>,
    val approve: Boolean
) : M2ItemContentDetails {
    /**
     * The sender comes straight from the by reference.
     */
    override fun senderFromContent(resolver: RefResolver?): TD_MemberProfile? {
        return by.resolveWith(resolver)
    }
}
