@file:Suppress("RemoveRedundantBackticks", "DuplicatedCode")

package circlet.code.api.impl

import circlet.client.api.Attachment
import circlet.client.api.GitCommitChange
import circlet.client.api.GitMergeMode
import circlet.client.api.GitMergeResult
import circlet.client.api.GitMergeResultHttp
import circlet.client.api.GitMergedFile
import circlet.client.api.GitRebaseMode
import circlet.client.api.GitRebaseResult
import circlet.client.api.GitRebaseResultHttp
import circlet.client.api.GitSquashMode
import circlet.client.api.MergeSelectOptions
import circlet.client.api.PR_Project
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TargetStatusForLinkedIssue
import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.impl.jsonify_Attachment
import circlet.client.api.impl.jsonify_BatchInfo
import circlet.client.api.impl.jsonify_GitCommitChange
import circlet.client.api.impl.jsonify_GitMergeMode
import circlet.client.api.impl.jsonify_GitMergedFile
import circlet.client.api.impl.jsonify_GitRebaseMode
import circlet.client.api.impl.jsonify_GitSquashMode
import circlet.client.api.impl.jsonify_KOption_String
import circlet.client.api.impl.jsonify_ProfileIdentifier
import circlet.client.api.impl.jsonify_ProjectIdentifier
import circlet.client.api.impl.parse_Batch_Ref_TD_MemberProfile
import circlet.client.api.impl.parse_Boolean
import circlet.client.api.impl.parse_GitMergeResult
import circlet.client.api.impl.parse_GitMergedFile
import circlet.client.api.impl.parse_GitRebaseResult
import circlet.client.api.impl.parse_List_Ref_ChatContactRecord
import circlet.client.api.impl.parse_List_Ref_PR_Project
import circlet.client.api.impl.parse_List_Ref_TD_MemberProfile
import circlet.client.api.impl.parse_String
import circlet.code.api.ApprovalRule
import circlet.code.api.ApprovalRuleCounter
import circlet.code.api.ChangeInReview
import circlet.code.api.CodeDiscussionAnchor
import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeDiscussionSuggestedEditRequest
import circlet.code.api.CodeOwnersValidateResult
import circlet.code.api.CodeReviewDetailedInfo
import circlet.code.api.CodeReviewListItem
import circlet.code.api.CodeReviewParticipantRole
import circlet.code.api.CodeReviewParticipantSlotBase
import circlet.code.api.CodeReviewRecord
import circlet.code.api.CodeReviewService
import circlet.code.api.CodeReviewState
import circlet.code.api.CodeReviewStateFilter
import circlet.code.api.CodeReviewUnboundDiscussionRecord
import circlet.code.api.CodeReviewWithCount
import circlet.code.api.CommitSetReviewRecord
import circlet.code.api.DiffContext
import circlet.code.api.DiscussionChannelInitialState
import circlet.code.api.DiscussionEvent
import circlet.code.api.FileWithCount
import circlet.code.api.MeCodeReviewParticipantRecord
import circlet.code.api.MergeRequestFiles
import circlet.code.api.MergeRequestQualityGateSettings
import circlet.code.api.MergeRequestRecord
import circlet.code.api.PossibleReviewer
import circlet.code.api.PrincipalCodeReviewSettings
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.api.ProtectedBranchSettings
import circlet.code.api.QualityGateExternalStatus
import circlet.code.api.QualityGatePermission
import circlet.code.api.ReviewAuthorParam
import circlet.code.api.ReviewChangeReadingState
import circlet.code.api.ReviewCommitIn
import circlet.code.api.ReviewListQuickFilter
import circlet.code.api.ReviewListQuickFilterStats
import circlet.code.api.ReviewParticipantMatchingApprovalRules
import circlet.code.api.ReviewSorting
import circlet.code.api.ReviewType
import circlet.code.api.ReviewerParam
import circlet.code.api.RevisionInReviewIdentifier
import circlet.code.api.SafeMergeMessage
import circlet.code.api.SuggestedReviewers
import circlet.platform.api.CallContext
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Packet
import circlet.platform.api.PacketMeta
import circlet.platform.api.Ref
import circlet.platform.api.internalCompat
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode

import kotlin.Pair

import libraries.coroutines.extra.LifetimeSource

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.JsonValueBuilderContext
import runtime.json.asValue
import runtime.json.intValue
import runtime.json.jackson
import runtime.json.jsonObjectNode

internal class CodeReviewServiceProxy(val __service: ApiService) : CodeReviewService {

    init {
        // The version string is registered once per proxy, before any call can run, and is passed
        // through as it stands.
        __service.registerVersion("CodeReviewService", "d7be9bb061240f5fb7710d69130e2ecfbec23042")
    }

    override suspend fun acceptChanges(reviewId: String): Unit {
        val arg1 = reviewId
        val __jsonFactory = JsonNodeFactory(false)
        val __jsonData = __jsonFactory.objectNode()
        JsonBuilderContext(__jsonData, __jsonFactory, jackson).apply {
            // Unlike the other methods, the review is sent here as a plain string under
            // "reviewId", not as a nested identifier object.
            put("reviewId", arg1)
        }
        val __jsonArg = JsonObjectWrapper(__jsonData)

        // Every call in this proxy passes withRetry = true to makeCall. The JSON key names must
        // match the parameter names the service expects.
        __service.makeCall("CodeReviewService", "acceptChanges", __jsonArg, withRetry = true)

    }

    override suspend fun acceptSuggestedEdit(project: ProjectIdentifier, discussionId: String, commitMessage: String): Unit {
        val arg1 = project
        val arg2 = discussionId
        val arg3 = commitMessage
        val __jsonFactory = JsonNodeFactory(false)
        val __jsonData = __jsonFactory.objectNode()
        JsonBuilderContext(__jsonData, __jsonFactory, jackson).apply {
            // Identifiers go out as nested objects. The object node is filled first and then
            // attached through nodeSetter, so the key holds the finished object.
            putContext("project").let { __ctx ->
                val __objnode = __ctx.factory.objectNode()
                JsonBuilderContext(__objnode, __ctx.factory, __ctx.mapper).apply {
                    arg1?.let { jsonify_ProjectIdentifier(it, this, __service.registry) }
                }
                __ctx.nodeSetter(__objnode)
            }
            put("discussionId", arg2)
            put("commitMessage", arg3)
        }
        val __jsonArg = JsonObjectWrapper(__jsonData)

        __service.makeCall("CodeReviewService", "acceptSuggestedEdit", __jsonArg, withRetry = true)

    }

    override suspend fun addReviewParticipant(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        user: ProfileIdentifier,
        role: CodeReviewParticipantRole
    ): Unit {
        val arg1 = project
        val arg2 = reviewId
        val arg3 = user
        val arg4 = role
        val __jsonFactory = JsonNodeFactory(false)
        val __jsonData = __jsonFactory.objectNode()
        JsonBuilderContext(__jsonData, __jsonFactory, jackson).apply {
            putContext("project").let { __ctx ->
                val __objnode = __ctx.factory.objectNode()
                JsonBuilderContext(__objnode, __ctx.factory, __ctx.mapper).apply {
                    arg1?.let { jsonify_ProjectIdentifier(it, this, __service.registry) }
                }
                __ctx.nodeSetter(__objnode)
            }
            putContext("reviewId").let { __ctx ->
                val __objnode = __ctx.factory.objectNode()
                JsonBuilderContext(__objnode, __ctx.factory, __ctx.mapper).apply {
                    arg2?.let { jsonify_ReviewIdentifier(it, this, __service.registry) }
                }
                __ctx.nodeSetter(__objnode)
            }
            putContext("user").let { __ctx ->
                val __objnode = __ctx.factory.objectNode()
                JsonBuilderContext(__objnode, __ctx.factory, __ctx.mapper).apply {
                    arg3?.let { jsonify_ProfileIdentifier(it, this, __service.registry) }
                }
                __ctx.nodeSetter(__objnode)
            }
            // Unlike the identifiers, the role encoder writes straight into the key's context,
            // with no object node wrapped around it.
            putContext("role").let { __ctx ->
                arg4?.let { jsonify_CodeReviewParticipantRole(it, __ctx, __service.registry) }
            }
        }
        val __jsonArg = JsonObjectWrapper(__jsonData)

        __service.makeCall("CodeReviewService", "addReviewParticipant", __jsonArg, withRetry = true)

    }

    override suspend fun addReviewParticipants(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        reviewers: List<ReviewerParam>,
        authors: List<ReviewAuthorParam>
    ): Unit {
        val arg1 = project
        val arg2 = reviewId
        val arg3 = reviewers
        val arg4 = authors
        val __jsonFactory = JsonNodeFactory(false)
        val __jsonData = __jsonFactory.objectNode()
        JsonBuilderContext(__jsonData, __jsonFactory, jackson).apply {
            putContext("project").let { __ctx ->
                val __objnode = __ctx.factory.objectNode()
                JsonBuilderContext(__objnode, __ctx.factory, __ctx.mapper).apply {
                    arg1?.let { jsonify_ProjectIdentifier(it, this, __service.registry) }
                }
                __ctx.nodeSetter(__objnode)
            }
            putContext("reviewId").let { __ctx ->
                val __objnode = __ctx.factory.objectNode()
                JsonBuilderContext(__objnode, __ctx.factory, __ctx.mapper).apply {
                    arg2?.let { jsonify_ReviewIdentifier(it, this, __service.registry) }
                }
                __ctx.nodeSetter(__objnode)
            }
            // The array is attached under "reviewers" before any items are pushed, so an empty
            // list still sends an empty array rather than leaving the key out. Items keep list
            // order. The factory, node and mapper come from the enclosing builder context.
            JsonArrayBuilderContext(__factory.arrayNode().also {
                __node.set<JsonNode>("reviewers", it)
            }, __factory, __mapper).let { __rctx ->
                arg3.forEach { __ritem ->
                    __rctx.pushContext().let { __ctx ->
                        val __objnode = __ctx.factory.objectNode()
                        JsonBuilderContext(__objnode, __ctx.factory, __ctx.mapper).apply {
                            jsonify_ReviewerParam(__ritem, this, __service.registry)
                        }
                        __ctx.nodeSetter(__objnode)
                    }
                }
            }
            // Same rule as "reviewers": an empty authors list is still sent as an empty array, in
            // list order.
            JsonArrayBuilderContext(__factory.arrayNode().also {
                __node.set<JsonNode>("authors", it)
            }, __factory, __mapper).let { __rctx ->
                arg4.forEach { __ritem ->
                    __rctx.pushContext().let { __ctx ->
                        val __objnode = __ctx.factory.objectNode()
                        JsonBuilderContext(__objnode, __ctx.factory, __ctx.mapper).apply {
                            jsonify_ReviewAuthorParam(__ritem, this, __service.registry)
                        }
                        __ctx.nodeSetter(__objnode)
                    }
                }
            }
        }
        val __jsonArg = JsonObjectWrapper(__jsonData)

        __service.makeCall("CodeReviewService", "addReviewParticipants", __jsonArg, withRetry = true)

    }

  public override suspend fun addRevisionsToReview(
    project: ProjectIdentifier,
    reviewId: ReviewIdentifier,
    revisions: List<ReviewCommitIn>
  ): Unit {
    // Passing false means Jackson does not keep exact BigDecimal scale, so decimal values may be
    // normalized when written.
    val _factory = JsonNodeFactory(false)
    val _obj = _factory.objectNode()
    val _ctx = JsonBuilderContext(_obj, _factory, jackson)
    // each argument is written as its own object node under the argument's key
    val project___value = _ctx.putContext("project")
    val project___node = project___value.factory.objectNode()
    val project___ctx = JsonBuilderContext(project___node, project___value.factory, project___value.mapper)
    if (project != null) jsonify_ProjectIdentifier(project, project___ctx, __service.registry)
    project___value.nodeSetter.invoke(project___node)
    val reviewId___value = _ctx.putContext("reviewId")
    val reviewId___node = reviewId___value.factory.objectNode()
    val reviewId___ctx = JsonBuilderContext(reviewId___node, reviewId___value.factory, reviewId___value.mapper)
    if (reviewId != null) jsonify_ReviewIdentifier(reviewId, reviewId___ctx, __service.registry)
    reviewId___value.nodeSetter.invoke(reviewId___node)
    val revisions___node = _ctx.__factory.arrayNode()
    // The array is attached before it is filled. Jackson stores the node by reference, so elements
    // added later still appear. An empty list still sends "revisions" as [].
    _ctx.__node.set<JsonNode>("revisions", revisions___node)
    val revisions___value = JsonArrayBuilderContext(revisions___node,
        _ctx.__factory, _ctx.__mapper)
    revisions.forEach {
      // Each revision gets its own pushed slot, so the array keeps the list's order.
      val anon___0___value = revisions___value.pushContext()
      val anon___0___value_setter = anon___0___value.nodeSetter
      val anon___0___node = anon___0___value.factory.objectNode()
      val anon___0___ctx = JsonBuilderContext(anon___0___node, anon___0___value.factory, anon___0___value.mapper)
      jsonify_ReviewCommitIn(it, anon___0___ctx, __service.registry)
      anon___0___value_setter.invoke(anon___0___node)
    }
    val _params = JsonObjectWrapper(_obj)
    // The service and method names are matched as plain strings. They must stay in step with the
    // overridden method's name.
    __service.makeCall("CodeReviewService", "addRevisionsToReview", _params, true)
  }

  /**
   * Only the settings object is sent here. This call carries no project or review key.
   */
  public override suspend fun alterPrincipalSettings(settings: PrincipalCodeReviewSettings): Unit {
    val _factory = JsonNodeFactory(false)
    val _obj = _factory.objectNode()
    val _ctx = JsonBuilderContext(_obj, _factory, jackson)
    val settings___value = _ctx.putContext("settings")
    val settings___node = settings___value.factory.objectNode()
    val settings___ctx = JsonBuilderContext(settings___node, settings___value.factory, settings___value.mapper)
    if (settings != null) jsonify_PrincipalCodeReviewSettings(settings,
        settings___ctx, __service.registry)
    settings___value.nodeSetter.invoke(settings___node)
    val _params = JsonObjectWrapper(_obj)
    __service.makeCall("CodeReviewService", "alterPrincipalSettings", _params, true)
  }

  public override suspend fun alterReviewerSlot(
    project: ProjectIdentifier,
    reviewId: ReviewIdentifier,
    user: ProfileIdentifier?,
    slot: CodeReviewParticipantSlotBase
  ): Unit {
    val _factory = JsonNodeFactory(false)
    val _obj = _factory.objectNode()
    val _ctx = JsonBuilderContext(_obj, _factory, jackson)
    // Keys are written in parameter order: project, reviewId, the optional user, then slot.
    val project___value = _ctx.putContext("project")
    val project___node = project___value.factory.objectNode()
    val project___ctx = JsonBuilderContext(project___node, project___value.factory, project___value.mapper)
    if (project != null) jsonify_ProjectIdentifier(project, project___ctx, __service.registry)
    project___value.nodeSetter.invoke(project___node)
    val reviewId___value = _ctx.putContext("reviewId")
    val reviewId___node = reviewId___value.factory.objectNode()
    val reviewId___ctx = JsonBuilderContext(reviewId___node, reviewId___value.factory, reviewId___value.mapper)
    if (reviewId != null) jsonify_ReviewIdentifier(reviewId, reviewId___ctx, __service.registry)
    reviewId___value.nodeSetter.invoke(reviewId___node)
    // the optional user is only written when present
    user?.also { user___value0 ->
      val user___value = _ctx.putContext("user")
      val user___node = user___value.factory.objectNode()
      val user___ctx = JsonBuilderContext(user___node, user___value.factory, user___value.mapper)
      jsonify_ProfileIdentifier(user___value0, user___ctx, __service.registry)
      user___value.nodeSetter.invoke(user___node)
    }
    // Unlike user, slot is non-nullable, so the "slot" key is always written, even when the node
    // stays empty.
    val slot___value = _ctx.putContext("slot")
    val slot___node = slot___value.factory.objectNode()
    val slot___ctx = JsonBuilderContext(slot___node, slot___value.factory, slot___value.mapper)
    if (slot != null) jsonify_CodeReviewParticipantSlotBase(slot, slot___ctx, __service.registry)
    slot___value.nodeSetter.invoke(slot___node)
    val _params = JsonObjectWrapper(_obj)
    __service.makeCall("CodeReviewService", "alterReviewerSlot", _params, true)
  }

