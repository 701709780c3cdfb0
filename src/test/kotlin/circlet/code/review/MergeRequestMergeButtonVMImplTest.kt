/*
 * Builds the merge button view model against the in-process server and drives it through a plain
 * merge, a squashing rebase, a safe merge that completes once the target's check passes, and a
 * stopped safe merge. It also checks the loading states of the safe-merge progress view model on
 * its own. mergeButton assembles the button's dependencies from live service calls, so each button
 * reflects the review as the server holds it at that moment. The tests share one client, and the
 * branches and merge requests they create in DEMO's main repository remain for the tests that
 * follow.
 */
package circlet.code.review

import circlet.client.api.GitMergeStatus
import circlet.client.api.GitMergedFile
import circlet.client.api.GitRebaseMode
import circlet.client.api.GitMergeMode
import circlet.client.api.GitSquashMode
import circlet.client.api.MergeSelectOptions
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.ReviewIdentifier
import circlet.client.api.impl.codeViewService
import circlet.client.api.impl.projects
import circlet.client.api.impl.teamDirectory
import circlet.code.api.CodeReviewState
import circlet.code.api.ExecutionStatus
import circlet.code.api.MergeRequestRecord
import circlet.code.api.SafeMerge
import circlet.code.api.SafeMergeCheck
import circlet.code.api.SafeMergeState
import circlet.code.api.branchPair
import circlet.code.api.impl.codeReviewService
import circlet.code.api.impl.externalChecksService
import circlet.platform.api.Ref
import circlet.platform.client.resolve
import circlet.tiers.TiersVm
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import runtime.RpcException
import runtime.batch.Batch
import runtime.reactive.LoadingValue
import runtime.reactive.awaitLoaded
import runtime.reactive.load
import runtime.reactive.mutableProperty
import runtime.reactive.property

