/*
 * Registers the code review handlers over the seeded projects and reviews: listing, finding and
 * creating merge requests, changing state and participants, discussions and approval rules. Review
 * arguments go through reviewOf, which accepts only a review of the given project. Handlers that
 * change a review call sendReview, so its record and participants arrive with the reply. A new
 * merge request id is "cr-" plus one more than the count of stored review ids, and its number is
 * one past the project's highest. Approval rules are checked only against project membership and
 * the usernames in approvedBy. A discussion's text becomes the first message of a new channel.
 */
package server.code

import circlet.client.api.BranchInfo
import circlet.client.api.ReviewIdentifier
import circlet.client.api.getVisiblePath
import circlet.client.api.impl.parse_GitCommitChange
import circlet.client.api.impl.parse_ProfileIdentifier
import circlet.code.api.ApprovalRule
import circlet.code.api.ApprovalRuleCounter
import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeDiscussionSuggestedEdit
import circlet.code.api.CodeReviewDetailedInfo
import circlet.code.api.CodeReviewListItem
import circlet.code.api.CodeReviewParticipant
import circlet.code.api.CodeReviewParticipantRole
import circlet.code.api.CodeReviewParticipants
import circlet.code.api.CodeReviewRecord
import circlet.code.api.CodeReviewState
import circlet.code.api.CodeReviewWithCount
import circlet.code.api.CommitSetReviewRecord
import circlet.code.api.DiscussionCounter
import circlet.code.api.DiscussionEvent
import circlet.code.api.MergeRequestBranchPair
import circlet.code.api.MergeRequestQualityGateSettings
import circlet.code.api.MergeRequestRecord
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.api.ReviewParticipantMatchingApprovalRules
import circlet.code.api.ReviewSorting
import circlet.code.api.ReviewType
import circlet.code.api.hasEveryone
import circlet.code.api.impl.jsonify_ApprovalRuleCounter
import circlet.code.api.impl.jsonify_CodeReviewDetailedInfo
import circlet.code.api.impl.jsonify_CodeReviewListItem
import circlet.code.api.impl.jsonify_CodeReviewWithCount
import circlet.code.api.impl.jsonify_DiscussionEvent
import circlet.code.api.impl.jsonify_MergeRequestQualityGateSettings
import circlet.code.api.impl.jsonify_PropagatedCodeDiscussion
import circlet.code.api.impl.jsonify_ReviewParticipantMatchingApprovalRules
import circlet.code.api.impl.parse_ApprovalRule
import circlet.code.api.impl.parse_CodeDiscussionAnchor
import circlet.code.api.impl.parse_CodeDiscussionRecord
import circlet.code.api.impl.parse_CodeReviewParticipantRole
import circlet.code.api.impl.parse_CodeReviewState
import circlet.code.api.impl.parse_CodeReviewStateFilter
import circlet.code.api.impl.parse_ReviewAuthorParam
import circlet.code.api.impl.parse_ReviewIdentifier
import circlet.code.api.impl.parse_ReviewSorting
import circlet.code.api.impl.parse_ReviewType
import circlet.code.api.impl.parse_ReviewerParam
import circlet.platform.api.Ref
import circlet.platform.api.aDate
import circlet.platform.api.now
import circlet.platform.api.toDate
import runtime.FailureInfo
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.asArray
import runtime.json.elements
import runtime.json.get
import runtime.json.jsonObjectNode
import server.CallBase
import server.HandlerFailure
import server.RpcCall
import server.StandInServer
import server.Store
import server.chat.newMessage
import server.notFound
import server.projects.PEOPLE_ARENA
import server.projects.allProfiles
import server.projects.batchInfoArg
import server.projects.batchJson
import server.projects.boolOrNull
import server.projects.headOf
import server.projects.jsonValue
import server.projects.listJson
import server.projects.membersOf
import server.projects.page
import server.projects.profile
import server.projects.projectArg
import server.projects.projectRow
import server.projects.repository
import server.projects.seedProjects
import server.projects.string
import server.projects.stringOrNull
import server.projects.strings
import server.projects.username

/**
 * The code review services of the stand-in server, over the projects of seedProjects and the
 * reviews of seedCode.
 */
