package circlet.code.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.code.api.ChangeInReview
import circlet.code.api.CodeReviewService
import circlet.code.api.DiscussionChannelInitialState
import circlet.code.api.DiscussionEvent
import circlet.code.api.ReviewCommitIn
import circlet.code.api.ReviewListQuickFilter
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.api.Ref
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

import libraries.coroutines.extra.LifetimeSource

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Client proxy for [CodeReviewService]: builds the JSON payload of each call and forwards it to the API service.
 */
private class CodeReviewServiceProxy : CodeReviewService {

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
        // same id is sent as _progressClientId below to tie the call to this channel.
        val _call = FluxId<DiscussionEvent>("CodeReviewService::getReviewChanges/${__service.nextId()}")
        // The channel is created before the call that carries its id is made.
        val _fluxState = channel(_call, __service, lifetime) {
            val _context = CallContext(__service)
            // Each incoming event is parsed with a new CallContext of its own.
            ParseResult(parse_DiscussionEvent(it.payload, _context), _context)
        }
        val _initialState: DiscussionChannelInitialState<Batch<ChangeInReview>> = __service.makeCallNotNull("flux/CodeReviewService", "getReviewChanges", _payload, false, PacketMeta(_progressClientId = _call.fluxId)) { _packet, _context -> _context.parse(_packet) }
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
        return __service.makeCallNotNull("CodeReviewService", "getReviewCommitters", _payload, true) { _packet, _context -> _context.parse(_packet) }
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
        return __service.makeCallNotNull("CodeReviewService", "getReviewCounts", _payload, true) { _packet, _context -> _context.parse(_packet) }
    }
}
