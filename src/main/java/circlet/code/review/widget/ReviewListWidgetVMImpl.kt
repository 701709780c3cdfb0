package circlet.code.review.widget

import circlet.client.api.PR_Project
import circlet.client.api.TD_MemberProfile
import circlet.code.api.CodeReviewParticipantRole
import circlet.code.api.MeCodeReviewParticipantRecord
import circlet.code.api.impl.codeReviewService
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.batch.BatchInfo
import runtime.persistence.Persistence
import runtime.reactive.LoadingProperty
import runtime.reactive.load

/**
 * My participations in reviews, as author and as reviewer, for the review widgets of the
 * dashboard; [project] narrows them to one project, null takes all.
 */
class ReviewListWidgetVMImpl(
    override val lifetime: Lifetime,
    private val persistence: Persistence,
    private val client: KCircletClient,
    val me: Ref<TD_MemberProfile>,
    /** Whether the widget had reviews to show the last time; null when that is not known. */
    val wasLoaded: Boolean?,
    private val project: Ref<PR_Project>?,
) : Lifetimed {

    val meParticipantList: LoadingProperty<List<MeCodeReviewParticipantRecord>> = load {
        val service = codeReviewService(client.api)
        val records = listOf(CodeReviewParticipantRole.Author, CodeReviewParticipantRole.Reviewer).flatMap { role ->
            val refs = ArrayList<Ref<MeCodeReviewParticipantRecord>>()
            var next: String? = null
            do {
                // Each request asks for at most BATCH_SIZE (50) refs after the cursor from the
                // previous page; null asks for the first page.
                val batch = service.listMyReviewParticipations(role, BatchInfo(next, BATCH_SIZE))
                refs += batch.data
                // If the cursor comes back unchanged, the same page would be asked for again
                // forever, so that also ends the loop.
                val moved = batch.next != next
                next = batch.next
            } while (batch.data.isNotEmpty() && moved && (batch.totalCount?.let { refs.size < it } ?: true))
            refs.map { it.resolve() }
        }.filter { project == null || it.review.resolve().projectId == project.id }
        // Saves "false" whenever nothing is left after the project filter, so another project's
        // reviews do not count. It is written on every load.
        persistence.put(WAS_SHOWN_KEY, records.isNotEmpty().toString())
        records
    }

    private companion object {
        const val BATCH_SIZE = 50
        const val WAS_SHOWN_KEY = "wasWidgetShown"
    }
}
