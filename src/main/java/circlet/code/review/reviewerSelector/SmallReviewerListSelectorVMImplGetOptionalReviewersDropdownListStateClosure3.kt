/*
 * Looks up one member's absences for the reviewer dropdown through the data provider.
 */
package circlet.code.review.reviewerSelector

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref

internal class SmallReviewerListSelectorVMImplGetOptionalReviewersDropdownListStateClosure3(
    private val dataProvider: SmallReviewerListSelectorDataProvider
) : suspend (TD_MemberProfile) -> AbsenceInfo? {
    /**
     * Asks for a one-item list and reads the answer by the profile's id; no entry gives null.
     */
    override suspend fun invoke(profile: TD_MemberProfile): AbsenceInfo? =
        dataProvider.getAbsences(listOf(Ref(profile.id, profile.arenaId)))[profile.id]?.let { AbsenceInfo(it) }
}
