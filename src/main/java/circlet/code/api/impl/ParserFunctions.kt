/*
 * parse_ functions read API values from JsonElement trees, and jsonify_ functions write them into
 * a JsonBuilderContext. They mostly come in pairs, one per type of the code review, commit status,
 * code view and GitHub APIs. Parsers look every field up by key through the private helpers at the
 * top, so key order on the wire is never relied on, and a missing required field throws
 * IllegalStateException naming the key. Sealed values branch on classNameField. Refs go through
 * context.registry.deserializeRef with the record's own parser. Lists and batches wrap an element
 * parser through parseList and parseBatch.
 */
package circlet.code.api.impl

import circlet.client.api.GitCommitChange
import circlet.client.api.GitCommitInfo
import circlet.client.api.GitMergeMode
import circlet.client.api.GitMergeResultHttp
import circlet.client.api.GitMergeStatus
import circlet.client.api.GitRebaseMode
import circlet.client.api.GitRebaseResultHttp
import circlet.client.api.GitSquashMode
import circlet.client.api.MergeSelectOptions
import circlet.client.api.RemoteRepositoryAuth
import circlet.client.api.ReviewIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TargetStatusForLinkedIssue
import circlet.client.api.code.GitHubRemoteRepository
import circlet.client.api.impl.jsonify_BranchInfo
import circlet.client.api.impl.jsonify_GitCommitChange
import circlet.client.api.impl.jsonify_GitMergedFile
import circlet.client.api.impl.jsonify_ProjectKey
import circlet.client.api.impl.parse_BranchInfo
import circlet.client.api.impl.parse_GitCommitChange
import circlet.client.api.impl.parse_GitCommitInfo
import circlet.client.api.impl.parse_GitMergedFile
import circlet.client.api.impl.parse_ProjectKey
import circlet.client.api.impl.parse_Ref_M2ChannelRecord
import circlet.client.api.impl.parse_Ref_PR_Project
import circlet.client.api.impl.parse_Ref_TD_MemberProfile
import circlet.code.api.ApprovalRule
import circlet.code.api.ApprovalRuleCounter
import circlet.code.api.ApprovalRuleSuggestedReviewers
import circlet.code.api.ChangeInReview
import circlet.code.api.CodeDiscussionAnchor
import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeDiscussionSuggestedEdit
import circlet.code.api.CodeDiscussionSuggestedEditRequest
import circlet.code.api.CodeDiscussionSuggestedEditState
import circlet.code.api.CodeOwnerSuggestedReviewers
import circlet.code.api.CodeOwnersValidateResult
import circlet.code.api.CodeReviewDetailedInfo
import circlet.code.api.CodeReviewListItem
import circlet.code.api.CodeReviewParticipant
import circlet.code.api.CodeReviewParticipantCodeOwnerSlot
import circlet.code.api.CodeReviewParticipantQualityGateSlot
import circlet.code.api.CodeReviewParticipantRole
import circlet.code.api.CodeReviewParticipantSlotBase
import circlet.code.api.CodeReviewParticipants
import circlet.code.api.CodeReviewRecord
import circlet.code.api.CodeReviewState
import circlet.code.api.CodeReviewStateFilter
import circlet.code.api.CodeReviewUnboundDiscussionRecord
import circlet.code.api.CodeReviewUnfurlContext
import circlet.code.api.CodeReviewWithCount
import circlet.code.api.CommitSetReviewRecord
import circlet.code.api.DiffContext
import circlet.code.api.DiffSide
import circlet.code.api.DiscussionChannelInitialState
import circlet.code.api.DiscussionCounter
import circlet.code.api.DiscussionEvent
import circlet.code.api.EncodingDefinition
import circlet.code.api.ExecutionStatus
import circlet.code.api.ExternalCheckChangedEvent
import circlet.code.api.ExternalCheckDTO
import circlet.code.api.FileWithCount
import circlet.code.api.GitCommitBranchHeads
import circlet.code.api.GitCommitWithGraph
import circlet.code.api.GitCommitWithMessageUnfurls
import circlet.code.api.GitCommitWithProject
import circlet.code.api.GitCommitWithReviewNumber
import circlet.code.api.MeCodeReviewParticipantRecord
import circlet.code.api.MergeRequestBranchPair
import circlet.code.api.MergeRequestFiles
import circlet.code.api.MergeRequestQualityGateSettings
import circlet.code.api.MergeRequestQualityGateSettingsRule
import circlet.code.api.MergeRequestRecord
import circlet.code.api.PossibleReviewer
import circlet.code.api.PrincipalCodeReviewSettings
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.api.ProtectedBranchSettings
import circlet.code.api.QualityGateApproval
import circlet.code.api.QualityGateAutomationJob
import circlet.code.api.QualityGateCodeOwner
import circlet.code.api.QualityGateCodeOwnersApproval
import circlet.code.api.QualityGateExternalStatus
import circlet.code.api.QualityGatePermission
import circlet.code.api.ReviewAuthorParam
import circlet.code.api.ReviewChangeIdentifier
import circlet.code.api.ReviewChangeReadingState
import circlet.code.api.ReviewCommitIn
import circlet.code.api.ReviewListQuickFilter
import circlet.code.api.ReviewListQuickFilterStats
import circlet.code.api.ReviewParticipantMatchingApprovalRules
import circlet.code.api.ReviewSorting
import circlet.code.api.ReviewType
import circlet.code.api.ReviewerParam
import circlet.code.api.ReviewerState
import circlet.code.api.RevisionInReviewIdentifier
import circlet.code.api.SafeMerge
import circlet.code.api.SafeMergeCheck
import circlet.code.api.SafeMergeMessage
import circlet.code.api.SafeMergeState
import circlet.code.api.SuggestedReviewers
import circlet.platform.api.CallContext
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.api.aDateTime
import circlet.platform.api.millis
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.batch.Batch
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue

// Codecs of the code review, commit status, code view and GitHub services, in the wire forms of
// circlet/client/api/impl/ParserFunctions.kt: a nullable field is left out when null and read back
// as null when missing; sealed values carry their class's simple name in "className"; enums travel
// as their name; a ref goes to the server as its selector and comes back through the registry.
// Records are written without their "className": whoever sends a record inline adds it.

private fun JsonElement.requiredField(key: String): JsonElement = asObject()[key] ?: error("Missing field '$key'")

/**
 * Returns null only when the key is absent. A present element is returned unparsed, so the caller
 * chooses the parser, as for "slot" in parse_ReviewerParam or "left" in parse_DiffContext.
 */
private fun JsonElement.optionalField(key: String): JsonElement? = asObject()[key]

/**
 * A required string. A missing key fails through requiredField with "Missing field 'key'".
 */
private fun JsonElement.stringField(key: String): String = requiredField(key).asValue().stringValue()

/**
 * Returns null when the key is absent; a present value is read exactly as stringField would read
 * it. Enum fields read this way go through valueOf only when present, as "mergeStatus" does in
 * parse_MergeRequestFiles.
 */
private fun JsonElement.stringFieldOrNull(key: String): String? = asObject()[key]?.asValue()?.stringValue()

/**
 * A required Boolean, failing on a missing key the same way stringField does.
 */
private fun JsonElement.boolField(key: String): Boolean = requiredField(key).asValue().boolValue()

/**
 * A nullable Boolean, for fields the jsonify_ side leaves out when null, such as "isMerged",
 * "turnBased" or "passed".
 */
private fun JsonElement.boolFieldOrNull(key: String): Boolean? = asObject()[key]?.asValue()?.boolValue()

/**
 * A required Int, used for counts, indexes and review numbers.
 */
private fun JsonElement.intField(key: String): Int = requiredField(key).asValue().intValue()

/**
 * A nullable Int. An absent "totalCount", "line" or "reviewNumber" comes back as null, not 0.
 */
private fun JsonElement.intFieldOrNull(key: String): Int? = asObject()[key]?.asValue()?.intValue()

/**
 * Reads the discriminator of a sealed value. It returns null when "className" is absent; that null
 * then falls to the else branch of each when, which throws "Unknown ... class: null".
 */
private fun JsonElement.classNameField(): String? = asObject()["className"]?.asValue()?.stringValue()

/**
 * Maps each array element through parse with the same context, keeping order. An empty array gives
 * an empty list.
 */
private fun <T> parseList(json: JsonElement, context: CallContext, parse: (JsonElement, CallContext) -> T): List<T> =
    json.asArray().elements().map { parse(it, context) }

/**
 * Turns a string array into a List<String>, e.g. ["a","b"] into listOf("a", "b"). It needs no
 * context because no element is a ref.
 */
private fun parseStrings(json: JsonElement): List<String> = json.asArray().elements().map { it.asValue().stringValue() }

/**
 * Adapts a two-argument element parser to parse_Batch, whose element parser takes only the
 * JsonElement, by closing over context.
 */
private fun <T> parseBatch(json: JsonElement, context: CallContext, parse: (JsonElement, CallContext) -> T): Batch<T> =
    parse_Batch(json, context) { parse(it, context) }

/**
 * Writes an object under key, filled in by worker. The nested builder is the receiver, which is
 * why callers pass `this` on to jsonify_ functions.
 */
private fun JsonBuilderContext.putObject(key: String, worker: JsonBuilderContext.() -> Unit) {
    putValue(key) { value(worker) }
}

/**
 * Writes values as a string array under key, in list order. It is called whatever the list size,
 * so the key is written even for an empty list.
 */
private fun JsonBuilderContext.putStrings(key: String, values: List<String>) {
    putArray(key) { values.forEach { push(it) } }
}

