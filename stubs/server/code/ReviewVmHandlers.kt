/*
 * Answers the review view models from the store: a live flux of quick-filter counts for the
 * signed-in user, pushed again after a change of any review or its participants (watching added
 * for each review id that appears later) or of the review id list; and a page of the user's
 * participations in the asked role, newest review first, whose records are also kept in their
 * arena and pushed as an update, with each review sent, so the reply's refs resolve. Reading marks
 * are kept per user and review under "<username>/<review id>", and a new mark replaces the one
 * with an equal change identifier. Suggested reviewers are the project members except the authors
 * of an open merge request with the given repository and branch heads, and per approval rule of
 * the target branch's quality gate those candidates whose username the rule names, or all of them
 * when the rule has everyone.
 */
package server.code

import circlet.code.api.ApprovalRuleSuggestedReviewers
import circlet.code.api.CodeReviewParticipantRole
import circlet.code.api.CodeReviewParticipants
import circlet.code.api.CodeReviewRecord
import circlet.code.api.CodeReviewState
import circlet.code.api.MeCodeReviewParticipantRecord
import circlet.code.api.MergeRequestRecord
import circlet.code.api.ReviewChangeIdentifier
import circlet.code.api.ReviewChangeReadingState
import circlet.code.api.ReviewListQuickFilter
import circlet.code.api.ReviewerState
import circlet.code.api.SuggestedReviewers
import circlet.code.api.approvalRule
import circlet.code.api.hasEveryone
import circlet.code.api.impl.jsonify_MeCodeReviewParticipantRecord
import circlet.code.api.impl.jsonify_Pair_ReviewListQuickFilter_Int
import circlet.code.api.impl.jsonify_ReviewChangeReadingState
import circlet.code.api.impl.jsonify_SuggestedReviewers
import circlet.code.api.impl.parse_CodeReviewParticipantRole
import circlet.code.api.impl.parse_ReviewListQuickFilter
import circlet.code.api.normalizeFilePath
import circlet.platform.api.Ref
import runtime.json.asArray
import runtime.json.elements
import runtime.json.get
import runtime.json.jsonObjectNode
import server.CallBase
import server.StandInServer
import server.Store
import server.Table
import server.projects.PEOPLE_ARENA
import server.projects.allProfiles
import server.projects.batchInfoArg
import server.projects.batchJson
import server.projects.boolOrNull
import server.projects.headOf
import server.projects.listJson
import server.projects.membersOf
import server.projects.page
import server.projects.projectArg
import server.projects.string
import server.projects.stringOrNull

// What the review view models ask beyond the review calls of CodeReviewHandlers: the counts of the
// quick filters, my participations, the reading marks of changed files and suggested reviewers.

internal const val ME_PARTICIPANTS_ARENA = "MeCodeReviewParticipants"

/**
 * The reading marks of a user in a review, by "<username>/<review id>".
 */
internal val Store.readingStates: Table<List<ReviewChangeReadingState>> get() = table("code.readingStates")