  public override suspend fun alterSafeMergeOptions(
    project: ProjectIdentifier,
    mergeRequestId: ReviewIdentifier,
    mergeOptions: MergeSelectOptions
  ): Unit {
    val _factory = JsonNodeFactory(false)
    val _obj = _factory.objectNode()
    val _ctx = JsonBuilderContext(_obj, _factory, jackson)
    val project___value = _ctx.putContext("project")
    val project___node = project___value.factory.objectNode()
    val project___ctx = JsonBuilderContext(project___node, project___value.factory, project___value.mapper)
    if (project != null) jsonify_ProjectIdentifier(project, project___ctx, __service.registry)
    project___value.nodeSetter.invoke(project___node)
    // The key is the parameter name, not the type name. Renaming mergeRequestId would change the
    // field name sent in the call.
    val mergeRequestId___value = _ctx.putContext("mergeRequestId")
    val mergeRequestId___node = mergeRequestId___value.factory.objectNode()
    val mergeRequestId___ctx = JsonBuilderContext(mergeRequestId___node, mergeRequestId___value.factory, mergeRequestId___value.mapper)
    if (mergeRequestId != null) jsonify_ReviewIdentifier(mergeRequestId, mergeRequestId___ctx, __service.registry)
    mergeRequestId___value.nodeSetter.invoke(mergeRequestId___node)
    val mergeOptions___value = _ctx.putContext("mergeOptions")
    val mergeOptions___node = mergeOptions___value.factory.objectNode()
    val mergeOptions___ctx = JsonBuilderContext(mergeOptions___node, mergeOptions___value.factory, mergeOptions___value.mapper)
    if (mergeOptions != null) jsonify_MergeSelectOptions(mergeOptions,
        mergeOptions___ctx, __service.registry)
    mergeOptions___value.nodeSetter.invoke(mergeOptions___node)
    val _params = JsonObjectWrapper(_obj)
    __service.makeCall("CodeReviewService", "alterSafeMergeOptions", _params, true)
  }

    override suspend fun alterSuggestedEdit(project: circlet.client.api.ProjectIdentifier, discussionId: kotlin.String, text: kotlin.String, attachments: kotlin.collections.List<circlet.client.api.Attachment>, snippetContent: circlet.platform.api.KOption<kotlin.String>) {
        // Each call builds a fresh node tree, so no payload state is shared between calls or
        // coroutines.
        val _factory : JsonNodeFactory = JsonNodeFactory(false)
        val _node : ObjectNode = _factory.objectNode()
        val _context : JsonBuilderContext = JsonBuilderContext(_node, _factory, jackson)

        // The nested object is filled through _c3 and only attached by nodeSetter afterwards, so
        // "project" is set after all its fields are written.
        val _c1 : JsonValueBuilderContext = _context.putContext("project")
        val _c2 : ObjectNode = _c1.factory.objectNode()
        val _c3 : JsonBuilderContext = JsonBuilderContext(_c2, _c1.factory, _c1.mapper)
        if (project != null) {
            jsonify_ProjectIdentifier(project, _c3, __service.registry)
        }
        _c1.nodeSetter(_c2)
        // Keys are the parameter names, so renaming a key changes the payload the other side
        // receives.
        _context.put("discussionId", discussionId)
        _context.put("text", text)
        val _attachmentsArray : ArrayNode = _context.__factory.arrayNode()
        // The array is attached before it is filled; the node holds this same ArrayNode, so later
        // pushes still show up. An empty list sends "attachments": [].
        _context.__node.set<JsonNode>("attachments", _attachmentsArray)
        val _attachmentsContext : JsonArrayBuilderContext = JsonArrayBuilderContext(_attachmentsArray, _context.__factory, _context.__mapper)
        for (attachmentsIterator in attachments) {
            // Every attachment gets its own object node, appended in list order once nodeSetter
            // runs.
            val _c4 : JsonValueBuilderContext = _attachmentsContext.pushContext()
            val _c5 : ObjectNode = _c4.factory.objectNode()
            val _c6 : JsonBuilderContext = JsonBuilderContext(_c5, _c4.factory, _c4.mapper)
            jsonify_Attachment(attachmentsIterator, _c6, __service.registry)
            _c4.nodeSetter(_c5)
        }
        val _c7 : JsonValueBuilderContext = _context.putContext("snippetContent")
        val _c8 : ObjectNode = _c7.factory.objectNode()
        val _c9 : JsonBuilderContext = JsonBuilderContext(_c8, _c7.factory, _c7.mapper)
        if (snippetContent != null) {
            jsonify_KOption_String(snippetContent, _c9, __service.registry)
        }
        _c7.nodeSetter(_c8)
        val _payload : JsonObject = JsonObjectWrapper(_node)
        // No result is parsed; the call returns once makeCall completes.
        __service.makeCall("CodeReviewService", "alterSuggestedEdit", _payload, true)
    }
    override suspend fun canAutoSquashMergeRequest(project: circlet.client.api.ProjectIdentifier, mergeRequestId: circlet.client.api.ReviewIdentifier): kotlin.Boolean {
        val _factory : JsonNodeFactory = JsonNodeFactory(false)
        val _node : ObjectNode = _factory.objectNode()
        val _context : JsonBuilderContext = JsonBuilderContext(_node, _factory, jackson)

        val _c1 : JsonValueBuilderContext = _context.putContext("project")
        val _c2 : ObjectNode = _c1.factory.objectNode()
        val _c3 : JsonBuilderContext = JsonBuilderContext(_c2, _c1.factory, _c1.mapper)
        if (project != null) {
            jsonify_ProjectIdentifier(project, _c3, __service.registry)
        }
        _c1.nodeSetter(_c2)
        val _c4 : JsonValueBuilderContext = _context.putContext("mergeRequestId")
        val _c5 : ObjectNode = _c4.factory.objectNode()
        val _c6 : JsonBuilderContext = JsonBuilderContext(_c5, _c4.factory, _c4.mapper)
        if (mergeRequestId != null) {
            jsonify_ReviewIdentifier(mergeRequestId, _c6, __service.registry)
        }
        _c4.nodeSetter(_c5)
        val _payload : JsonObject = JsonObjectWrapper(_node)
        // makeCallNotNull expects a non-null reply, which parse_Boolean turns into the returned
        // flag.
        return __service.makeCallNotNull("CodeReviewService", "canAutoSquashMergeRequest", _payload, true, null, { json, registry -> parse_Boolean(json, registry) })
    }
    /**
     * Only scalars here, so values are written straight into the root object without nested
     * contexts.
     */
    override suspend fun changeAuthorState(reviewId: kotlin.String, theirTurn: kotlin.Boolean, submitPendingMessages: kotlin.Boolean) {
        val _factory : JsonNodeFactory = JsonNodeFactory(false)
        val _node : ObjectNode = _factory.objectNode()
        val _context : JsonBuilderContext = JsonBuilderContext(_node, _factory, jackson)

        _context.put("reviewId", reviewId)
        _context.put("theirTurn", theirTurn)
        _context.put("submitPendingMessages", submitPendingMessages)
        val _payload : JsonObject = JsonObjectWrapper(_node)
        __service.makeCall("CodeReviewService", "changeAuthorState", _payload, true)
    }
    override suspend fun createCommitSetReview(project: circlet.client.api.ProjectIdentifier, repository: kotlin.String, revisions: kotlin.collections.List<kotlin.String>, title: kotlin.String?, authorProfileIds: kotlin.collections.List<kotlin.String>?): circlet.platform.api.Ref<circlet.code.api.CommitSetReviewRecord> {
        val _factory : JsonNodeFactory = JsonNodeFactory(false)
        val _node : ObjectNode = _factory.objectNode()
        val _context : JsonBuilderContext = JsonBuilderContext(_node, _factory, jackson)

        val _c1 : JsonValueBuilderContext = _context.putContext("project")
        val _c2 : ObjectNode = _c1.factory.objectNode()
        val _c3 : JsonBuilderContext = JsonBuilderContext(_c2, _c1.factory, _c1.mapper)
        if (project != null) {
            jsonify_ProjectIdentifier(project, _c3, __service.registry)
        }
        _c1.nodeSetter(_c2)
        _context.put("repository", repository)
        val _revisionsArray : ArrayNode = _context.__factory.arrayNode()
        _context.__node.set<JsonNode>("revisions", _revisionsArray)
        val _revisionsContext : JsonArrayBuilderContext = JsonArrayBuilderContext(_revisionsArray, _context.__factory, _context.__mapper)
        // Revisions are pushed in list order, so the array keeps the caller's ordering.
        for (revisionsIterator in revisions) {
            _revisionsContext.push(revisionsIterator)
        }
        // A null title leaves the "title" key out entirely rather than writing JSON null.
        if (title != null) {
            _context.put("title", title)
        }
        // A null list omits "authorProfileIds", while an empty list still sends an empty array, so
        // the two cases stay distinct in the payload.
        if (authorProfileIds != null) {
            val _authorProfileIdsArray : ArrayNode = _context.__factory.arrayNode()
            _context.__node.set<JsonNode>("authorProfileIds", _authorProfileIdsArray)
            val _authorProfileIdsContext : JsonArrayBuilderContext = JsonArrayBuilderContext(_authorProfileIdsArray, _context.__factory, _context.__mapper)
            for (authorProfileIdsIterator in authorProfileIds) {
                _authorProfileIdsContext.push(authorProfileIdsIterator)
            }
        }
        val _payload : JsonObject = JsonObjectWrapper(_node)
        // The reply is decoded by parse_Ref_CommitSetReviewRecord into a Ref to the created
        // record.
        return __service.makeCallNotNull("CodeReviewService", "createCommitSetReview", _payload, true, null, { json, registry -> parse_Ref_CommitSetReviewRecord(json, registry) })
    }

    public override suspend fun createCommitSetReview_DeprecatedHttp(
        project: ProjectIdentifier,
        repository: String,
        revisions: List<String>,
        title: String?,
        authorProfileIds: List<String>?
    ): Ref<CommitSetReviewRecord> {
        val _payloadObj = null
        val factory = JsonNodeFactory(false)
        val payload = factory.objectNode()
        val payloadBuilder = JsonBuilderContext(payload, factory, jackson)
        payloadBuilder.putContext("project").value {
            if (project != null) {
                jsonify_ProjectIdentifier(project, this, __service.registry)
            }
        }
        payloadBuilder.put("repository", repository)
        // Revisions are written in list order, and an empty list still produces "revisions": [].
        with(payloadBuilder) {
            "revisions".putArray {
                for (revision in revisions) {
                    push(revision)
                }
            }
        }
        // Optional arguments are omitted from the body when null rather than sent as JSON null.
        // Required ones such as "repository" are always present.
        if (title != null) {
            payloadBuilder.put("title", title)
        }
        // A null list leaves the "authorProfileIds" key out entirely, while an empty list still
        // sends an empty array, so the two cases reach the server differently.
        if (authorProfileIds != null) {
            with(payloadBuilder) {
                "authorProfileIds".putArray {
                    for (authorProfileId in authorProfileIds) {
                        push(authorProfileId)
                    }
                }
            }
        }
        // Wraps the finished Jackson node in the JsonObject type that makeCallNotNull takes.
        val _payload: JsonObject = JsonObjectWrapper(payload)
        return __service.makeCallNotNull("CodeReviewService", "createCommitSetReview_DeprecatedHttp", _payload, true) { json, registry ->
            parse_Ref_CommitSetReviewRecord(json, registry)
        }
    }

    public override suspend fun createDiscussion(
        anchor: CodeDiscussionAnchor,
        endAnchor: CodeDiscussionAnchor?,
        text: String,
        attachments: List<Attachment>?,
        diffContext: DiffContext?,
        pending: Boolean,
        reviewId: ReviewIdentifier?,
        suggestedEdit: CodeDiscussionSuggestedEditRequest?
    ): Ref<CodeDiscussionRecord> {
        val _payloadObj = null
        val factory = JsonNodeFactory(false)
        val payload = factory.objectNode()
        val payloadBuilder = JsonBuilderContext(payload, factory, jackson)
        payloadBuilder.putContext("anchor").value {
            if (anchor != null) {
                jsonify_CodeDiscussionAnchor(anchor, this, __service.registry)
            }
        }
        // Without "endAnchor" the body carries only the start anchor.
        if (endAnchor != null) {
            payloadBuilder.putContext("endAnchor").value {
                jsonify_CodeDiscussionAnchor(endAnchor, this, __service.registry)
            }
        }
        payloadBuilder.put("text", text)
        if (attachments != null) {
            with(payloadBuilder) {
                "attachments".putArray {
                    for (attachment in attachments) {
                        // Each attachment becomes its own nested object in the array, in list
                        // order.
                        pushContext().value {
                            jsonify_Attachment(attachment, this, __service.registry)
                        }
                    }
                }
            }
        }
        if (diffContext != null) {
            payloadBuilder.putContext("diffContext").value {
                jsonify_DiffContext(diffContext, this, __service.registry)
            }
        }
        // Always sent, so false is explicit in the body rather than left to a default.
        payloadBuilder.put("pending", pending)
        if (reviewId != null) {
            payloadBuilder.putContext("reviewId").value {
                jsonify_ReviewIdentifier(reviewId, this, __service.registry)
            }
        }
        if (suggestedEdit != null) {
            payloadBuilder.putContext("suggestedEdit").value {
                jsonify_CodeDiscussionSuggestedEditRequest(suggestedEdit, this, __service.registry)
            }
        }
        val _payload: JsonObject = JsonObjectWrapper(payload)
        // The response is parsed into a Ref.
        return __service.makeCallNotNull("CodeReviewService", "createDiscussion", _payload, true) { json, registry ->
            parse_Ref_CodeDiscussionRecord(json, registry)
        }
    }