/**
 * Writes an array with one object per value, each filled by jsonify on its own nested builder.
 * Unlike putStrings, every element is an object.
 */
private fun <T> JsonBuilderContext.putObjects(key: String, values: List<T>, jsonify: JsonBuilderContext.(T) -> Unit) {
    putArray(key) { values.forEach { value -> push { jsonify(value) } } }
}

/**
 * Mirrors parse_Batch with the same three keys. "totalCount" is left out when null, so
 * intFieldOrNull reads it back as null.
 */
private fun <T> JsonBuilderContext.putBatch(key: String, batch: Batch<T>, jsonify: JsonBuilderContext.(T) -> Unit) {
    putObject(key) {
        put("next", batch.next)
        batch.totalCount?.let { put("totalCount", it) }
        // The elements go through putObjects, so each batch item must be written as an object.
        putObjects("data", batch.data, jsonify)
    }
}

// region Containers

/**
 * A batch of values [parseData] reads: {"next", "totalCount"?, "data": [...]}.
 */
fun <T> parse_Batch(json: JsonElement, context: CallContext, parseData: (JsonElement) -> T): Batch<T> =
    Batch(json.stringField("next"), json.intFieldOrNull("totalCount"), json.requiredField("data").asArray().elements().map(parseData))

/**
 * The first value of a discussion channel: the data [parseData] reads and the discussions on it.
 */
fun <T> parse_DiscussionChannelInitialState(json: JsonElement, context: CallContext, parseData: (JsonElement) -> T): DiscussionChannelInitialState<T> =
    DiscussionChannelInitialState(parseData(json.requiredField("data")), parse_List_PropagatedCodeDiscussion(json.requiredField("discussions"), context))

/**
 * The inverse of parse_DiscussionChannelInitialState: "data" holds what jsonifyData writes, and
 * "discussions" is an array of PropagatedCodeDiscussion objects. Because data goes through
 * putObject, it is always written as a JSON object, never as a bare value or an array.
 */
fun <T> jsonify_DiscussionChannelInitialState(value: DiscussionChannelInitialState<T>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry, jsonifyData: JsonBuilderContext.(T) -> Unit) {
    builder.putObject("data") { jsonifyData(value.data) }
    builder.putObjects("discussions", value.discussions) { jsonify_PropagatedCodeDiscussion(it, this, registry) }
}

// endregion

// region Identifiers and parameters

fun parse_ReviewIdentifier(json: JsonElement, context: CallContext): ReviewIdentifier =
    when (val className = json.classNameField()) {
        "Id" -> ReviewIdentifier.Id(json.stringField("id"))
        else -> error("Unknown ReviewIdentifier class: $className")
    }

/**
 * Writes "className" and then the subclass's fields, so ReviewIdentifier.Id("x") becomes
 * {"className":"Id","id":"x"}. A new subclass needs a branch here and in parse_ReviewIdentifier,
 * whose else branch rejects names it doesn't know.
 */
fun jsonify_ReviewIdentifier(value: ReviewIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // The simple name, e.g. "Id" rather than a qualified name, is what the parser matches.
    // Renaming the class changes its wire name.
    builder.put("className", value::class.simpleName!!)
    when (value) {
        is ReviewIdentifier.Id -> builder.put("id", value.id)
    }
}

/**
 * Chooses the slot kind from "className". A quality gate slot needs both "rule" (a string array)
 * and "index". A code owner slot's "rule" may be absent and then reads as null, so
 * {"className":"CodeReviewParticipantCodeOwnerSlot"} gives
 * CodeReviewParticipantCodeOwnerSlot(null).
 */
fun parse_CodeReviewParticipantSlotBase(json: JsonElement, context: CallContext): CodeReviewParticipantSlotBase =
    when (val className = json.classNameField()) {
        "CodeReviewParticipantQualityGateSlot" -> CodeReviewParticipantQualityGateSlot(parseStrings(json.requiredField("rule")), json.intField("index"))
        "CodeReviewParticipantCodeOwnerSlot" -> CodeReviewParticipantCodeOwnerSlot(json.optionalField("rule")?.let { parseStrings(it) })
        else -> error("Unknown CodeReviewParticipantSlotBase class: $className")
    }

/**
 * The inverse of parse_CodeReviewParticipantSlotBase. Every slot carries "className", because the
 * parser has no other way to tell the two kinds apart.
 */
fun jsonify_CodeReviewParticipantSlotBase(value: CodeReviewParticipantSlotBase, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("className", value::class.simpleName!!)
    // A code owner slot with a null rule writes only its className, which reads back as rule =
    // null.
    when (value) {
        is CodeReviewParticipantQualityGateSlot -> {
            builder.put("index", value.index)
            // For example, a quality gate slot with rule ["a","b"] and index 1 writes
            // {"className":"CodeReviewParticipantQualityGateSlot","index":1,"rule":["a","b"]}.
            builder.putStrings("rule", value.rule)
        }
        is CodeReviewParticipantCodeOwnerSlot -> value.rule?.let { builder.putStrings("rule", it) }
    }
}

/**
 * The slot is optional. An absent "slot" gives ReviewerParam(profileId, null), the same as the
 * constructor's default.
 */
fun parse_ReviewerParam(json: JsonElement, context: CallContext): ReviewerParam =
    ReviewerParam(json.stringField("profileId"), json.optionalField("slot")?.let { parse_CodeReviewParticipantSlotBase(it, context) })

/**
 * The inverse of parse_ReviewerParam. ReviewerParam("p1") writes {"profileId":"p1"}; with a slot,
 * it adds a nested "slot" object that carries its own className.
 */
fun jsonify_ReviewerParam(value: ReviewerParam, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("profileId", value.profileId)
    value.slot?.let { builder.putObject("slot") { jsonify_CodeReviewParticipantSlotBase(it, this, registry) } }
}

/**
 * Only "profileId" is read, and it is required.
 */
fun parse_ReviewAuthorParam(json: JsonElement, context: CallContext): ReviewAuthorParam = ReviewAuthorParam(json.stringField("profileId"))

fun jsonify_ReviewAuthorParam(value: ReviewAuthorParam, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("profileId", value.profileId)
}

// An option is {} when none and {"value": ...} when set.
fun jsonify_KOption_List_ReviewerParam(value: KOption<List<ReviewerParam>>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // An option other than KOption.Value writes nothing and leaves the option's object empty.
    // KOption.Value(listOf(ReviewerParam("p1"))) gives {"value":[{"profileId":"p1"}]}. A Value
    // holding an empty list still calls putObjects, so it stays distinct from no option.
    if (value is KOption.Value) builder.putObjects("value", value.value) { jsonify_ReviewerParam(it, this, registry) }
}

fun jsonify_KOption_List_ReviewAuthorParam(value: KOption<List<ReviewAuthorParam>>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // Same shape as the reviewer option, with each author written by jsonify_ReviewAuthorParam.
    if (value is KOption.Value) builder.putObjects("value", value.value) { jsonify_ReviewAuthorParam(it, this, registry) }
}

fun jsonify_KOption_CodeReviewState(value: KOption<CodeReviewState>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // A set state is written under "value" as its bare enum name, not as an object.
    if (value is KOption.Value) builder.put("value", value.value.name)
}

/**
 * Both keys are required. "commitId" holds the same kind of value that RevisionInReviewIdentifier
 * names "revision".
 */
fun parse_ReviewCommitIn(json: JsonElement, context: CallContext): ReviewCommitIn =
    ReviewCommitIn(json.stringField("repository"), json.stringField("commitId"))

/**
 * Keys go in alphabetical order here and in most jsonify_ functions below. The parsers read by
 * key, so nothing depends on that order.
 */
fun jsonify_ReviewCommitIn(value: ReviewCommitIn, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("commitId", value.commitId)
    builder.put("repository", value.repository)
}

/**
 * An array of ReviewCommitIn objects, order kept.
 */
fun parse_List_ReviewCommitIn(json: JsonElement, context: CallContext): List<ReviewCommitIn> =
    parseList(json, context, ::parse_ReviewCommitIn)

/**
 * Writes "revision", not "commitId", so this is a different wire shape from ReviewCommitIn even
 * though toRevisionInReview maps one to the other.
 */
fun jsonify_RevisionInReviewIdentifier(value: RevisionInReviewIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("repository", value.repository)
    builder.put("revision", value.revision)
}

/**
 * A pair is an object with "first" and "second". Here first is a nested ReviewCommitIn object and
 * second is a bare string.
 */
fun jsonify_Pair_ReviewCommitIn_String(value: Pair<ReviewCommitIn, String>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObject("first") { jsonify_ReviewCommitIn(value.first, this, registry) }
    builder.put("second", value.second)
}

/**
 * An issue id with an optional status id. A missing "issueStatusId" reads as null.
 */
fun parse_TargetStatusForLinkedIssue(json: JsonElement, context: CallContext): TargetStatusForLinkedIssue =
    TargetStatusForLinkedIssue(json.stringField("issueId"), json.stringFieldOrNull("issueStatusId"))

fun jsonify_TargetStatusForLinkedIssue(value: TargetStatusForLinkedIssue, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("issueId", value.issueId)
    value.issueStatusId?.let { builder.put("issueStatusId", it) }
}

/**
 * An array of linked-issue targets, each read with parse_TargetStatusForLinkedIssue.
 */
fun parse_List_TargetStatusForLinkedIssue(json: JsonElement, context: CallContext): List<TargetStatusForLinkedIssue> =
    parseList(json, context, ::parse_TargetStatusForLinkedIssue)