/**
 * Merging DEMO #1 (feature/search into main) as alice, then rebasing a new merge request of the
 * same branches; a safe merge of a branch of its own.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class MergeRequestMergeButtonVMImplTest {
    private val env = ReviewTestClient("alice")
    private val client = env.client
    private val service = codeReviewService(client.api)
    private val demo = ProjectIdentifier.Key("DEMO")

    @AfterAll
    fun stop() = env.stop()

    /**
     * findReview returns a Ref of the general review type, cast here to a merge request Ref.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun mergeButton(reviewId: String): MergeButtonVM {
        val mergeRequest = service.findReview(demo, ReviewIdentifier.Id(reviewId))!! as Ref<MergeRequestRecord>
        val pair = mergeRequest.resolve().branchPair
        // The merge preview is built locally with a one-file batch and Success status, using the
        // review's current source and target commits.
        val preview = MergePreview(ProjectKey("DEMO"), "main", pair.sourceBranchInfo!!.ref, pair.targetBranchInfo!!.ref,
            Batch("1", 1, listOf(GitMergedFile("src/Search.kt", null, "b1", null))), GitMergeStatus.Success, false)
        // A TiersVm built from an empty set.
        val tiers = TiersVm(emptySet())
        val projectComplete = projects(client.api).completeProject(demo)
        return MergeRequestMergeButtonVMImpl(
            env.lifetime, client, tiers, MemoryPersistence(), projectComplete, mergeRequest, property(preview),
            env.lifetime.load { service.getProtectedBranchSettings(demo, "main", "main") },
            env.lifetime.getLinkedIssues(client, tiers, projectComplete.project, mergeRequest, emptyList())
        )
    }

    @Test
    fun `a merge squashes fixups when asked, a rebase squashes all commits into one`() = env.call {
        val merge = mergeButton("cr-1")
        // The operation loads asynchronously, so every reading waits for it first.
        val operation = merge.operation.awaitLoaded(env.lifetime)
        assertEquals(MergeButtonVM.Operation.Merge, operation.operationType.value)
        assertEquals("Search the demo app", operation.commitMessage.value)
        // Keeps feature/search so that the second merge request below can use the same source
        // branch.
        operation.deleteSourceBranch.value = false

        val merged = merge.merge()
        assertTrue(merged.success)
        assertEquals("Merge successful", merged.message)
        // A successful merge through the button closes cr-1 on the server.
        assertEquals(CodeReviewState.Closed, service.findReview(demo, ReviewIdentifier.Id("cr-1"))!!.resolve().state)

        val next = service.createMergeRequest(demo, "main", "feature/search", "main", "Search, again")
        val rebase = mergeButton(next.id)
        val rebaseOperation = rebase.operation.awaitLoaded(env.lifetime)
        rebaseOperation.operationType.value = MergeButtonVM.Operation.RebaseSquash
        // An empty message gives a null squash message in the options, as the asserts below check.
        rebaseOperation.commitMessage.value = ""
        // toMergeSelectOptions returns a function of a CellTracker; CellTracker.untrack reads the
        // current values without subscribing.
        val options = rebaseOperation.toMergeSelectOptions()(runtime.reactive.CellTracker.untrack)
        assertEquals(GitSquashMode.ALL, options.squashMode)
        assertNull(options.squashCommitMessage)

        val rebased = rebase.merge()
        // commitId is taken from the result itself, so this compares only success and message; the
        // next line checks that the id is not empty.
        assertEquals(MergeButtonVM.MergeResult(true, "Rebase successful", rebased.commitId), rebased)
        assertTrue(rebased.commitId.isNotEmpty())
    }

    @Test
    fun `a safe merge runs the target's checks on its merge commit, then merges`() = env.call {
        // A branch of its own at the same commit as feature/search, so this merge request does not
        // collide with the reviews of the first test.
        codeViewService(client.api).createBranch(ProjectKey("DEMO"), "main", "feature/safe", "8b41d07")
        val mergeRequest = service.createMergeRequest(demo, "main", "feature/safe", "main", "Safe search")
        val button = mergeButton(mergeRequest.id)
        button.operation.awaitLoaded(env.lifetime)

        // Returns the initial safe-merge state plus a channel of its later updates.
        val started = button.startSafeMerge()
        val safeMerge = started.initial!!.safeMerge
        assertEquals(SafeMergeState.RUNNING, safeMerge.state)
        // The merge commit is to run the target branch's one external check, "build".
        assertEquals(listOf(SafeMergeCheck.External("build")), safeMerge.checks)

        // A successful "build" status on the merge commit is what lets the safe merge finish.
        externalChecksService(client.api).addStatus(demo, "main", null, safeMerge.mergeCommitId, null, ExecutionStatus.SUCCEEDED,
            "http://ci.local/build/2", "CI", "Build", "build", null, null)
        // The channel reports success, and the merge request is closed by then.
        assertEquals(SafeMergeState.SUCCEEDED, started.channel.receive().safeMerge.state)
        assertEquals(CodeReviewState.Closed, service.findReview(demo, ReviewIdentifier.Id(mergeRequest.id))!!.resolve().state)
    }

    @Test
    fun `a stopped safe merge ends without merging, and a second stop is refused`() = env.call {
        codeViewService(client.api).createBranch(ProjectKey("DEMO"), "main", "feature/stop", "8b41d07")
        val mergeRequest = service.createMergeRequest(demo, "main", "feature/stop", "main", "Stopped search")
        val button = mergeButton(mergeRequest.id)
        button.operation.awaitLoaded(env.lifetime)
        // The target head before the safe merge, so it can be checked later that main did not
        // move.
        val target = codeViewService(client.api).getDefaultHead(ProjectKey("DEMO"), "main").ref

        val started = button.startSafeMerge()
        // Stopping marks the safe merge FAILED but keeps the same merge commit id.
        val stopped = button.stopSafeMerge().initial!!.safeMerge
        assertEquals(SafeMergeState.FAILED to started.initial!!.safeMerge.mergeCommitId, stopped.state to stopped.mergeCommitId)
        // The channel of the start call delivers the same stopped state.
        assertEquals(stopped, started.channel.receive().safeMerge)

        // A passing status that arrives after the stop neither merges nor moves main.
        externalChecksService(client.api).addStatus(demo, "main", null, stopped.mergeCommitId, null, ExecutionStatus.SUCCEEDED,
            "http://ci.local/build/3", "CI", "Build", "build", null, null)
        assertEquals(CodeReviewState.Opened, service.findReview(demo, ReviewIdentifier.Id(mergeRequest.id))!!.resolve().state)
        assertEquals(target, codeViewService(client.api).getDefaultHead(ProjectKey("DEMO"), "main").ref)
        // A second stop throws RpcException rather than returning a state.
        assertTrue(runCatching { button.stopSafeMerge() }.exceptionOrNull() is RpcException)
    }

    @Test
    fun `safe merge progress waits while it starts, then shows the merge commit's checks`() = env.call {
        val mergeRequest = codeReviewService(client.api).findReview(demo, ReviewIdentifier.Id("cr-1"))!!
        @Suppress("UNCHECKED_CAST")
        val mergeRequestRef = mergeRequest as Ref<MergeRequestRecord>
        // The source head of cr-1, which already has a successful "build" status, serves as the
        // merge commit here.
        val commit = mergeRequestRef.resolve().branchPair.sourceBranchInfo!!.ref
        val projectComplete = projects(client.api).completeProject(demo)
        // A mutable state drives the view model, so the test can change it from STARTING to
        // RUNNING.
        val safeMerge = mutableProperty(SafeMerge(commit, SafeMergeState.STARTING, listOf(SafeMergeCheck.External("build"))))
        val vm = SafeMergeVMImpl(
            env.lifetime, env.rootVm, client, circlet.permissions.PermissionsVmImpl(env.lifetime, client, teamDirectory(client.api).me().id), projectComplete.project,
            projectComplete, mergeRequestRef, safeMerge, MemoryPersistence(),
            env.lifetime.load { emptyList() }, env.lifetime.load { service.getProtectedBranchSettings(demo, "main", "main") }
        )
        // While the state is STARTING, the info stays Loading.
        assertEquals(LoadingValue.Loading, vm.safeMergeInfo.value)

        safeMerge.value = safeMerge.value.copy(state = SafeMergeState.RUNNING)
        // Waits until the info becomes Loaded after the state change.
        val info = vm.safeMergeInfo.awaitValue(env.lifetime) { it is LoadingValue.Loaded }.let { (it as LoadingValue.Loaded).value!! }
        assertEquals(SafeMergeState.RUNNING, info.safeMerge.state)
        // No job executions are given, while the merge commit's statuses come from the check
        // service.
        assertNull(info.jobExecutions)
        // The status list loads on its own, so it is awaited until it is not null.
        val checks = info.commitStatuses!!.listItems.awaitValue(env.lifetime) { it != null }!!
        assertEquals(listOf("build" to ExecutionStatus.SUCCEEDED), checks.map { it.status.taskId to it.status.executionStatus })

        val dialog = vm.createMergeOperationVM(env.lifetime, MergeSelectOptions(
            MergeSelectOptions.Operation.Rebase, GitMergeMode.FF, GitRebaseMode.FF, GitSquashMode.ALL, true, "One commit", emptyList()
        ))
        // Rebase options with squash ALL map to the RebaseSquash operation, and the squash message
        // carries over.
        assertEquals(MergeButtonVM.Operation.RebaseSquash, dialog.operationType.value)
        assertEquals("One commit", dialog.commitMessage.value)
    }
}
