package server.code

import circlet.client.api.BranchInfo
import circlet.client.api.M2ChannelRecord
import circlet.client.api.ProjectKey
import circlet.client.api.chat.ChatContactDetails
import circlet.code.api.CodeDiscussionAnchor
import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeReviewArenaV2
import circlet.code.api.CodeReviewParticipant
import circlet.code.api.CodeReviewParticipantRole
import circlet.code.api.CodeReviewParticipants
import circlet.code.api.CodeReviewRecord
import circlet.code.api.CodeReviewState
import circlet.code.api.CommitSetReviewRecord
import circlet.code.api.ExecutionStatus
import circlet.code.api.ExternalCheckDTO
import circlet.code.api.MergeRequestBranchPair
import circlet.code.api.MergeRequestQualityGateSettings
import circlet.code.api.MergeRequestQualityGateSettingsRule
import circlet.code.api.MergeRequestRecord
import circlet.code.api.ProtectedBranchSettings
import circlet.code.api.QualityGateApproval
import circlet.code.api.QualityGateExternalStatus
import circlet.code.api.impl.jsonify_CodeDiscussionRecord
import circlet.code.api.impl.jsonify_CodeReviewParticipants
import circlet.code.api.impl.jsonify_CodeReviewRecord
import circlet.code.api.impl.parse_CodeDiscussionRecord
import circlet.code.api.impl.parse_CodeReviewParticipants
import circlet.code.api.impl.parse_CodeReviewRecord
import circlet.platform.api.CallContext
import circlet.platform.api.CallContextImpl
import circlet.platform.api.Ref
import circlet.platform.api.aDateTime
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonObject
import runtime.json.jsonObjectNode
import server.Store
import server.Table
import server.chat.newChannel
import server.chat.newMessage
import server.projects.DEMO_PROJECT_ID
import server.projects.DEMO_PROJECT_KEY
import server.projects.PEOPLE_ARENA
import server.projects.PROJECTS_ARENA
import server.projects.headOf
import server.projects.profile
import server.projects.repository

// The code review part of the stand-in's store. Reviews, their participants and discussions are
// records in the arenas the client fetches them from: a review lives in an arena of its own
// (CodeReviewArenaV2.prefix + id), its participants in the extension arena of that one. What no
// record carries lives in tables: which review a discussion belongs to, the commit statuses, the
// quality gates and protected branch settings, and the GitHub credentials of repositories.

internal const val DISCUSSIONS_ARENA = "CodeDiscussions"

internal val registry: ExtendableSerializationRegistry get() = ExtendableSerializationRegistry.global

internal val codecContext: CallContext get() = CallContextImpl(registry, null)

internal fun reviewArena(reviewId: String): String = CodeReviewArenaV2.prefix + reviewId

internal fun participantsArena(reviewId: String): String = reviewArena(reviewId) + ":CodeReviewParticipants"

/**
 * The review [discussionId] belongs to, by discussion id; a discussion outside a review has none.
 */
internal val Store.discussionReviews: Table<String> get() = table("code.discussionReviews")

/**
 * Commit statuses by "<project id>/<repository>/<revision>/<service>/<task id>".
 */
internal val Store.commitStatuses: Table<ExternalCheckDTO> get() = table("code.commitStatuses")

/**
 * The quality gate and the protection of a branch, by "<project id>/<repository>/<full branch name>".
 */
internal val Store.qualityGates: Table<MergeRequestQualityGateSettings> get() = table("code.qualityGates")
internal val Store.protectedBranches: Table<ProtectedBranchSettings> get() = table("code.protectedBranches")

/**
 * GitHub tokens and webhook secrets of mirrored repositories, by "<project id>/<repository>".
 */
internal val Store.gitHubTokens: Table<String> get() = table("code.gitHubTokens")
internal val Store.gitHubWebhookSecrets: Table<String> get() = table("code.gitHubWebhookSecrets")

internal fun branchKey(projectId: String, repository: String, branch: String) = "$projectId/$repository/${headOf(branch)}"

internal fun reviewJson(record: CodeReviewRecord): JsonObject = jsonObjectNode { jsonify_CodeReviewRecord(record, this, registry) }

internal fun participantsJson(record: CodeReviewParticipants): JsonObject = jsonObjectNode {
    put("className", "CodeReviewParticipants")
    jsonify_CodeReviewParticipants(record, this, registry)
}

internal fun discussionJson(record: CodeDiscussionRecord): JsonObject = jsonObjectNode {
    put("className", "CodeDiscussionRecord")
    jsonify_CodeDiscussionRecord(record, this, registry)
}

/**
 * The ids of the reviews, each a key to the arena of its own.
 */
internal val Store.reviewIds: Table<String> get() = table("code.reviewIds")

internal fun Store.putReview(record: CodeReviewRecord) {
    arena(reviewArena(record.id)).put(record.id, reviewJson(record))
    reviewIds.put(record.id, record.id)
}

internal fun Store.reviews(): List<CodeReviewRecord> = reviewIds.all().mapNotNull { review(it) }

internal fun Store.review(id: String): CodeReviewRecord? =
    arena(reviewArena(id))[id]?.let { parse_CodeReviewRecord(it, codecContext) }

internal fun Store.putParticipants(record: CodeReviewParticipants) {
    arena(participantsArena(record.id)).put(record.id, participantsJson(record))
}