fun StandInServer.codeHandlers() {
    store.seedProjects()
    store.seedCode()
    reviewHandlers()
    discussionHandlers()
    approvalRuleHandlers()
    mergeHandlers()
    commitStatusHandlers()
    codeViewInternalHandlers()
    gitHubHandlers()
}

// region Arguments and replies

/**
 * The review of the project [projectId] that [identifier] names.
 */
internal fun CallBase.reviewOf(projectId: String, identifier: JsonElement): CodeReviewRecord {
    val id = when (val reviewIdentifier = parse_ReviewIdentifier(identifier, context)) {
        is ReviewIdentifier.Id -> reviewIdentifier.id
    }
    return store.review(id)?.takeIf { it.projectId == projectId } ?: throw notFound("Review $id is not found")
}

internal fun CallBase.reviewArg(payload: JsonObject, key: String = "reviewId"): CodeReviewRecord =
    reviewOf(projectArg(payload).project.id, payload[key]!!)

internal fun CallBase.mergeRequestArg(payload: JsonObject): MergeRequestRecord =
    reviewArg(payload, "mergeRequestId") as? MergeRequestRecord ?: throw notFound("Review ${payload.stringOrNull("mergeRequestId")} is not a merge request")

/**
 * Sends the review's record and its participants with the reply, so the refs to them resolve at
 * once.
 */
internal fun RpcCall.sendReview(review: CodeReviewRecord) {
    update(reviewArena(review.id), listOf(reviewJson(review)))
    update(participantsArena(review.id), listOf(participantsJson(store.participants(review.id))))
}

internal fun RpcCall.sendDiscussions(discussions: List<CodeDiscussionRecord>) {
    if (discussions.isNotEmpty()) update(DISCUSSIONS_ARENA, discussions.map { discussionJson(it) })
}

internal fun reviewRef(review: CodeReviewRecord): Ref<CodeReviewRecord> = Ref(review.id, review.arenaId)

/**
 * The username of the profile [profileId] names.
 */
internal fun Store.usernameOf(profileId: String): String? = allProfiles().firstOrNull { it.id == profileId }?.username

internal fun Store.reviewDiscussions(reviewId: String): List<CodeDiscussionRecord> =
    discussions().filter { discussionReviews[it.id] == reviewId && !it.archived }

// endregion

