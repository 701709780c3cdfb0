/*
 * Drives the code review, commit status, code view and GitHub services end to end against an
 * in-process server. The tests cover review listing, discussions, quality gates, merging, rebasing
 * and commit statuses, and the last test checks quality-gate merging offline. One instance serves
 * every test, so the server, lifetime and client are shared and their changes persist.
 * MethodOrderer.OrderAnnotation sorts by @Order; only the merge test carries one, and unannotated
 * tests get JUnit's default order value, which is lower than Int.MAX_VALUE. Channels returned by
 * the services are opened under the shared lifetime, and receive() suspends until the server
 * pushes an event, within call's ten-second timeout.
 */
package circlet.code.api.impl

import circlet.client.api.GitCommitChange
import circlet.client.api.GitFile
import circlet.client.api.GitMergeMode
import circlet.client.api.GitMergeStatus
import circlet.client.api.GitRebaseMode
import circlet.client.api.GitSquashMode
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.RemoteRepositoryAuth
import circlet.client.api.ReviewIdentifier
import circlet.client.api.impl.codeViewService
import circlet.code.api.ApprovalRule
import circlet.code.api.CodeDiscussionAnchor
import circlet.code.api.CodeReviewListItem
import circlet.code.api.CodeReviewState
import circlet.code.api.CodeReviewStateFilter
import circlet.code.api.DiscussionEvent
import circlet.code.api.ExecutionStatus
import circlet.code.api.MergeRequestQualityGate
import circlet.code.api.MergeRequestQualityGateSettings
import circlet.code.api.MergeRequestQualityGateSettingsRule
import circlet.code.api.MergeRequestRecord
import circlet.code.api.QualityGateApproval
import circlet.code.api.QualityGatePermission
import circlet.code.api.ReviewSorting
import circlet.code.api.authors
import circlet.code.api.branchPair
import circlet.code.api.canMerge
import circlet.code.api.isFailed
import circlet.code.api.mergedRule
import circlet.code.api.reviewers
import circlet.code.api.sourceBranchHead
import circlet.code.api.sourceBranchName
import circlet.platform.api.ARecord
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.client.resolveOrFetch
import circlet.platform.client.KCircletClient
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.MethodOrderer
import org.junit.jupiter.api.Order
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestMethodOrder
import org.junit.jupiter.api.TestInstance
import runtime.batch.Batch
import runtime.batch.BatchInfo
import server.StandInServer

