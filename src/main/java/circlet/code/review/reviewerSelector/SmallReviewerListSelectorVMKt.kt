/*
 * Builds order-free approval rule keys and attaches absence records to participant selector items.
 */
@file:JvmName("SmallReviewerListSelectorVMKt")

package circlet.code.review.reviewerSelector

import circlet.client.api.ProfileAbsencesRecord
import circlet.platform.api.Ref

/**
 * Sorting makes the key independent of order: ["b","a"] and ["a","b"] both give "a|b".
 */
internal fun approvalRuleStringIdentifier(approvedBy: List<String>): String {
    return approvedBy.sorted().joinToString("|")
}

suspend fun SmallReviewerListSelectorDataProvider.itemsWithAbsences(items: List<ParticipantSelectorItem>): List<ParticipantSelectorItem> {
    val absences: Map<String, Ref<ProfileAbsencesRecord>> = getAbsences(items.map { it.profile })
    // Items with no entry get a null absence.
    return items.map { it.copy(absence = absences[it.profile.id]) }

}
