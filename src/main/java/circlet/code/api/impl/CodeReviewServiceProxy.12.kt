package circlet.code.api.impl

import circlet.client.api.GitMergedFile
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.code.api.CodeReviewService
import circlet.code.api.DiscussionChannelInitialState
import circlet.code.api.DiscussionEvent
import circlet.code.api.MergeRequestFiles
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.KotlinXDate
import circlet.platform.api.PacketMeta
import circlet.platform.api.getInternalCompat
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Client-side proxy for [CodeReviewService]: builds the JSON payload of each call
 * and sends it through the API service.
 */
private class CodeReviewServiceProxy(override val __service: ApiService) : CodeReviewService {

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
        val payload = JsonObjectWrapper(rootNode) as JsonObject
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
                isResultType = false,
                meta = PacketMeta(fluxId = fluxId.fluxId),
                initial = { json, ctx ->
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
        val payload = JsonObjectWrapper(rootNode) as JsonObject
        // Unlike the flux call, this one goes to "CodeReviewService" with isResultType = true and
        // no flux metadata.
        return __service.makeCallNotNull(
            "CodeReviewService",
            "getMergeRequestFiles_Http",
            payload,
            isResultType = true,
            initial = { json, ctx ->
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
        val payload = JsonObjectWrapper(rootNode) as JsonObject
        return __service.makeCallNotNull(
            "CodeReviewService",
            "getMergeRequestStatus",
            payload,
            isResultType = true,
            initial = { json, ctx ->
                parse_MergeRequestFiles(
                    json,
                    ctx
                )
            }
        )
    }

    /**
     * Both bounds are optional. Each one that is present is converted with getInternalCompat
     * before being written.
     */
    override suspend fun getMyReviewCounts(from: KotlinXDate?, to: KotlinXDate?): Int {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        // A null bound leaves its key out of the payload entirely instead of sending a null value.
        // With both bounds null, the payload is an empty object.
        JsonBuilderContext(rootNode, factory, jackson).let { ctx ->
            from?.let { date ->
                ctx.put("from", getInternalCompat(date))
            }
            to?.let { date ->
                ctx.put("to", getInternalCompat(date))
            }
        }
        val payload = JsonObjectWrapper(rootNode) as JsonObject
        // makeCallNotNull returns the parsed count directly; the parse context is not used here.
        return __service.makeCallNotNull(
            "CodeReviewService",
            "getMyReviewCounts",
            payload,
            isResultType = true,
            initial = { json, _ ->
                json.asInt()
            }
        )
    }
}