private fun StandInServer.reviewHandlers() {
    rpc("CodeReviewService/listReviews") { payload ->
        val reviews = page(listedReviews(payload), batchInfoArg(payload))
        reviews.data.forEach { sendReview(it) }
        batchJson(reviews) { review ->
            jsonObjectNode { jsonify_CodeReviewWithCount(CodeReviewWithCount(reviewRef(review), store.reviewDiscussions(review.id).size), this, registry) }
        }
    }

    rpc("CodeReviewService/listReviewsV2") { payload ->
        val reviews = page(listedReviews(payload), batchInfoArg(payload))
        reviews.data.forEach { sendReview(it) }
        batchJson(reviews) { review ->
            val discussions = store.reviewDiscussions(review.id)
            val counter = DiscussionCounter(discussions.count { it.resolved }, discussions.count { !it.resolved && it.resolvable != false })
            val participants = Ref<CodeReviewParticipants>(review.id, participantsArena(review.id))
            jsonObjectNode { jsonify_CodeReviewListItem(CodeReviewListItem(reviewRef(review), participants, counter), this, registry) }
        }
    }

    // A review of another project, or none with that id, is null.
    rpc("CodeReviewService/findReview") { payload ->
        runCatching { reviewArg(payload) }.getOrNull()?.let { review ->
            sendReview(review)
            ref(review.arenaId, review.id)
        }
    }

    rpc("CodeReviewService/getReviewDetails") { payload ->
        val review = reviewArg(payload)
        sendReview(review)
        val participants = Ref<CodeReviewParticipants>(review.id, participantsArena(review.id))
        jsonObjectNode { jsonify_CodeReviewDetailedInfo(CodeReviewDetailedInfo(reviewRef(review), participants), this, registry) }
    }

    rpc("CodeReviewService/editReviewState") { payload ->
        val review = reviewArg(payload)
        val state = parse_CodeReviewState(payload["state"]!!, context)
        store.putReview(when (review) {
            is MergeRequestRecord -> review.copy(state = state)
            is CommitSetReviewRecord -> review.copy(state = state)
        })
        null
    }

    // The author is the signed-in user; both branches must exist, and no other open merge request
    // may have the same ones.
    @Suppress("DEPRECATION")
    rpc("CodeReviewService/createMergeRequest") { payload ->
        val project = projectArg(payload).project
        val repository = store.repository(project.id, payload.string("repository"))
        val (source, target) = listOf("sourceBranchHead", "targetBranchHead").map { key ->
            val head = headOf(payload.string(key))
            BranchInfo(head, repository.branches[head] ?: throw notFound("Branch $head is not found"))
        }
        val open = store.reviews().filterIsInstance<MergeRequestRecord>().filter { it.state == CodeReviewState.Opened && it.projectId == project.id }
        if (open.any { mr -> mr.branchPairs.any { it.repository == repository.name && headOf(it.sourceBranch) == source.head && headOf(it.targetBranch) == target.head } }) {
            throw HandlerFailure(FailureInfo(requestError = "A merge request of ${source.displayName} into ${target.displayName} is open"))
        }
        val id = "cr-${store.reviewIds.all().size + 1}"
        val number = (store.reviews().filter { it.projectId == project.id }.maxOfOrNull { it.number } ?: 0) + 1
        val record = MergeRequestRecord(id, project.id, Ref(project.id, project.arenaId), number, payload.string("title"), CodeReviewState.Opened,
            now, false, listOf(MergeRequestBranchPair(repository.name, source.displayName, target.displayName, source, target, false)), false, reviewArena(id))
        store.putReview(record)
        val author = CodeReviewParticipant(Ref(store.profile(session.subject).id, PEOPLE_ARENA), CodeReviewParticipantRole.Author, null, null, now, null, null)
        val reviewers = payload["reviewers"]?.asArray()?.elements().orEmpty().map { parse_ReviewerParam(it, context) }
            .map { CodeReviewParticipant(Ref(it.profileId, PEOPLE_ARENA), CodeReviewParticipantRole.Reviewer, null, null, now, null, null) }
        store.putParticipants(CodeReviewParticipants(id, listOf(author) + reviewers, false, participantsArena(id)))
        sendReview(record)
        ref(record.arenaId, record.id)
    }

    rpc("CodeReviewService/hasReviewsInProject") { payload ->
        val projectId = projectArg(payload).project.id
        jsonValue { value(store.reviews().any { it.projectId == projectId }) }
    }
}

/**
 * The reviews listReviews and listReviewsV2 select: of the project when given, in the state, with
 * the text in their title, by the author, with the reviewer or participant, of the type, in the
 * repository, created in the dates given; sorted by creation time.
 */
private fun CallBase.listedReviews(payload: JsonObject): List<CodeReviewRecord> {
    val projectId = payload["project"]?.let { projectArg(payload).project.id }
    val state = payload["state"]?.let { parse_CodeReviewStateFilter(it, context) }
    val text = payload.stringOrNull("text")?.lowercase()
    fun user(key: String) = payload[key]?.let { username(parse_ProfileIdentifier(it, context)) }
    val author = user("author")
    val reviewer = user("reviewer")
    val participant = user("participant")
    val type = payload["type"]?.let { parse_ReviewType(it, context) }
    val repository = payload.stringOrNull("repository")
    val from = payload.stringOrNull("from")?.aDate()
    val to = payload.stringOrNull("to")?.aDate()
    val sort = parse_ReviewSorting(payload["sort"]!!, context)
    fun usernames(review: CodeReviewRecord, role: CodeReviewParticipantRole?) =
        store.participants(review.id).participants.orEmpty().filter { role == null || it.role == role }.mapNotNull { store.usernameOf(it.user.id) }
    val reviews = store.reviews().filter { review ->
        (projectId == null || review.projectId == projectId) &&
            (state == null || review.state.name == state.name) &&
            (text == null || text in review.title.lowercase()) &&
            (author == null || author in usernames(review, CodeReviewParticipantRole.Author)) &&
            (reviewer == null || reviewer in usernames(review, CodeReviewParticipantRole.Reviewer)) &&
            (participant == null || participant in usernames(review, null)) &&
            (type == null || type == typeOf(review)) &&
            (repository == null || (review as? MergeRequestRecord)?.let { mr -> mr.branchPairs.any { it.repository == repository } } == true) &&
            (from == null || review.createdAt.toDate() >= from) &&
            (to == null || review.createdAt.toDate() <= to)
    }
    return when (sort) {
        ReviewSorting.CreatedAtAsc -> reviews.sortedBy { it.createdAt }
        ReviewSorting.CreatedAtDesc -> reviews.sortedByDescending { it.createdAt }
    }
}

