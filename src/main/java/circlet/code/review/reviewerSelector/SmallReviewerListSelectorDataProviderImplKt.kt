@file:JvmName("SmallReviewerListSelectorDataProviderImplKt")

package circlet.code.review.reviewerSelector

import circlet.client.api.ProfileAbsencesRecord
import circlet.client.api.TD_MemberProfile
import circlet.client.api.active
import circlet.platform.api.Ref
import circlet.platform.client.resolve

// Keeps members with no active absence, or whose active absence still marks them available.
fun List<Ref<TD_MemberProfile>>.filterOutAbsent(absences: Map<String, Ref<ProfileAbsencesRecord>>): List<Ref<TD_MemberProfile>> {
    // Only the first active absence decides; a member missing from the map, or without a record,
    // is kept.
    return filter {
        absences[it.id]?.resolve()
            ?.absences?.map { it.resolve() }?.firstOrNull { it.active }?.available ?: true
    }
}