internal fun Store.participants(reviewId: String): CodeReviewParticipants =
    arena(participantsArena(reviewId))[reviewId]?.let { parse_CodeReviewParticipants(it, codecContext) }
        ?: CodeReviewParticipants(reviewId, emptyList(), false, participantsArena(reviewId))

internal fun Store.putDiscussion(record: CodeDiscussionRecord, reviewId: String?) {
    arena(DISCUSSIONS_ARENA).put(record.id, discussionJson(record))
    reviewId?.let { discussionReviews.put(record.id, it) }
}

internal fun Store.discussion(id: String): CodeDiscussionRecord? =
    arena(DISCUSSIONS_ARENA)[id]?.let { parse_CodeDiscussionRecord(it, codecContext) }

internal fun Store.discussions(): List<CodeDiscussionRecord> =
    arena(DISCUSSIONS_ARENA).all().map { parse_CodeDiscussionRecord(it, codecContext) }

/**
 * A new discussion's messages go to a new channel of the chat, with its contact for every member.
 */
internal fun Store.newDiscussionChannel(discussionId: String, name: String): Ref<M2ChannelRecord> {
    val channel = newChannel(name, "code-discussion-$discussionId", ChatContactDetails.Default(name, null), "codeDiscussion", "ch-$discussionId")
    return Ref(channel.id, channel.arenaId)
}

internal fun statusKey(projectId: String, check: ExternalCheckDTO) =
    "$projectId/${check.repository}/${check.revision}/${check.externalServiceName}/${check.taskId}"

internal fun Store.commitStatusesOf(projectId: String, repository: String, revision: String): List<ExternalCheckDTO> =
    commitStatuses.all().filter { statusKey(projectId, it).startsWith("$projectId/$repository/$revision/") }

/**
 * The code reviews the stand-in starts with, in the projects of seedProjects:
 *
 *  - DEMO #1 (cr-1), merge request "Search the demo app" of feature/search into main in the
 *    repository "main", by bob, reviewed by alice; it has one unresolved discussion (cd-1) on
 *    src/Search.kt line 12, started by alice's question, and the build status CI/build of 8b41d07
 *    succeeded.
 *  - DEMO #2 (cr-2), commit set review "Docs wording" in "docs", by carol, closed.
 *
 * The main branch of "main" needs one approval by alice and a succeeded CI/build status to merge;
 * it does not enforce linear history. Calling it again changes nothing.
 */
internal fun Store.seedCode() {
    if (reviewIds.all().isNotEmpty()) return
    val demo = Ref<circlet.client.api.PR_Project>(DEMO_PROJECT_ID, PROJECTS_ARENA)
    val main = repository(DEMO_PROJECT_ID, "main")
    fun branch(name: String) = BranchInfo(headOf(name), main.branches.getValue(headOf(name)))
    putReview(MergeRequestRecord(
        "cr-1", DEMO_PROJECT_ID, demo, 1, "Search the demo app", CodeReviewState.Opened, 1_700_000_000_000L.aDateTime(), false,
        listOf(MergeRequestBranchPair("main", "feature/search", "main", branch("feature/search"), branch("main"), false)),
        false, reviewArena("cr-1")
    ))
    putParticipants(CodeReviewParticipants("cr-1", listOf(
        participant("bob", CodeReviewParticipantRole.Author, 1_700_000_000_000L),
        participant("alice", CodeReviewParticipantRole.Reviewer, 1_700_000_100_000L)
    ), false, participantsArena("cr-1")))
    putReview(CommitSetReviewRecord(
        "cr-2", DEMO_PROJECT_ID, demo, 2, "Docs wording", CodeReviewState.Closed, 1_700_000_200_000L.aDateTime(), null,
        false, reviewArena("cr-2")
    ))
    putParticipants(CodeReviewParticipants("cr-2", listOf(participant("carol", CodeReviewParticipantRole.Author, 1_700_000_200_000L)),
        false, participantsArena("cr-2")))

    val anchor = CodeDiscussionAnchor(ProjectKey(DEMO_PROJECT_KEY), "main", main.branches.getValue(headOf("feature/search")), "/src/Search.kt", 12, null)
    putDiscussion(CodeDiscussionRecord("cd-1", demo, anchor, null, newDiscussionChannel("cd-1", "Search.kt:12"), false, true, false, null,
        false, DISCUSSIONS_ARENA), "cr-1")
    newMessage("ch-cd-1", "Should the search ignore case?", profile("alice"))

    qualityGates.put(branchKey(DEMO_PROJECT_ID, "main", "main"), MergeRequestQualityGateSettings(listOf(MergeRequestQualityGateSettingsRule(
        listOf(QualityGateApproval(1, listOf("alice"), null)), emptyList(),
        listOf(QualityGateExternalStatus("CI", "build", "Build", null)), emptyList()
    ))))
    protectedBranches.put(branchKey(DEMO_PROJECT_ID, "main", "main"), ProtectedBranchSettings(false))
    val check = ExternalCheckDTO("main", main.branches.getValue(headOf("feature/search")), ExecutionStatus.SUCCEEDED, "http://ci.local/build/1",
        "CI", "Build", "build", 1_700_000_300_000L, "Build passed")
    commitStatuses.put(statusKey(DEMO_PROJECT_ID, check), check)
}

private fun Store.participant(username: String, role: CodeReviewParticipantRole, addedAt: Long) =
    CodeReviewParticipant(Ref(profile(username).id, PEOPLE_ARENA), role, null, null, addedAt.aDateTime(), null, null)