private fun typeOf(review: CodeReviewRecord): ReviewType = when (review) {
    is MergeRequestRecord -> ReviewType.MergeRequest
    is CommitSetReviewRecord -> ReviewType.CommitSet
}

private fun StandInServer.discussionHandlers() {
    rpc("CodeReviewService/getDiscussionsInReview") { payload ->
        val discussions = store.reviewDiscussions(reviewArg(payload).id)
        sendDiscussions(discussions)
        listJson(discussions) { ref(it.arenaId, it.id) }
    }

    // The text opens the discussion's channel; a pending discussion is seen by its author only
    // until it is published.
    rpc("CodeReviewService/createDiscussion") { payload ->
        val anchor = parse_CodeDiscussionAnchor(payload["anchor"]!!, context)
        val endAnchor = payload["endAnchor"]?.let { parse_CodeDiscussionAnchor(it, context) }
        val projectRow = store.projectRow(anchor.project)
        val reviewId = payload["reviewId"]?.let { reviewOf(projectRow.project.id, it).id }
        val id = "cd-${store.arena(DISCUSSIONS_ARENA).all().size + 1}"
        val channel = store.newDiscussionChannel(id, (anchor.filename ?: anchor.repository).substringAfterLast('/') + (anchor.line?.let { ":$it" } ?: ""))
        store.postMessage(channel.id, payload.string("text"), session.subject)
        val record = CodeDiscussionRecord(
            id, Ref(projectRow.project.id, projectRow.project.arenaId), anchor, endAnchor, channel, false, true,
            payload.boolOrNull("pending"), payload["suggestedEdit"]?.let { CodeDiscussionSuggestedEdit(null) }, false, DISCUSSIONS_ARENA
        )
        store.putDiscussion(record, reviewId)
        sendDiscussions(listOf(record))
        ref(record.arenaId, record.id)
    }

    rpc("CodeReviewService/resolveCodeDiscussion") { payload ->
        val discussion = store.discussion(payload.string("discussionId")) ?: throw notFound("Discussion is not found")
        if (discussion.resolvable == false) throw HandlerFailure(FailureInfo(requestError = "The discussion cannot be resolved"))
        val changed = discussion.copy(resolved = payload.boolOrNull("value")!!)
        store.putDiscussion(changed, store.discussionReviews[discussion.id])
        // The caller holds the record: it gets the new state with the reply.
        sendDiscussions(listOf(changed))
        null
    }

    // The discussions on the file of the change, in the repository, at one of the revisions; a
    // discussion started there later is pushed as Added, a removed one as Removed.
    flux("CodeReviewService/getDiscussionsForChange") { payload ->
        val projectKey = projectArg(payload).project.key
        val repository = payload.string("repository")
        val revisions = payload.strings("revisions").toSet()
        val path = "/" + parse_GitCommitChange(payload["change"]!!, context).getVisiblePath().removePrefix("/")
        fun matches(discussion: CodeDiscussionRecord) = !discussion.archived && discussion.anchor.project == projectKey &&
            discussion.anchor.repository == repository && discussion.anchor.revision in revisions && discussion.anchor.filename == path
        fun propagated(discussion: CodeDiscussionRecord) = PropagatedCodeDiscussion(discussion.anchor, discussion.endAnchor, Ref(discussion.id, discussion.arenaId))
        onChange(store.arena(DISCUSSIONS_ARENA)) { change ->
            val old = change.old?.let { parse_CodeDiscussionRecord(it, codecContext) }
            val new = change.new?.let { parse_CodeDiscussionRecord(it, codecContext) }
            val event = when {
                new != null && matches(new) && (old == null || !matches(old)) -> DiscussionEvent.Added(propagated(new))
                old != null && matches(old) && (new == null || !matches(new)) -> DiscussionEvent.Removed(old.id)
                else -> null
            }
            event?.let { push(jsonObjectNode { jsonify_DiscussionEvent(it, this, registry) }) }
        }
        listJson(store.discussions().filter(::matches)) { discussion ->
            jsonObjectNode { jsonify_PropagatedCodeDiscussion(propagated(discussion), this, registry) }
        }
    }
}

