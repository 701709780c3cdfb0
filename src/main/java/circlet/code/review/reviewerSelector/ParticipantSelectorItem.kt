package circlet.code.review.reviewerSelector

import circlet.client.api.ProfileAbsencesRecord
import circlet.client.api.TD_MemberProfile
import circlet.code.api.ApprovalRule
import circlet.code.api.PossibleReviewer
import circlet.platform.api.Ref
import circlet.platform.client.resolve
import runtime.matchers.ClientMatcher

/**
 * A person in the reviewer dropdown, with the approval rules they satisfy and their absences, if
 * any.
 */
data class ParticipantSelectorItem(
    val profile: Ref<TD_MemberProfile>,
    val approvalRules: List<ApprovalRule>,
    val absence: Ref<ProfileAbsencesRecord>? = null
)

/**
 * The absences of a member.
 */
data class AbsenceInfo(val absences: Ref<ProfileAbsencesRecord>)

/**
 * The items of the dropdown, best match of [matcher] on the name first, each with the absences
 * [absenceProvider] knows of.
 */
suspend fun List<PossibleReviewer>.toReviewerSelectorItems(
    matcher: ClientMatcher,
    absenceProvider: suspend (TD_MemberProfile) -> AbsenceInfo?
): List<ParticipantSelectorItem> =
    map { it to it.profile.resolve() }
        .sortedByDescending { (_, profile) -> maxOf(matcher.matchResult(profile.username), matcher.matchResult("${profile.name.firstName} ${profile.name.lastName}")) }
        .map { (reviewer, profile) -> ParticipantSelectorItem(reviewer.profile, reviewer.approvalRules, absenceProvider(profile)?.absences) }
