/*
 * Extension helpers over code review, merge request and quality gate records: they derive display
 * strings, counts and branch names, and they combine quality gate rules. Quality gate logic runs
 * in layers: mergedRule folds every rule into one via toRequiredApprovals, toCodeOwnerApprovals
 * and fullId-based de-duplication. The passed and isEmpty checks judge a single rule, and canMerge
 * joins the gate's permission with its passed flag. Other helpers are small pure conversions.
 */
package circlet.code.api

import circlet.client.api.GitCommitChangeInRepository
import circlet.client.api.GitCommitterProfile
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.client.api.toFullBranchName
import circlet.platform.api.Ref

/**
 * Wraps the single source head in a list and delegates to the service's overload.
 */
public suspend fun CodeReviewService.getOpenMergeRequests(
    project: ProjectIdentifier,
    repositoryName: String,
    sourceBranchHead: String,
    targetBranchHead: String? = null
) : List<Ref<MergeRequestRecord>> =
    getOpenMergeRequests(
        project, repositoryName, listOf(sourceBranchHead), targetBranchHead
    )

/**
 * The profile property is read twice, and the !! asserts it is still non-null after the check;
 * without a profile the raw author name and email are used.
 */
@Suppress("DEPRECATION")
public fun GitCommitterProfile.toReviewCommitAuthor(): ReviewCommitAuthor = when {
    profile != null -> ReviewCommitAuthor.Profile(profile!!.id)
    else -> ReviewCommitAuthor.GitCommitter(author, email)
}

/**
 * For example, startLineIndex 10 with suggestedContent "a\nb\nc" has three lines, so the result is
 * 12. Empty content still yields one line, so the result equals startLineIndex.
 */
public val CodeDiscussionSuggestedEditRequest.snippetEndLineIndexInclusive : Int
    get() = startLineIndex + suggestedContent.lines().size - 1


/**
 * Null only when resolvable is explicitly false; a true or null resolvable returns resolved as is.
 */
public val CodeDiscussionRecord.resolvedOrNull: Boolean?
    get() = if (resolvable == false) null else resolved

public val CodeDiscussionRecord.contactName: String?
    get() {
        val anchorFilename = anchor.filename ?: return null
        val lineSuffix = anchor.line?.let { ":$it"  } ?: ""
        return anchorFilename.takeLastWhile { it != '/' } + lineSuffix
    }

public fun PropagatedCodeDiscussion.withAnchor(anchor: CodeDiscussionAnchor, endAnchor: CodeDiscussionAnchor?) =
    copy(anchor = anchor, endAnchor = endAnchor)

/**
 * Adds one DiscussionCounter to another.
 */
public operator fun DiscussionCounter.plus(other: DiscussionCounter) : DiscussionCounter =
    DiscussionCounter(
        resolved + other.resolved,
        unresolved + other.unresolved,
        unresolvedSuggestedEdits + other.unresolvedSuggestedEdits,
        acceptedSuggestedEdits + other.acceptedSuggestedEdits,
        rejectedSuggestedEdits + other.rejectedSuggestedEdits)

/**
 * Returns the count corresponding to specified type of discussions.
 */
public operator fun DiscussionCounter.get(type: DiscussionType) = when (type) {
    DiscussionType.UNRESOLVED -> unresolved
    DiscussionType.RESOLVED -> resolved
    DiscussionType.UNRESOLVED_SUGGESTED_EDITS -> unresolvedSuggestedEdits
    DiscussionType.ACCEPTED_SUGGESTED_EDITS -> acceptedSuggestedEdits
    DiscussionType.REJECTED_SUGGESTED_EDITS -> rejectedSuggestedEdits
}

/**
 * Sums up the resolved and unresolved counts of a collection of DiscussionCounter instances.
 */
@Suppress("NAME_SHADOWING")
public fun Iterable<DiscussionCounter>.sum() : DiscussionCounter {
    // Only resolved and unresolved are accumulated; unlike plus, the suggested-edit counts of the
    // inputs are not added into the result.
    var resolved = 0
    var unresolved = 0

    for (counter in this) {
        resolved += counter.resolved
        unresolved += counter.unresolved
    }
    return DiscussionCounter(resolved, unresolved)
}

