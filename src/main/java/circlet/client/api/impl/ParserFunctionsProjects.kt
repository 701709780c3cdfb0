/*
 * Decodes server replies and encodes request arguments for projects, repositories, parameters,
 * secrets, vault connections and the code view. Private helpers hold the shared rules:
 * requiredField fails on a missing key, the OrNull reader gives null instead, parseList decodes an
 * array element by element, and parseBatch builds a Batch from next, totalCount and data. Ref
 * parsers hand a record parser to the call context's registry. List and Batch parsers reuse the
 * single-item parsers, so changing one item parser changes every container of it. Encoders that
 * write several keys write them in alphabetical order.
 */
package circlet.client.api.impl

import circlet.client.api.AdditionalRepositoryInfo
import circlet.client.api.Annotation
import circlet.client.api.AttachRepositoryCandidate
import circlet.client.api.BranchDetails
import circlet.client.api.BranchInfo
import circlet.client.api.BranchType
import circlet.client.api.FileContent
import circlet.client.api.FileMeta
import circlet.client.api.FileSearchQuery
import circlet.client.api.GitBranchFilter
import circlet.client.api.GitBranchList
import circlet.client.api.GitCommitFileRequest
import circlet.client.api.GitCommitInfo
import circlet.client.api.GitCommitInfoWithChange
import circlet.client.api.GitCommitResult
import circlet.client.api.GitFile
import circlet.client.api.GitTextSearchResult
import circlet.client.api.InlineDiff
import circlet.client.api.ListFilesOptions
import circlet.client.api.OverallCommitStatus
import circlet.client.api.PR_PrivateProject
import circlet.client.api.PR_ProfileWithParticipation
import circlet.client.api.PR_ProjectActivity
import circlet.client.api.PR_ProjectComplete
import circlet.client.api.PR_ProjectStats
import circlet.client.api.PR_RepositoryGcStats
import circlet.client.api.PR_Tag
import circlet.client.api.PathStatistics
import circlet.client.api.PlainParameterRecord
import circlet.client.api.ProjectForProfilePage
import circlet.client.api.ProjectReposRecord
import circlet.client.api.ProjectRights
import circlet.client.api.ProjectSidebarItem
import circlet.client.api.ProjectTeamMemberRecord
import circlet.client.api.ProjectTeamParticipation
import circlet.client.api.RawFileContent
import circlet.client.api.RecentlyPushedBranch
import circlet.client.api.RemoteRepository
import circlet.client.api.RepoAdminFeatures
import circlet.client.api.RepoDetails
import circlet.client.api.RepositoryFetchStatus
import circlet.client.api.RepositoryIssueCommitLinkingSettings
import circlet.client.api.RepositorySettings
import circlet.client.api.RepositoryUrls
import circlet.client.api.SecretParameterRecord
import circlet.client.api.SideBySideDiff
import circlet.client.api.StringsDiffRequest
import circlet.client.api.TextSearchMatch
import circlet.client.api.VaultConnectionRecord
import circlet.client.api.VaultConnectionTestResult
import circlet.client.api.automation.AutomationJob
import circlet.common.star.StarredItemKind
import circlet.platform.api.ARecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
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
import runtime.json.stringValue

// Codecs of the projects, repositories and code view services, in the wire forms of
// ParserFunctions.kt: a nullable field is left out when null, enums travel as their name, a ref
// goes to the server as its selector. Types whose fields this client never reads travel as empty
// objects.

private fun JsonElement.requiredField(key: String): JsonElement = asObject()[key] ?: error("Missing field '$key'")

/**
 * When the key is absent, requiredField throws IllegalStateException whose message names the key.
 * A present key is read as a string value.
 */
private fun JsonElement.stringField(key: String): String = requiredField(key).asValue().stringValue()

/**
 * An absent key gives null instead of failing, which matches the encoders here that leave null
 * fields out.
 */
private fun JsonElement.stringFieldOrNull(key: String): String? = asObject()[key]?.asValue()?.stringValue()

/**
 * Required like stringField, but the value is read as a boolean.
 */
private fun JsonElement.boolField(key: String): Boolean = requiredField(key).asValue().boolValue()

/**
 * Keeps array order and passes the same context to every element. An empty array gives an empty
 * list.
 */
private fun <T> parseList(json: JsonElement, context: CallContext, parse: (JsonElement, CallContext) -> T): List<T> =
    json.asArray().elements().map { parse(it, context) }

/**
 * For {"next":"abc","data":[a,b]} this gives Batch("abc", null, [parse(a), parse(b)]). A missing
 * next or data throws, and a missing totalCount becomes null.
 */
