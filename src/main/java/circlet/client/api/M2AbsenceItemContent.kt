/*
 * Serializable message-item content for an absence record, with an optional acting member that
 * defaults to null.
 */
package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.RefResolver
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class M2AbsenceItemContent(
    val absence: Ref<AbsenceRecord>,
    val by: Ref<TD_MemberProfile>? = null
) : M2ItemContentDetails {
    /**
     * The sender is the absence's own member, resolved in two steps, so by is never consulted
     * here.
     */
    override fun senderFromContent(resolver: RefResolver?): TD_MemberProfile? {
        return absence.resolveWith(resolver).member.resolveWith(resolver)
    }
}
