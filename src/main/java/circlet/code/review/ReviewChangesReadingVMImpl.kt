/*
 * Tracks which review changes the user has read, holding a map from change identifier to reading
 * state in a reactive property seeded from the initial set. Per-change read flags are derived from
 * that map, and the two marking methods drop redundant updates before sending one to the code
 * review service. The local map is replaced only after the service call returns, inside a
 * coroutine launched on the UI dispatcher within this object's lifetime, so a failing call leaves
 * the map unchanged.
 */
package circlet.code.review

import circlet.client.api.ProjectKey
import circlet.client.api.identifier
import circlet.code.api.ReviewChangeIdentifier
import circlet.code.api.ReviewChangeReadingState
import circlet.code.api.impl.codeReviewService
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import runtime.reactive.Property
import runtime.reactive.mutableProperty
import runtime.reactive.property.map
import runtime.reactive.refComparable
import runtime.ui

class ReviewChangesReadingVMImpl<TChange>(
    override val lifetime: Lifetime,
    private val client: KCircletClient,
    private val projectKey: ProjectKey,
    private val reviewId: String,
    readChanges: Set<ReviewChangeReadingState>,
    private val getChangeId: (TChange) -> ReviewChangeIdentifier
) : ReviewChangesReadingVM<TChange>, Lifetimed {
    /**
     * Keyed by change identifier; if readChanges holds two states for one identifier, associateBy
     * keeps the last one.
     */
    override val readingStates = mutableProperty(
        readChanges.associateBy { it.id }.refComparable()
    )

    override fun isRead(file: TChange): Property<Boolean> {
        val changeId = getChangeId(file)
        // The derived property recomputes whenever the map is replaced; a change with no entry
        // counts as unread.
        return map(readingStates) { readingStates ->
            readingStates[changeId]?.read ?: false
        }
    }

    override fun markAsAutoRead(file: TChange) {
        val changeId = getChangeId(file)
        val readingState = readingStates.value[changeId]
        // Automatic marking never overrides a manual choice and skips changes already read, so a
        // change the user manually marked unread stays unread when it is opened again.
        if (readingState == null || !readingState.read && !readingState.markedManually) {
            markAsRead(changeId, true, false)
        }
    }

    override fun markAsManualRead(file: TChange, isRead: Boolean) {
        val changeId = getChangeId(file)
        val readingState = readingStates.value[changeId]
        // Sends even when the read flag already matches if the earlier state was automatic; for
        // example, an auto-read change manually marked read is sent again to record markedManually
        // as true.
        if (readingState == null || readingState.read != isRead || !readingState.markedManually) {
            markAsRead(changeId, isRead, true)
        }
    }

    private fun markAsRead(changeId: ReviewChangeIdentifier, isRead: Boolean, markedManually: Boolean) {
        launch(ui) {
            codeReviewService(client.api).updateReviewChangeReadingState(
                projectKey.identifier,
                reviewId,
                changeId.repositoryName,
                changeId.filePath,
                changeId.blobId,
                changeId.deleted,
                isRead,
                markedManually
            )
            val newState = ReviewChangeReadingState(changeId, isRead, markedManually)
            // Stores a new map from plus instead of changing the old one, so the property receives
            // a new value and its dependents recompute.
            readingStates.value = readingStates.value.plus(changeId to newState).refComparable()
        }
    }
}