/**
 * Posts [text] by [username] as the last message of the channel [channelId].
 */
private fun Store.postMessage(channelId: String, text: String, username: String) {
    newMessage(channelId, text, profile(username))
}

/**
 * Approval rules name members by username; "*" or "@Everyone" names every member of the project.
 * A rule entry may carry the prefix "+:".
 */
private fun Store.satisfies(projectId: String, username: String, rule: ApprovalRule): Boolean =
    username in membersOf(projectId).map { it.username } && (rule.hasEveryone() || rule.approvedBy.any { it.removePrefix("+:") == username })

private fun StandInServer.approvalRuleHandlers() {
    rpc("CodeReviewService/getQualityGateV2") { payload ->
        val projectId = projectArg(payload).project.id
        val settings = store.qualityGates[branchKey(projectId, payload.string("repositoryName"), payload.string("targetBranchHead"))]
            ?: MergeRequestQualityGateSettings(emptyList())
        jsonObjectNode { jsonify_MergeRequestQualityGateSettings(settings, this, registry) }
    }

    rpc("CodeReviewService/getMatchingApprovalRules") { payload ->
        val projectId = projectArg(payload).project.id
        val rules = payload["rules"]!!.asArray().elements().map { parse_ApprovalRule(it, context) }
        val users = payload["users"]!!.asArray().elements().map { store.profile(username(parse_ProfileIdentifier(it, context))) }
        listJson(users) { user ->
            val matching = ReviewParticipantMatchingApprovalRules(Ref(user.id, PEOPLE_ARENA), rules.filter { store.satisfies(projectId, user.username, it) })
            jsonObjectNode { jsonify_ReviewParticipantMatchingApprovalRules(matching, this, registry) }
        }
    }

    rpc("CodeReviewService/getApprovalRuleCounters") { payload ->
        val projectId = projectArg(payload).project.id
        val members = store.membersOf(projectId).map { it.username }
        listJson(payload["rules"]!!.asArray().elements().map { parse_ApprovalRule(it, context) }) { rule ->
            jsonObjectNode { jsonify_ApprovalRuleCounter(ApprovalRuleCounter(rule, members.count { store.satisfies(projectId, it, rule) }), this, registry) }
        }
    }

    // Reviewers and authors already taking part keep their place.
    rpc("CodeReviewService/addReviewParticipants") { payload ->
        val review = reviewArg(payload)
        val participants = store.participants(review.id)
        val present = participants.participants.orEmpty()
        fun added(profileId: String, role: CodeReviewParticipantRole) =
            CodeReviewParticipant(Ref(profileId, PEOPLE_ARENA), role, null, null, now, null, null).takeIf { new -> present.none { it.user == new.user && it.role == role } }
        val reviewers = payload["reviewers"]!!.asArray().elements().map { parse_ReviewerParam(it, context) }.mapNotNull { added(it.profileId, CodeReviewParticipantRole.Reviewer) }
        val authors = payload["authors"]!!.asArray().elements().map { parse_ReviewAuthorParam(it, context) }.mapNotNull { added(it.profileId, CodeReviewParticipantRole.Author) }
        store.putParticipants(participants.copy(participants = present + reviewers + authors))
        sendReview(review)
        null
    }

    rpc("CodeReviewService/removeReviewParticipant") { payload ->
        val review = reviewArg(payload)
        val user = store.profile(username(parse_ProfileIdentifier(payload["user"]!!, context)))
        val role = parse_CodeReviewParticipantRole(payload["role"]!!, context)
        val participants = store.participants(review.id)
        store.putParticipants(participants.copy(participants = participants.participants.orEmpty().filterNot { it.user.id == user.id && it.role == role }))
        sendReview(review)
        null
    }
}