private fun <T> parseBatch(json: JsonElement, context: CallContext, parse: (JsonElement, CallContext) -> T): Batch<T> =
    Batch(json.stringField("next"), json.asObject()["totalCount"]?.asValue()?.intValue(), parseList(json.requiredField("data"), context, parse))

// The records of parameters, secrets, team members and vault connections carry only these.
private fun jsonifyRecord(value: ARecord, builder: JsonBuilderContext) {
    // Writes only the three ARecord fields. The matching parsers look each key up by name, so the
    // order of keys on the wire does not have to match their constructor order (id, archived,
    // arenaId).
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
}

// region Projects

fun parse_ProjectReposRecord(json: JsonElement, context: CallContext): ProjectReposRecord =
    ProjectReposRecord(
        json.stringField("id"),
        parseList(json.requiredField("repos"), context, ::parse_PR_RepositoryInfo),
        json.boolField("archived"),
        json.stringField("arenaId")
    )

/**
 * Each repository is written as a nested object by jsonify_PR_RepositoryInfo, in list order and
 * with the same registry. parse_ProjectReposRecord reads them back with parse_PR_RepositoryInfo.
 */
fun jsonify_ProjectReposRecord(value: ProjectReposRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
    builder.putArray("repos") {
        value.repos.forEach { repo -> push { jsonify_PR_RepositoryInfo(repo, this, registry) } }
    }
}

/**
 * The element and parse_ProjectReposRecord are handed to the context's registry, which returns the
 * Ref. The record parser is passed along rather than called here.
 */
fun parse_Ref_ProjectReposRecord(json: JsonElement, context: CallContext): Ref<ProjectReposRecord> =
    context.registry.deserializeRef(json, context, ::parse_ProjectReposRecord)

/**
 * A missing rights key throws before parse_List_DTO_Right runs.
 */
fun parse_ProjectRights(json: JsonElement, context: CallContext): ProjectRights =
    ProjectRights(parse_List_DTO_Right(json.requiredField("rights"), context))

/**
 * Each right becomes one nested object in the rights array, in list order. An empty list still
 * writes "rights": [].
 */
fun jsonify_ProjectRights(value: ProjectRights, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putArray("rights") {
        value.rights.forEach { right -> push { jsonify_DTO_Right(right, this, registry) } }
    }
}

/**
 * The reply keys differ from the field names: permissions holds the ProjectRights and repos holds
 * a reference to the ProjectReposRecord. All three keys are required.
 */
fun parse_PR_ProjectComplete(json: JsonElement, context: CallContext): PR_ProjectComplete =
    PR_ProjectComplete(
        parse_Ref_PR_Project(json.requiredField("project"), context),
        parse_Ref_ProjectReposRecord(json.requiredField("repos"), context),
        parse_ProjectRights(json.requiredField("permissions"), context)
    )

/**
 * The element is never read, so whatever the server sends decodes to a fresh PR_ProjectActivity.
 */
fun parse_PR_ProjectActivity(json: JsonElement, context: CallContext): PR_ProjectActivity = PR_ProjectActivity()

/**
 * Each data element decodes to an empty PR_ProjectActivity, but next and totalCount are still
 * read.
 */
fun parse_Batch_PR_ProjectActivity(json: JsonElement, context: CallContext): Batch<PR_ProjectActivity> =
    parseBatch(json, context, ::parse_PR_ProjectActivity)

/**
 * Like parse_PR_ProjectActivity, the element's contents are ignored.
 */
fun parse_ProjectTeamParticipation(json: JsonElement, context: CallContext): ProjectTeamParticipation = ProjectTeamParticipation()

/**
 * profile is required and decoded as a reference. participation is null only when its key is
 * absent. When the key is present, its contents are ignored and it becomes an empty
 * ProjectTeamParticipation.
 */
fun parse_PR_ProfileWithParticipation(json: JsonElement, context: CallContext): PR_ProfileWithParticipation =
    PR_ProfileWithParticipation(
        parse_Ref_TD_MemberProfile(json.requiredField("profile"), context),
        json.asObject()["participation"]?.let { parse_ProjectTeamParticipation(it, context) }
    )

fun parse_Batch_PR_ProfileWithParticipation(json: JsonElement, context: CallContext): Batch<PR_ProfileWithParticipation> =
    parseBatch(json, context, ::parse_PR_ProfileWithParticipation)

/**
 * Each element yields a new PR_ProjectStats without being read, so [x, y, z] gives three objects
 * and [] gives an empty list.
 */