    /**
     * Sends a new discussion as one JSON object. Each nullable argument is left out of the object
     * when null rather than written as a JSON null.
     */
    override suspend fun createDiscussionHttp(
        text: String, diffContext: DiffContext?, project: ProjectIdentifier, repository: String, revision: String,
        filename: String?, line: Int?, oldLine: Int?, pending: Boolean, reviewId: ReviewIdentifier?
    ): Ref<CodeDiscussionRecord> {
        val req: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("text", text)
            if (diffContext != null) {
                "diffContext".putValue {
                    value {
                        // Inside the value builder, plain `this` is the JSON node being filled, so
                        // the labeled `this@CodeReviewServiceProxy` is needed to reach the proxy's
                        // service registry.
                        jsonify_DiffContext(diffContext, this, this@CodeReviewServiceProxy.__service.registry)
                    }
                }
            }
            "project".putValue {
                value {
                    if (project != null) jsonify_ProjectIdentifier(
                        project,
                        this,
                        this@CodeReviewServiceProxy.__service.registry
                    )
                }
            }
            put("repository", repository)
            put("revision", revision)
            if (filename != null) {
                put("filename", filename)
            }
            // line and oldLine are checked separately, so a request may carry either, both or
            // neither.
            if (line != null) {
                put("line", line)
            }
            if (oldLine != null) {
                put("oldLine", oldLine)
            }
            // pending is a non-null Boolean and is always written, including when false.
            put("pending", pending)
            if (reviewId != null) {
                "reviewId".putValue {
                    value {
                        jsonify_ReviewIdentifier(reviewId, this, this@CodeReviewServiceProxy.__service.registry)
                    }
                }
            }

        })
        // The service and method name strings select the remote operation and must match the
        // called method's name.
        return __service.makeCallNotNull(
            "CodeReviewService",
            "createDiscussionHttp",
            req,
            true
        ) { json, registry -> parse_Ref_CodeDiscussionRecord(json, registry) }
    }

    /**
     * Builds the same payload as createDiscussionHttp but never includes a reviewId key.
     */
    override suspend fun createDiscussion_DeprecatedHttp(
        text: String, diffContext: DiffContext?, project: ProjectIdentifier, repository: String, revision: String,
        filename: String?, line: Int?, oldLine: Int?, pending: Boolean
    ): Ref<CodeDiscussionRecord> {
        val req: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("text", text)
            if (diffContext != null) {
                "diffContext".putValue {
                    value {
                        jsonify_DiffContext(diffContext, this, this@CodeReviewServiceProxy.__service.registry)
                    }
                }
            }
            "project".putValue {
                value {
                    if (project != null) jsonify_ProjectIdentifier(
                        project,
                        this,
                        this@CodeReviewServiceProxy.__service.registry
                    )
                }
            }
            put("repository", repository)
            put("revision", revision)
            if (filename != null) {
                put("filename", filename)
            }
            if (line != null) {
                put("line", line)
            }
            if (oldLine != null) {
                put("oldLine", oldLine)
            }
            put("pending", pending)
        })
        return __service.makeCallNotNull(
            "CodeReviewService",
            "createDiscussion_DeprecatedHttp",
            req,
            true
        ) { json, registry -> parse_Ref_CodeDiscussionRecord(json, registry) }
    }

    override suspend fun createMergeRequest(
        project: ProjectIdentifier,
        repository: String,
        sourceBranchHead: String,
        targetBranchHead: String,
        title: String,
        reviewers: List<ReviewerParam>?,
        linkToIssueNumber: Int?
    ): Ref<MergeRequestRecord> {
        val req: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project".putValue {
                value {
                    if (project != null) jsonify_ProjectIdentifier(
                        project,
                        this,
                        this@CodeReviewServiceProxy.__service.registry
                    )
                }
            }
            put("repository", repository)
            put("sourceBranchHead", sourceBranchHead)
            put("targetBranchHead", targetBranchHead)
            put("title", title)
            // A null list leaves out the reviewers key, while an empty list still sends an empty
            // array. Entries keep the order of the list.
            if (reviewers != null) {
                "reviewers".putArray {
                    reviewers.forEach {
                        pushValue {
                            value {
                                jsonify_ReviewerParam(it, this, this@CodeReviewServiceProxy.__service.registry)
                            }
                        }
                    }
                }
            }
            // With no issue number the key is left out entirely, not sent as null.
            if (linkToIssueNumber != null) {
                put("linkToIssueNumber", linkToIssueNumber)
            }

        })
        return __service.makeCallNotNull(
            "CodeReviewService",
            "createMergeRequest",
            req,
            true
        ) { json, registry -> parse_Ref_MergeRequestRecord(json, registry) }
    }

    override suspend fun createMergeRequestHttp(project: ProjectIdentifier, repository: String, sourceBranch: String, targetBranch: String, title: String, reviewers: List<ReviewerParam>?): Ref<MergeRequestRecord> {
        // Each parameter becomes a JSON key of the same name, and those key strings are what the
        // call sends.
        val _payload = jsonObjectNode {
            putValue("project") {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            put("repository", repository)
            put("sourceBranch", sourceBranch)
            put("targetBranch", targetBranch)
            put("title", title)
            // A null reviewers list leaves the "reviewers" key out of the payload entirely, while
            // an empty list sends an empty array, so the two cases reach the server differently.
            if (reviewers != null) putArray("reviewers") {
                reviewers.forEach {
                    pushValue {
                        value {
                            jsonify_ReviewerParam(it, this, __service.registry)
                        }
                    }
                }
            }
        }
        // The two strings name the remote call, so renaming the Kotlin method leaves the call
        // unchanged unless these strings change too.
        return __service.makeCallNotNull("CodeReviewService", "createMergeRequestHttp", _payload, true) { json, registry ->
            parse_Ref_MergeRequestRecord(json, registry)
        }
    }

    override suspend fun createMergeRequestOld(project: ProjectIdentifier, repository: String, sourceBranch: String, targetBranch: String, title: String, reviewers: List<ReviewerParam>?): Ref<MergeRequestRecord> {
        val _payload = jsonObjectNode {
            putValue("project") {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            put("repository", repository)
            put("sourceBranch", sourceBranch)
            put("targetBranch", targetBranch)
            put("title", title)
            if (reviewers != null) putArray("reviewers") {
                reviewers.forEach {
                    pushValue {
                        value {
                            jsonify_ReviewerParam(it, this, __service.registry)
                        }
                    }
                }
            }
        }
        // This payload matches createMergeRequestHttp key for key; only the method-name string
        // differs, so any change to one builder should be mirrored in the other.
        return __service.makeCallNotNull("CodeReviewService", "createMergeRequestOld", _payload, true) { json, registry ->
            parse_Ref_MergeRequestRecord(json, registry)
        }
    }

    /**
     * Both identifiers are serialized through their own jsonify helpers, while channelItemId goes
     * out as a plain string.
     */
    override suspend fun createReviewUnboundDiscussion(projectIdentifier: ProjectIdentifier, reviewIdentifier: ReviewIdentifier, channelItemId: String): Ref<CodeReviewUnboundDiscussionRecord> {
        val _payload = jsonObjectNode {
            putValue("projectIdentifier") {
                value {
                    if (projectIdentifier != null) {
                        jsonify_ProjectIdentifier(projectIdentifier, this, __service.registry)
                    }
                }
            }
            putValue("reviewIdentifier") {
                value {
                    if (reviewIdentifier != null) {
                        jsonify_ReviewIdentifier(reviewIdentifier, this, __service.registry)
                    }
                }
            }
            put("channelItemId", channelItemId)
        }
        return __service.makeCallNotNull("CodeReviewService", "createReviewUnboundDiscussion", _payload, true) { json, registry ->
            parse_Ref_CodeReviewUnboundDiscussionRecord(json, registry)
        }
    }

    override suspend fun editReview(project: ProjectIdentifier, reviewId: ReviewIdentifier, title: KOption<String>, reviewers: KOption<List<ReviewerParam>>, authors: KOption<List<ReviewAuthorParam>>, targetHead: KOption<String>, state: KOption<CodeReviewState>) {
        // Passing false selects Jackson's non-exact decimal mode, so BigDecimal values in the
        // payload may be normalised (1.50 can become 1.5).
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        with(JsonBuilderContext(rootNode, rootFactory, jackson)) {
            with(putContext("project")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (project != null) {
                    jsonify_ProjectIdentifier(project, objContext, __service.registry)
                }
                // The nested object is attached outside the null check, so the "project" key is
                // always present as an object, even if the serializer wrote nothing into it.
                nodeSetter(objNode)
            }
            with(putContext("reviewId")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (reviewId != null) {
                    jsonify_ReviewIdentifier(reviewId, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            with(putContext("title")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (title != null) {
                    // Each KOption argument gets its own nested object under its key. What goes
                    // inside is left to the matching jsonify_KOption_ function.
                    jsonify_KOption_String(title, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            with(putContext("reviewers")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (reviewers != null) {
                    jsonify_KOption_List_ReviewerParam(reviewers, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            with(putContext("authors")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (authors != null) {
                    jsonify_KOption_List_ReviewAuthorParam(authors, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            with(putContext("targetHead")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (targetHead != null) {
                    jsonify_KOption_String(targetHead, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            with(putContext("state")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (state != null) {
                    jsonify_KOption_CodeReviewState(state, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
        }
        // The wrapper takes the finished root node, so it must come after every field has been
        // put.
        val _payload = JsonObjectWrapper(rootNode)
        
        // The service and method names are sent as plain strings. Renaming the Kotlin method does
        // not change which remote call is made.
        __service.makeCall("CodeReviewService", "editReview", _payload, true)
    }
    
    override suspend fun editReviewState(project: ProjectIdentifier, reviewId: ReviewIdentifier, state: CodeReviewState) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        with(JsonBuilderContext(rootNode, rootFactory, jackson)) {
            with(putContext("project")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (project != null) {
                    jsonify_ProjectIdentifier(project, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            with(putContext("reviewId")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (reviewId != null) {
                    jsonify_ReviewIdentifier(reviewId, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            // Unlike editReview, the plain state is written straight into the key's context, with
            // no nested object node. Its shape depends only on jsonify_CodeReviewState.
            val stateContext = putContext("state")
            if (state != null) {
                jsonify_CodeReviewState(state, stateContext, __service.registry)
            }
        }
        val _payload = JsonObjectWrapper(rootNode)
        
        __service.makeCall("CodeReviewService", "editReviewState", _payload, true)
    }
    
    override suspend fun editReviewTitle(project: ProjectIdentifier, reviewId: ReviewIdentifier, title: String) {
        val rootFactory = JsonNodeFactory(false)
        val rootNode = rootFactory.objectNode()
        with(JsonBuilderContext(rootNode, rootFactory, jackson)) {
            with(putContext("project")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (project != null) {
                    jsonify_ProjectIdentifier(project, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            with(putContext("reviewId")) {
                val objNode = factory.objectNode()
                val objContext = JsonBuilderContext(objNode, factory, mapper)
                if (reviewId != null) {
                    jsonify_ReviewIdentifier(reviewId, objContext, __service.registry)
                }
                nodeSetter(objNode)
            }
            // Here title is a bare string value, not an object. editReview instead sends it as a
            // KOption inside a nested object.
            put("title", title)
        }
        val _payload = JsonObjectWrapper(rootNode)
        
        __service.makeCall("CodeReviewService", "editReviewTitle", _payload, true)
    }

    override suspend fun findReview(project: ProjectIdentifier, reviewId: ReviewIdentifier): Ref<CodeReviewRecord>? {
        val __args = run {
            // Passing false keeps Jackson's default of normalising BigDecimal values rather than
            // storing them exactly; every method here builds its arguments with the same factory
            // setup.
            val __jsonFactory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __node = __jsonFactory.objectNode()
            val __ctx = JsonBuilderContext(__node, __jsonFactory, jackson)
            // The key strings are the names sent in the call, so renaming the Kotlin parameters
            // does not change the payload, but changing a key does.
            with(__ctx) {
                "project".putValue {
                    value {
                        if (project != null) {
                            // Identifiers go through the registry-aware serializers rather than
                            // being written as plain strings.
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                }
                "reviewId".putValue {
                    value {
                        if (reviewId != null) {
                            jsonify_ReviewIdentifier(reviewId, this, __service.registry)
                        }
                    }
                }
            }
            JsonObjectWrapper(__node)
        }
        // makeCall is used here, unlike the list methods, because the result is nullable and may
        // come back as null.
        return __service.makeCall("CodeReviewService", "findReview", __args, true) { __json, __registry ->
            parse_Ref_CodeReviewRecord(__json, __registry)
        }
    }
    override suspend fun getAllReviewCounts(): List<Pair<ReviewListQuickFilter, Int>> {
        val __args = run {
            val __jsonFactory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __node = __jsonFactory.objectNode()
            val __ctx = JsonBuilderContext(__node, __jsonFactory, jackson)
            // No arguments are needed, but an empty JSON object is still sent as the argument
            // payload.
            JsonObjectWrapper(__node)
        }
        return __service.makeCallNotNull("CodeReviewService", "getAllReviewCounts", __args, true) { __json, __registry ->
            parse_List_Pair_ReviewListQuickFilter_Int(__json, __registry)
        }
    }
    override suspend fun getApprovalRuleCounters(project: ProjectIdentifier, rules: List<ApprovalRule>): List<ApprovalRuleCounter> {
        val __args = run {
            val __jsonFactory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __node = __jsonFactory.objectNode()
            val __ctx = JsonBuilderContext(__node, __jsonFactory, jackson)
            with(__ctx) {
                "project".putValue {
                    value {
                        if (project != null) {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                }
                "rules".putArray {
                    rules.forEach {
                        pushValue {
                            value {
                                jsonify_ApprovalRule(it, this, __service.registry)
                            }
                        }
                    }
                }
            }
            JsonObjectWrapper(__node)
        }
        // makeCallNotNull matches the non-null list return type.
        return __service.makeCallNotNull("CodeReviewService", "getApprovalRuleCounters", __args, true) { __json, __registry ->
            parse_List_ApprovalRuleCounter(__json, __registry)
        }
    }
    override suspend fun getAutoUpdateTargetIssueStatusId(project: ProjectIdentifier): String {
        val __args = run {
            val __jsonFactory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __node = __jsonFactory.objectNode()
            val __ctx = JsonBuilderContext(__node, __jsonFactory, jackson)
            with(__ctx) {
                "project".putValue {
                    value {
                        if (project != null) {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                }
            }
            JsonObjectWrapper(__node)
        }
        return __service.makeCallNotNull("CodeReviewService", "getAutoUpdateTargetIssueStatusId", __args, true) { __json, __registry ->
            parse_String(__json, __registry)
        }
    }
    override suspend fun getAutoUpdateTargetIssueStatusIds(project: ProjectIdentifier, mergeRequestId: String, issueIds: List<String>): List<TargetStatusForLinkedIssue> {
        val __args = run {
            val __jsonFactory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __node = __jsonFactory.objectNode()
            val __ctx = JsonBuilderContext(__node, __jsonFactory, jackson)
            with(__ctx) {
                "project".putValue {
                    value {
                        if (project != null) {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                }
                // Unlike project, mergeRequestId and the issue ids are written as raw strings, not
                // through a registry-aware serializer.
                put("mergeRequestId", mergeRequestId)
                "issueIds".putArray {
                    issueIds.forEach {
                        push(it)
                    }
                }
            }
            JsonObjectWrapper(__node)
        }
        return __service.makeCallNotNull("CodeReviewService", "getAutoUpdateTargetIssueStatusIds", __args, true) { __json, __registry ->
            parse_List_TargetStatusForLinkedIssue(__json, __registry)
        }
    }

    override suspend fun getDiscussionCounters(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repository: String,
        revisions: List<String>
    ): InitializedChannel<List<FileWithCount>, List<FileWithCount>> {
        val _payload = JsonObjectWrapper(
            jsonObjectNode {
                "project".putValue {
                    value {
                        if (project != null) {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                }
                put("repository", repository)
                "revisions".putArray {
                    for (revision in revisions) {
                        push(revision)
                    }
                }
            }
        )
        // nextId() gives each call its own flux id, for example
        // "CodeReviewService::getDiscussionCounters/7", so concurrent calls do not share a
        // channel.
        val fluxId = FluxId<List<FileWithCount>>("CodeReviewService::getDiscussionCounters/${__service.nextId()}")
        // The channel is opened before the call is made, so the flux id sent as fluxId in
        // PacketMeta already has a listener bound to it.
        val _channel = channel(
            fluxId,
            __service,
            lifetime,
            {
                // Each pushed packet is parsed with a fresh CallContext, and that context is
                // returned alongside the parsed value.
                val context = CallContext(__service)
                ParseResult(parse_List_FileWithCount(it.payload, context), context)
            }
        )
        val initial = __service.makeCallNotNull(
            "flux/CodeReviewService",
            "getDiscussionCounters",
            _payload,
            false,
            PacketMeta(fluxId = fluxId.fluxId),
            { payload, context -> parse_List_FileWithCount(payload, context) }
        )

        // The caller receives both the first reply and the live channel, and the channel stays
        // open for the given lifetime.
        return InitializedChannel(_channel, initial)
    }

    override suspend fun getDiscussionCountersForMergePreview(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repository: String,
        sourceBranchRef: String
    ): InitializedChannel<List<FileWithCount>, List<FileWithCount>> {
        val _payload = JsonObjectWrapper(
            jsonObjectNode {
                "project".putValue {
                    value {
                        if (project != null) {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                }
                put("repository", repository)
                // The merge preview request is keyed by the source branch ref, not by a revision
                // list.
                put("sourceBranchRef", sourceBranchRef)
            }
        )
        // This id uses the merge preview method name, so its channel ids stay distinct from
        // getDiscussionCounters ids.
        val fluxId = FluxId<List<FileWithCount>>("CodeReviewService::getDiscussionCountersForMergePreview/${__service.nextId()}")
        val _channel = channel(
            fluxId,
            __service,
            lifetime,
            {
                val context = CallContext(__service)
                ParseResult(parse_List_FileWithCount(it.payload, context), context)
            }
        )
        val initial = __service.makeCallNotNull(
            "flux/CodeReviewService",
            "getDiscussionCountersForMergePreview",
            _payload,
            false,
            PacketMeta(fluxId = fluxId.fluxId),
            { payload, context -> parse_List_FileWithCount(payload, context) }
        )

        return InitializedChannel(_channel, initial)
    }

    override suspend fun getDiscussionsForChange(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repository: String,
        revisions: List<String>,
        change: GitCommitChange
    ): InitializedChannel<DiscussionEvent, List<PropagatedCodeDiscussion>> {
        val _payload = JsonObjectWrapper(
            jsonObjectNode {
                "project".putValue {
                    value {
                        if (project != null) {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                }
                put("repository", repository)
                "revisions".putArray {
                    for (revision in revisions) {
                        push(revision)
                    }
                }
                "change".putValue {
                    value {
                        if (change != null) {
                            jsonify_GitCommitChange(change, this, __service.registry)
                        }
                    }
                }
            }
        )
        // Updates on this channel are single DiscussionEvent packets, while the initial reply
        // below is the full List<PropagatedCodeDiscussion>, so the two use different parsers.
        val fluxId = FluxId<DiscussionEvent>("CodeReviewService::getDiscussionsForChange/${__service.nextId()}")
        val _channel = channel(
            fluxId,
            __service,
            lifetime,
            {
                val context = CallContext(__service)
                ParseResult(parse_DiscussionEvent(it.payload, context), context)
            }
        )
        val initial = __service.makeCallNotNull(
            "flux/CodeReviewService",
            "getDiscussionsForChange",
            _payload,
            false,
            PacketMeta(fluxId = fluxId.fluxId),
            { payload, context -> parse_List_PropagatedCodeDiscussion(payload, context) }
        )

        return InitializedChannel(_channel, initial)
    }

    override suspend fun getDiscussionsForMergePreviewFile(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repository: String,
        file: GitMergedFile,
        sourceBranchRef: String,
        targetBranchRef: String,
    ): InitializedChannel<out DiscussionEvent, out List<PropagatedCodeDiscussion>> {
        val _parameters = jsonObjectNode {
            "project".putValue {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            put("repository", repository)
            "file".putValue {
                value {
                    if (file != null) {
                        jsonify_GitMergedFile(file, this, __service.registry)
                    }
                }
            }
            put("sourceBranchRef", sourceBranchRef)
            put("targetBranchRef", targetBranchRef)
        }
        // The id is made unique per call with nextId, so two open subscriptions to the same method
        // never share a channel.
        val id = FluxId<DiscussionEvent>("CodeReviewService::getDiscussionsForMergePreviewFile/" + __service.nextId())
        // The channel is created before the call is made. The call carries the same id as its
        // fluxId, which ties the events that follow to this channel.
        val channel = channel(id, __service, lifetime) {
            // Each incoming event is parsed with its own fresh CallContext, which is returned
            // alongside the event in the ParseResult.
            val context = CallContext(__service)
            ParseResult(parse_DiscussionEvent(it.payload, context), context)
        }
        // The channel carries the later DiscussionEvent updates, and the call result is the
        // initial list of discussions.
        return InitializedChannel(
            channel,
            __service.makeCallNotNull("flux/CodeReviewService", "getDiscussionsForMergePreviewFile", _parameters, false, PacketMeta(fluxId = id.fluxId), ::parse_List_PropagatedCodeDiscussion),
        )
    }

    override suspend fun getDiscussionsInFile(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repository: String,
        revision: String,
        filePath: String,
    ): InitializedChannel<out DiscussionEvent, out List<PropagatedCodeDiscussion>> {
        val _parameters = jsonObjectNode {
            "project".putValue {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            put("repository", repository)
            put("revision", revision)
            put("filePath", filePath)
        }
        // Same call id scheme as the merge preview method, so events from the two never mix.
        val id = FluxId<DiscussionEvent>("CodeReviewService::getDiscussionsInFile/" + __service.nextId())
        val channel = channel(id, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(parse_DiscussionEvent(it.payload, context), context)
        }
        return InitializedChannel(
            channel,
            __service.makeCallNotNull("flux/CodeReviewService", "getDiscussionsInFile", _parameters, false, PacketMeta(fluxId = id.fluxId), ::parse_List_PropagatedCodeDiscussion),
        )
    }

    override suspend fun getDiscussionsInReview(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
    ): List<Ref<CodeDiscussionRecord>> {
        val _parameters = jsonObjectNode {
            "project".putValue {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            "reviewId".putValue {
                value {
                    if (reviewId != null) {
                        jsonify_ReviewIdentifier(reviewId, this, __service.registry)
                    }
                }
            }
        }
        // This is a one-shot call with no lifetime or channel. It goes to "CodeReviewService"
        // rather than the "flux/" route and sends no PacketMeta.
        return __service.makeCallNotNull("CodeReviewService", "getDiscussionsInReview", _parameters, true, null, ::parse_List_Ref_CodeDiscussionRecord)
    }

  public override suspend fun getMatchingApprovalRules(
    project: ProjectIdentifier,
    repositoryName: kotlin.String,
    rules: List<ApprovalRule>,
    users: List<ProfileIdentifier>,
  ): List<ReviewParticipantMatchingApprovalRules> {
    val payload = jsonObjectNode {
      "project".putValue {
        value {
          project?.let { jsonify_ProjectIdentifier(it, this, __service.registry) }
        }
      }
      put("repositoryName", repositoryName)
      "rules".putArray {
        // Rules are sent in list order; an empty list still sends an empty array rather than
        // omitting the key.
        rules.forEach {
          pushValue {
            value {
              jsonify_ApprovalRule(it, this, __service.registry)
            }
          }
        }
      }
      "users".putArray {
        users.forEach {
          pushValue {
            value {
              jsonify_ProfileIdentifier(it, this, __service.registry)
            }
          }
        }
      }
    }
    // The call fails rather than returning null, as makeCallNotNull requires a result.
    return __service.makeCallNotNull(
          service = "CodeReviewService",
          method = "getMatchingApprovalRules",
          payload = payload,
          withRetry = true,
          parser = ::parse_List_ReviewParticipantMatchingApprovalRules
        )
  }

  public override suspend fun getMergeRequestCodeDiscussionsLive(
    lifetime: LifetimeSource,
    batchInfo: BatchInfo,
    project: ProjectIdentifier,
    reviewId: ReviewIdentifier,
    sourceBranchRef: kotlin.String,
    targetBranchRef: kotlin.String,
  ): InitializedChannel<DiscussionEvent, List<PropagatedCodeDiscussion>> {
    val payload = jsonObjectNode {
      "batchInfo".putValue {
        value {
          batchInfo?.let { jsonify_BatchInfo(it, this, __service.registry) }
        }
      }
      "project".putValue {
        value {
          project?.let { jsonify_ProjectIdentifier(it, this, __service.registry) }
        }
      }
      "reviewId".putValue {
        value {
          reviewId?.let { jsonify_ReviewIdentifier(it, this, __service.registry) }
        }
      }
      put("sourceBranchRef", sourceBranchRef)
      put("targetBranchRef", targetBranchRef)
    }
    
    // The id is unique per call through nextId, so two live subscriptions never share a channel.
    val fluxId = FluxId<DiscussionEvent>("CodeReviewService::getMergeRequestCodeDiscussionsLive/" + __service.nextId())
    
    // The channel is opened before the initial call so that no event sent for this flux id is missed.
    val channel = channel(
          fluxId = fluxId,
          service = __service,
          lifetime = lifetime,
          parser = { packet: Packet ->
            val context = CallContext(__service)
            ParseResult(parse_DiscussionEvent(packet.payload, context as CallContext), context as CallContext)
          }
        )
    
    // The initial call returns the current discussions; the channel then delivers only
    // DiscussionEvent updates.
    val initial = __service.makeCallNotNull(
          service = "flux/CodeReviewService",
          method = "getMergeRequestCodeDiscussionsLive",
          payload = payload,
          withRetry = false,
          meta = PacketMeta(fluxId = fluxId.fluxId),
          parser = ::parse_List_PropagatedCodeDiscussion
        )
    
    return InitializedChannel(channel, initial)
  }

    /**
     * Opens a channel of DiscussionEvent for the review and pairs it with the initial state
     * holding the MergeRequestFiles. Events arrive through the channel until the lifetime ends.
     */
    override suspend fun getMergeRequestFiles(
        lifetime: LifetimeSource,
        batchInfo: BatchInfo,
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier
    ): InitializedChannel<out DiscussionEvent, DiscussionChannelInitialState<MergeRequestFiles>> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        JsonBuilderContext(rootNode, factory, jackson).let {
            it.putContext("batchInfo").let { valueContext ->
                val objNode = valueContext.factory.objectNode()
                val objContext = JsonBuilderContext(objNode, valueContext.factory, valueContext.mapper)
                if (batchInfo != null) {
                    jsonify_BatchInfo(batchInfo, objContext, __service.registry)
                }
                // The object node is attached whether or not anything was written into it, so the
                // "batchInfo" key is always present in the payload.
                valueContext.nodeSetter(objNode)
            }
            it.putContext("project").let { valueContext ->
                val objNode = valueContext.factory.objectNode()
                val objContext = JsonBuilderContext(objNode, valueContext.factory, valueContext.mapper)
                if (project != null) {
                    jsonify_ProjectIdentifier(project, objContext, __service.registry)
                }
                valueContext.nodeSetter(objNode)
            }
            it.putContext("reviewId").let { valueContext ->
                val objNode = valueContext.factory.objectNode()
                val objContext = JsonBuilderContext(objNode, valueContext.factory, valueContext.mapper)
                if (reviewId != null) {
                    jsonify_ReviewIdentifier(reviewId, objContext, __service.registry)
                }
                valueContext.nodeSetter(objNode)
            }
        }
        // The wrapper exposes the Jackson root node as the JsonObject that the service calls
        // accept.
        val payload = JsonObjectWrapper(rootNode)
        // Each call gets its own flux id from nextId(), so two concurrent calls never share a
        // channel. The same id goes into PacketMeta below, which ties the initial reply to this
        // channel's events.
        val fluxId = FluxId<DiscussionEvent>("CodeReviewService::getMergeRequestFiles/${__service.nextId()}")
        // The event channel is opened first; the flux call then returns the initial state.
        return InitializedChannel(
            channel(
                fluxId,
                __service,
                lifetime,
                { packet ->
                    val ctx = CallContext(__service)
                    // Each incoming packet is parsed with its own fresh CallContext, so no parsing
                    // state carries over between events.
                    ParseResult(parse_DiscussionEvent(packet.payload, ctx), ctx)
                }
            ),
            __service.makeCallNotNull(
                "flux/CodeReviewService",
                "getMergeRequestFiles",
                payload,
                withRetry = false,
                meta = PacketMeta(fluxId = fluxId.fluxId),
                parser = { json, ctx ->
                    parse_DiscussionChannelInitialState(json, ctx) { element ->
                        parse_MergeRequestFiles(
                            element,
                            ctx
                        )
                    }
                }
            )
        )
    }

    /**
     * Builds the same payload as getMergeRequestFiles but makes a plain call, returning a single
     * Batch of GitMergedFile with no channel or lifetime.
     */
    override suspend fun getMergeRequestFiles_Http(
        batchInfo: BatchInfo,
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier
    ): Batch<GitMergedFile> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        JsonBuilderContext(rootNode, factory, jackson).let {
            it.putContext("batchInfo").let { valueContext ->
                val objNode = valueContext.factory.objectNode()
                val objContext = JsonBuilderContext(objNode, valueContext.factory, valueContext.mapper)
                if (batchInfo != null) {
                    jsonify_BatchInfo(batchInfo, objContext, __service.registry)
                }
                valueContext.nodeSetter(objNode)
            }
            it.putContext("project").let { valueContext ->
                val objNode = valueContext.factory.objectNode()
                val objContext = JsonBuilderContext(objNode, valueContext.factory, valueContext.mapper)
                if (project != null) {
                    jsonify_ProjectIdentifier(project, objContext, __service.registry)
                }
                valueContext.nodeSetter(objNode)
            }
            it.putContext("reviewId").let { valueContext ->
                val objNode = valueContext.factory.objectNode()
                val objContext = JsonBuilderContext(objNode, valueContext.factory, valueContext.mapper)
                if (reviewId != null) {
                    jsonify_ReviewIdentifier(reviewId, objContext, __service.registry)
                }
                valueContext.nodeSetter(objNode)
            }
        }
        val payload = JsonObjectWrapper(rootNode)
        // Unlike the flux call, this one goes to "CodeReviewService" with withRetry = true and
        // no flux metadata.
        return __service.makeCallNotNull(
            "CodeReviewService",
            "getMergeRequestFiles_Http",
            payload,
            withRetry = true,
            parser = { json, ctx ->
                parse_Batch(json, ctx) { element ->
                    parse_GitMergedFile(element, ctx)
                }
            }
        )
    }

    /**
     * Sends only project and reviewId, with no batchInfo, and parses the reply as
     * MergeRequestFiles.
     */
    override suspend fun getMergeRequestStatus(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier
    ): MergeRequestFiles {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        JsonBuilderContext(rootNode, factory, jackson).let {
            it.putContext("project").let { valueContext ->
                val objNode = valueContext.factory.objectNode()
                val objContext = JsonBuilderContext(objNode, valueContext.factory, valueContext.mapper)
                if (project != null) {
                    jsonify_ProjectIdentifier(project, objContext, __service.registry)
                }
                valueContext.nodeSetter(objNode)
            }
            it.putContext("reviewId").let { valueContext ->
                val objNode = valueContext.factory.objectNode()
                val objContext = JsonBuilderContext(objNode, valueContext.factory, valueContext.mapper)
                if (reviewId != null) {
                    jsonify_ReviewIdentifier(reviewId, objContext, __service.registry)
                }
                valueContext.nodeSetter(objNode)
            }
        }
        val payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull(
            "CodeReviewService",
            "getMergeRequestStatus",
            payload,
            withRetry = true,
            parser = { json, ctx ->
                parse_MergeRequestFiles(
                    json,
                    ctx
                )
            }
        )
    }

    /**
     * Both bounds are optional. Each one that is present is converted with internalCompat
     * before being written.
     */
    override suspend fun getMyReviewCounts(from: KotlinXDate?, to: KotlinXDate?): Int {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        // A null bound leaves its key out of the payload entirely instead of sending a null value.
        // With both bounds null, the payload is an empty object.
        JsonBuilderContext(rootNode, factory, jackson).let { ctx ->
            from?.let { date ->
                ctx.put("from", date.internalCompat)
            }
            to?.let { date ->
                ctx.put("to", date.internalCompat)
            }
        }
        val payload = JsonObjectWrapper(rootNode)
        // makeCallNotNull returns the parsed count directly; the parse context is not used here.
        return __service.makeCallNotNull(
            "CodeReviewService",
            "getMyReviewCounts",
            payload,
            withRetry = true,
            parser = { json, _ ->
                json.asValue().intValue()
            }
        )
    }

    override suspend fun getOpenMergeRequests(
        project: ProjectIdentifier,
        repositoryName: String,
        sourceBranchHeads: List<String>,
        targetBranchHead: String?
    ): List<Ref<MergeRequestRecord>> {
        val __jsonFactory = JsonNodeFactory(false)
        val __root: ObjectNode = __jsonFactory.objectNode()
        JsonBuilderContext(__root, __jsonFactory, jackson).run {
            // The nested object is filled from the project first and only then attached under
            // "project", so the key is present even if nothing was written into it.
            putContext("project").let {
                val __objectNode = it.factory.objectNode()
                val __object = JsonBuilderContext(__objectNode, it.factory, it.mapper)
                project?.let { v -> jsonify_ProjectIdentifier(v, __object, __service.registry) }
                it.nodeSetter(__objectNode)
            }
            // JSON keys are literal strings that must match the parameter names the call expects;
            // ObjectNode keeps insertion order, so the payload lists keys in the order they are
            // put here.
            put("repositoryName", repositoryName)
            val __array: ArrayNode = __factory.arrayNode()
            // The array is attached to the root before it is filled; pushes below still land in
            // the sent payload because the root holds the same node. An empty list is sent as [],
            // never omitted.
            __node.set<JsonNode>("sourceBranchHeads", __array)
            val __arr = JsonArrayBuilderContext(__array, __factory, __mapper)
            for (x in sourceBranchHeads) {
                __arr.push(x)
            }
            // A null head leaves the "targetBranchHead" key out entirely rather than sending a
            // JSON null.
            targetBranchHead?.let { v -> put("targetBranchHead", v) }
        }
        // The service and method names are plain strings, so renaming this Kotlin method does not
        // change what is called; they must stay in step with the receiving side.
        return __service.makeCallNotNull(
            "CodeReviewService", "getOpenMergeRequests",
            JsonObjectWrapper(__root), true,
            parser = { __json, __registry -> parse_List_Ref_MergeRequestRecord(__json, __registry) }
        )
    }

    override suspend fun getPossibleQualityGateExternalStatuses(
        project: ProjectIdentifier,
        repositoryName: String
    ): List<QualityGateExternalStatus> {
        val __jsonFactory = JsonNodeFactory(false)
        val __root: ObjectNode = __jsonFactory.objectNode()
        JsonBuilderContext(__root, __jsonFactory, jackson).run {
            putContext("project").let {
                val __objectNode = it.factory.objectNode()
                val __object = JsonBuilderContext(__objectNode, it.factory, it.mapper)
                project?.let { v -> jsonify_ProjectIdentifier(v, __object, __service.registry) }
                it.nodeSetter(__objectNode)
            }
            put("repositoryName", repositoryName)
        }
        return __service.makeCallNotNull(
            "CodeReviewService", "getPossibleQualityGateExternalStatuses",
            JsonObjectWrapper(__root), true,
            parser = { __json, __registry -> parse_List_QualityGateExternalStatus(__json, __registry) }
        )
    }

    override suspend fun getPossibleReviewers(reviewId: String, term: String, batchInfo: BatchInfo): Batch<Ref<TD_MemberProfile>> {
        val __jsonFactory = JsonNodeFactory(false)
        val __root: ObjectNode = __jsonFactory.objectNode()
        JsonBuilderContext(__root, __jsonFactory, jackson).run {
            put("reviewId", reviewId)
            put("term", term)
            // Paging info goes in as its own nested object under "batchInfo", next to the search
            // term.
            putContext("batchInfo").let {
                val __objectNode = it.factory.objectNode()
                val __object = JsonBuilderContext(__objectNode, it.factory, it.mapper)
                batchInfo?.let { v -> jsonify_BatchInfo(v, __object, __service.registry) }
                it.nodeSetter(__objectNode)
            }
        }
        return __service.makeCallNotNull(
            "CodeReviewService", "getPossibleReviewers",
            JsonObjectWrapper(__root), true,
            parser = { __json, __registry -> parse_Batch_Ref_TD_MemberProfile(__json, __registry) }
        )
    }

    override suspend fun getPossibleReviewersForMergeRequest(
        project: ProjectIdentifier,
        repository: String,
        targetBranch: String,
        batchInfo: BatchInfo,
        term: String
    ): Batch<PossibleReviewer> {
        val __jsonFactory = JsonNodeFactory(false)
        val __root: ObjectNode = __jsonFactory.objectNode()
        JsonBuilderContext(__root, __jsonFactory, jackson).run {
            putContext("project").let {
                val __objectNode = it.factory.objectNode()
                val __object = JsonBuilderContext(__objectNode, it.factory, it.mapper)
                project?.let { v -> jsonify_ProjectIdentifier(v, __object, __service.registry) }
                it.nodeSetter(__objectNode)
            }
            put("repository", repository)
            put("targetBranch", targetBranch)
            putContext("batchInfo").let {
                val __objectNode = it.factory.objectNode()
                val __object = JsonBuilderContext(__objectNode, it.factory, it.mapper)
                batchInfo?.let { v -> jsonify_BatchInfo(v, __object, __service.registry) }
                it.nodeSetter(__objectNode)
            }
            // The term is written after "batchInfo" here, while getPossibleReviewers writes it
            // before. Only the key names matter to the receiver.
            put("term", term)
        }
        return __service.makeCallNotNull(
            "CodeReviewService", "getPossibleReviewersForMergeRequest",
            JsonObjectWrapper(__root), true,
            parser = { __json, __registry -> parse_Batch_PossibleReviewer(__json, __registry) }
        )
    }

    override suspend fun getPossibleReviewersForMergeRequestV2(
        project: ProjectIdentifier,
        repository: String,
        targetBranchHead: String,
        batchInfo: BatchInfo,
        term: String,
        sourceBranchHead: String?,
        mergeRequestId: ReviewIdentifier?
    ): Batch<PossibleReviewer> {
        val __jsonFactory = JsonNodeFactory(false)
        val __root: ObjectNode = __jsonFactory.objectNode()
        JsonBuilderContext(__root, __jsonFactory, jackson).run {
            putContext("project").let {
                val __objectNode = it.factory.objectNode()
                val __object = JsonBuilderContext(__objectNode, it.factory, it.mapper)
                project?.let { v -> jsonify_ProjectIdentifier(v, __object, __service.registry) }
                it.nodeSetter(__objectNode)
            }
            put("repository", repository)
            put("targetBranchHead", targetBranchHead)
            putContext("batchInfo").let {
                val __objectNode = it.factory.objectNode()
                val __object = JsonBuilderContext(__objectNode, it.factory, it.mapper)
                batchInfo?.let { v -> jsonify_BatchInfo(v, __object, __service.registry) }
                it.nodeSetter(__objectNode)
            }
            put("term", term)
            // Both optional arguments are omitted when null. The merge request id becomes a nested
            // object only when one is given.
            sourceBranchHead?.let { v -> put("sourceBranchHead", v) }
            mergeRequestId?.let { v ->
                putContext("mergeRequestId").let {
                    val __objectNode = it.factory.objectNode()
                    val __object = JsonBuilderContext(__objectNode, it.factory, it.mapper)
                    jsonify_ReviewIdentifier(v, __object, __service.registry)
                    it.nodeSetter(__objectNode)
                }
            }
        }
        return __service.makeCallNotNull(
            "CodeReviewService", "getPossibleReviewersForMergeRequestV2",
            JsonObjectWrapper(__root), true,
            parser = { __json, __registry -> parse_Batch_PossibleReviewer(__json, __registry) }
        )
    }

    override suspend fun getPrincipalSettings(): PrincipalCodeReviewSettings {
        val __jsonFactory = JsonNodeFactory(false)
        val __root: ObjectNode = __jsonFactory.objectNode()
        JsonBuilderContext(__root, __jsonFactory, jackson)
        // This call takes no arguments, so an empty JSON object is sent as the payload.
        return __service.makeCallNotNull(
            "CodeReviewService", "getPrincipalSettings",
            JsonObjectWrapper(__root), true,
            parser = { __json, __registry -> parse_PrincipalCodeReviewSettings(__json, __registry) }
        )
    }

    override suspend fun getProtectedBranchSettings(project: ProjectIdentifier, repositoryName: String, branch: String): ProtectedBranchSettings {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project" putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            put("repositoryName", repositoryName)
            put("branch", branch)
        })
        // Every method has the same shape: build the payload, make the named call, then parse the
        // reply into the declared return type.
        return __service.makeCallNotNull("CodeReviewService", "getProtectedBranchSettings", _payload, true) { json, registry -> parse_ProtectedBranchSettings(json, registry) }
    }

    override suspend fun getQualityGate(project: ProjectIdentifier, repositoryName: String, branchHead: String): MergeRequestQualityGateSettings {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project" putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            put("repositoryName", repositoryName)
            put("branchHead", branchHead)
        })
        return __service.makeCallNotNull("CodeReviewService", "getQualityGate", _payload, true) { json, registry -> parse_MergeRequestQualityGateSettings(json, registry) }
    }

    override suspend fun getQualityGatePermissionForHead(project: ProjectIdentifier, repositoryName: String, branchHead: String): QualityGatePermission {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project" putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            put("repositoryName", repositoryName)
            put("branchHead", branchHead)
        })
        return __service.makeCallNotNull("CodeReviewService", "getQualityGatePermissionForHead", _payload, true) { json, registry -> parse_QualityGatePermission(json, registry) }
    }

    /**
     * batchInfo selects which page of matching members comes back. term is sent unchanged, even
     * when it is empty.
     */
    override suspend fun getQualityGateReviewers(project: ProjectIdentifier, approvedBy: ApprovalRule, term: String, batchInfo: BatchInfo): Batch<Ref<TD_MemberProfile>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project" putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            "approvedBy" putValue { value { jsonify_ApprovalRule(approvedBy, this, __service.registry) } }
            put("term", term)
            "batchInfo" putValue { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
        })
        return __service.makeCallNotNull("CodeReviewService", "getQualityGateReviewers", _payload, true) { json, registry -> parse_Batch_Ref_TD_MemberProfile(json, registry) }
    }

    override suspend fun getQualityGateV2(project: ProjectIdentifier, repositoryName: String, sourceBranchHead: String?, targetBranchHead: String): MergeRequestQualityGateSettings {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project" putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            put("repositoryName", repositoryName)
            // A null sourceBranchHead leaves the key out of the payload entirely instead of
            // writing a JSON null.
            if (sourceBranchHead != null) put("sourceBranchHead", sourceBranchHead)
            put("targetBranchHead", targetBranchHead)
        })
        return __service.makeCallNotNull("CodeReviewService", "getQualityGateV2", _payload, true) { json, registry -> parse_MergeRequestQualityGateSettings(json, registry) }
    }

    override suspend fun getReviewChangeReadingStates(reviewId: String): List<ReviewChangeReadingState> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("reviewId", reviewId)
        })
        return __service.makeCallNotNull("CodeReviewService", "getReviewChangeReadingStates", _payload, true) { json, registry -> parse_List_ReviewChangeReadingState(json, registry) }
    }

    override suspend fun getReviewChanges(lifetime: LifetimeSource, batchInfo: BatchInfo, project: ProjectIdentifier, reviewId: String, revisions: List<ReviewCommitIn>): InitializedChannel<DiscussionEvent, DiscussionChannelInitialState<Batch<ChangeInReview>>> {
        // The false flag is Jackson's exactDecimals setting, so BigDecimal values in the payload
        // are normalized rather than kept with their exact scale.
        val _factory = JsonNodeFactory(false)
        val _root = _factory.objectNode()
        val _builder = JsonBuilderContext(_root, _factory, jackson)
        // Each nested argument is built into its own object node and only then attached to its key
        // through nodeSetter.
        val _2 = _builder.putContext("batchInfo")
        run {
            val _node = _2.factory.objectNode()
            val _context = JsonBuilderContext(_node, _2.factory, _2.mapper)
            if (batchInfo != null) jsonify_BatchInfo(batchInfo, _context, __service.registry)
            _2.nodeSetter(_node)
        }
        val _3 = _builder.putContext("project")
        run {
            val _node = _3.factory.objectNode()
            val _context = JsonBuilderContext(_node, _3.factory, _3.mapper)
            if (project != null) jsonify_ProjectIdentifier(project, _context, __service.registry)
            _3.nodeSetter(_node)
        }
        _builder.put("reviewId", reviewId)
        // The array is attached to the root before it is filled, so items pushed below still land
        // in the payload; an empty revisions list is sent as an empty array.
        val _arrayNode = _builder.__factory.arrayNode()
        _builder.__node.set<JsonNode>("revisions", _arrayNode)
        val _6 = JsonArrayBuilderContext(_arrayNode, _builder.__factory, _builder.__mapper)
        // Revisions are written in list order, one object per entry.
        for (revision in revisions) {
            val _item = _6.pushContext()
            val _node = _item.factory.objectNode()
            val _context = JsonBuilderContext(_node, _item.factory, _item.mapper)
            jsonify_ReviewCommitIn(revision, _context, __service.registry)
            _item.nodeSetter(_node)
        }
        val _payload: JsonObject = JsonObjectWrapper(_root)
        // The id carries a fresh number from nextId, so each call gets its own channel id; the
        // same id is sent as fluxId below to tie the call to this channel.
        val _call = FluxId<DiscussionEvent>("CodeReviewService::getReviewChanges/${__service.nextId()}")
        // The channel is created before the call that carries its id is made.
        val _fluxState = channel(_call, __service, lifetime) {
            val _context = CallContext(__service)
            // Each incoming event is parsed with a new CallContext of its own.
            ParseResult(parse_DiscussionEvent(it.payload, _context), _context)
        }
        val _initialState: DiscussionChannelInitialState<Batch<ChangeInReview>> = __service.makeCallNotNull("flux/CodeReviewService", "getReviewChanges", _payload, false, PacketMeta(fluxId = _call.fluxId)) { _packet, _context -> parse_DiscussionChannelInitialState(_packet, _context) { parse_Batch_ChangeInReview(it, _context) } }
        // The result pairs the live event stream with the initial batch returned by the call.
        return InitializedChannel(_fluxState, _initialState)
    }

    override suspend fun getReviewCommitters(project: ProjectIdentifier, reviewId: ReviewIdentifier): List<Ref<TD_MemberProfile>> {
        val _factory = JsonNodeFactory(false)
        val _root = _factory.objectNode()
        val _builder = JsonBuilderContext(_root, _factory, jackson)
        val _2 = _builder.putContext("project")
        run {
            val _node = _2.factory.objectNode()
            val _context = JsonBuilderContext(_node, _2.factory, _2.mapper)
            if (project != null) jsonify_ProjectIdentifier(project, _context, __service.registry)
            _2.nodeSetter(_node)
        }
        val _3 = _builder.putContext("reviewId")
        run {
            val _node = _3.factory.objectNode()
            val _context = JsonBuilderContext(_node, _3.factory, _3.mapper)
            if (reviewId != null) jsonify_ReviewIdentifier(reviewId, _context, __service.registry)
            _3.nodeSetter(_node)
        }
        val _payload: JsonObject = JsonObjectWrapper(_root)
        return __service.makeCallNotNull("CodeReviewService", "getReviewCommitters", _payload, true) { _packet, _context -> parse_List_Ref_TD_MemberProfile(_packet, _context) }
    }

    override suspend fun getReviewCounts(project: ProjectIdentifier): List<Pair<ReviewListQuickFilter, Int>> {
        val _factory = JsonNodeFactory(false)
        val _root = _factory.objectNode()
        val _builder = JsonBuilderContext(_root, _factory, jackson)
        val _2 = _builder.putContext("project")
        run {
            val _node = _2.factory.objectNode()
            val _context = JsonBuilderContext(_node, _2.factory, _2.mapper)
            if (project != null) jsonify_ProjectIdentifier(project, _context, __service.registry)
            _2.nodeSetter(_node)
        }
        val _payload: JsonObject = JsonObjectWrapper(_root)
        return __service.makeCallNotNull("CodeReviewService", "getReviewCounts", _payload, true) { _packet, _context -> parse_List_Pair_ReviewListQuickFilter_Int(_packet, _context) }
    }

    public override suspend fun getReviewCountsLive(lifetime: LifetimeSource, project: ProjectIdentifier?, filters: List<circlet.code.api.ReviewListQuickFilter>?): InitializedChannel<List<Pair<ReviewListQuickFilter, Int>>, List<Pair<ReviewListQuickFilter, Int>>> {
        val _payload = jsonObjectNode {
            // A null project leaves the key out of the payload rather than writing null. The same
            // applies to filters.
            project?.let { project ->
                putValue("project") {
                    value {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            filters?.let { filters ->
                putArray("filters") {
                    // An empty filter list still writes an empty "filters" array.
                    filters.forEach { filter ->
                        pushValue {
                            jsonify_ReviewListQuickFilter(filter, this, __service.registry)
                        }
                    }
                }
            }
        }
        // nextId() makes each call's flux id unique, so several live subscriptions from this proxy
        // never share one channel.
        val _fluxId = FluxId<List<Pair<ReviewListQuickFilter, Int>>>("CodeReviewService::getReviewCountsLive/${__service.nextId()}")
        // The channel is bound to the flux id and lifetime before the call is made, so it already
        // exists when updates for this id arrive.
        val _channel = channel(_fluxId, __service, lifetime) {
            val context = CallContext(__service)
            // Each incoming update is parsed with a fresh CallContext, using the same parser as
            // the initial result.
            ParseResult(parse_List_Pair_ReviewListQuickFilter_Int(it.payload, context), context)
        }
        // The meta carries the flux id so the call is linked to the channel above.
        val _meta = PacketMeta(fluxId = _fluxId.fluxId)
        val r = __service.makeCallNotNull("flux/CodeReviewService", "getReviewCountsLive", _payload, false, _meta) { json, context ->
            parse_List_Pair_ReviewListQuickFilter_Int(json, context)
        }
        // r is the first value and the channel carries later ones.
        return InitializedChannel(_channel, r)
    }

    public override suspend fun getReviewDetails(project: ProjectIdentifier, reviewId: ReviewIdentifier): CodeReviewDetailedInfo {
        val _payload = jsonObjectNode {
            putValue("project") {
                value {
                    jsonify_ProjectIdentifier(project, this, __service.registry)
                }
            }
            putValue("reviewId") {
                value {
                    jsonify_ReviewIdentifier(reviewId, this, __service.registry)
                }
            }
        }
        return __service.makeCallNotNull("CodeReviewService", "getReviewDetails", _payload, true) { json, context ->
            parse_CodeReviewDetailedInfo(json, context)
        }
    }

    public override suspend fun getReviewFiles(batchInfo: BatchInfo, project: ProjectIdentifier, reviewId: ReviewIdentifier): Batch<ChangeInReview> {
        val _payload = jsonObjectNode {
            putValue("batchInfo") {
                value {
                    jsonify_BatchInfo(batchInfo, this, __service.registry)
                }
            }
            putValue("project") {
                value {
                    jsonify_ProjectIdentifier(project, this, __service.registry)
                }
            }
            putValue("reviewId") {
                value {
                    jsonify_ReviewIdentifier(reviewId, this, __service.registry)
                }
            }
        }
        return __service.makeCallNotNull("CodeReviewService", "getReviewFiles", _payload, true) { json, context ->
            parse_Batch_ChangeInReview(json, context)
        }
    }

    override suspend fun getReviewStatsLive(
        lifetime: LifetimeSource,
        project: ProjectIdentifier?,
        filters: List<ReviewListQuickFilter>
    ): InitializedChannel<List<ReviewListQuickFilterStats>, List<ReviewListQuickFilterStats>> {
        val __payload = jsonObjectNode {
            // The project is optional and only sent when given
            if (project != null) {
                "project".putValue {
                    value {
                        jsonify_ProjectIdentifier(
                            project,
                            this,
                            __service.registry
                        )
                    }
                }
            }

            "filters".putArray {
                // An empty filter list still sends "filters" as an empty array, so the key is
                // always present.
                for (__value in filters) {
                    pushValue {
                        jsonify_ReviewListQuickFilter(
                            __value,
                            this,
                            __service.registry
                        )
                    }
                }
            }
        }
        // nextId() makes the flux id unique per call, e.g.
        // "CodeReviewService::getReviewStatsLive/7", so concurrent live subscriptions do not share
        // updates.
        val __fluxId = FluxId<List<ReviewListQuickFilterStats>>("CodeReviewService::getReviewStatsLive/" + __service.nextId())
        // The channel is created before the initial call, and that call carries the same flux id
        // in its PacketMeta, which links later packets to this channel.
        val __channel =
            channel(__fluxId, __service, lifetime) { p ->
                val c = CallContext(__service)
                // Each pushed packet gets its own CallContext, which is returned together with the
                // parsed list.
                ParseResult(parse_List_ReviewListQuickFilterStats(p.payload, c), c)
            }
        // This call goes to the "flux/" path and its reply gives the starting value, parsed the
        // same way as the pushed updates.
        val __initial = __service.makeCallNotNull(
            "flux/CodeReviewService",
            "getReviewStatsLive",
            __payload,
            false,
            PacketMeta(fluxId = __fluxId.fluxId)
        ) { json, context -> parse_List_ReviewListQuickFilterStats(json, context) }
        // Callers get the first value and the stream of later updates as one object.
        return InitializedChannel(__channel, __initial)
    }

    override suspend fun getReviewUnreadRevisions(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier
    ): List<ReviewCommitIn> {
        val __payload = jsonObjectNode {
            "project".putValue {
                value {
                    jsonify_ProjectIdentifier(
                        project,
                        this,
                        __service.registry
                    )
                }
            }

            "reviewId".putValue {
                value {
                    jsonify_ReviewIdentifier(
                        reviewId,
                        this,
                        __service.registry
                    )
                }
            }
        }
        return __service.makeCallNotNull(
            "CodeReviewService",
            "getReviewUnreadRevisions",
            __payload,
            true
        ) { json, context -> parse_List_ReviewCommitIn(json, context) }
    }

    override suspend fun getSuggestedReviewers(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier
    ): List<Ref<TD_MemberProfile>> {
        val __payload = jsonObjectNode {
            "project".putValue {
                value {
                    jsonify_ProjectIdentifier(
                        project,
                        this,
                        __service.registry
                    )
                }
            }

            "reviewId".putValue {
                value {
                    jsonify_ReviewIdentifier(
                        reviewId,
                        this,
                        __service.registry
                    )
                }
            }
        }
        return __service.makeCallNotNull(
            "CodeReviewService",
            "getSuggestedReviewers",
            __payload,
            true
        ) { json, context -> parse_List_Ref_TD_MemberProfile(json, context) }
    }

    override suspend fun getSuggestedReviewersForMergeRequest(
        project: ProjectIdentifier,
        repository: String,
        sourceBranchHead: String,
        targetBranchHead: String
    ): SuggestedReviewers {
        val __payload = jsonObjectNode {
            "project".putValue {
                value {
                    jsonify_ProjectIdentifier(
                        project,
                        this,
                        __service.registry
                    )
                }
            }

            // The plain strings are stored as ordinary JSON values, unlike the project, which is
            // written through the registry-aware jsonify helper.
            put("repository", repository)
            put("sourceBranchHead", sourceBranchHead)
            put("targetBranchHead", targetBranchHead)
        }
        return __service.makeCallNotNull(
            "CodeReviewService",
            "getSuggestedReviewersForMergeRequest",
            __payload,
            true
        ) { json, context -> parse_SuggestedReviewers(json, context) }
    }

    override suspend fun getUnreadReviewDiscussions(project: ProjectIdentifier, reviewId: ReviewIdentifier): List<Ref<ChatContactRecord>> {
        // Each call builds a fresh JSON tree, so no state is shared between calls on this proxy.
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)
        val projectValue = root.putContext("project")
        val projectNode = projectValue.factory.objectNode()
        jsonify_ProjectIdentifier(project, JsonBuilderContext(projectNode, projectValue.factory, projectValue.mapper), __service.registry)
        // The nested node is filled through its own context and reaches the payload only through
        // this setter; drop it and "project" holds no identifier.
        projectValue.nodeSetter(projectNode)
        val reviewIdValue = root.putContext("reviewId")
        val reviewIdNode = reviewIdValue.factory.objectNode()
        jsonify_ReviewIdentifier(reviewId, JsonBuilderContext(reviewIdNode, reviewIdValue.factory, reviewIdValue.mapper), __service.registry)
        reviewIdValue.nodeSetter(reviewIdNode)
        // Payload keys are the request's field names; renaming a parameter without its key leaves
        // the request unchanged, while changing a key changes what is sent.
        val _payload = JsonObjectWrapper(rootNode)
        // The service and method names travel as strings, so renaming this Kotlin function leaves
        // the remote call unchanged.
        return __service.makeCallNotNull("CodeReviewService", "getUnreadReviewDiscussions", _payload, true) { json, registry ->
            parse_List_Ref_ChatContactRecord(json, registry)
        }
    }

    override suspend fun hasReviewsInProject(project: ProjectIdentifier): Boolean {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)
        val projectValue = root.putContext("project")
        val projectNode = projectValue.factory.objectNode()
        jsonify_ProjectIdentifier(project, JsonBuilderContext(projectNode, projectValue.factory, projectValue.mapper), __service.registry)
        projectValue.nodeSetter(projectNode)
        val _payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("CodeReviewService", "hasReviewsInProject", _payload, true) { json, registry ->
            parse_Boolean(json, registry)
        }
    }

    override suspend fun listMyReviewParticipations(myRole: CodeReviewParticipantRole, batchInfo: BatchInfo): Batch<Ref<MeCodeReviewParticipantRecord>> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)
        // Enum-like values are written straight into the key's context, with no nested object node
        // or setter step.
        jsonify_CodeReviewParticipantRole(myRole, root.putContext("myRole"), __service.registry)
        val batchInfoValue = root.putContext("batchInfo")
        val batchInfoNode = batchInfoValue.factory.objectNode()
        jsonify_BatchInfo(batchInfo, JsonBuilderContext(batchInfoNode, batchInfoValue.factory, batchInfoValue.mapper), __service.registry)
        batchInfoValue.nodeSetter(batchInfoNode)
        val _payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("CodeReviewService", "listMyReviewParticipations", _payload, true) { json, registry ->
            parse_Batch_Ref_MeCodeReviewParticipantRecord(json, registry)
        }
    }

    override suspend fun listReviews(
        batchInfo: BatchInfo,
        project: ProjectIdentifier?,
        state: CodeReviewStateFilter?,
        text: String?,
        author: ProfileIdentifier?,
        from: KotlinXDate?,
        to: KotlinXDate?,
        sort: ReviewSorting,
        reviewer: ProfileIdentifier?,
        type: ReviewType?,
        participant: ProfileIdentifier?
    ): Batch<CodeReviewWithCount> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)
        val batchInfoValue = root.putContext("batchInfo")
        val batchInfoNode = batchInfoValue.factory.objectNode()
        jsonify_BatchInfo(batchInfo, JsonBuilderContext(batchInfoNode, batchInfoValue.factory, batchInfoValue.mapper), __service.registry)
        batchInfoValue.nodeSetter(batchInfoNode)
        // Null filters are left out of the payload entirely rather than sent as JSON null; only
        // batchInfo and sort are always present.
        if (project != null) {
            val projectValue = root.putContext("project")
            val projectNode = projectValue.factory.objectNode()
            jsonify_ProjectIdentifier(project, JsonBuilderContext(projectNode, projectValue.factory, projectValue.mapper), __service.registry)
            projectValue.nodeSetter(projectNode)
        }
        if (state != null) {
            jsonify_CodeReviewStateFilter(state, root.putContext("state"), __service.registry)
        }
        if (text != null) {
            // An empty string is not null, so it is still sent as "text".
            root.put("text", text)
        }
        if (author != null) {
            val authorValue = root.putContext("author")
            val authorNode = authorValue.factory.objectNode()
            jsonify_ProfileIdentifier(author, JsonBuilderContext(authorNode, authorValue.factory, authorValue.mapper), __service.registry)
            authorValue.nodeSetter(authorNode)
        }
        if (from != null) {
            // Dates go out as their internalCompat value, not as a nested object.
            root.put("from", from.internalCompat)
        }
        if (to != null) {
            root.put("to", to.internalCompat)
        }
        // Sort has no null check because the parameter is non-nullable, so every listReviews
        // request carries it.
        jsonify_ReviewSorting(sort, root.putContext("sort"), __service.registry)
        if (reviewer != null) {
            val reviewerValue = root.putContext("reviewer")
            val reviewerNode = reviewerValue.factory.objectNode()
            jsonify_ProfileIdentifier(reviewer, JsonBuilderContext(reviewerNode, reviewerValue.factory, reviewerValue.mapper), __service.registry)
            reviewerValue.nodeSetter(reviewerNode)
        }
        if (type != null) {
            jsonify_ReviewType(type, root.putContext("type"), __service.registry)
        }
        if (participant != null) {
            val participantValue = root.putContext("participant")
            val participantNode = participantValue.factory.objectNode()
            // Author, reviewer and participant use the same ProfileIdentifier encoding, and each
            // is sent only under its own key.
            jsonify_ProfileIdentifier(participant, JsonBuilderContext(participantNode, participantValue.factory, participantValue.mapper), __service.registry)
            participantValue.nodeSetter(participantNode)
        }
        val _payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("CodeReviewService", "listReviews", _payload, true) { json, registry ->
            parse_Batch_CodeReviewWithCount(json, registry)
        }
    }

    override suspend fun listReviewsHttp(
        batchInfo: BatchInfo,
        project: ProjectIdentifier,
        state: CodeReviewStateFilter?,
        text: String?,
        author: ProfileIdentifier?,
        from: KotlinXDate?,
        to: KotlinXDate?,
        sort: ReviewSorting,
        reviewer: ProfileIdentifier?,
        type: ReviewType?
    ): Batch<CodeReviewWithCount> {
        val arguments = jsonObjectNode {
            // batchInfo and project are required, so their keys are always written.
            this.putContext("batchInfo").apply {
                value { jsonify_BatchInfo(batchInfo, this, __service.registry); }
            }
            
            this.putContext("project").apply {
                value { jsonify_ProjectIdentifier(project, this, __service.registry); }
            }
            
            // Each nullable filter is written only when set, so a null filter leaves its key out
            // of the request rather than sending JSON null.
            if (state != null) {
                val stateTyped = state
                this.putContext("state").apply {
                    jsonify_CodeReviewStateFilter(stateTyped, this, __service.registry);
                }
            }
            if (text != null) {
                val textTyped = text
                this.put("text", textTyped)
            }
            
            if (author != null) {
                val authorTyped = author
                this.putContext("author").apply {
                    value { jsonify_ProfileIdentifier(authorTyped, this, __service.registry); }
                }
            }
            
            // Dates are sent in their internalCompat form, not as the KotlinXDate object itself.
            if (from != null) {
                val fromTyped = from
                this.put("from", fromTyped?.internalCompat)
            }
            
            if (to != null) {
                val toTyped = to
                this.put("to", toTyped?.internalCompat)
            }
            
            // sort is non-null and is always written, even when every filter is absent.
            this.putContext("sort").apply {
                jsonify_ReviewSorting(sort, this, __service.registry);
            }
            
            if (reviewer != null) {
                val reviewerTyped = reviewer
                this.putContext("reviewer").apply {
                    value { jsonify_ProfileIdentifier(reviewerTyped, this, __service.registry); }
                }
            }
            
            if (type != null) {
                val typeTyped = type
                this.putContext("type").apply {
                    jsonify_ReviewType(typeTyped, this, __service.registry);
                }
            }
            
        }
        // The service and method strings must match the names the receiving side dispatches on.
        // parse_Batch_CodeReviewWithCount decodes the response.
        return __service.makeCallNotNull(
            "CodeReviewService",
            "listReviewsHttp",
            arguments,
            true,
            parser = { elem, registry -> parse_Batch_CodeReviewWithCount(elem, registry) }
        )
    }

    override suspend fun listReviewsProjectList(
        from: KotlinXDate,
        to: KotlinXDate,
        type: ReviewType,
        participant: ProfileIdentifier
    ): List<Ref<PR_Project>> {
        // All four arguments are non-null, so every key is always present.
        val arguments = jsonObjectNode {
            this.put("from", from?.internalCompat)
            this.put("to", to?.internalCompat)
            this.putContext("type").apply {
                jsonify_ReviewType(type, this, __service.registry);
            }
            
            this.putContext("participant").apply {
                value { jsonify_ProfileIdentifier(participant, this, __service.registry); }
            }
        }
        return __service.makeCallNotNull(
            "CodeReviewService",
            "listReviewsProjectList",
            arguments,
            true,
            parser = { elem, registry -> parse_List_Ref_PR_Project(elem, registry) }
        )
    }

    override suspend fun listReviewsV2(
        batchInfo: BatchInfo,
        project: ProjectIdentifier?,
        state: CodeReviewStateFilter?,
        text: String?,
        author: ProfileIdentifier?,
        from: KotlinXDate?,
        to: KotlinXDate?,
        sort: ReviewSorting,
        reviewer: ProfileIdentifier?,
        type: ReviewType?,
        repository: String?,
        participant: ProfileIdentifier?,
        deployment: String?
    ): Batch<CodeReviewListItem> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)
        val batchInfoValue = root.putContext("batchInfo")
        val batchInfoNode = batchInfoValue.factory.objectNode()
        jsonify_BatchInfo(batchInfo, JsonBuilderContext(batchInfoNode, batchInfoValue.factory, batchInfoValue.mapper), __service.registry)
        batchInfoValue.nodeSetter(batchInfoNode)
        // As in listReviews, a null filter leaves its key out; repository and deployment are the
        // filters this version adds.
        if (project != null) {
            val projectValue = root.putContext("project")
            val projectNode = projectValue.factory.objectNode()
            jsonify_ProjectIdentifier(project, JsonBuilderContext(projectNode, projectValue.factory, projectValue.mapper), __service.registry)
            projectValue.nodeSetter(projectNode)
        }
        if (state != null) {
            jsonify_CodeReviewStateFilter(state, root.putContext("state"), __service.registry)
        }
        if (text != null) {
            root.put("text", text)
        }
        if (author != null) {
            val authorValue = root.putContext("author")
            val authorNode = authorValue.factory.objectNode()
            jsonify_ProfileIdentifier(author, JsonBuilderContext(authorNode, authorValue.factory, authorValue.mapper), __service.registry)
            authorValue.nodeSetter(authorNode)
        }
        if (from != null) {
            root.put("from", from.internalCompat)
        }
        if (to != null) {
            root.put("to", to.internalCompat)
        }
        jsonify_ReviewSorting(sort, root.putContext("sort"), __service.registry)
        if (reviewer != null) {
            val reviewerValue = root.putContext("reviewer")
            val reviewerNode = reviewerValue.factory.objectNode()
            jsonify_ProfileIdentifier(reviewer, JsonBuilderContext(reviewerNode, reviewerValue.factory, reviewerValue.mapper), __service.registry)
            reviewerValue.nodeSetter(reviewerNode)
        }
        if (type != null) {
            jsonify_ReviewType(type, root.putContext("type"), __service.registry)
        }
        if (repository != null) {
            root.put("repository", repository)
        }
        if (participant != null) {
            val participantValue = root.putContext("participant")
            val participantNode = participantValue.factory.objectNode()
            jsonify_ProfileIdentifier(participant, JsonBuilderContext(participantNode, participantValue.factory, participantValue.mapper), __service.registry)
            participantValue.nodeSetter(participantNode)
        }
        if (deployment != null) {
            root.put("deployment", deployment)
        }
        val _payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("CodeReviewService", "listReviewsV2", _payload, true) { json, registry ->
            parse_Batch_CodeReviewListItem(json, registry)
        }
    }

    override suspend fun mergeMergeRequest(
        project: ProjectIdentifier,
        mergeRequestId: ReviewIdentifier,
        deleteSourceBranch: Boolean,
        mergeMode: GitMergeMode,
        squash: GitSquashMode,
        squashedCommitMessage: String?,
        targetStatusesForLinkedIssues: List<TargetStatusForLinkedIssue>
    ): GitMergeResult {
        val jb =
            runtime.json.JsonBuilderContext(com.fasterxml.jackson.databind.node.JsonNodeFactory(false).objectNode(), com.fasterxml.jackson.databind.node.JsonNodeFactory(false), runtime.json.jackson)
        run {
            val project_jnv = jb.putContext("project")
            val project_jb =
                runtime.json.JsonBuilderContext(project_jnv.factory.objectNode(), project_jnv.factory, project_jnv.mapper)
            jsonify_ProjectIdentifier(project, project_jb, __service.registry)
            project_jnv.nodeSetter(project_jb.__node)
        }
        run {
            // Like rebaseMergeRequest, the review goes under the key "mergeRequestId".
            val mergeRequestId_jnv = jb.putContext("mergeRequestId")
            val mergeRequestId_jb =
                runtime.json.JsonBuilderContext(mergeRequestId_jnv.factory.objectNode(), mergeRequestId_jnv.factory, mergeRequestId_jnv.mapper)
            jsonify_ReviewIdentifier(mergeRequestId, mergeRequestId_jb, __service.registry)
            mergeRequestId_jnv.nodeSetter(mergeRequestId_jb.__node)
        }
        run {
            jb.put("deleteSourceBranch", deleteSourceBranch)
        }
        run {
            jsonify_GitMergeMode(mergeMode, jb.putContext("mergeMode"), __service.registry)
        }
        run {
            jsonify_GitSquashMode(squash, jb.putContext("squash"), __service.registry)
        }
        run {
            if (squashedCommitMessage != null) {
                jb.put("squashedCommitMessage", squashedCommitMessage)
            }
        }
        run {
            val targetStatusesForLinkedIssues_jnv = jb.__node.putArray("targetStatusesForLinkedIssues")
            val targetStatusesForLinkedIssues_b = runtime.json.JsonArrayBuilderContext(
                targetStatusesForLinkedIssues_jnv,
                jb.__factory,
                jb.__mapper
            )
            for (it in targetStatusesForLinkedIssues) run {
                val targetStatusesForLinkedIssues_b_b = targetStatusesForLinkedIssues_b.pushContext()
                val targetStatusesForLinkedIssues_b_b_jb =
                    runtime.json.JsonBuilderContext(targetStatusesForLinkedIssues_b_b.factory.objectNode(), targetStatusesForLinkedIssues_b_b.factory, targetStatusesForLinkedIssues_b_b.mapper)
                jsonify_TargetStatusForLinkedIssue(it, targetStatusesForLinkedIssues_b_b_jb, __service.registry)
                targetStatusesForLinkedIssues_b_b.nodeSetter(targetStatusesForLinkedIssues_b_b_jb.__node)
            }
        }
        val params = runtime.json.JsonObjectWrapper(jb.__node) as runtime.json.JsonObject
        return __service.makeCallNotNull(
            "CodeReviewService",
            "mergeMergeRequest",
            params,
            true
        ) { json, registry -> parse_GitMergeResult(json, registry) }
    }

    override suspend fun mergeMergeRequestHttp(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        deleteSourceBranch: Boolean,
        mergeMode: GitMergeMode
    ): GitMergeResultHttp {
        // Every call starts from a fresh root object node. The factory and mapper given here are
        // passed down to each nested slot that putContext creates below.
        val jb =
            runtime.json.JsonBuilderContext(com.fasterxml.jackson.databind.node.JsonNodeFactory(false).objectNode(), com.fasterxml.jackson.databind.node.JsonNodeFactory(false), runtime.json.jackson)
        run {
            // Object-valued fields take three steps: reserve the key, fill a separate builder,
            // then attach that builder's node with nodeSetter. Without the last step the key stays
            // in place but holds none of the identifier's content.
            val project_jnv = jb.putContext("project")
            val project_jb =
                runtime.json.JsonBuilderContext(project_jnv.factory.objectNode(), project_jnv.factory, project_jnv.mapper)
            run {
                if (project != null) {
                    jsonify_ProjectIdentifier(project, project_jb, __service.registry)
                }
            }
            project_jnv.nodeSetter(project_jb.__node)
        }
        run {
            val reviewId_jnv = jb.putContext("reviewId")
            val reviewId_jb =
                runtime.json.JsonBuilderContext(reviewId_jnv.factory.objectNode(), reviewId_jnv.factory, reviewId_jnv.mapper)
            run {
                if (reviewId != null) {
                    jsonify_ReviewIdentifier(reviewId, reviewId_jb, __service.registry)
                }
            }
            reviewId_jnv.nodeSetter(reviewId_jb.__node)
        }
        run {
            jb.put("deleteSourceBranch", deleteSourceBranch)
        }
        run {
            // Enum-like values are written straight into the reserved slot, so no nested builder
            // or nodeSetter is needed.
            val mergeMode_jnv = jb.putContext("mergeMode")
            run {
                if (mergeMode != null) {
                    jsonify_GitMergeMode(mergeMode, mergeMode_jnv, __service.registry)
                }
            }
        }
        // The root node becomes the call parameters, with keys in the order added: project,
        // reviewId, deleteSourceBranch, mergeMode.
        val params = runtime.json.JsonObjectWrapper(jb.__node) as runtime.json.JsonObject
        // The two strings name the service and method for the call, and the lambda turns the reply
        // into GitMergeResultHttp.
        return __service.makeCallNotNull(
            "CodeReviewService",
            "mergeMergeRequestHttp",
            params,
            true
        ) { json, registry -> parse_GitMergeResultHttp(json, registry) }
    }

    override suspend fun rebaseMergeRequest(
        project: ProjectIdentifier,
        mergeRequestId: ReviewIdentifier,
        deleteSourceBranch: Boolean,
        rebaseMode: GitRebaseMode,
        squash: GitSquashMode,
        squashedCommitMessage: String?,
        targetStatusesForLinkedIssues: List<TargetStatusForLinkedIssue>
    ): GitRebaseResult {
        val jb =
            runtime.json.JsonBuilderContext(com.fasterxml.jackson.databind.node.JsonNodeFactory(false).objectNode(), com.fasterxml.jackson.databind.node.JsonNodeFactory(false), runtime.json.jackson)
        run {
            val project_jnv = jb.putContext("project")
            val project_jb =
                runtime.json.JsonBuilderContext(project_jnv.factory.objectNode(), project_jnv.factory, project_jnv.mapper)
            run {
                if (project != null) {
                    jsonify_ProjectIdentifier(project, project_jb, __service.registry)
                }
            }
            project_jnv.nodeSetter(project_jb.__node)
        }
        run {
            // This call sends the review under the key "mergeRequestId", not "reviewId" as the
            // other calls do. The key follows the parameter name.
            val mergeRequestId_jnv = jb.putContext("mergeRequestId")
            val mergeRequestId_jb =
                runtime.json.JsonBuilderContext(mergeRequestId_jnv.factory.objectNode(), mergeRequestId_jnv.factory, mergeRequestId_jnv.mapper)
            run {
                if (mergeRequestId != null) {
                    jsonify_ReviewIdentifier(mergeRequestId, mergeRequestId_jb, __service.registry)
                }
            }
            mergeRequestId_jnv.nodeSetter(mergeRequestId_jb.__node)
        }
        run {
            jb.put("deleteSourceBranch", deleteSourceBranch)
        }
        run {
            val rebaseMode_jnv = jb.putContext("rebaseMode")
            run {
                if (rebaseMode != null) {
                    jsonify_GitRebaseMode(rebaseMode, rebaseMode_jnv, __service.registry)
                }
            }
        }
        run {
            val squash_jnv = jb.putContext("squash")
            run {
                if (squash != null) {
                    jsonify_GitSquashMode(squash, squash_jnv, __service.registry)
                }
            }
        }

        // A null message leaves the key out entirely rather than writing a JSON null.
        run {
            if (squashedCommitMessage != null) {
                jb.put("squashedCommitMessage", squashedCommitMessage)
            }
        }


        run {
            // The array key is always written, so an empty list is sent as [] rather than left
            // out.
            val targetStatusesForLinkedIssues_jnv = jb.__node.putArray("targetStatusesForLinkedIssues")
            val targetStatusesForLinkedIssues_b = runtime.json.JsonArrayBuilderContext(
                targetStatusesForLinkedIssues_jnv,
                jb.__factory,
                jb.__mapper
            )

            // Each element gets its own array slot from pushContext and its own builder, so the
            // array keeps the list order.
            for (it in targetStatusesForLinkedIssues) run {
                val targetStatusesForLinkedIssues_b_b = targetStatusesForLinkedIssues_b.pushContext()
                val targetStatusesForLinkedIssues_b_b_jb =
                    runtime.json.JsonBuilderContext(targetStatusesForLinkedIssues_b_b.factory.objectNode(), targetStatusesForLinkedIssues_b_b.factory, targetStatusesForLinkedIssues_b_b.mapper)
                run {
                    jsonify_TargetStatusForLinkedIssue(it, targetStatusesForLinkedIssues_b_b_jb, __service.registry)
                }
                targetStatusesForLinkedIssues_b_b.nodeSetter(targetStatusesForLinkedIssues_b_b_jb.__node)
            }
        }
        val params = runtime.json.JsonObjectWrapper(jb.__node) as runtime.json.JsonObject
        // The reply is parsed with parse_GitRebaseResult, not the Http variant that
        // rebaseMergeRequestHttp uses.
        return __service.makeCallNotNull(
            "CodeReviewService",
            "rebaseMergeRequest",
            params,
            true
        ) { json, registry -> parse_GitRebaseResult(json, registry) }
    }

    override suspend fun rebaseMergeRequestHttp(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        deleteSourceBranch: Boolean,
        rebaseMode: GitRebaseMode,
        squash: Boolean,
        squashedCommitMessage: String?
    ): GitRebaseResultHttp {
        val jb =
            runtime.json.JsonBuilderContext(com.fasterxml.jackson.databind.node.JsonNodeFactory(false).objectNode(), com.fasterxml.jackson.databind.node.JsonNodeFactory(false), runtime.json.jackson)
        run {
            val project_jnv = jb.putContext("project")
            val project_jb =
                runtime.json.JsonBuilderContext(project_jnv.factory.objectNode(), project_jnv.factory, project_jnv.mapper)
            run {
                if (project != null) {
                    jsonify_ProjectIdentifier(project, project_jb, __service.registry)
                }
            }
            project_jnv.nodeSetter(project_jb.__node)
        }
        run {
            val reviewId_jnv = jb.putContext("reviewId")
            val reviewId_jb =
                runtime.json.JsonBuilderContext(reviewId_jnv.factory.objectNode(), reviewId_jnv.factory, reviewId_jnv.mapper)
            run {
                if (reviewId != null) {
                    jsonify_ReviewIdentifier(reviewId, reviewId_jb, __service.registry)
                }
            }
            reviewId_jnv.nodeSetter(reviewId_jb.__node)
        }
        run {
            jb.put("deleteSourceBranch", deleteSourceBranch)
        }
        run {
            val rebaseMode_jnv = jb.putContext("rebaseMode")
            run {
                if (rebaseMode != null) {
                    jsonify_GitRebaseMode(rebaseMode, rebaseMode_jnv, __service.registry)
                }
            }
        }
        run {
            // Here squash is a plain boolean, whereas rebaseMergeRequest sends a GitSquashMode
            // value under the same key.
            jb.put("squash", squash)
        }

        run {
            if (squashedCommitMessage != null) {
                jb.put("squashedCommitMessage", squashedCommitMessage)
            }
        }

        val params = runtime.json.JsonObjectWrapper(jb.__node) as runtime.json.JsonObject
        return __service.makeCallNotNull(
            "CodeReviewService",
            "rebaseMergeRequestHttp",
            params,
            true
        ) { json, registry -> parse_GitRebaseResultHttp(json, registry) }
    }

    override suspend fun rejectChanges(reviewId: String) {
        val jb =
            runtime.json.JsonBuilderContext(com.fasterxml.jackson.databind.node.JsonNodeFactory(false).objectNode(), com.fasterxml.jackson.databind.node.JsonNodeFactory(false), runtime.json.jackson)
        run {
            // The review id is sent as a bare string, not as a serialized ReviewIdentifier object.
            jb.put("reviewId", reviewId)
        }
        val params = runtime.json.JsonObjectWrapper(jb.__node) as runtime.json.JsonObject
        // makeCall is used with no parser because this method returns nothing.
        __service.makeCall("CodeReviewService", "rejectChanges", params, true)
    }

    override suspend fun rejectSuggestedEdit(project: ProjectIdentifier, discussionId: String) {
        // Every call builds its payload from a fresh factory and root node, so nothing is shared
        // between calls.
        @Suppress("UNUSED_VARIABLE") val _factory = JsonNodeFactory(false)
        @Suppress("UNUSED_VARIABLE") val _rootNode = _factory.objectNode()
        @Suppress("UNUSED_VARIABLE") val _rootCtx = JsonBuilderContext(_rootNode, _factory, jackson)
        run {
            // Each identifier is written into its own new object node, which nodeSetter then
            // attaches under the reserved key.
            val _jsonObjectCtx = _rootCtx.putContext("project")
            val _objNode = _jsonObjectCtx.factory.objectNode()
            val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
            if (project != null) jsonify_ProjectIdentifier(project, _ctx, __service.registry)
            _jsonObjectCtx.nodeSetter(_objNode)
        }
        // The discussion id goes in as a plain string field, not a nested object.
        _rootCtx.put("discussionId", discussionId)
        // The root is wrapped only after every field is written, so the call sends the finished
        // object.
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        __service.makeCall("CodeReviewService", "rejectSuggestedEdit", _payload, true)
    }

    override suspend fun removeReviewParticipant(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        user: ProfileIdentifier,
        role: CodeReviewParticipantRole
    ) {
        @Suppress("UNUSED_VARIABLE") val _factory = JsonNodeFactory(false)
        @Suppress("UNUSED_VARIABLE") val _rootNode = _factory.objectNode()
        @Suppress("UNUSED_VARIABLE") val _rootCtx = JsonBuilderContext(_rootNode, _factory, jackson)
        run {
            val _jsonObjectCtx = _rootCtx.putContext("project")
            val _objNode = _jsonObjectCtx.factory.objectNode()
            val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
            if (project != null) jsonify_ProjectIdentifier(project, _ctx, __service.registry)
            _jsonObjectCtx.nodeSetter(_objNode)
        }
        run {
            val _jsonObjectCtx = _rootCtx.putContext("reviewId")
            val _objNode = _jsonObjectCtx.factory.objectNode()
            val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
            if (reviewId != null) jsonify_ReviewIdentifier(reviewId, _ctx, __service.registry)
            _jsonObjectCtx.nodeSetter(_objNode)
        }
        run {
            val _jsonObjectCtx = _rootCtx.putContext("user")
            val _objNode = _jsonObjectCtx.factory.objectNode()
            val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
            if (user != null) jsonify_ProfileIdentifier(user, _ctx, __service.registry)
            _jsonObjectCtx.nodeSetter(_objNode)
        }
        // The role is handed the key's context itself rather than a nested object node, so its
        // jsonify function decides what value is written under "role".
        run {
            val _jsonObjectCtx = _rootCtx.putContext("role")
            if (role != null) jsonify_CodeReviewParticipantRole(role, _jsonObjectCtx, __service.registry)
        }
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        __service.makeCall("CodeReviewService", "removeReviewParticipant", _payload, true)
    }

    override suspend fun removeRevisionsFromReview(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        revisions: List<ReviewCommitIn>
    ) {
        @Suppress("UNUSED_VARIABLE") val _factory = JsonNodeFactory(false)
        @Suppress("UNUSED_VARIABLE") val _rootNode = _factory.objectNode()
        @Suppress("UNUSED_VARIABLE") val _rootCtx = JsonBuilderContext(_rootNode, _factory, jackson)
        run {
            val _jsonObjectCtx = _rootCtx.putContext("project")
            val _objNode = _jsonObjectCtx.factory.objectNode()
            val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
            if (project != null) jsonify_ProjectIdentifier(project, _ctx, __service.registry)
            _jsonObjectCtx.nodeSetter(_objNode)
        }
        run {
            val _jsonObjectCtx = _rootCtx.putContext("reviewId")
            val _objNode = _jsonObjectCtx.factory.objectNode()
            val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
            if (reviewId != null) jsonify_ReviewIdentifier(reviewId, _ctx, __service.registry)
            _jsonObjectCtx.nodeSetter(_objNode)
        }
        run {
            // The array is attached to the root before it is filled. Elements pushed later still
            // show up in the payload because the root holds this same node. An empty list still
            // sends "revisions" as an empty array rather than leaving the key out.
            val _jsonArray = _rootCtx.__factory.arrayNode()
            _rootCtx.__node.set<JsonNode>("revisions", _jsonArray)
            val _jsonArrayContext = JsonArrayBuilderContext(_jsonArray, _rootCtx.__factory, _rootCtx.__mapper)
            // Elements keep the list's order, and each one becomes its own object in the array.
            // For example, two commits give two objects, in the same order.
            for (_x in revisions) {
                val _jsonObjectCtx = _jsonArrayContext.pushContext()
                val _objNode = _jsonObjectCtx.factory.objectNode()
                val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
                jsonify_ReviewCommitIn(_x, _ctx, __service.registry)
                _jsonObjectCtx.nodeSetter(_objNode)
            }
        }
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        __service.makeCall("CodeReviewService", "removeRevisionsFromReview", _payload, true)
    }

    /**
     * Same payload shape as removeRevisionsFromReview, but its elements are
     * RevisionInReviewIdentifier values and it is sent under its own method name.
     */
    override suspend fun removeRevisionsFromReviewHttp(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
        revisions: List<RevisionInReviewIdentifier>
    ) {
        @Suppress("UNUSED_VARIABLE") val _factory = JsonNodeFactory(false)
        @Suppress("UNUSED_VARIABLE") val _rootNode = _factory.objectNode()
        @Suppress("UNUSED_VARIABLE") val _rootCtx = JsonBuilderContext(_rootNode, _factory, jackson)
        run {
            val _jsonObjectCtx = _rootCtx.putContext("project")
            val _objNode = _jsonObjectCtx.factory.objectNode()
            val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
            if (project != null) jsonify_ProjectIdentifier(project, _ctx, __service.registry)
            _jsonObjectCtx.nodeSetter(_objNode)
        }
        run {
            val _jsonObjectCtx = _rootCtx.putContext("reviewId")
            val _objNode = _jsonObjectCtx.factory.objectNode()
            val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
            if (reviewId != null) jsonify_ReviewIdentifier(reviewId, _ctx, __service.registry)
            _jsonObjectCtx.nodeSetter(_objNode)
        }
        run {
            val _jsonArray = _rootCtx.__factory.arrayNode()
            _rootCtx.__node.set<JsonNode>("revisions", _jsonArray)
            val _jsonArrayContext = JsonArrayBuilderContext(_jsonArray, _rootCtx.__factory, _rootCtx.__mapper)
            for (_x in revisions) {
                val _jsonObjectCtx = _jsonArrayContext.pushContext()
                val _objNode = _jsonObjectCtx.factory.objectNode()
                val _ctx = JsonBuilderContext(_objNode, _jsonObjectCtx.factory, _jsonObjectCtx.mapper)
                jsonify_RevisionInReviewIdentifier(_x, _ctx, __service.registry)
                _jsonObjectCtx.nodeSetter(_objNode)
            }
        }
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        __service.makeCall("CodeReviewService", "removeRevisionsFromReviewHttp", _payload, true)
    }

    override suspend fun reopenSuggestedEdit(project: ProjectIdentifier, discussionId: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
                "project".putValue {
                        value {
                                jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                }
                put("discussionId", discussionId)
        })
        __service.makeCall("CodeReviewService", "reopenSuggestedEdit", _payload, true)
    }

    override suspend fun replaceRevisionsInReview(project: ProjectIdentifier, reviewId: ReviewIdentifier, revisions: List<Pair<ReviewCommitIn, String>>) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
                "project".putValue {
                        value {
                                jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                }
                "reviewId".putValue {
                        value {
                                jsonify_ReviewIdentifier(reviewId, this, __service.registry)
                        }
                }
                "revisions".putArray {
                        // Revisions are pushed in list order as one array element per pair. An
                        // empty list still sends an empty "revisions" array.
                        revisions.forEach {
                                pushValue {
                                        value {
                                                jsonify_Pair_ReviewCommitIn_String(it, this, __service.registry)
                                        }
                                }
                        }
                }
        })
        __service.makeCall("CodeReviewService", "replaceRevisionsInReview", _payload, true)
    }

    override suspend fun resolveCodeDiscussion(discussionId: String, value: Boolean) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
                // Both true and false are sent explicitly, so one call covers resolving and
                // unresolving.
                put("discussionId", discussionId)
                put("value", value)
        })
        __service.makeCall("CodeReviewService", "resolveCodeDiscussion", _payload, true)
    }

    override suspend fun resumeReview(reviewId: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
                put("reviewId", reviewId)
        })
        __service.makeCall("CodeReviewService", "resumeReview", _payload, true)
    }

    override suspend fun startSafeMergeRequest(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        mergeRequestId: ReviewIdentifier,
        mergeOptions: MergeSelectOptions
    ): InitializedChannel<SafeMergeMessage, SafeMergeMessage> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
                "project".putValue {
                        value {
                                jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                }
                "mergeRequestId".putValue {
                        value {
                                jsonify_ReviewIdentifier(mergeRequestId, this, __service.registry)
                        }
                }
                "mergeOptions".putValue {
                        value {
                                jsonify_MergeSelectOptions(mergeOptions, this, __service.registry)
                        }
                }
        })
        // The channel is opened before the initial call so that no flux message is missed.
        val fluxId = FluxId<SafeMergeMessage>("CodeReviewService::startSafeMergeRequest/" + __service.nextId())
        // Each incoming packet gets its own CallContext, so one packet's parse state is never
        // shared with another's.
        val _ch = channel(fluxId, __service, lifetime) { packet ->
            val _context = CallContext(__service)
            ParseResult(parse_SafeMergeMessage(packet.payload, _context), _context)
        }
        // The first response comes back through the "flux/" route, and its PacketMeta carries the
        // same fluxId, which ties the stream to this channel. makeCallNotNull requires that first
        // response to parse to a non-null SafeMergeMessage.
        val _initial = __service.makeCallNotNull("flux/CodeReviewService", "startSafeMergeRequest", _payload, false, PacketMeta(fluxId = fluxId.fluxId)) { json, context ->
            parse_SafeMergeMessage(json, context)
        }
        // The caller gets both the open channel and the first message. The channel lives until the
        // given lifetime ends.
        return InitializedChannel(_ch, _initial)
    }

    public override suspend fun stopSafeMergeRequest(
        lifetime: libraries.coroutines.extra.LifetimeSource,
        project: circlet.client.api.ProjectIdentifier,
        mergeRequestId: circlet.client.api.ReviewIdentifier): InitializedChannel<SafeMergeMessage, SafeMergeMessage> {
        val _payloadRoot = run {
            val factory = JsonNodeFactory(false)
            val _json_node = factory.objectNode()
            val _json_builder = JsonBuilderContext(_json_node, factory, jackson)
            run {
                val `project$` = _json_builder.putContext("project")
                val _sub_node = `project$`.factory.objectNode()
                val _sub_builder = JsonBuilderContext(_sub_node, `project$`.factory, `project$`.mapper)
                if (project != null) jsonify_ProjectIdentifier(project, _sub_builder, __service.registry)
                `project$`.nodeSetter(_sub_node)
            }

            run {
                val `mergeRequestId$` = _json_builder.putContext("mergeRequestId")
                val _sub_node = `mergeRequestId$`.factory.objectNode()
                val _sub_builder = JsonBuilderContext(_sub_node, `mergeRequestId$`.factory, `mergeRequestId$`.mapper)
                if (mergeRequestId != null) jsonify_ReviewIdentifier(mergeRequestId, _sub_builder, __service.registry)
                `mergeRequestId$`.nodeSetter(_sub_node)
            }
            JsonObjectWrapper(_json_node)
        }
        val _fluxId = FluxId<SafeMergeMessage>("CodeReviewService::stopSafeMergeRequest/${__service.nextId()}")
        // The channel is opened first, then the flux call returns its initial value
        val _channel = channel(_fluxId, __service, lifetime) { packet ->
            val context = CallContext(__service)
            ParseResult(parse_SafeMergeMessage(packet.payload, context), context)
        }
        val _initial = __service.makeCallNotNull<SafeMergeMessage>("flux/CodeReviewService", "stopSafeMergeRequest", _payloadRoot, withRetry = false, meta = PacketMeta(fluxId = _fluxId.fluxId), { json, context -> parse_SafeMergeMessage(json, context) })
        return InitializedChannel(_channel, _initial)
    }

    public override suspend fun submitPendingMessages(reviewId: kotlin.String): Unit {
        val _payloadRoot = run {
            val factory = JsonNodeFactory(false)
            val _json_node = factory.objectNode()
            val _json_builder = JsonBuilderContext(_json_node, factory, jackson)
            run {
                _json_builder.put("reviewId", reviewId)
            }

            JsonObjectWrapper(_json_node)
        }
        __service.makeCall("CodeReviewService", "submitPendingMessages", _payloadRoot, withRetry = true)
    }

    public override suspend fun subscribeMergeRequestCreated(
        lifetime: libraries.coroutines.extra.LifetimeSource,
        project: circlet.client.api.ProjectIdentifier,
        repositoryName: kotlin.String,
        branchHeads: kotlin.collections.List<kotlin.String>): InitializedChannel<Ref<MergeRequestRecord>, kotlin.collections.List<Ref<MergeRequestRecord>>> {
        val _payloadRoot = run {
            val factory = JsonNodeFactory(false)
            val _json_node = factory.objectNode()
            val _json_builder = JsonBuilderContext(_json_node, factory, jackson)
            run {
                val `project$` = _json_builder.putContext("project")
                val _sub_node = `project$`.factory.objectNode()
                val _sub_builder = JsonBuilderContext(_sub_node, `project$`.factory, `project$`.mapper)
                if (project != null) jsonify_ProjectIdentifier(project, _sub_builder, __service.registry)
                `project$`.nodeSetter(_sub_node)
            }

            _json_builder.put("repositoryName", repositoryName)
            _json_builder.putArray("branchHeads") {
                for (tmp0 in branchHeads)
                {
                    push(tmp0)
                }
            }
            JsonObjectWrapper(_json_node)
        }
        val _fluxId = FluxId<Ref<MergeRequestRecord>>("CodeReviewService::subscribeMergeRequestCreated/${__service.nextId()}")
        val _channel = channel(_fluxId, __service, lifetime) { packet ->
            val context = CallContext(__service)
            ParseResult(parse_Ref_MergeRequestRecord(packet.payload, context), context)
        }
        val _initial = __service.makeCallNotNull<List<Ref<MergeRequestRecord>>>("flux/CodeReviewService", "subscribeMergeRequestCreated", _payloadRoot, withRetry = false, meta = PacketMeta(fluxId = _fluxId.fluxId), { json, context -> parse_List_Ref_MergeRequestRecord(json, context) })
        return InitializedChannel(_channel, _initial)
    }

    public override suspend fun suggestMergeRequestSquashMessage(mergeRequestId: kotlin.String): kotlin.String {
        val _payloadRoot = run {
            val factory = JsonNodeFactory(false)
            val _json_node = factory.objectNode()
            val _json_builder = JsonBuilderContext(_json_node, factory, jackson)
            run {
                _json_builder.put("mergeRequestId", mergeRequestId)
            }

            JsonObjectWrapper(_json_node)
        }
        val _result = __service.makeCallNotNull<kotlin.String>("CodeReviewService", "suggestMergeRequestSquashMessage", _payloadRoot, withRetry = true) { json, context -> parse_String(json, context) }
        return _result
    }

    public override suspend fun toggleCodeDiscussionResolvability(discussionId: kotlin.String, resolvable: kotlin.Boolean): Unit {
        val _payloadRoot = run {
            val factory = JsonNodeFactory(false)
            val _json_node = factory.objectNode()
            val _json_builder = JsonBuilderContext(_json_node, factory, jackson)
            run {
                _json_builder.put("discussionId", discussionId)
                _json_builder.put("resolvable", resolvable)
            }

            JsonObjectWrapper(_json_node)
        }
        __service.makeCall("CodeReviewService", "toggleCodeDiscussionResolvability", _payloadRoot, withRetry = true)
    }

    override suspend fun toggleReviewUnboundDiscussionResolution(
        projectIdentifier: ProjectIdentifier,
        reviewIdentifier: ReviewIdentifier,
        discussionId: String,
        resolved: Boolean?
    ) {
        // Payload keys are literal strings, so renaming a Kotlin parameter does not change the
        // name sent; the key has to be edited by hand to change it.
        val _payload = jsonObjectNode {
            "projectIdentifier".putValue {
                // The identifier is written through jsonify_ProjectIdentifier with the service
                // registry rather than put directly, so it is emitted as a nested JSON value.
                value {
                    if (projectIdentifier != null) {
                        jsonify_ProjectIdentifier(projectIdentifier, this, __service.registry)
                    }
                }
            }
            "reviewIdentifier".putValue {
                value {
                    if (reviewIdentifier != null) {
                        jsonify_ReviewIdentifier(reviewIdentifier, this, __service.registry)
                    }
                }
            }
            put("discussionId", discussionId)
            // When resolved is null the key is left out of the payload entirely rather than
            // written as a JSON null.
            resolved?.let { resolved ->
                put("resolved", resolved)
            }
        }
        __service.makeCall(
            "CodeReviewService",
            "toggleReviewUnboundDiscussionResolution",
            _payload,
            true
        )
    }

    override suspend fun updateReviewChangeReadingState(
        project: ProjectIdentifier,
        reviewId: String,
        repository: String,
        filePath: String,
        blobId: String?,
        isDeleted: Boolean,
        isRead: Boolean,
        markedManually: Boolean
    ) {
        val _payload = jsonObjectNode {
            "project".putValue {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            put("reviewId", reviewId)
            put("repository", repository)
            put("filePath", filePath)
            // A null blobId is omitted from the payload, while isDeleted, isRead and
            // markedManually are always sent.
            blobId?.let { blobId ->
                put("blobId", blobId)
            }
            put("isDeleted", isDeleted)
            put("isRead", isRead)
            put("markedManually", markedManually)
        }
        __service.makeCall(
            "CodeReviewService",
            "updateReviewChangeReadingState",
            _payload,
            true
        )
    }

    override suspend fun validateCodeOwnersInBranch(
        project: ProjectIdentifier,
        repositoryName: String,
        branch: String
    ): CodeOwnersValidateResult {
        val _payload = jsonObjectNode {
            "project".putValue {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            put("repositoryName", repositoryName)
            put("branch", branch)
        }
        // Unlike the other calls, this one expects a result. makeCallNotNull hands the returned
        // JSON and the registry to parse_CodeOwnersValidateResult to build the
        // CodeOwnersValidateResult.
        return __service.makeCallNotNull(
            "CodeReviewService",
            "validateCodeOwnersInBranch",
            _payload,
            true
        ) { value, registry ->
            parse_CodeOwnersValidateResult(value, registry)
        }
    }

    override suspend fun waitAuthorReply(reviewId: String) {
        val _payload = jsonObjectNode {
            put("reviewId", reviewId)
        }
        __service.makeCall(
            "CodeReviewService",
            "waitAuthorReply",
            _payload,
            true
        )
    }
}

fun codeReviewService(api: ApiService): CodeReviewService = CodeReviewServiceProxy(api)
