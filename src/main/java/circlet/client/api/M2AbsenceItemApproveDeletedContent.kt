/*
 * Serializable message-item content that ties an absence record to the acting member and an
 * approval flag.
 */
package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.RefResolver
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class M2AbsenceItemApproveDeletedContent(
    val absence: Ref<AbsenceRecord>,
    val by: Ref<TD_MemberProfile>,
    val approve: Boolean
) : M2ItemContentDetails {
    /**
     * The sender is the by member, resolved through the given resolver.
     */
    override fun senderFromContent(resolver: RefResolver?): TD_MemberProfile? {
        return by.resolveWith(resolver)
    }
}