fun StandInServer.reviewVmHandlers() {
    // The counts are those of the signed-in user, pushed again after any change of a review or its
    // participants, of reviews created later too.
    flux("CodeReviewService/getReviewCountsLive") { payload ->
        val projectId = payload["project"]?.let { projectArg(payload).project.id }
        val filters = payload["filters"]?.asArray()?.elements()?.map { parse_ReviewListQuickFilter(it, context) } ?: ReviewListQuickFilter.values().toList()
        fun counts() = listJson(filters) { filter ->
            jsonObjectNode { jsonify_Pair_ReviewListQuickFilter_Int(filter to store.count(filter, projectId, session.subject), this, registry) }
        }
        fun watch(id: String) {
            onChange(store.arena(reviewArena(id))) { push(counts()) }
            onChange(store.arena(participantsArena(id))) { push(counts()) }
        }
        store.reviewIds.all().forEach { watch(it) }
        onChange(store.reviewIds) { change ->
            if (change.old == null) watch(change.id)
            push(counts())
        }
        counts()
    }

    rpc("CodeReviewService/listMyReviewParticipations") { payload ->
        val role = parse_CodeReviewParticipantRole(payload["myRole"]!!, context)
        val me = store.allProfiles().first { it.username == session.subject }
        val records = store.reviews().sortedByDescending { it.createdAt }.mapNotNull { review ->
            val mine = store.participants(review.id).participants.orEmpty().firstOrNull { it.user.id == me.id && it.role == role } ?: return@mapNotNull null
            MeCodeReviewParticipantRecord(
                "${review.id}-${me.username}", Ref(review.id, review.arenaId), Ref<CodeReviewParticipants>(review.id, participantsArena(review.id)),
                mine.role, mine.theirTurn, mine.state, false, ME_PARTICIPANTS_ARENA
            )
        }
        val batch = page(records, batchInfoArg(payload))
        // The records are kept in their arena, so the refs of the reply resolve.
        val json = batch.data.map { record ->
            jsonObjectNode {
                put("className", "MeCodeReviewParticipantRecord")
                jsonify_MeCodeReviewParticipantRecord(record, this, registry)
            }
        }
        batch.data.zip(json).forEach { (record, recordJson) -> store.arena(ME_PARTICIPANTS_ARENA).put(record.id, recordJson) }
        batch.data.forEach { record -> sendReview(store.review(record.review.id)!!) }
        update(ME_PARTICIPANTS_ARENA, json)
        batchJson(batch) { ref(it.arenaId, it.id) }
    }

    rpc("CodeReviewService/getReviewChangeReadingStates") { payload ->
        val states = store.readingStates["${session.subject}/${payload.string("reviewId")}"].orEmpty()
        listJson(states) { jsonObjectNode { jsonify_ReviewChangeReadingState(it, this, registry) } }
    }

    // A later mark of the same file replaces the earlier one.
    rpc("CodeReviewService/updateReviewChangeReadingState") { payload ->
        val key = "${session.subject}/${payload.string("reviewId")}"
        val id = ReviewChangeIdentifier(
            payload.string("repository"), normalizeFilePath(payload.string("filePath")), payload.stringOrNull("blobId"), payload.boolOrNull("isDeleted") == true
        )
        val state = ReviewChangeReadingState(id, payload.boolOrNull("isRead") == true, payload.boolOrNull("markedManually") == true)
        store.readingStates.put(key, store.readingStates[key].orEmpty().filter { it.id != id } + state)
        null
    }

    // The members of the project but the author of the open merge request of these branches, and
    // per approval rule of the target branch's quality gate the members who satisfy it.
    rpc("CodeReviewService/getSuggestedReviewersForMergeRequest") { payload ->
        val projectId = projectArg(payload).project.id
        val repository = payload.string("repository")
        val source = headOf(payload.string("sourceBranchHead"))
        val target = headOf(payload.string("targetBranchHead"))
        @Suppress("DEPRECATION")
        val mergeRequest = store.reviews().filterIsInstance<MergeRequestRecord>().firstOrNull { mr ->
            mr.projectId == projectId && mr.state == CodeReviewState.Opened &&
                mr.branchPairs.any { it.repository == repository && headOf(it.sourceBranch) == source && headOf(it.targetBranch) == target }
        }
        val authors = mergeRequest?.let { authorIds(store, it) }.orEmpty()
        val members = store.membersOf(projectId).map { it.username }
        val candidates = store.allProfiles().filter { it.username in members && it.id !in authors }
        val rules = store.qualityGates[branchKey(projectId, repository, target)]?.rules.orEmpty().flatMap { it.approvals }.map { it.approvalRule }.distinct()
        val ruleSuggestions = rules.map { rule ->
            ApprovalRuleSuggestedReviewers(rule.approvedBy, candidates.filter { rule.hasEveryone() || rule.approvedBy.any { a -> a.removePrefix("+:") == it.username } }
                .map { Ref(it.id, PEOPLE_ARENA) })
        }
        val suggested = SuggestedReviewers(candidates.map { Ref(it.id, PEOPLE_ARENA) }, ruleSuggestions, null)
        jsonObjectNode { jsonify_SuggestedReviewers(suggested, this, registry) }
    }
}

private fun authorIds(store: Store, review: CodeReviewRecord): Set<String> =
    store.participants(review.id).participants.orEmpty().filter { it.role == CodeReviewParticipantRole.Author }.map { it.user.id }.toSet()

/**
 * How many open reviews [filter] finds for [username]: all of them, those they wrote, those they
 * review and have not decided on yet, and those they wrote that a reviewer rejected or that wait
 * for them.
 */
private fun Store.count(filter: ReviewListQuickFilter, projectId: String?, username: String): Int {
    val me = allProfiles().firstOrNull { it.username == username }?.id
    return reviews().filter { it.state == CodeReviewState.Opened && (projectId == null || it.projectId == projectId) }.count { review ->
        val participants = participants(review.id).participants.orEmpty()
        val mine = participants.filter { it.user.id == me }
        when (filter) {
            ReviewListQuickFilter.OPEN -> true
            ReviewListQuickFilter.AUTHORED_BY_ME -> mine.any { it.role == CodeReviewParticipantRole.Author }
            ReviewListQuickFilter.NEEDS_MY_REVIEW -> mine.any { it.role == CodeReviewParticipantRole.Reviewer && it.state == null && it.theirTurn != false }
            ReviewListQuickFilter.NEEDS_MY_ATTENTION -> mine.any { it.role == CodeReviewParticipantRole.Author } &&
                (mine.any { it.theirTurn == true } || participants.any { it.role == CodeReviewParticipantRole.Reviewer && it.state == ReviewerState.Rejected })
        }
    }
}
