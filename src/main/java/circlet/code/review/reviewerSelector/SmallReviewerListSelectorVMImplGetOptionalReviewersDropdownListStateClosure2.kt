package circlet.code.review.reviewerSelector

import circlet.client.api.ProjectIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * Members who can view the project; the current user is only put on top when not hidden.
 */
internal class SmallReviewerListSelectorVMImplGetOptionalReviewersDropdownListStateClosure2(
    private val dataProvider: SmallReviewerListSelectorDataProvider
) : suspend (BatchInfo, ProjectIdentifier, String, Boolean) -> Batch<Ref<TD_MemberProfile>> {
    /**
     * Only the top placement depends on hideYourself; the batch, project and term pass through
     * unchanged.
     */
    override suspend fun invoke(batch: BatchInfo, project: ProjectIdentifier, term: String, hideYourself: Boolean): Batch<Ref<TD_MemberProfile>> =
        dataProvider.getMembersWhoCanViewProject(batch, project, term, meOnTop = !hideYourself)
}
