package circlet.code.review

import circlet.client.api.GitMergedFile
import circlet.client.api.ProjectKey
import circlet.code.api.ReviewChangeIdentifier
import circlet.code.api.ReviewChangeReadingState
import circlet.code.api.impl.codeReviewService
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import runtime.reactive.Property

/**
 * Which changes of a review the user has read: opening one marks it read by itself, and the user
 * may mark it read or unread by hand, which automatic marks never undo.
 */
interface ReviewChangesReadingVM<TChange> {
    /**
     * Keyed by change identifier, so a file is found through its identifier, not by the object
     * itself.
     */
    val readingStates: Property<Map<ReviewChangeIdentifier, ReviewChangeReadingState>>

    /**
     * A property, so the view follows the state as it changes.
     */
    fun isRead(file: TChange): Property<Boolean>
    fun markAsAutoRead(file: TChange)
    /**
     * With isRead false the change is marked unread by hand.
     */
    fun markAsManualRead(file: TChange, isRead: Boolean)

    companion object {
        /**
         * The reading states of the files of the merge request [reviewId] in [repositoryName], as
         * the server has them now.
         */
        suspend fun createForMergeRequest(
            lifetime: Lifetime,
            client: KCircletClient,
            projectKey: ProjectKey,
            reviewId: String,
            repositoryName: String
        ): ReviewChangesReadingVMImpl<GitMergedFile> {
            // Fetched before the VM exists; if the call fails, this function throws and no VM is
            // made.
            val states = codeReviewService(client.api).getReviewChangeReadingStates(reviewId)
            // Files are matched to states by their change id within repositoryName.
            return ReviewChangesReadingVMImpl(lifetime, client, projectKey, reviewId, states.toSet()) { it.toReviewChangeId(repositoryName) }
        }
    }
}
