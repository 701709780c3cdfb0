package server.code

import circlet.client.api.BranchInfo
import circlet.client.api.GitMergeResult
import circlet.client.api.GitMergeStatus
import circlet.client.api.GitRebaseResult
import circlet.client.api.GitSquashMode
import circlet.client.api.MergeSelectOptions
import circlet.client.api.impl.jsonify_GitMergeResult
import circlet.client.api.impl.jsonify_GitRebaseResult
import circlet.code.api.CodeReviewState
import circlet.code.api.ExecutionStatus
import circlet.code.api.MergeRequestRecord
import circlet.code.api.ProtectedBranchSettings
import circlet.code.api.SafeMerge
import circlet.code.api.SafeMergeCheck
import circlet.code.api.SafeMergeMessage
import circlet.code.api.SafeMergeState
import circlet.code.api.impl.jsonify_ProtectedBranchSettings
import circlet.code.api.impl.jsonify_SafeMergeMessage
import circlet.code.api.impl.parse_MergeSelectOptions
import circlet.code.api.isFailed
import runtime.FailureInfo
import runtime.json.JsonObject
import runtime.json.get
import runtime.json.jsonObjectNode
import server.CallBase
import server.HandlerFailure
import server.StandInServer
import server.projects.RepositoryRow
import server.projects.boolOrNull
import server.projects.headOf
import server.projects.jsonValue
import server.projects.newCommitId
import server.projects.projectArg
import server.projects.putRepository
import server.projects.repository
import server.projects.string

/**
 * Merging and rebasing merge requests. The stand-in keeps no commit graph: a merge request's
 * source branch is taken to start at its target, so merging moves the target branch to the source
 * branch's commit (or to one new squashed commit), and rebasing gives the source commit a new id
 * on top of the target unless both branches are at the same commit already. Either way the target
 * branch then points at the result, the source branch is deleted when asked, and the merge
 * request is closed as merged.
 */
internal fun StandInServer.mergeHandlers() {
    rpc("CodeReviewService/mergeMergeRequest") { payload ->
        val (mergeRequest, repository) = openMergeRequest(payload)
        val pair = mergeRequest.branchPairs.single()
        val source = repository.branches[headOf(pair.sourceBranch)]!!
        val squash = GitSquashMode.valueOf(payload.string("squash"))
        // With no squash this always reports a fast-forward to the source commit, even when the
        // target branch holds commits the source lacks. Git would make a merge commit in that
        // case.
        val result = if (squash == GitSquashMode.NONE) GitMergeResult(GitMergeStatus.SuccessfulFastForward, "", source)
            else GitMergeResult(GitMergeStatus.Success, "", newCommitId())
        complete(mergeRequest, repository, result.resultCommitId!!, payload.boolOrNull("deleteSourceBranch") == true)
        jsonObjectNode { jsonify_GitMergeResult(result, this, registry) }
    }

    rpc("CodeReviewService/rebaseMergeRequest") { payload ->
        val (mergeRequest, repository) = openMergeRequest(payload)
        val pair = mergeRequest.branchPairs.single()
        val source = repository.branches[headOf(pair.sourceBranch)]!!
        val target = repository.branches[headOf(pair.targetBranch)]!!
        val commits = if (source == target) emptyList() else listOf(newCommitId())
        complete(mergeRequest, repository, commits.lastOrNull() ?: target, payload.boolOrNull("deleteSourceBranch") == true)
        jsonObjectNode { jsonify_GitRebaseResult(GitRebaseResult(true, "", commits), this, registry) }
    }

    // The safe merges that run, by merge request: each one's stop ends it and gives its message.
    val safeMerges = HashMap<String, () -> JsonObject>()

    // A safe merge makes its merge commit at once and runs on it the external checks the target
    // branch's quality gate requires, as CI reports them: once all of them succeeded the merge
    // request is merged into that commit (unless it is a dry run), and a failed one fails the safe
    // merge.
    flux("CodeReviewService/startSafeMergeRequest") { payload ->
        val (mergeRequest, repository) = openMergeRequest(payload)
        val options = parse_MergeSelectOptions(payload["mergeOptions"]!!, context)
        val pair = mergeRequest.branchPairs.single()
        val checks = store.qualityGates[branchKey(mergeRequest.projectId, pair.repository, pair.targetBranch)]?.rules.orEmpty()
            .flatMap { it.externalStatuses }.map { it.taskId }
        val commit = newCommitId()
        fun message(state: SafeMergeState) =
            jsonObjectNode { jsonify_SafeMergeMessage(SafeMergeMessage(SafeMerge(commit, state, checks.map { SafeMergeCheck.External(it) })), this, registry) }
        fun settle(): SafeMergeState {
            val statuses = store.commitStatusesOf(mergeRequest.projectId, pair.repository, commit).filter { it.taskId in checks }
            val state = when {
                statuses.any { it.executionStatus.isFailed() } -> SafeMergeState.FAILED
                checks.all { task -> statuses.any { it.taskId == task && it.executionStatus == ExecutionStatus.SUCCEEDED } } -> SafeMergeState.SUCCEEDED
                else -> SafeMergeState.RUNNING
            }
            if (state == SafeMergeState.SUCCEEDED && options.operation != MergeSelectOptions.Operation.DryRun) {
                complete(mergeRequest, store.repository(repository.projectId, repository.name), commit, options.deleteSourceBranch)
            }
            return state
        }
        val initial = settle()
        var running = initial == SafeMergeState.RUNNING
        val stop = { running = false; message(SafeMergeState.FAILED).also { push(it) } }
        if (running) safeMerges[mergeRequest.id] = stop
        onChange(store.commitStatuses) {
            if (running) settle().takeIf { it != SafeMergeState.RUNNING }?.let { running = false; safeMerges.remove(mergeRequest.id, stop); push(message(it)) }
        }
        message(initial)
    }

    // A stopped safe merge ends without merging; there is no cancelled state, so it has failed.
    flux("CodeReviewService/stopSafeMergeRequest") { payload ->
        val mergeRequest = mergeRequestArg(payload)
        val stop = safeMerges.remove(mergeRequest.id) ?: throw HandlerFailure(FailureInfo(requestError = "No safe merge runs for merge request #${mergeRequest.number}"))
        stop()
    }

    rpc("CodeReviewService/canAutoSquashMergeRequest") { payload ->
        jsonValue { value(mergeRequestArg(payload).state == CodeReviewState.Opened) }
    }

    // The title is the message a squashed commit gets unless the user writes another.
    rpc("CodeReviewService/suggestMergeRequestSquashMessage") { payload ->
        val id = payload.string("mergeRequestId")
        val mergeRequest = store.review(id) as? MergeRequestRecord ?: throw HandlerFailure(FailureInfo(notFoundError = "Merge request $id is not found"))
        jsonValue { value(mergeRequest.title) }
    }

    rpc("CodeReviewService/getProtectedBranchSettings") { payload ->
        val projectId = projectArg(payload).project.id
        val settings = store.protectedBranches[branchKey(projectId, payload.string("repositoryName"), payload.string("branch"))] ?: ProtectedBranchSettings(false)
        jsonObjectNode { jsonify_ProtectedBranchSettings(settings, this, registry) }
    }
}