/**
 * The operation and the three modes are enum names read with valueOf, which throws
 * IllegalArgumentException on a name this client lacks. The squash message may be absent. The
 * linked-issue list is required but may be empty.
 */
fun parse_MergeSelectOptions(json: JsonElement, context: CallContext): MergeSelectOptions =
    MergeSelectOptions(
        MergeSelectOptions.Operation.valueOf(json.stringField("operation")),
        GitMergeMode.valueOf(json.stringField("mergeMode")),
        GitRebaseMode.valueOf(json.stringField("rebaseMode")),
        GitSquashMode.valueOf(json.stringField("squashMode")),
        json.boolField("deleteSourceBranch"),
        json.stringFieldOrNull("squashCommitMessage"),
        parse_List_TargetStatusForLinkedIssue(json.requiredField("targetStatusesForLinkedIssues"), context)
    )

/**
 * The inverse of parse_MergeSelectOptions. Every field except squashCommitMessage is always
 * written, including the linked-issue list when it is empty.
 */
fun jsonify_MergeSelectOptions(value: MergeSelectOptions, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("deleteSourceBranch", value.deleteSourceBranch)
    builder.put("mergeMode", value.mergeMode.name)
    builder.put("operation", value.operation.name)
    builder.put("rebaseMode", value.rebaseMode.name)
    value.squashCommitMessage?.let { builder.put("squashCommitMessage", it) }
    builder.put("squashMode", value.squashMode.name)
    builder.putObjects("targetStatusesForLinkedIssues", value.targetStatusesForLinkedIssues) { jsonify_TargetStatusForLinkedIssue(it, this, registry) }
}

// endregion

// region Enums

fun parse_CodeReviewParticipantRole(json: JsonElement, context: CallContext): CodeReviewParticipantRole =
    CodeReviewParticipantRole.valueOf(json.asValue().stringValue())

/**
 * Writes a bare string value rather than a keyed field, so the caller chooses the key. The record
 * codecs here put role.name directly, which gives the same text.
 */
