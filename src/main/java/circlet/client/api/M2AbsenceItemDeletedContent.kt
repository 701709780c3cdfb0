/*
 * Serializable message-item content for a deleted absence record, with an optional acting member.
 */
package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.RefResolver
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class M2AbsenceItemDeletedContent(
    val absence: Ref<AbsenceRecord>,
    val by: Ref<TD_MemberProfile>? = null
) : M2ItemContentDetails {
    /**
     * The absence is resolved first, then its member, and that member is the sender; the by field
     * plays no part.
     */
    override fun senderFromContent(resolver: RefResolver?): TD_MemberProfile? {
        return absence.resolveWith(resolver).member.resolveWith(resolver)
    }
}