public fun CodeReviewRecord.contextForUnfurls() : CodeReviewUnfurlContext = CodeReviewUnfurlContext(id)

public val CodeReviewRecord.identifier : ReviewIdentifier
    get() = ReviewIdentifier.Id(id)

public val Ref<CodeReviewRecord>.identifier : ReviewIdentifier
    get() = ReviewIdentifier.Id(id)

/**
 * Prefers the display form of the info's head, then the info's displayName, then the raw
 * sourceBranch string.
 */
public val MergeRequestBranchPair.sourceBranchName
    get() = sourceBranchInfo?.let { it.head?.let { head -> circlet.client.api.toBranchDisplayName(head) } ?: it.displayName } ?: sourceBranch

public val MergeRequestBranchPair.targetBranchName
    get() = targetBranchInfo?.let { it.head?.let { head -> circlet.client.api.toBranchDisplayName(head) } ?: it.displayName } ?: targetBranch

/**
 * Prefers the info's head ref. Otherwise it turns the displayName, or the raw branch, into a full
 * name with toFullBranchName.
 */
public val MergeRequestBranchPair.sourceBranchHead
    get() = sourceBranchInfo?.head ?: (sourceBranchInfo?.displayName ?: sourceBranch).toFullBranchName()

public val MergeRequestBranchPair.targetBranchHead
    get() = targetBranchInfo?.head ?: (targetBranchInfo?.displayName ?: targetBranch).toFullBranchName()

/**
 * SUCCEEDED and FAILED are terminal; STARTING and RUNNING are not.
 */
public val SafeMergeState.isFinished get() = when (this) {
    SafeMergeState.SUCCEEDED -> true
    SafeMergeState.FAILED -> true
    SafeMergeState.RUNNING -> false
    SafeMergeState.STARTING -> false
}

/**
 * single() throws when branchPairs is empty or holds more than one pair.
 */
@Suppress("DEPRECATION")
public val MergeRequestRecord.branchPair
    get() = branchPairs.single()

/**
 * A title "\n  \nFix bug\nmore" gives "Fix bug"; an all-blank title gives "".
 */
public val CodeReviewRecord.shortTitle
    get() = title.lines().firstOrNull { it.isNotBlank() } ?: ""

@Suppress("DEPRECATION")
public val CodeReviewParticipants.authors: List<CodeReviewParticipant> get() = participants.orEmpty().filter { it.role == CodeReviewParticipantRole.Author }

@Suppress("DEPRECATION")
public val CodeReviewParticipants.reviewers: List<CodeReviewParticipant> get() = participants.orEmpty().filter { it.role == CodeReviewParticipantRole.Reviewer }

@Suppress("DEPRECATION")
public val CodeReviewParticipant.reviewerState get() = state

public fun ChangeInReview.toChangeInRepository(): GitCommitChangeInRepository = GitCommitChangeInRepository(repository, change)

/**
 * "a/b" becomes "/a/b", and "/a/b" is unchanged.
 */
public fun normalizeFilePath(filePath: String) =
    if (!filePath.startsWith("/")) "/$filePath"
    else filePath

@Suppress("DEPRECATION")
public val QualityGateApproval.approvalRule: ApprovalRule get() = ApprovalRule(approvedBy)

/**
 * Groups by owner set, so owner order does not matter. Owners and passed come from the first
 * approval of each group.
 */
@Suppress("DEPRECATION")
public fun List<QualityGateCodeOwnersApproval>.group(): List<GroupedQualityGateCodeOwnersApproval> =
    groupBy { it.owners.toSet() }.map { (_, approvals) ->
        GroupedQualityGateCodeOwnersApproval(approvals.map { it.pattern }, approvals.first().owners, approvals.first().passed)
    }

@Suppress("DEPRECATION")
public fun QualityGateExternalStatus.fullId() : ExternalCommitStatusId =
    ExternalCommitStatusId(serviceName, taskId, taskName ?: "")

