package circlet.code.api.impl

import circlet.client.api.MergeSelectOptions
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.code.api.CodeReviewParticipantSlotBase
import circlet.code.api.CodeReviewService
import circlet.code.api.PrincipalCodeReviewSettings
import circlet.code.api.ReviewCommitIn
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Each override packs its arguments into one JSON object, keyed by parameter name, and passes it
 * to makeCall. Any result of the call is discarded, since every method returns Unit.
 */
private class CodeReviewServiceProxy : CodeReviewService {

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
    if (project != null) jsonify_ProjectIdentifier(project, project___ctx, get__service().registry)
    project___value.nodeSetter.invoke(project___node)
    val reviewId___value = _ctx.putContext("reviewId")
    val reviewId___node = reviewId___value.factory.objectNode()
    val reviewId___ctx = JsonBuilderContext(reviewId___node, reviewId___value.factory, reviewId___value.mapper)
    if (reviewId != null) jsonify_ReviewIdentifier(reviewId, reviewId___ctx, get__service().registry)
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
      jsonify_ReviewCommitIn(it, anon___0___ctx, get__service().registry)
      anon___0___value_setter.invoke(anon___0___node)
    }
    val _params = JsonObjectWrapper(_obj)
    // The service and method names are matched as plain strings. They must stay in step with the
    // overridden method's name.
    get__service().makeCall("CodeReviewService", "addRevisionsToReview", _params, true)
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
        settings___ctx, get__service().registry)
    settings___value.nodeSetter.invoke(settings___node)
    val _params = JsonObjectWrapper(_obj)
    get__service().makeCall("CodeReviewService", "alterPrincipalSettings", _params, true)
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
    if (project != null) jsonify_ProjectIdentifier(project, project___ctx, get__service().registry)
    project___value.nodeSetter.invoke(project___node)
    val reviewId___value = _ctx.putContext("reviewId")
    val reviewId___node = reviewId___value.factory.objectNode()
    val reviewId___ctx = JsonBuilderContext(reviewId___node, reviewId___value.factory, reviewId___value.mapper)
    if (reviewId != null) jsonify_ReviewIdentifier(reviewId, reviewId___ctx, get__service().registry)
    reviewId___value.nodeSetter.invoke(reviewId___node)
    // the optional user is only written when present
    user?.also { user___value0 ->
      val user___value = _ctx.putContext("user")
      val user___node = user___value.factory.objectNode()
      val user___ctx = JsonBuilderContext(user___node, user___value.factory, user___value.mapper)
      jsonify_ProfileIdentifier(user___value0, user___ctx, get__service().registry)
      user___value.nodeSetter.invoke(user___node)
    }
    // Unlike user, slot is non-nullable, so the "slot" key is always written, even when the node
    // stays empty.
    val slot___value = _ctx.putContext("slot")
    val slot___node = slot___value.factory.objectNode()
    val slot___ctx = JsonBuilderContext(slot___node, slot___value.factory, slot___value.mapper)
    if (slot != null) jsonify_CodeReviewParticipantSlotBase(slot, slot___ctx, get__service().registry)
    slot___value.nodeSetter.invoke(slot___node)
    val _params = JsonObjectWrapper(_obj)
    get__service().makeCall("CodeReviewService", "alterReviewerSlot", _params, true)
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
    if (project != null) jsonify_ProjectIdentifier(project, project___ctx, get__service().registry)
    project___value.nodeSetter.invoke(project___node)
    // The key is the parameter name, not the type name. Renaming mergeRequestId would change the
    // field name sent in the call.
    val mergeRequestId___value = _ctx.putContext("mergeRequestId")
    val mergeRequestId___node = mergeRequestId___value.factory.objectNode()
    val mergeRequestId___ctx = JsonBuilderContext(mergeRequestId___node, mergeRequestId___value.factory, mergeRequestId___value.mapper)
    if (mergeRequestId != null) jsonify_ReviewIdentifier(mergeRequestId, mergeRequestId___ctx, get__service().registry)
    mergeRequestId___value.nodeSetter.invoke(mergeRequestId___node)
    val mergeOptions___value = _ctx.putContext("mergeOptions")
    val mergeOptions___node = mergeOptions___value.factory.objectNode()
    val mergeOptions___ctx = JsonBuilderContext(mergeOptions___node, mergeOptions___value.factory, mergeOptions___value.mapper)
    if (mergeOptions != null) jsonify_MergeSelectOptions(mergeOptions,
        mergeOptions___ctx, get__service().registry)
    mergeOptions___value.nodeSetter.invoke(mergeOptions___node)
    val _params = JsonObjectWrapper(_obj)
    get__service().makeCall("CodeReviewService", "alterSafeMergeOptions", _params, true)
  }
}