fun jsonify_CodeReviewParticipantRole(value: CodeReviewParticipantRole, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Reads a bare string and maps it with valueOf, so case must match exactly. Both review records
 * read their "state" with this.
 */
fun parse_CodeReviewState(json: JsonElement, context: CallContext): CodeReviewState =
    CodeReviewState.valueOf(json.asValue().stringValue())

fun jsonify_CodeReviewState(value: CodeReviewState, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Reads a bare string with valueOf; a name missing from CodeReviewStateFilter throws
 * IllegalArgumentException.
 */
fun parse_CodeReviewStateFilter(json: JsonElement, context: CallContext): CodeReviewStateFilter =
    CodeReviewStateFilter.valueOf(json.asValue().stringValue())

fun jsonify_CodeReviewStateFilter(value: CodeReviewStateFilter, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Only "CreatedAtAsc" and "CreatedAtDesc" parse.
 */
fun parse_ReviewSorting(json: JsonElement, context: CallContext): ReviewSorting =
    ReviewSorting.valueOf(json.asValue().stringValue())

fun jsonify_ReviewSorting(value: ReviewSorting, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Case-sensitive: "MergeRequest" parses but "mergerequest" throws here, although
 * ReviewType.fromUrl accepts it.
 */
fun parse_ReviewType(json: JsonElement, context: CallContext): ReviewType =
    ReviewType.valueOf(json.asValue().stringValue())

fun jsonify_ReviewType(value: ReviewType, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Also reads the "filter" of ReviewListQuickFilterStats and the "first" of the quick-filter pairs.
 */
fun parse_ReviewListQuickFilter(json: JsonElement, context: CallContext): ReviewListQuickFilter =
    ReviewListQuickFilter.valueOf(json.asValue().stringValue())

fun jsonify_ReviewListQuickFilter(value: ReviewListQuickFilter, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Only "ALLOW" and "QUALITY_GATE_ACTIVE" parse.
 */
fun parse_QualityGatePermission(json: JsonElement, context: CallContext): QualityGatePermission =
    QualityGatePermission.valueOf(json.asValue().stringValue())

fun jsonify_QualityGatePermission(value: QualityGatePermission, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Reads "executionStatus" of ExternalCheckDTO. Only the five ExecutionStatus names are accepted.
 */
fun parse_ExecutionStatus(json: JsonElement, context: CallContext): ExecutionStatus =
    ExecutionStatus.valueOf(json.asValue().stringValue())

/**
 * Writes the bare name. jsonify_ExternalCheckDTO writes the same text itself under
 * "executionStatus".
 */
fun jsonify_ExecutionStatus(value: ExecutionStatus, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

// endregion

// region Reviews

fun parse_MergeRequestBranchPair(json: JsonElement, context: CallContext): MergeRequestBranchPair =
    MergeRequestBranchPair(
        json.stringField("repository"),
        json.stringField("sourceBranch"),
        json.stringField("targetBranch"),
        json.optionalField("sourceBranchInfo")?.let { parse_BranchInfo(it, context) },
        json.optionalField("targetBranchInfo")?.let { parse_BranchInfo(it, context) },
        json.boolFieldOrNull("isMerged")
    )

/**
 * isMerged and both branch infos are left out when null. The branch infos are nested objects
 * written by the client's jsonify_BranchInfo.
 */
fun jsonify_MergeRequestBranchPair(value: MergeRequestBranchPair, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.isMerged?.let { builder.put("isMerged", it) }
    builder.put("repository", value.repository)
    builder.put("sourceBranch", value.sourceBranch)
    value.sourceBranchInfo?.let { builder.putObject("sourceBranchInfo") { jsonify_BranchInfo(it, this, registry) } }
    builder.put("targetBranch", value.targetBranch)
    value.targetBranchInfo?.let { builder.putObject("targetBranchInfo") { jsonify_BranchInfo(it, this, registry) } }
}

/**
 * Reads the fields in the MergeRequestRecord constructor's order. "createdAt" is a number turned
 * into KotlinXDateTime by aDateTime; it is the same number jsonifyReviewFields writes from
 * createdAt.millis. "branchPairs" is required even though the property is deprecated.
 */
fun parse_MergeRequestRecord(json: JsonElement, context: CallContext): MergeRequestRecord =
    MergeRequestRecord(
        json.stringField("id"),
        json.stringField("projectId"),
        parse_Ref_PR_Project(json.requiredField("project"), context),
        json.intField("number"),
        json.stringField("title"),
        parse_CodeReviewState(json.requiredField("state"), context),
        json.requiredField("createdAt").asValue().longValue().aDateTime(),
        json.boolFieldOrNull("turnBased"),
        parseList(json.requiredField("branchPairs"), context, ::parse_MergeRequestBranchPair),
        json.boolField("archived"),
        json.stringField("arenaId")
    )

/**
 * Reads the same fields as parse_MergeRequestRecord except "branchPairs". A change to the shared
 * review fields must be made in both parsers and in jsonifyReviewFields.
 */
fun parse_CommitSetReviewRecord(json: JsonElement, context: CallContext): CommitSetReviewRecord =
    CommitSetReviewRecord(
        json.stringField("id"),
        json.stringField("projectId"),
        parse_Ref_PR_Project(json.requiredField("project"), context),
        json.intField("number"),
        json.stringField("title"),
        parse_CodeReviewState(json.requiredField("state"), context),
        json.requiredField("createdAt").asValue().longValue().aDateTime(),
        json.boolFieldOrNull("turnBased"),
        json.boolField("archived"),
        json.stringField("arenaId")
    )

// The kind of review is its "className".
fun parse_CodeReviewRecord(json: JsonElement, context: CallContext): CodeReviewRecord =
    when (val className = json.classNameField()) {
        "MergeRequestRecord" -> parse_MergeRequestRecord(json, context)
        "CommitSetReviewRecord" -> parse_CommitSetReviewRecord(json, context)
        else -> error("Unknown CodeReviewRecord class: $className")
    }

/**
 * Reading the deprecated branchPairs property raises a deprecation warning, which this annotation
 * silences.
 */
@Suppress("DEPRECATION")
fun jsonify_MergeRequestRecord(value: MergeRequestRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // No "className" is written here. jsonify_CodeReviewRecord writes it before calling in.
    jsonifyReviewFields(value, builder)
    // branchPairs is always written, empty or not, because parse_MergeRequestRecord requires the
    // key.
    builder.putObjects("branchPairs", value.branchPairs) { jsonify_MergeRequestBranchPair(it, this, registry) }
}

/**
 * Only the shared review fields, the same set parse_CommitSetReviewRecord reads.
 */
fun jsonify_CommitSetReviewRecord(value: CommitSetReviewRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    jsonifyReviewFields(value, builder)
}

/**
 * Shared by both review kinds. The project is written as its selector string and read back through
 * parse_Ref_PR_Project. createdAt is written as millis. turnBased is the only nullable field here
 * and is left out when null.
 */
private fun jsonifyReviewFields(value: CodeReviewRecord, builder: JsonBuilderContext) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("createdAt", value.createdAt.millis)
    builder.put("id", value.id)
    builder.put("number", value.number)
    builder.put("project", value.project.selector())
    builder.put("projectId", value.projectId)
    builder.put("state", value.state.name)
    builder.put("title", value.title)
    value.turnBased?.let { builder.put("turnBased", it) }
}

/**
 * Writes the discriminator, e.g. "CommitSetReviewRecord", then delegates. parse_CodeReviewRecord
 * accepts exactly these two names and rejects any other.
 */
fun jsonify_CodeReviewRecord(value: CodeReviewRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("className", value::class.simpleName!!)
    when (value) {
        is MergeRequestRecord -> jsonify_MergeRequestRecord(value, builder, registry)
        is CommitSetReviewRecord -> jsonify_CommitSetReviewRecord(value, builder, registry)
    }
}

/**
 * Builds the ref through the call's registry and hands it parse_CodeReviewRecord, so a review
 * parsed this way is told apart by its "className".
 */
fun parse_Ref_CodeReviewRecord(json: JsonElement, context: CallContext): Ref<CodeReviewRecord> =
    context.registry.deserializeRef(json, context, ::parse_CodeReviewRecord)

/**
 * The typed variant: parse_MergeRequestRecord reads the fields directly, with no className check.
 */
fun parse_Ref_MergeRequestRecord(json: JsonElement, context: CallContext): Ref<MergeRequestRecord> =
    context.registry.deserializeRef(json, context, ::parse_MergeRequestRecord)

/**
 * An array of merge request refs, each built through the registry.
 */
fun parse_List_Ref_MergeRequestRecord(json: JsonElement, context: CallContext): List<Ref<MergeRequestRecord>> =
    parseList(json, context, ::parse_Ref_MergeRequestRecord)

/**
 * Same as parse_Ref_MergeRequestRecord, but for commit-set reviews.
 */
fun parse_Ref_CommitSetReviewRecord(json: JsonElement, context: CallContext): Ref<CommitSetReviewRecord> =
    context.registry.deserializeRef(json, context, ::parse_CommitSetReviewRecord)

/**
 * Only "Accepted" and "Rejected" parse.
 */
fun parse_ReviewerState(json: JsonElement, context: CallContext): ReviewerState =
    ReviewerState.valueOf(json.asValue().stringValue())

/**
 * user and role are required. state, theirTurn, addedAt and both slot lists may be absent and then
 * read as null. addedAt is a millisecond number turned into a date by aDateTime. Each slot is read
 * with parse_CodeReviewParticipantSlotBase and then cast, so a code owner slot found in
 * "qualityGateSlots", or the reverse, throws ClassCastException.
 */
@Suppress("DEPRECATION")
fun parse_CodeReviewParticipant(json: JsonElement, context: CallContext): CodeReviewParticipant =
    CodeReviewParticipant(
        parse_Ref_TD_MemberProfile(json.requiredField("user"), context),
        parse_CodeReviewParticipantRole(json.requiredField("role"), context),
        json.optionalField("state")?.let { parse_ReviewerState(it, context) },
        json.boolFieldOrNull("theirTurn"),
        json.optionalField("addedAt")?.asValue()?.longValue()?.aDateTime(),
        json.optionalField("qualityGateSlots")?.let { slots -> parseList(slots, context) { slot, _ -> parse_CodeReviewParticipantSlotBase(slot, context) as CodeReviewParticipantQualityGateSlot } },
        json.optionalField("codeOwnerSlots")?.let { slots -> parseList(slots, context) { slot, _ -> parse_CodeReviewParticipantSlotBase(slot, context) as CodeReviewParticipantCodeOwnerSlot } }
    )

/**
 * The inverse of parse_CodeReviewParticipant. The user is written as its ref selector, and addedAt
 * as millis.
 */
@Suppress("DEPRECATION")
fun jsonify_CodeReviewParticipant(value: CodeReviewParticipant, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.addedAt?.let { builder.put("addedAt", it.millis) }
    // Each slot carries its own "className" through jsonify_CodeReviewParticipantSlotBase. The
    // parser needs it to choose the kind before the cast.
    value.codeOwnerSlots?.let { slots -> builder.putObjects("codeOwnerSlots", slots) { jsonify_CodeReviewParticipantSlotBase(it, this, registry) } }
    value.qualityGateSlots?.let { slots -> builder.putObjects("qualityGateSlots", slots) { jsonify_CodeReviewParticipantSlotBase(it, this, registry) } }
    builder.put("role", value.role.name)
    value.state?.let { builder.put("state", it.name) }
    value.theirTurn?.let { builder.put("theirTurn", it) }
    builder.put("user", value.user.selector())
}

/**
 * participants may be absent and then reads as null, which is different from an empty list. id,
 * archived and arenaId are required.
 */
fun parse_CodeReviewParticipants(json: JsonElement, context: CallContext): CodeReviewParticipants =
    CodeReviewParticipants(
        json.stringField("id"),
        json.optionalField("participants")?.let { parseList(it, context, ::parse_CodeReviewParticipant) },
        json.boolField("archived"),
        json.stringField("arenaId")
    )

/**
 * Writes "participants" only when the list is non-null, so null and an empty list stay distinct
 * across a round trip.
 */
fun jsonify_CodeReviewParticipants(value: CodeReviewParticipants, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
    value.participants?.let { participants -> builder.putObjects("participants", participants) { jsonify_CodeReviewParticipant(it, this, registry) } }
}

/**
 * A registry-built ref whose record parser is parse_CodeReviewParticipants.
 */
fun parse_Ref_CodeReviewParticipants(json: JsonElement, context: CallContext): Ref<CodeReviewParticipants> =
    context.registry.deserializeRef(json, context, ::parse_CodeReviewParticipants)

/**
 * review and participants are refs, and role, theirTurn and reviewerState are optional. review is
 * read with parse_Ref_CodeReviewRecord, so either review kind can stand behind it.
 */
fun parse_MeCodeReviewParticipantRecord(json: JsonElement, context: CallContext): MeCodeReviewParticipantRecord =
    MeCodeReviewParticipantRecord(
        json.stringField("id"),
        parse_Ref_CodeReviewRecord(json.requiredField("review"), context),
        parse_Ref_CodeReviewParticipants(json.requiredField("participants"), context),
        json.optionalField("role")?.let { parse_CodeReviewParticipantRole(it, context) },
        json.boolFieldOrNull("theirTurn"),
        json.optionalField("reviewerState")?.let { parse_ReviewerState(it, context) },
        json.boolField("archived"),
        json.stringField("arenaId")
    )

/**
 * Both refs are written as selectors. The three nullable fields are left out when null.
 */
fun jsonify_MeCodeReviewParticipantRecord(value: MeCodeReviewParticipantRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
    builder.put("participants", value.participants.selector())
    builder.put("review", value.review.selector())
    value.reviewerState?.let { builder.put("reviewerState", it.name) }
    value.role?.let { builder.put("role", it.name) }
    value.theirTurn?.let { builder.put("theirTurn", it) }
}

fun parse_Ref_MeCodeReviewParticipantRecord(json: JsonElement, context: CallContext): Ref<MeCodeReviewParticipantRecord> =
    context.registry.deserializeRef(json, context, ::parse_MeCodeReviewParticipantRecord)

/**
 * A batch of refs: each element of "data" goes through parse_Ref_MeCodeReviewParticipantRecord.
 */
fun parse_Batch_Ref_MeCodeReviewParticipantRecord(json: JsonElement, context: CallContext): Batch<Ref<MeCodeReviewParticipantRecord>> =
    parseBatch(json, context, ::parse_Ref_MeCodeReviewParticipantRecord)

/**
 * A review ref with a required integer "messagesCount".
 */
fun parse_CodeReviewWithCount(json: JsonElement, context: CallContext): CodeReviewWithCount =
    CodeReviewWithCount(parse_Ref_CodeReviewRecord(json.requiredField("review"), context), json.intField("messagesCount"))

fun jsonify_CodeReviewWithCount(value: CodeReviewWithCount, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("messagesCount", value.messagesCount)
    builder.put("review", value.review.selector())
}

/**
 * A batch whose elements are read with parse_CodeReviewWithCount.
 */
fun parse_Batch_CodeReviewWithCount(json: JsonElement, context: CallContext): Batch<CodeReviewWithCount> =
    parseBatch(json, context, ::parse_CodeReviewWithCount)

/**
 * All five counts are required here; the constructor's 0 defaults for the suggested-edit counts
 * are not used when reading. For example,
 * {"resolved":2,"unresolved":1,"unresolvedSuggestedEdits":0,"acceptedSuggestedEdits":1,"rejectedSuggestedEdits":0}
 * gives DiscussionCounter(2, 1, 0, 1, 0).
 */
fun parse_DiscussionCounter(json: JsonElement, context: CallContext): DiscussionCounter =
    DiscussionCounter(
        json.intField("resolved"),
        json.intField("unresolved"),
        json.intField("unresolvedSuggestedEdits"),
        json.intField("acceptedSuggestedEdits"),
        json.intField("rejectedSuggestedEdits")
    )

/**
 * Always writes all five counts, zeros included, which is what parse_DiscussionCounter needs.
 */
fun jsonify_DiscussionCounter(value: DiscussionCounter, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("acceptedSuggestedEdits", value.acceptedSuggestedEdits)
    builder.put("rejectedSuggestedEdits", value.rejectedSuggestedEdits)
    builder.put("resolved", value.resolved)
    builder.put("unresolved", value.unresolved)
    builder.put("unresolvedSuggestedEdits", value.unresolvedSuggestedEdits)
}

/**
 * Two refs and a nested counter object. All three keys are required.
 */
fun parse_CodeReviewListItem(json: JsonElement, context: CallContext): CodeReviewListItem =
    CodeReviewListItem(
        parse_Ref_CodeReviewRecord(json.requiredField("review"), context),
        parse_Ref_CodeReviewParticipants(json.requiredField("participants"), context),
        parse_DiscussionCounter(json.requiredField("discussionCounter"), context)
    )

/**
 * The counter is nested as an object, and the two refs are written as selectors.
 */
fun jsonify_CodeReviewListItem(value: CodeReviewListItem, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObject("discussionCounter") { jsonify_DiscussionCounter(value.discussionCounter, this, registry) }
    builder.put("participants", value.participants.selector())
    builder.put("review", value.review.selector())
}

/**
 * A batch of list items, each read with parse_CodeReviewListItem.
 */
fun parse_Batch_CodeReviewListItem(json: JsonElement, context: CallContext): Batch<CodeReviewListItem> =
    parseBatch(json, context, ::parse_CodeReviewListItem)

/**
 * The review ref sits under "shortInfo", not under "review" as in CodeReviewListItem.
 */
fun parse_CodeReviewDetailedInfo(json: JsonElement, context: CallContext): CodeReviewDetailedInfo =
    CodeReviewDetailedInfo(
        parse_Ref_CodeReviewRecord(json.requiredField("shortInfo"), context),
        parse_Ref_CodeReviewParticipants(json.requiredField("participants"), context)
    )

fun jsonify_CodeReviewDetailedInfo(value: CodeReviewDetailedInfo, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("participants", value.participants.selector())
    builder.put("shortInfo", value.shortInfo.selector())
}

/**
 * Both keys are required. "filter" is an enum name.
 */
fun parse_ReviewListQuickFilterStats(json: JsonElement, context: CallContext): ReviewListQuickFilterStats =
    ReviewListQuickFilterStats(parse_ReviewListQuickFilter(json.requiredField("filter"), context), json.intField("count"))

fun jsonify_ReviewListQuickFilterStats(value: ReviewListQuickFilterStats, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("count", value.count)
    builder.put("filter", value.filter.name)
}

/**
 * An array of filter stats, each read with parse_ReviewListQuickFilterStats.
 */
fun parse_List_ReviewListQuickFilterStats(json: JsonElement, context: CallContext): List<ReviewListQuickFilterStats> =
    parseList(json, context, ::parse_ReviewListQuickFilterStats)

// A pair is {"first": ..., "second": ...}.
fun parse_List_Pair_ReviewListQuickFilter_Int(json: JsonElement, context: CallContext): List<Pair<ReviewListQuickFilter, Int>> =
    parseList(json, context) { element, ctx -> Pair(parse_ReviewListQuickFilter(element.requiredField("first"), ctx), element.intField("second")) }

/**
 * Writes one pair in the shape the list parser above reads: the filter name under "first" and the
 * count under "second". For example, (OPEN, 3) gives {"first":"OPEN","second":3}.
 */
fun jsonify_Pair_ReviewListQuickFilter_Int(value: Pair<ReviewListQuickFilter, Int>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("first", value.first.name)
    builder.put("second", value.second)
}

/**
 * A single required flag.
 */
fun parse_PrincipalCodeReviewSettings(json: JsonElement, context: CallContext): PrincipalCodeReviewSettings =
    PrincipalCodeReviewSettings(json.boolField("turnBased"))

fun jsonify_PrincipalCodeReviewSettings(value: PrincipalCodeReviewSettings, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("turnBased", value.turnBased)
}

/**
 * blobId is the only optional key. repositoryName, filePath and deleted are required.
 */
fun parse_ReviewChangeIdentifier(json: JsonElement, context: CallContext): ReviewChangeIdentifier =
    ReviewChangeIdentifier(json.stringField("repositoryName"), json.stringField("filePath"), json.stringFieldOrNull("blobId"), json.boolField("deleted"))

fun jsonify_ReviewChangeIdentifier(value: ReviewChangeIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.blobId?.let { builder.put("blobId", it) }
    builder.put("deleted", value.deleted)
    builder.put("filePath", value.filePath)
    builder.put("repositoryName", value.repositoryName)
}

/**
 * The change identifier is a nested object under "id". Both flags are required.
 */
fun parse_ReviewChangeReadingState(json: JsonElement, context: CallContext): ReviewChangeReadingState =
    ReviewChangeReadingState(parse_ReviewChangeIdentifier(json.requiredField("id"), context), json.boolField("read"), json.boolField("markedManually"))

fun jsonify_ReviewChangeReadingState(value: ReviewChangeReadingState, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObject("id") { jsonify_ReviewChangeIdentifier(value.id, this, registry) }
    builder.put("markedManually", value.markedManually)
    builder.put("read", value.read)
}

fun parse_List_ReviewChangeReadingState(json: JsonElement, context: CallContext): List<ReviewChangeReadingState> =
    parseList(json, context, ::parse_ReviewChangeReadingState)

/**
 * The change itself is read with the client's parse_GitCommitChange.
 */
fun parse_ChangeInReview(json: JsonElement, context: CallContext): ChangeInReview =
    ChangeInReview(json.stringField("repository"), parse_GitCommitChange(json.requiredField("change"), context))

fun jsonify_ChangeInReview(value: ChangeInReview, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObject("change") { jsonify_GitCommitChange(value.change, this, registry) }
    builder.put("repository", value.repository)
}

/**
 * A batch of changes, each read with parse_ChangeInReview.
 */
fun parse_Batch_ChangeInReview(json: JsonElement, context: CallContext): Batch<ChangeInReview> =
    parseBatch(json, context, ::parse_ChangeInReview)

/**
 * "modifiedFiles" is a full batch object read with parse_Batch. "mergeStatus" is an optional enum
 * name: a missing key gives null, while an unknown name throws from valueOf.
 */
fun parse_MergeRequestFiles(json: JsonElement, context: CallContext): MergeRequestFiles =
    MergeRequestFiles(
        parse_Batch(json.requiredField("modifiedFiles"), context) { parse_GitMergedFile(it, context) },
        json.stringFieldOrNull("mergeStatus")?.let { GitMergeStatus.valueOf(it) }
    )

/**
 * modifiedFiles is written with putBatch, the same {"next", "totalCount"?, "data"} shape
 * parse_Batch expects.
 */
fun jsonify_MergeRequestFiles(value: MergeRequestFiles, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.mergeStatus?.let { builder.put("mergeStatus", it.name) }
    builder.putBatch("modifiedFiles", value.modifiedFiles) { jsonify_GitMergedFile(it, this, registry) }
}

/**
 * Only "reviewId" is read, and it is required.
 */
fun parse_CodeReviewUnfurlContext(json: JsonElement, context: CallContext): CodeReviewUnfurlContext =
    CodeReviewUnfurlContext(json.stringField("reviewId"))

fun jsonify_CodeReviewUnfurlContext(value: CodeReviewUnfurlContext, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("reviewId", value.reviewId)
}

// endregion

// region Discussions

fun parse_CodeDiscussionAnchor(json: JsonElement, context: CallContext): CodeDiscussionAnchor =
    CodeDiscussionAnchor(
        parse_ProjectKey(json.requiredField("project"), context),
        json.stringField("repository"),
        json.stringField("revision"),
        json.stringFieldOrNull("filename"),
        json.intFieldOrNull("line"),
        json.intFieldOrNull("oldLine")
    )

fun jsonify_CodeDiscussionAnchor(value: CodeDiscussionAnchor, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.filename?.let { builder.put("filename", it) }
    value.line?.let { builder.put("line", it) }
    value.oldLine?.let { builder.put("oldLine", it) }
    builder.putObject("project") { jsonify_ProjectKey(value.project, this, registry) }
    builder.put("repository", value.repository)
    builder.put("revision", value.revision)
}

/**
 * status is an optional enum name. When it is absent, the result is
 * CodeDiscussionSuggestedEdit(null).
 */
fun parse_CodeDiscussionSuggestedEdit(json: JsonElement, context: CallContext): CodeDiscussionSuggestedEdit =
    CodeDiscussionSuggestedEdit(json.stringFieldOrNull("status")?.let { CodeDiscussionSuggestedEditState.valueOf(it) })

fun jsonify_CodeDiscussionSuggestedEdit(value: CodeDiscussionSuggestedEdit, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.status?.let { builder.put("status", it.name) }
}

/**
 * All five keys are required. The two line indexes are taken as given, with no check of their
 * order.
 */
fun parse_CodeDiscussionSuggestedEditRequest(json: JsonElement, context: CallContext): CodeDiscussionSuggestedEditRequest =
    CodeDiscussionSuggestedEditRequest(
        json.stringField("path"),
        json.stringField("commitId"),
        json.intField("startLineIndex"),
        json.intField("endLineIndex"),
        json.stringField("suggestedContent")
    )

fun jsonify_CodeDiscussionSuggestedEditRequest(value: CodeDiscussionSuggestedEditRequest, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("commitId", value.commitId)
    builder.put("endLineIndex", value.endLineIndex)
    builder.put("path", value.path)
    builder.put("startLineIndex", value.startLineIndex)
    builder.put("suggestedContent", value.suggestedContent)
}

/**
 * A NonEmpty side needs "path". An Empty side is read from "revision" alone and ignores any "path"
 * present.
 */
fun parse_DiffSide(json: JsonElement, context: CallContext): DiffSide =
    when (val className = json.classNameField()) {
        "NonEmpty" -> DiffSide.NonEmpty(json.stringField("revision"), json.stringField("path"))
        "Empty" -> DiffSide.Empty(json.stringField("revision"))
        else -> error("Unknown DiffSide class: $className")
    }

/**
 * Writes className, path and revision from the DiffSide members rather than per subclass. Empty's
 * path getter is always null, so Empty("r1") writes {"className":"Empty","revision":"r1"}, while
 * NonEmpty adds "path".
 */
fun jsonify_DiffSide(value: DiffSide, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("className", value::class.simpleName!!)
    value.path?.let { builder.put("path", it) }
    builder.put("revision", value.revision)
}

/**
 * "left" may be absent and then reads as null. "right" is required.
 */
fun parse_DiffContext(json: JsonElement, context: CallContext): DiffContext =
    DiffContext(json.optionalField("left")?.let { parse_DiffSide(it, context) }, parse_DiffSide(json.requiredField("right"), context))

/**
 * For example, DiffContext(null, DiffSide.NonEmpty("r2", "a.kt")) writes only "right":
 * {"className":"NonEmpty","path":"a.kt","revision":"r2"}.
 */
fun jsonify_DiffContext(value: DiffContext, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.left?.let { builder.putObject("left") { jsonify_DiffSide(it, this, registry) } }
    builder.putObject("right") { jsonify_DiffSide(value.right, this, registry) }
}

/**
 * id, anchor, channel, resolved, archived and arenaId are required; project, endAnchor,
 * resolvable, pending and suggestedEdit are optional. The channel and project are refs built
 * through the registry. The anchors and the suggested edit are nested objects.
 */
fun parse_CodeDiscussionRecord(json: JsonElement, context: CallContext): CodeDiscussionRecord =
    CodeDiscussionRecord(
        json.stringField("id"),
        json.optionalField("project")?.let { parse_Ref_PR_Project(it, context) },
        parse_CodeDiscussionAnchor(json.requiredField("anchor"), context),
        json.optionalField("endAnchor")?.let { parse_CodeDiscussionAnchor(it, context) },
        parse_Ref_M2ChannelRecord(json.requiredField("channel"), context),
        json.boolField("resolved"),
        json.boolFieldOrNull("resolvable"),
        json.boolFieldOrNull("pending"),
        json.optionalField("suggestedEdit")?.let { parse_CodeDiscussionSuggestedEdit(it, context) },
        json.boolField("archived"),
        json.stringField("arenaId")
    )

/**
 * Refs (channel, project) are written as selectors, and anchors and the suggested edit as nested
 * objects. The five nullable fields are left out when null.
 */
fun jsonify_CodeDiscussionRecord(value: CodeDiscussionRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObject("anchor") { jsonify_CodeDiscussionAnchor(value.anchor, this, registry) }
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("channel", value.channel.selector())
    value.endAnchor?.let { builder.putObject("endAnchor") { jsonify_CodeDiscussionAnchor(it, this, registry) } }
    builder.put("id", value.id)
    value.pending?.let { builder.put("pending", it) }
    value.project?.let { builder.put("project", it.selector()) }
    value.resolvable?.let { builder.put("resolvable", it) }
    builder.put("resolved", value.resolved)
    value.suggestedEdit?.let { builder.putObject("suggestedEdit") { jsonify_CodeDiscussionSuggestedEdit(it, this, registry) } }
}

/**
 * A ref built through the registry, with parse_CodeDiscussionRecord as the record parser.
 */
fun parse_Ref_CodeDiscussionRecord(json: JsonElement, context: CallContext): Ref<CodeDiscussionRecord> =
    context.registry.deserializeRef(json, context, ::parse_CodeDiscussionRecord)

/**
 * An array of discussion refs, each built through the registry.
 */
fun parse_List_Ref_CodeDiscussionRecord(json: JsonElement, context: CallContext): List<Ref<CodeDiscussionRecord>> =
    parseList(json, context, ::parse_Ref_CodeDiscussionRecord)

/**
 * The propagated anchors are nested objects. The discussion itself is a registry-built ref.
 */
fun parse_PropagatedCodeDiscussion(json: JsonElement, context: CallContext): PropagatedCodeDiscussion =
    PropagatedCodeDiscussion(
        parse_CodeDiscussionAnchor(json.requiredField("anchor"), context),
        json.optionalField("endAnchor")?.let { parse_CodeDiscussionAnchor(it, context) },
        parse_Ref_CodeDiscussionRecord(json.requiredField("discussion"), context)
    )

/**
 * The inverse of parse_PropagatedCodeDiscussion. endAnchor is left out when null.
 */
fun jsonify_PropagatedCodeDiscussion(value: PropagatedCodeDiscussion, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObject("anchor") { jsonify_CodeDiscussionAnchor(value.anchor, this, registry) }
    builder.put("discussion", value.discussion.selector())
    value.endAnchor?.let { builder.putObject("endAnchor") { jsonify_CodeDiscussionAnchor(it, this, registry) } }
}

/**
 * Also reads the "discussions" array of a channel's initial state.
 */
fun parse_List_PropagatedCodeDiscussion(json: JsonElement, context: CallContext): List<PropagatedCodeDiscussion> =
    parseList(json, context, ::parse_PropagatedCodeDiscussion)

/**
 * The event kind is its "className". "Added" carries a nested propagated discussion, and "Removed"
 * carries only the discussion id string.
 */
fun parse_DiscussionEvent(json: JsonElement, context: CallContext): DiscussionEvent =
    when (val className = json.classNameField()) {
        "Added" -> DiscussionEvent.Added(parse_PropagatedCodeDiscussion(json.requiredField("discussion"), context))
        "Removed" -> DiscussionEvent.Removed(json.stringField("discussionId"))
        else -> error("Unknown DiscussionEvent class: $className")
    }

/**
 * For example, Removed("d1") writes {"className":"Removed","discussionId":"d1"}.
 */
fun jsonify_DiscussionEvent(value: DiscussionEvent, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("className", value::class.simpleName!!)
    when (value) {
        is DiscussionEvent.Added -> builder.putObject("discussion") { jsonify_PropagatedCodeDiscussion(value.discussion, this, registry) }
        is DiscussionEvent.Removed -> builder.put("discussionId", value.discussionId)
    }
}

/**
 * A file path with a nested counter object. The counter needs all five counts.
 */
fun parse_FileWithCount(json: JsonElement, context: CallContext): FileWithCount =
    FileWithCount(json.stringField("file"), parse_DiscussionCounter(json.requiredField("counter"), context))

fun jsonify_FileWithCount(value: FileWithCount, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObject("counter") { jsonify_DiscussionCounter(value.counter, this, registry) }
    builder.put("file", value.file)
}

/**
 * An array of per-file counts, each read with parse_FileWithCount.
 */
fun parse_List_FileWithCount(json: JsonElement, context: CallContext): List<FileWithCount> =
    parseList(json, context, ::parse_FileWithCount)

/**
 * resolved is optional. id, archived and arenaId are required.
 */
fun parse_CodeReviewUnboundDiscussionRecord(json: JsonElement, context: CallContext): CodeReviewUnboundDiscussionRecord =
    CodeReviewUnboundDiscussionRecord(json.stringField("id"), json.boolFieldOrNull("resolved"), json.boolField("archived"), json.stringField("arenaId"))

fun jsonify_CodeReviewUnboundDiscussionRecord(value: CodeReviewUnboundDiscussionRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
    value.resolved?.let { builder.put("resolved", it) }
}

/**
 * A ref built through the registry, with parse_CodeReviewUnboundDiscussionRecord as the record
 * parser.
 */
fun parse_Ref_CodeReviewUnboundDiscussionRecord(json: JsonElement, context: CallContext): Ref<CodeReviewUnboundDiscussionRecord> =
    context.registry.deserializeRef(json, context, ::parse_CodeReviewUnboundDiscussionRecord)

// endregion

// region Reviewers and approval rules

fun parse_ApprovalRule(json: JsonElement, context: CallContext): ApprovalRule = ApprovalRule(parseStrings(json.requiredField("approvedBy")))

/**
 * A rule is just its "approvedBy" string array, which parse_ApprovalRule reads back.
 */
fun jsonify_ApprovalRule(value: ApprovalRule, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putStrings("approvedBy", value.approvedBy)
}

/**
 * The rule is a nested object under "rule", with a required "count".
 */
fun parse_ApprovalRuleCounter(json: JsonElement, context: CallContext): ApprovalRuleCounter =
    ApprovalRuleCounter(parse_ApprovalRule(json.requiredField("rule"), context), json.intField("count"))

fun jsonify_ApprovalRuleCounter(value: ApprovalRuleCounter, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("count", value.count)
    builder.putObject("rule") { jsonify_ApprovalRule(value.rule, this, registry) }
}

/**
 * An array of rule counters, each read with parse_ApprovalRuleCounter.
 */
fun parse_List_ApprovalRuleCounter(json: JsonElement, context: CallContext): List<ApprovalRuleCounter> =
    parseList(json, context, ::parse_ApprovalRuleCounter)

/**
 * The member is a registry-built ref. The matching rules are an array of rule objects, which may
 * be empty.
 */
fun parse_ReviewParticipantMatchingApprovalRules(json: JsonElement, context: CallContext): ReviewParticipantMatchingApprovalRules =
    ReviewParticipantMatchingApprovalRules(
        parse_Ref_TD_MemberProfile(json.requiredField("user"), context),
        parseList(json.requiredField("matchingRules"), context, ::parse_ApprovalRule)
    )

fun jsonify_ReviewParticipantMatchingApprovalRules(value: ReviewParticipantMatchingApprovalRules, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObjects("matchingRules", value.matchingRules) { jsonify_ApprovalRule(it, this, registry) }
    builder.put("user", value.user.selector())
}

fun parse_List_ReviewParticipantMatchingApprovalRules(json: JsonElement, context: CallContext): List<ReviewParticipantMatchingApprovalRules> =
    parseList(json, context, ::parse_ReviewParticipantMatchingApprovalRules)

/**
 * Same shape as ReviewParticipantMatchingApprovalRules, under the keys "profile" and
 * "approvalRules".
 */
fun parse_PossibleReviewer(json: JsonElement, context: CallContext): PossibleReviewer =
    PossibleReviewer(
        parse_Ref_TD_MemberProfile(json.requiredField("profile"), context),
        parseList(json.requiredField("approvalRules"), context, ::parse_ApprovalRule)
    )

fun jsonify_PossibleReviewer(value: PossibleReviewer, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObjects("approvalRules", value.approvalRules) { jsonify_ApprovalRule(it, this, registry) }
    builder.put("profile", value.profile.selector())
}

/**
 * A batch of possible reviewers, each read with parse_PossibleReviewer.
 */
fun parse_Batch_PossibleReviewer(json: JsonElement, context: CallContext): Batch<PossibleReviewer> =
    parseBatch(json, context, ::parse_PossibleReviewer)

/**
 * Reads an array of member refs, each through parse_Ref_TD_MemberProfile.
 */
private fun parseProfiles(json: JsonElement, context: CallContext): List<Ref<TD_MemberProfile>> =
    parseList(json, context, ::parse_Ref_TD_MemberProfile)

/**
 * "suggestedReviewers" and "ruleSuggestions" are required, even though the class defaults
 * ruleSuggestions to an empty list. "codeOwnerSuggestions" is optional and reads as null when
 * absent. The two nested suggestion types have no codecs of their own and are built inline.
 */
fun parse_SuggestedReviewers(json: JsonElement, context: CallContext): SuggestedReviewers =
    SuggestedReviewers(
        parseProfiles(json.requiredField("suggestedReviewers"), context),
        parseList(json.requiredField("ruleSuggestions"), context) { element, ctx ->
            ApprovalRuleSuggestedReviewers(parseStrings(element.requiredField("approvedBy")), parseProfiles(element.requiredField("profiles"), ctx))
        },
        json.optionalField("codeOwnerSuggestions")?.let { suggestions ->
            parseList(suggestions, context) { element, ctx -> CodeOwnerSuggestedReviewers(element.stringField("pattern"), parseProfiles(element.requiredField("profiles"), ctx)) }
        }
    )

/**
 * The inverse of parse_SuggestedReviewers. Profiles are written as arrays of selector strings,
 * which parseProfiles reads back one element at a time.
 */
fun jsonify_SuggestedReviewers(value: SuggestedReviewers, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // Left out when null, but written when empty, so null and an empty list stay apart.
    // ruleSuggestions below is always written.
    value.codeOwnerSuggestions?.let { suggestions ->
        builder.putObjects("codeOwnerSuggestions", suggestions) { suggestion ->
            put("pattern", suggestion.pattern)
            putStrings("profiles", suggestion.profiles.map { it.selector() })
        }
    }
    builder.putObjects("ruleSuggestions", value.ruleSuggestions) { suggestion ->
        putStrings("approvedBy", suggestion.approvedBy)
        putStrings("profiles", suggestion.profiles.map { it.selector() })
    }
    builder.putStrings("suggestedReviewers", value.suggestedReviewers.map { it.selector() })
}

// endregion

// region Quality gate and merging

fun parse_QualityGateApproval(json: JsonElement, context: CallContext): QualityGateApproval =
    QualityGateApproval(json.intField("minApprovals"), parseStrings(json.requiredField("approvedBy")), json.boolFieldOrNull("passed"))

/**
 * passed is left out when null. minApprovals and approvedBy are always written.
 */
fun jsonify_QualityGateApproval(value: QualityGateApproval, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putStrings("approvedBy", value.approvedBy)
    builder.put("minApprovals", value.minApprovals)
    value.passed?.let { builder.put("passed", it) }
}

/**
 * Both keys are required.
 */
fun parse_QualityGateCodeOwner(json: JsonElement, context: CallContext): QualityGateCodeOwner =
    QualityGateCodeOwner(json.stringField("name"), json.boolField("includesAuthor"))

fun jsonify_QualityGateCodeOwner(value: QualityGateCodeOwner, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("includesAuthor", value.includesAuthor)
    builder.put("name", value.name)
}

/**
 * pattern and owners are required, and passed is optional. Owners are nested objects.
 */
fun parse_QualityGateCodeOwnersApproval(json: JsonElement, context: CallContext): QualityGateCodeOwnersApproval =
    QualityGateCodeOwnersApproval(
        json.stringField("pattern"),
        parseList(json.requiredField("owners"), context, ::parse_QualityGateCodeOwner),
        json.boolFieldOrNull("passed")
    )

fun jsonify_QualityGateCodeOwnersApproval(value: QualityGateCodeOwnersApproval, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObjects("owners", value.owners) { jsonify_QualityGateCodeOwner(it, this, registry) }
    value.passed?.let { builder.put("passed", it) }
    builder.put("pattern", value.pattern)
}

/**
 * taskName and passed may be absent and then read as null. serviceName and taskId are required.
 */
fun parse_QualityGateExternalStatus(json: JsonElement, context: CallContext): QualityGateExternalStatus =
    QualityGateExternalStatus(json.stringField("serviceName"), json.stringField("taskId"), json.stringFieldOrNull("taskName"), json.boolFieldOrNull("passed"))

fun jsonify_QualityGateExternalStatus(value: QualityGateExternalStatus, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.passed?.let { builder.put("passed", it) }
    builder.put("serviceName", value.serviceName)
    builder.put("taskId", value.taskId)
    value.taskName?.let { builder.put("taskName", it) }
}

/**
 * An array of external statuses, each read with parse_QualityGateExternalStatus.
 */
fun parse_List_QualityGateExternalStatus(json: JsonElement, context: CallContext): List<QualityGateExternalStatus> =
    parseList(json, context, ::parse_QualityGateExternalStatus)

/**
 * id and name are required, and passed is optional.
 */
fun parse_QualityGateAutomationJob(json: JsonElement, context: CallContext): QualityGateAutomationJob =
    QualityGateAutomationJob(json.stringField("id"), json.stringField("name"), json.boolFieldOrNull("passed"))

fun jsonify_QualityGateAutomationJob(value: QualityGateAutomationJob, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("id", value.id)
    builder.put("name", value.name)
    value.passed?.let { builder.put("passed", it) }
}

/**
 * All four lists are required keys, though each may be an empty array.
 */
fun parse_MergeRequestQualityGateSettingsRule(json: JsonElement, context: CallContext): MergeRequestQualityGateSettingsRule =
    MergeRequestQualityGateSettingsRule(
        parseList(json.requiredField("approvals"), context, ::parse_QualityGateApproval),
        parseList(json.requiredField("codeOwnersApproval"), context, ::parse_QualityGateCodeOwnersApproval),
        parseList(json.requiredField("externalStatuses"), context, ::parse_QualityGateExternalStatus),
        parseList(json.requiredField("automationJobs"), context, ::parse_QualityGateAutomationJob)
    )

/**
 * Writes all four lists, empty ones included, so parse_MergeRequestQualityGateSettingsRule finds
 * every key.
 */
fun jsonify_MergeRequestQualityGateSettingsRule(value: MergeRequestQualityGateSettingsRule, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObjects("approvals", value.approvals) { jsonify_QualityGateApproval(it, this, registry) }
    builder.putObjects("automationJobs", value.automationJobs) { jsonify_QualityGateAutomationJob(it, this, registry) }
    builder.putObjects("codeOwnersApproval", value.codeOwnersApproval) { jsonify_QualityGateCodeOwnersApproval(it, this, registry) }
    builder.putObjects("externalStatuses", value.externalStatuses) { jsonify_QualityGateExternalStatus(it, this, registry) }
}

/**
 * rules is required and may be empty.
 */
fun parse_MergeRequestQualityGateSettings(json: JsonElement, context: CallContext): MergeRequestQualityGateSettings =
    MergeRequestQualityGateSettings(parseList(json.requiredField("rules"), context, ::parse_MergeRequestQualityGateSettingsRule))

fun jsonify_MergeRequestQualityGateSettings(value: MergeRequestQualityGateSettings, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObjects("rules", value.rules) { jsonify_MergeRequestQualityGateSettingsRule(it, this, registry) }
}

/**
 * A single required flag.
 */
fun parse_ProtectedBranchSettings(json: JsonElement, context: CallContext): ProtectedBranchSettings =
    ProtectedBranchSettings(json.boolField("enforceLinearHistory"))

fun jsonify_ProtectedBranchSettings(value: ProtectedBranchSettings, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("enforceLinearHistory", value.enforceLinearHistory)
}

/**
 * valid and errors are both required. errors is a plain string array.
 */
fun parse_CodeOwnersValidateResult(json: JsonElement, context: CallContext): CodeOwnersValidateResult =
    CodeOwnersValidateResult(json.boolField("valid"), parseStrings(json.requiredField("errors")))

fun jsonify_CodeOwnersValidateResult(value: CodeOwnersValidateResult, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putStrings("errors", value.errors)
    builder.put("valid", value.valid)
}

/**
 * status is an enum name read with GitMergeStatus.valueOf. message is required and resultCommitId
 * is optional.
 */
fun parse_GitMergeResultHttp(json: JsonElement, context: CallContext): GitMergeResultHttp =
    GitMergeResultHttp(GitMergeStatus.valueOf(json.stringField("status")), json.stringField("message"), json.stringFieldOrNull("resultCommitId"))

fun jsonify_GitMergeResultHttp(value: GitMergeResultHttp, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("message", value.message)
    value.resultCommitId?.let { builder.put("resultCommitId", it) }
    builder.put("status", value.status.name)
}

/**
 * A required string array of commit ids.
 */
fun parse_GitRebaseResultHttp(json: JsonElement, context: CallContext): GitRebaseResultHttp =
    GitRebaseResultHttp(parseStrings(json.requiredField("resultCommitIds")))

fun jsonify_GitRebaseResultHttp(value: GitRebaseResultHttp, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putStrings("resultCommitIds", value.resultCommitIds)
}

/**
 * "Job" carries "executionId" and "External" carries "taskId". Any other className, or none,
 * throws.
 */
fun parse_SafeMergeCheck(json: JsonElement, context: CallContext): SafeMergeCheck =
    when (val className = json.classNameField()) {
        "Job" -> SafeMergeCheck.Job(json.stringField("executionId"))
        "External" -> SafeMergeCheck.External(json.stringField("taskId"))
        else -> error("Unknown SafeMergeCheck class: $className")
    }

/**
 * For example, SafeMergeCheck.Job("e1") writes {"className":"Job","executionId":"e1"}.
 */
fun jsonify_SafeMergeCheck(value: SafeMergeCheck, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("className", value::class.simpleName!!)
    when (value) {
        is SafeMergeCheck.Job -> builder.put("executionId", value.executionId)
        is SafeMergeCheck.External -> builder.put("taskId", value.taskId)
    }
}

/**
 * state is read directly from a string field with SafeMergeState.valueOf. Each check in the
 * required "checks" array needs its own className.
 */
fun parse_SafeMerge(json: JsonElement, context: CallContext): SafeMerge =
    SafeMerge(
        json.stringField("mergeCommitId"),
        SafeMergeState.valueOf(json.stringField("state")),
        parseList(json.requiredField("checks"), context, ::parse_SafeMergeCheck)
    )

fun jsonify_SafeMerge(value: SafeMerge, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObjects("checks", value.checks) { jsonify_SafeMergeCheck(it, this, registry) }
    builder.put("mergeCommitId", value.mergeCommitId)
    builder.put("state", value.state.name)
}

/**
 * The safe merge is nested under "safeMerge", and the message has no other field.
 */
fun parse_SafeMergeMessage(json: JsonElement, context: CallContext): SafeMergeMessage =
    SafeMergeMessage(parse_SafeMerge(json.requiredField("safeMerge"), context))

fun jsonify_SafeMergeMessage(value: SafeMergeMessage, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObject("safeMerge") { jsonify_SafeMerge(value.safeMerge, this, registry) }
}

// endregion

// region Commit statuses

fun parse_ExternalCheckDTO(json: JsonElement, context: CallContext): ExternalCheckDTO =
    ExternalCheckDTO(
        json.stringField("repository"),
        json.stringField("revision"),
        parse_ExecutionStatus(json.requiredField("executionStatus"), context),
        json.stringField("url"),
        json.stringField("externalServiceName"),
        json.stringField("taskName"),
        json.stringField("taskId"),
        json.requiredField("timestamp").asValue().longValue(),
        json.stringFieldOrNull("description")
    )

/**
 * Only description is optional. timestamp is written as a Long, which parse_ExternalCheckDTO reads
 * back with longValue.
 */
fun jsonify_ExternalCheckDTO(value: ExternalCheckDTO, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.description?.let { builder.put("description", it) }
    builder.put("executionStatus", value.executionStatus.name)
    builder.put("externalServiceName", value.externalServiceName)
    builder.put("repository", value.repository)
    builder.put("revision", value.revision)
    builder.put("taskId", value.taskId)
    builder.put("taskName", value.taskName)
    builder.put("timestamp", value.timestamp)
    builder.put("url", value.url)
}

/**
 * The status sits nested under "check".
 */
fun parse_ExternalCheckChangedEvent(json: JsonElement, context: CallContext): ExternalCheckChangedEvent =
    ExternalCheckChangedEvent(parse_ExternalCheckDTO(json.requiredField("check"), context))

fun jsonify_ExternalCheckChangedEvent(value: ExternalCheckChangedEvent, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObject("check") { jsonify_ExternalCheckDTO(value.check, this, registry) }
}

// endregion

// region Code view and GitHub

// A commit carries no field this client reads.
private fun JsonBuilderContext.putCommit(commit: GitCommitInfo) {
    putObject("commit") {}
}

/**
 * Only a required "name" field.
 */
fun parse_EncodingDefinition(json: JsonElement, context: CallContext): EncodingDefinition = EncodingDefinition(json.stringField("name"))

fun jsonify_EncodingDefinition(value: EncodingDefinition, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("name", value.name)
}

fun parse_List_EncodingDefinition(json: JsonElement, context: CallContext): List<EncodingDefinition> =
    parseList(json, context, ::parse_EncodingDefinition)

/**
 * commitId is required, and heads is a required string array.
 */
fun parse_GitCommitBranchHeads(json: JsonElement, context: CallContext): GitCommitBranchHeads =
    GitCommitBranchHeads(json.stringField("commitId"), parseStrings(json.requiredField("heads")))

fun jsonify_GitCommitBranchHeads(value: GitCommitBranchHeads, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("commitId", value.commitId)
    builder.putStrings("heads", value.heads)
}

fun parse_List_GitCommitBranchHeads(json: JsonElement, context: CallContext): List<GitCommitBranchHeads> =
    parseList(json, context, ::parse_GitCommitBranchHeads)

/**
 * Reads the nested "commit" object with the client's parse_GitCommitInfo.
 */
fun parse_GitCommitWithGraph(json: JsonElement, context: CallContext): GitCommitWithGraph =
    GitCommitWithGraph(parse_GitCommitInfo(json.requiredField("commit"), context))

/**
 * Writes the "commit" key through putCommit; see the comment there.
 */
fun jsonify_GitCommitWithGraph(value: GitCommitWithGraph, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putCommit(value.commit)
}

fun parse_Batch_GitCommitWithGraph(json: JsonElement, context: CallContext): Batch<GitCommitWithGraph> =
    parseBatch(json, context, ::parse_GitCommitWithGraph)

fun parse_GitCommitWithMessageUnfurls(json: JsonElement, context: CallContext): GitCommitWithMessageUnfurls =
    GitCommitWithMessageUnfurls(parse_GitCommitInfo(json.requiredField("commit"), context))

fun jsonify_GitCommitWithMessageUnfurls(value: GitCommitWithMessageUnfurls, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putCommit(value.commit)
}

fun parse_List_GitCommitWithMessageUnfurls(json: JsonElement, context: CallContext): List<GitCommitWithMessageUnfurls> =
    parseList(json, context, ::parse_GitCommitWithMessageUnfurls)

/**
 * Each element is a pair object: a string under "first" and a nested commit wrapper under
 * "second", read with parse_GitCommitWithMessageUnfurls.
 */
fun parse_List_Pair_String_GitCommitWithMessageUnfurls(json: JsonElement, context: CallContext): List<Pair<String, GitCommitWithMessageUnfurls>> =
    parseList(json, context) { element, ctx -> Pair(element.stringField("first"), parse_GitCommitWithMessageUnfurls(element.requiredField("second"), ctx)) }

/**
 * project is a registry-built ref. repository and commit are required.
 */
fun parse_GitCommitWithProject(json: JsonElement, context: CallContext): GitCommitWithProject =
    GitCommitWithProject(
        parse_Ref_PR_Project(json.requiredField("project"), context),
        json.stringField("repository"),
        parse_GitCommitInfo(json.requiredField("commit"), context)
    )

/**
 * The project is written as its selector, next to putCommit's "commit" key and the repository
 * name.
 */
fun jsonify_GitCommitWithProject(value: GitCommitWithProject, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putCommit(value.commit)
    builder.put("project", value.project.selector())
    builder.put("repository", value.repository)
}

fun parse_Batch_GitCommitWithProject(json: JsonElement, context: CallContext): Batch<GitCommitWithProject> =
    parseBatch(json, context, ::parse_GitCommitWithProject)

/**
 * reviewNumber may be absent and then reads as null.
 */
fun parse_GitCommitWithReviewNumber(json: JsonElement, context: CallContext): GitCommitWithReviewNumber =
    GitCommitWithReviewNumber(parse_GitCommitInfo(json.requiredField("commit"), context), json.intFieldOrNull("reviewNumber"))

fun jsonify_GitCommitWithReviewNumber(value: GitCommitWithReviewNumber, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putCommit(value.commit)
    value.reviewNumber?.let { builder.put("reviewNumber", it) }
}

/**
 * The token is required whenever an auth object is present.
 */
fun parse_RemoteRepositoryAuth(json: JsonElement, context: CallContext): RemoteRepositoryAuth = RemoteRepositoryAuth(json.stringField("token"))

fun jsonify_RemoteRepositoryAuth(value: RemoteRepositoryAuth, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("token", value.token)
}

/**
 * url is required. auth is an optional nested object read with parse_RemoteRepositoryAuth.
 */
fun parse_GitHubRemoteRepository(json: JsonElement, context: CallContext): GitHubRemoteRepository =
    GitHubRemoteRepository(json.stringField("url"), json.optionalField("auth")?.let { parse_RemoteRepositoryAuth(it, context) })

/**
 * auth is left out when null, so a remote without credentials reads back with auth = null.
 */
fun jsonify_GitHubRemoteRepository(value: GitHubRemoteRepository, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.auth?.let { builder.putObject("auth") { jsonify_RemoteRepositoryAuth(it, this, registry) } }
    builder.put("url", value.url)
}

// endregion