/**
 * The code review, commit status, code view and GitHub services through their proxies and the
 * websocket transport, against the stand-in server, signed in as alice (reviewer of DEMO #1).
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation::class)
class CodeReviewServicesTest {
    private val server = StandInServer().start()
    private val lifetime = LifetimeSource()
    private val client = KCircletClient.create(lifetime, server.url, tokens(server.signIn.issueToken("alice").accessToken))
        .also {
            // Registers the code API deserializers on this client's own registry.
            ApiClassesDeserializer(it.api.registry).registerDeserializers()
            // The client API package has a class with the same simple name, so it is written fully
            // qualified; with both registered, records from either package can be read.
            circlet.client.api.impl.ApiClassesDeserializer(it.api.registry).registerDeserializers()
        }
    private val api = client.api
    private val demo = ProjectIdentifier.Key("DEMO")
    /**
     * The review "cr-1", which this test reads as DEMO's merge request #1.
     */
    private val mr1 = ReviewIdentifier.Id("cr-1")

    @AfterAll
    fun stop() {
        lifetime.terminate()
        server.stop()
    }

    private fun tokens(token: String) = object : TokenSource {
        override suspend fun token() = lastToken()
        override fun lastToken() = TokenInfo(token, KDateTime("2999-01-01T00:00:00Z"), null, "")
    }

    private fun <T> call(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    private fun <T : ARecord> Ref<T>.record(): T = resolveWith(api.arena)

    private suspend fun fails(block: suspend () -> Unit) = assertTrue(runCatching { block() }.isFailure)

    @Test
    fun `lists the reviews of a project by state, text and participant`() = call {
        val service = codeReviewService(api)
        // A local helper that resolves each list item's review and returns its titles in list
        // order.
        fun titles(batch: Batch<CodeReviewListItem>) = batch.data.map { it.review.record().title }
        // With no state passed, only the open review is listed.
        assertEquals(listOf("Search the demo app"), titles(service.listReviewsV2(BatchInfo(null, 10), demo)))
        assertEquals(listOf("Docs wording", "Search the demo app"),
            titles(service.listReviewsV2(BatchInfo(null, 10), demo, state = null, sort = ReviewSorting.CreatedAtDesc)))
        // Closed state and the text "docs" together narrow the list to one review.
        assertEquals(listOf("Docs wording"), titles(service.listReviewsV2(BatchInfo(null, 10), demo, CodeReviewStateFilter.Closed, text = "docs")))
        assertEquals(emptyList<String>(), titles(service.listReviewsV2(BatchInfo(null, 10), demo, reviewer = ProfileIdentifier.Username("carol"))))
        // The older listReviews, filtered by author, returns items whose review Ref carries the
        // id.
        assertEquals(listOf("cr-1"), service.listReviews(BatchInfo(null, 10), demo, state = null, author = ProfileIdentifier.Username("bob")).data.map { it.review.id })
    }

    @Test
    fun `reads a merge request, its branches and its participants`() = call {
        val service = codeReviewService(api)
        // findReview returns a Ref of the general review type, so the record is cast to
        // MergeRequestRecord.
        val review = service.findReview(demo, mr1)!!.record() as MergeRequestRecord
        assertEquals("Search the demo app" to CodeReviewState.Opened, review.title to review.state)
        // sourceBranchName is the short name, while sourceBranchHead is the full ref of the same
        // branch.
        assertEquals("feature/search" to "refs/heads/feature/search", review.branchPair.sourceBranchName to review.branchPair.sourceBranchHead)
        val participants = service.getReviewDetails(demo, mr1).participants.record()
        // Participant users are read with resolveOrFetch, since the participants record holds only
        // Refs to them.
        assertEquals(listOf("bob") to listOf("alice"), participants.authors.map { it.user.resolveOrFetch().username } to participants.reviewers.map { it.user.resolveOrFetch().username })
        // A review id used with the wrong project gives null rather than an exception.
        assertNull(service.findReview(ProjectIdentifier.Key("BACKEND"), mr1))
    }

    @Test
    fun `starts, follows and resolves the discussions of a review`() = call {
        val service = codeReviewService(api)
        val before = service.getDiscussionsInReview(demo, mr1).map { it.record() }
        // Discussion anchors keep the path with a leading slash.
        assertEquals(listOf("/src/Search.kt" to 12), before.map { it.anchor.filename to it.anchor.line })

        // The file path here has no leading slash, unlike the anchors that come back.
        val change = GitCommitChange("8b41d07", null, GitFile("8b41d07", "src/Search.kt", null))
        // Returns the current discussions for the change plus a channel of later events, kept open
        // under the shared lifetime.
        val followed = service.getDiscussionsForChange(lifetime, demo, "main", listOf("8b41d07"), change)
        assertEquals(before.map { it.id }, followed.initial.map { it.discussion.id })

        val anchor = CodeDiscussionAnchor(ProjectKey("DEMO"), "main", "8b41d07", "/src/Search.kt", 20, null)
        val created = service.createDiscussion(anchor, text = "Why not a trie?", reviewId = mr1)
        // receive() waits for the next event; the cast fails the test if it is anything other than
        // the Added event for the new discussion.
        assertEquals(created.id, (followed.channel.receive() as DiscussionEvent.Added).discussion.discussion.id)
        // The new discussion, tied to the review by reviewId, joins the one that was already
        // there.
        assertEquals(2, service.getDiscussionsInReview(demo, mr1).size)

        service.resolveCodeDiscussion(created.id, true)
        assertTrue(service.getDiscussionsInReview(demo, mr1).single { it.id == created.id }.record().resolved)
    }

    @Test
    fun `reads the quality gate of the target branch and which reviewers satisfy its rules`() = call {
        val service = codeReviewService(api)
        // The arguments are the project, the repository, the source head and the target head; the
        // gate comes from the target branch's settings.
        val gate = service.getQualityGateV2(demo, "main", "refs/heads/feature/search", "refs/heads/main")
        // mergedRule folds the gate's rules into one.
        assertEquals(listOf("alice"), gate.mergedRule.approvals.single().approvedBy)
        assertEquals(listOf("build"), gate.mergedRule.externalStatuses.map { it.taskId })
        // One rule names "alice" directly and the other names the "@Everyone" group.
        val rules = listOf(ApprovalRule(listOf("alice")), ApprovalRule(listOf("@Everyone")))
        val matching = service.getMatchingApprovalRules(demo, "main", rules, listOf(ProfileIdentifier.Username("alice"), ProfileIdentifier.Username("dave")))
        // matchingRules lines up with the profiles passed in: "alice" matches both rules and
        // "dave" matches neither.
        assertEquals(listOf(rules, emptyList()), matching.map { it.matchingRules })
        // One counter per rule, in rule order: 1 for the first rule and 3 for the second.
        assertEquals(listOf(1, 3), service.getApprovalRuleCounters(demo, rules).map { it.count })
    }

    // Runs last: it closes DEMO #1, which the other tests read open.
    @Test
    @Order(Int.MAX_VALUE)
    fun `merges a merge request into its target branch and closes it`() = call {
        val service = codeReviewService(api)
        val result = service.mergeMergeRequest(demo, mr1, deleteSourceBranch = false, mergeMode = GitMergeMode.FF)
        // A fast-forward leaves no new commit, so the result is the source head commit.
        assertEquals(GitMergeStatus.SuccessfulFastForward to "8b41d07", result.status to result.resultCommitId)
        val merged = service.findReview(demo, mr1)!!.record() as MergeRequestRecord
        // Merging closes the review and moves its target branch ref to that commit.
        assertEquals(CodeReviewState.Closed to "8b41d07", merged.state to merged.branchPair.targetBranchInfo?.ref)
        // The repository's main branch now points at the merged commit.
        assertEquals("8b41d07", codeViewService(api).getDefaultHead(ProjectKey("DEMO"), "main").ref)
        // Merging an already closed review is refused.
        fails { service.mergeMergeRequest(demo, mr1, deleteSourceBranch = false, mergeMode = GitMergeMode.FF) }
    }

    @Test
    fun `rebases a new merge request onto its target branch`() = call {
        val service = codeReviewService(api)
        val backend = ProjectIdentifier.Key("BACKEND")
        val created = service.createMergeRequest(backend, "api", "refs/heads/release/1.0", "refs/heads/main", "Release fixes").record()
        val id = ReviewIdentifier.Id(created.id)
        // The review gets number 1 as the first in BACKEND, and sourceBranch holds the short name
        // even though a full ref was passed.
        assertEquals(1 to "release/1.0", created.number to created.branchPair.sourceBranch)
        val result = service.rebaseMergeRequest(backend, id, true, GitRebaseMode.FF, GitSquashMode.ALL, "Release fixes")
        // Squash mode ALL leaves exactly one commit in the result.
        assertTrue(result.success && result.resultCommitIds.size == 1)
        val heads = codeViewService(api).getFilteredHeads(ProjectKey("BACKEND"), "api", listOf("refs/heads/"), "", BatchInfo(null, 10)).data
        // Afterwards main is the only head under refs/heads/ and points at the squashed commit, so
        // release/1.0 no longer appears.
        assertEquals(listOf("refs/heads/main" to result.resultCommitIds.single()), heads.map { it.head to it.ref })
    }

    @Test
    fun `reports and follows the commit statuses of a commit`() = call {
        val checks = externalChecksService(api)
        val followed = checks.getExternalChecksForCommitChannel(lifetime, demo, "main", "8b41d07")
        // The initial list already holds the successful build status of the commit.
        assertEquals(listOf("build" to ExecutionStatus.SUCCEEDED), followed.initial.map { it.taskId to it.executionStatus })
        // Adds a failed status with task id "tests" to the same commit, which the open channel
        // then delivers.
        checks.addExternalCheck(demo, "main", "feature/search", "8b41d07", null, ExecutionStatus.FAILED, "http://ci.local/tests/1", "CI", "Tests", "tests", null, null)
        assertTrue(followed.channel.receive().check.executionStatus.isFailed())
        // The commit now has both statuses, the existing one first.
        assertEquals(listOf("build", "tests"), checks.getCommitStatusesForCommit(demo, "main", "8b41d07").map { it.taskId })
    }

    @Test
    fun `finds the merge request a commit heads`() = call {
        // The source head of DEMO #1 maps to review number 1.
        assertEquals(1, codeViewInternalService(api).getCommitWithReviewId(ProjectKey("DEMO"), "main", "8b41d07")!!.reviewNumber)
        // A commit id that heads no review gives null rather than an exception.
        assertNull(codeViewInternalService(api).getCommitWithReviewId(ProjectKey("DEMO"), "main", "0000000"))
    }

    @Test
    fun `keeps a repository's GitHub token`() = call {
        val gitHub = gitHubService(api)
        // Only whether a token is set can be read back; the token value itself is never returned.
        assertFalse(gitHub.isRepositoryGitHubTokenDefined(ProjectKey("DEMO"), "docs"))
        gitHub.setRepositoryGitHubToken(ProjectKey("DEMO"), "docs", RemoteRepositoryAuth("ghp_token"))
        assertTrue(gitHub.isRepositoryGitHubTokenDefined(ProjectKey("DEMO"), "docs"))
    }

    /**
     * Runs without call or the server: it only builds gate values and checks how they combine.
     */
    @Test
    fun `a merged quality gate keeps the strictest approval of each approver set, and merging needs it passed`() {
        // Two rules share the same approver list and differ only in minimum approvals, 1 and 2.
        val settings = MergeRequestQualityGateSettings(listOf(1, 2).map { min ->
            MergeRequestQualityGateSettingsRule(listOf(QualityGateApproval(min, listOf("bob", "alice"), true)), emptyList(), emptyList(), emptyList())
        })
        // Merging keeps the higher minimum, 2, as one approval for that approver list, and the
        // third field comes back null.
        assertEquals(listOf(QualityGateApproval(2, listOf("bob", "alice"), null)), settings.mergedRule.approvals)
        // With ALLOW, merging is possible even though the gate status is null.
        assertTrue(MergeRequestQualityGate(settings, null, QualityGatePermission.ALLOW).canMerge())
        // An active quality gate with status null blocks merging.
        assertFalse(MergeRequestQualityGate(settings, null, QualityGatePermission.QUALITY_GATE_ACTIVE).canMerge())
        // With the gate active and status true, merging is possible.
        assertTrue(MergeRequestQualityGate(settings, true, QualityGatePermission.QUALITY_GATE_ACTIVE).canMerge())
    }
}
