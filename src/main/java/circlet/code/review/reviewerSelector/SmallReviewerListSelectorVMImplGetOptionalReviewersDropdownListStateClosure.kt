/*
 * Forwards the dropdown's search for possible reviewers of a merge request to the data provider,
 * as a suspend closure of seven arguments.
 */
package circlet.code.review.reviewerSelector

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.code.api.PossibleReviewer
import runtime.batch.Batch
import runtime.batch.BatchInfo

internal class SmallReviewerListSelectorVMImplGetOptionalReviewersDropdownListStateClosure(
    private val dataProvider: SmallReviewerListSelectorDataProvider
) : suspend (ProjectIdentifier, String, String, BatchInfo, String, String, ReviewIdentifier) -> Batch<PossibleReviewer> {
    /**
     * Every argument is passed on unchanged and in the same order, so the caller's positional
     * order is also the provider's: the batch comes before the term, and the target head before
     * the source head.
     */
    override suspend fun invoke(
        project: ProjectIdentifier,
        repository: String,
        targetBranchHead: String,
        batch: BatchInfo,
        term: String,
        sourceBranchHead: String,
        reviewId: ReviewIdentifier
    ): Batch<PossibleReviewer> =
        dataProvider.getPossibleReviewersForMergeRequest(project, repository, targetBranchHead, batch, term, sourceBranchHead, reviewId)
}