fun parse_List_PR_ProjectStats(json: JsonElement, context: CallContext): List<PR_ProjectStats> =
    parseList(json, context) { _, _ -> PR_ProjectStats() }

/**
 * Builds a list first and then copies it into an array with toTypedArray, keeping element order.
 */
fun parse_Array_PR_PrivateProject(json: JsonElement, context: CallContext): Array<PR_PrivateProject> =
    parseList(json, context) { _, _ -> PR_PrivateProject() }.toTypedArray()

fun parse_List_PR_Tag(json: JsonElement, context: CallContext): List<PR_Tag> =
    parseList(json, context) { _, _ -> PR_Tag() }

/**
 * Same pattern as parse_Array_PR_PrivateProject: one unread element becomes one object, then the
 * list becomes an array.
 */
fun parse_Array_ProjectForProfilePage(json: JsonElement, context: CallContext): Array<ProjectForProfilePage> =
    parseList(json, context) { _, _ -> ProjectForProfilePage() }.toTypedArray()

fun jsonify_ProjectSidebarItem(value: ProjectSidebarItem, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

// endregion

// region Parameters, secrets, team, vault connections

fun parse_PlainParameterRecord(json: JsonElement, context: CallContext): PlainParameterRecord =
    PlainParameterRecord(json.stringField("id"), json.boolField("archived"), json.stringField("arenaId"))

/**
 * Shares jsonifyRecord with the secret, team member and vault connection encoders, so a change
 * there alters all four wire forms.
 */
fun jsonify_PlainParameterRecord(value: PlainParameterRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    jsonifyRecord(value, builder)
}

/**
 * Resolved through the context's registry, with parse_PlainParameterRecord as the record parser.
 */
fun parse_Ref_PlainParameterRecord(json: JsonElement, context: CallContext): Ref<PlainParameterRecord> =
    context.registry.deserializeRef(json, context, ::parse_PlainParameterRecord)

/**
 * Each data element is decoded as a reference through the registry, not as a full record.
 */
fun parse_Batch_Ref_PlainParameterRecord(json: JsonElement, context: CallContext): Batch<Ref<PlainParameterRecord>> =
    parseBatch(json, context, ::parse_Ref_PlainParameterRecord)

/**
 * Reads the same three keys as the plain parameter parser. Nothing in the wire form tells the two
 * apart, so the type comes from which parser the caller picks.
 */
fun parse_SecretParameterRecord(json: JsonElement, context: CallContext): SecretParameterRecord =
    SecretParameterRecord(json.stringField("id"), json.boolField("archived"), json.stringField("arenaId"))

fun jsonify_SecretParameterRecord(value: SecretParameterRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    jsonifyRecord(value, builder)
}

fun parse_Ref_SecretParameterRecord(json: JsonElement, context: CallContext): Ref<SecretParameterRecord> =
    context.registry.deserializeRef(json, context, ::parse_SecretParameterRecord)

/**
 * Same shape as the plain parameter batch: next and data are required, and each data element is a
 * Ref.
 */
fun parse_Batch_Ref_SecretParameterRecord(json: JsonElement, context: CallContext): Batch<Ref<SecretParameterRecord>> =
    parseBatch(json, context, ::parse_Ref_SecretParameterRecord)

fun parse_ProjectTeamMemberRecord(json: JsonElement, context: CallContext): ProjectTeamMemberRecord =
    ProjectTeamMemberRecord(json.stringField("id"), json.boolField("archived"), json.stringField("arenaId"))

fun jsonify_ProjectTeamMemberRecord(value: ProjectTeamMemberRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    jsonifyRecord(value, builder)
}

fun parse_Ref_ProjectTeamMemberRecord(json: JsonElement, context: CallContext): Ref<ProjectTeamMemberRecord> =
    context.registry.deserializeRef(json, context, ::parse_ProjectTeamMemberRecord)

/**
 * Each data element is resolved as a team member Ref through the registry.
 */
fun parse_Batch_Ref_ProjectTeamMemberRecord(json: JsonElement, context: CallContext): Batch<Ref<ProjectTeamMemberRecord>> =
    parseBatch(json, context, ::parse_Ref_ProjectTeamMemberRecord)

fun parse_VaultConnectionRecord(json: JsonElement, context: CallContext): VaultConnectionRecord =
    VaultConnectionRecord(json.stringField("id"), json.boolField("archived"), json.stringField("arenaId"))

fun jsonify_VaultConnectionRecord(value: VaultConnectionRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    jsonifyRecord(value, builder)
}

/**
 * Each element must carry id, archived and arenaId, or the whole list fails with the missing key's
 * name.
 */
fun parse_List_VaultConnectionRecord(json: JsonElement, context: CallContext): List<VaultConnectionRecord> =
    parseList(json, context, ::parse_VaultConnectionRecord)

/**
 * The element is ignored, so every reply decodes to an empty result.
 */
fun parse_VaultConnectionTestResult(json: JsonElement, context: CallContext): VaultConnectionTestResult = VaultConnectionTestResult()

/**
 * Writes a bare string value through a JsonValueBuilderContext, not a keyed field, so the caller
 * decides which key or array slot it lands in.
 */
fun jsonify_StarredItemKind(value: StarredItemKind, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

// endregion

// region Repositories

fun parse_AdditionalRepositoryInfo(json: JsonElement, context: CallContext): AdditionalRepositoryInfo = AdditionalRepositoryInfo()

/**
 * Every element becomes an empty AdditionalRepositoryInfo through parse_AdditionalRepositoryInfo.
 */
fun parse_List_AdditionalRepositoryInfo(json: JsonElement, context: CallContext): List<AdditionalRepositoryInfo> =
    parseList(json, context, ::parse_AdditionalRepositoryInfo)

/**
 * The lambda ignores both the element and the context, so only the array's length shapes the
 * result.
 */
fun parse_List_AttachRepositoryCandidate(json: JsonElement, context: CallContext): List<AttachRepositoryCandidate> =
    parseList(json, context) { _, _ -> AttachRepositoryCandidate() }

fun parse_List_AutomationJob(json: JsonElement, context: CallContext): List<AutomationJob> =
    parseList(json, context) { _, _ -> AutomationJob() }

fun parse_PR_RepositoryGcStats(json: JsonElement, context: CallContext): PR_RepositoryGcStats = PR_RepositoryGcStats()

fun parse_RepoAdminFeatures(json: JsonElement, context: CallContext): RepoAdminFeatures = RepoAdminFeatures()

/**
 * The element is ignored, so any reply gives an empty RepoDetails.
 */
fun parse_RepoDetails(json: JsonElement, context: CallContext): RepoDetails = RepoDetails()

fun parse_RepositoryFetchStatus(json: JsonElement, context: CallContext): RepositoryFetchStatus = RepositoryFetchStatus()

fun parse_RepositoryIssueCommitLinkingSettings(json: JsonElement, context: CallContext): RepositoryIssueCommitLinkingSettings =
    RepositoryIssueCommitLinkingSettings()

/**
 * Leaves the builder untouched, so no keys are written for this value.
 */
fun jsonify_RepositoryIssueCommitLinkingSettings(value: RepositoryIssueCommitLinkingSettings, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

fun parse_RepositorySettings(json: JsonElement, context: CallContext): RepositorySettings = RepositorySettings()

fun parse_RepositoryUrls(json: JsonElement, context: CallContext): RepositoryUrls = RepositoryUrls()

fun jsonify_RemoteRepository(value: RemoteRepository, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

// endregion

// region Code view

fun parse_BranchInfo(json: JsonElement, context: CallContext): BranchInfo =
    BranchInfo(json.stringFieldOrNull("head"), json.stringField("ref"))

/**
 * head is left out when null, and ref is always written. parse_BranchInfo reads head as optional
 * and ref as required, so {"ref":"main"} decodes to BranchInfo(null, "main") and encodes back to
 * the same object.
 */
fun jsonify_BranchInfo(value: BranchInfo, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.head?.let { builder.put("head", it) }
    builder.put("ref", value.ref)
}

fun parse_List_BranchInfo(json: JsonElement, context: CallContext): List<BranchInfo> =
    parseList(json, context, ::parse_BranchInfo)

/**
 * Each data element needs a ref key, or the whole batch fails with the missing key's name.
 */
fun parse_Batch_BranchInfo(json: JsonElement, context: CallContext): Batch<BranchInfo> =
    parseBatch(json, context, ::parse_BranchInfo)

// A pair is {"first": ..., "second": ...}; a null second is left out.
fun parse_Pair_String_BranchInfoNullable(json: JsonElement, context: CallContext): Pair<String, BranchInfo?> =
    Pair(json.stringField("first"), json.asObject()["second"]?.let { parse_BranchInfo(it, context) })

/**
 * The element is ignored, so every element of a branch details batch becomes the same empty form.
 */
fun parse_BranchDetails(json: JsonElement, context: CallContext): BranchDetails = BranchDetails()

fun parse_Batch_BranchDetails(json: JsonElement, context: CallContext): Batch<BranchDetails> =
    parseBatch(json, context, ::parse_BranchDetails)

/**
 * Writes the enum's name as a bare value, for the caller to place.
 */
fun jsonify_BranchType(value: BranchType, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * branches go out as an array of strings in list order, and an empty list gives "branches": [].
 * type is written inline as its enum name, the same string jsonify_BranchType would produce.
 */
fun jsonify_GitBranchFilter(value: GitBranchFilter, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putArray("branches") { value.branches.forEach { push(it) } }
    builder.put("type", value.type.name)
}

fun parse_List_GitBranchList(json: JsonElement, context: CallContext): List<GitBranchList> =
    parseList(json, context) { _, _ -> GitBranchList() }

/**
 * commit and path are required and blob is optional. For {"commit":"c1","path":"a.txt"} the result
 * is GitFile("c1", "a.txt", null).
 */
fun parse_GitFile(json: JsonElement, context: CallContext): GitFile =
    GitFile(json.stringField("commit"), json.stringField("path"), json.stringFieldOrNull("blob"))

/**
 * blob is left out when null, matching parse_GitFile, which reads it as optional.
 */
fun jsonify_GitFile(value: GitFile, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.blob?.let { builder.put("blob", it) }
    builder.put("commit", value.commit)
    builder.put("path", value.path)
}

fun parse_List_GitFile(json: JsonElement, context: CallContext): List<GitFile> =
    parseList(json, context, ::parse_GitFile)

/**
 * The option's enum name goes out as a single string value.
 */
fun jsonify_ListFilesOptions(value: ListFilesOptions, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

fun parse_GitCommitInfo(json: JsonElement, context: CallContext): GitCommitInfo = GitCommitInfo()

fun parse_List_GitCommitInfo(json: JsonElement, context: CallContext): List<GitCommitInfo> =
    parseList(json, context, ::parse_GitCommitInfo)

/**
 * Each data element decodes to an empty GitCommitInfo, but a missing next or data still throws.
 */
fun parse_Batch_GitCommitInfo(json: JsonElement, context: CallContext): Batch<GitCommitInfo> =
    parseBatch(json, context, ::parse_GitCommitInfo)

fun parse_List_GitCommitInfoWithChange(json: JsonElement, context: CallContext): List<GitCommitInfoWithChange> =
    parseList(json, context) { _, _ -> GitCommitInfoWithChange() }

/**
 * Writes no keys, so the request object stays empty.
 */
fun jsonify_GitCommitFileRequest(value: GitCommitFileRequest, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

fun parse_GitCommitResult(json: JsonElement, context: CallContext): GitCommitResult = GitCommitResult()

fun parse_Annotation(json: JsonElement, context: CallContext): Annotation = Annotation()

fun parse_FileContent(json: JsonElement, context: CallContext): FileContent = FileContent()

fun parse_RawFileContent(json: JsonElement, context: CallContext): RawFileContent = RawFileContent()

fun parse_FileMeta(json: JsonElement, context: CallContext): FileMeta = FileMeta()

fun parse_InlineDiff(json: JsonElement, context: CallContext): InlineDiff = InlineDiff()

/**
 * Every array element becomes an empty InlineDiff.
 */
fun parse_List_InlineDiff(json: JsonElement, context: CallContext): List<InlineDiff> =
    parseList(json, context, ::parse_InlineDiff)

fun parse_SideBySideDiff(json: JsonElement, context: CallContext): SideBySideDiff = SideBySideDiff()

fun jsonify_StringsDiffRequest(value: StringsDiffRequest, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * The element is ignored, so the result is the same for any reply.
 */
fun parse_OverallCommitStatus(json: JsonElement, context: CallContext): OverallCommitStatus = OverallCommitStatus()

fun parse_List_OverallCommitStatus(json: JsonElement, context: CallContext): List<OverallCommitStatus> =
    parseList(json, context, ::parse_OverallCommitStatus)

/**
 * One empty RecentlyPushedBranch is made per array element, without reading the element.
 */
fun parse_List_RecentlyPushedBranch(json: JsonElement, context: CallContext): List<RecentlyPushedBranch> =
    parseList(json, context) { _, _ -> RecentlyPushedBranch() }

fun parse_PathStatistics(json: JsonElement, context: CallContext): PathStatistics = PathStatistics()

fun parse_GitTextSearchResult(json: JsonElement, context: CallContext): GitTextSearchResult = GitTextSearchResult()

/**
 * Only the array's length matters, because each match is built without reading its element.
 */
fun parse_List_TextSearchMatch(json: JsonElement, context: CallContext): List<TextSearchMatch> =
    parseList(json, context) { _, _ -> TextSearchMatch() }

fun jsonify_FileSearchQuery(value: FileSearchQuery, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

// endregion