@Suppress("DEPRECATION")
public fun ExternalCheckDTO.fullId() : ExternalCommitStatusId = ExternalCommitStatusId(externalServiceName, taskId, taskName)

/**
 * A passed value of null counts as not passed; empty lists pass vacuously.
 */
@Suppress("DEPRECATION")
public val MergeRequestQualityGateSettingsRule.passed : Boolean get() {
    return approvals.all { it.passed == true } && codeOwnersApproval.all { it.passed == true } && externalStatuses.all { it.passed == true } && automationJobs.all { it.passed == true }
}

/**
 * Code-owner entries whose owners include the author are ignored when judging emptiness.
 */
@Suppress("DEPRECATION")
public fun MergeRequestQualityGateSettingsRule.isEmpty(): Boolean {
    return approvals.isEmpty() && codeOwnersApproval.filterOutPreApproved().isEmpty() && externalStatuses.isEmpty() && automationJobs.isEmpty()
}

@Suppress("DEPRECATION")
public fun List<QualityGateCodeOwnersApproval>.filterOutPreApproved(): List<QualityGateCodeOwnersApproval> {
    return filter { !it.owners.any { owner -> owner.includesAuthor } }
}

/**
 * External statuses are de-duplicated by fullId and automation jobs by id, keeping the first seen.
 */
@Suppress("DEPRECATION")
public val MergeRequestQualityGateSettings.mergedRule: MergeRequestQualityGateSettingsRule get() {
    return MergeRequestQualityGateSettingsRule(
        rules.toRequiredApprovals(),
        rules.toCodeOwnerApprovals(),
        rules.flatMap { it.externalStatuses }.distinctBy { it.fullId() },
        rules.flatMap { it.automationJobs }.distinctBy { it.id }
    )
}

/**
 * Approvals with the same approver set merge into one with the largest minApprovals, so minimums
 * of 2 and 3 give 3. The merged passed is null.
 */
@Suppress("DEPRECATION")
public fun List<MergeRequestQualityGateSettingsRule>.toRequiredApprovals(): List<QualityGateApproval> =
    flatMap { it.approvals }
        .groupBy { it.approvedBy.toSet() }
        .map { (approvedBy, approvals) ->
            QualityGateApproval(approvals.map { it.minApprovals }.maxOrNull() ?: 0, approvedBy.toList(), null)
        }

/**
 * Entries sharing a pattern merge, and their owners are united without duplicates; passed is reset
 * to null.
 */
@Suppress("DEPRECATION")
public fun List<MergeRequestQualityGateSettingsRule>.toCodeOwnerApprovals(): List<QualityGateCodeOwnersApproval> =
    flatMap { it.codeOwnersApproval }
        .groupBy { it.pattern }
        .map { (pattern, approvals) ->
            QualityGateCodeOwnersApproval(pattern, approvals.flatMap { it.owners }.distinct(), null)
        }

@Suppress("DEPRECATION")
public val MergeRequestQualityGateSettings.passed : Boolean
    get() = rules.all { it.passed }

/**
 * && binds tighter than ||, so ALLOW alone suffices, while QUALITY_GATE_ACTIVE also needs passed
 * to be true.
 */
public fun MergeRequestQualityGate.canMerge(): Boolean = permission == QualityGatePermission.ALLOW ||
        permission == QualityGatePermission.QUALITY_GATE_ACTIVE && passed == true

/**
 * An empty or blank first line falls back to the default, so "" yields "<No message>".
 */
public fun getCommitMessageSubject(message: String, default: String = "<No message>"): String =
    message.lineSequence().firstOrNull()?.takeIf { it.isNotBlank() } ?: default

/**
 * Only empty lines after the subject are skipped, not whitespace-only ones: "Subj\n\nBody\nmore"
 * gives "Body\nmore".
 */
public fun getCommitMessageBody(message: String): String =
    message.lines().drop(1).dropWhile { it.isEmpty() }.joinToString("\n")

/**
 * An optional "+:" prefix is stripped first, so "+:*" matches as well as "*".
 */
public fun ApprovalRule.hasEveryone(): Boolean =
    approvedBy.any { it.removePrefix("+:") in setOf("*", "@Everyone") }