/**
 * The merge request the call names with its repository; one that is closed, or whose branches are
 * gone, cannot be merged.
 */
@Suppress("DEPRECATION")
private fun CallBase.openMergeRequest(payload: JsonObject): Pair<MergeRequestRecord, RepositoryRow> {
    val mergeRequest = mergeRequestArg(payload)
    val pair = mergeRequest.branchPairs.single()
    if (mergeRequest.state != CodeReviewState.Opened || pair.isMerged == true) throw HandlerFailure(FailureInfo(requestError = "Merge request #${mergeRequest.number} is closed"))
    val repository = store.repository(mergeRequest.projectId, pair.repository)
    for (branch in listOf(pair.sourceBranch, pair.targetBranch)) {
        if (repository.branches[headOf(branch)] == null) throw HandlerFailure(FailureInfo(requestError = "Branch $branch is deleted"))
    }
    return mergeRequest to repository
}

/**
 * Moves the target branch to [commit], deletes the source branch when [deleteSource], and closes
 * the merge request as merged.
 */
@Suppress("DEPRECATION")
private fun CallBase.complete(mergeRequest: MergeRequestRecord, repository: RepositoryRow, commit: String, deleteSource: Boolean) {
    val pair = mergeRequest.branchPairs.single()
    val branches = repository.branches + (headOf(pair.targetBranch) to commit) - listOfNotNull(headOf(pair.sourceBranch).takeIf { deleteSource })
    store.putRepository(repository.copy(branches = branches))
    val merged = pair.copy(
        sourceBranchInfo = if (deleteSource) pair.sourceBranchInfo else BranchInfo(headOf(pair.sourceBranch), branches.getValue(headOf(pair.sourceBranch))),
        targetBranchInfo = BranchInfo(headOf(pair.targetBranch), commit),
        isMerged = true
    )
    store.putReview(mergeRequest.copy(state = CodeReviewState.Closed, branchPairs = listOf(merged)))
}
