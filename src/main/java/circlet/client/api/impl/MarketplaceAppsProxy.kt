/*
 * Implements the MarketplaceApps interface on the client by turning each method call into a remote
 * request through an ApiService. Each method builds a fresh Jackson object node and fills it
 * through a JsonBuilderContext, storing each argument under its parameter name. It wraps the node
 * as a JsonObject and hands it to makeCallNotNull with the service name "MarketplaceApps", the
 * method name and a closure that builds the typed result from the reply. Nullable strings are left
 * out when null, while tag lists, orders and batch info are written as nested JSON. The
 * constructor registers a version for the service, and the ApiService extension at the end creates
 * the proxy.
 */
package circlet.client.api.impl

import circlet.client.api.AppPreset
import circlet.client.api.apps.ES_App
import circlet.client.api.apps.HighlightedCommentData
import circlet.client.api.apps.MarketplaceApp
import circlet.client.api.apps.MarketplaceAppComment
import circlet.client.api.apps.MarketplaceAppOrder
import circlet.client.api.apps.MarketplaceAppReviewData
import circlet.client.api.apps.MarketplaceAppSummary
import circlet.client.api.apps.MarketplaceAppTag
import circlet.client.api.apps.MarketplaceApps
import circlet.platform.api.Ref
import circlet.platform.client.ApiService

import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Besides the service, the proxy keeps no state of its own; every call builds its own factory and
 * node, so concurrent calls share no JSON.
 */
internal class MarketplaceAppsProxy(
    val __service: ApiService
) : MarketplaceApps {

    /**
     * Runs once per proxy instance, so the version for "MarketplaceApps" is registered with the
     * service before any method below can send a request.
     */
    init {
        __service.registerVersion("MarketplaceApps", "c4f41e7fb8f358762964fdbc53c6cee42e1faaf3")
    }

    /**
     * Sends a single-field payload such as {"marketplaceAppId":"x"} and turns the non-null reply
     * into a MarketplaceApp through the closure.
     */
    override suspend fun getApp(marketplaceAppId: String): MarketplaceApp {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        // The context writes into __node, so every put below fills the node that is later wrapped
        // as the payload.
        val __ctx: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        __ctx.put("marketplaceAppId", marketplaceAppId)
        // The payload is wrapped only after all fields are put, so it carries the full set of
        // arguments.
        val __payload: JsonObject = JsonObjectWrapper(__node)
        // The service and method names are plain strings, so renaming a method here changes the
        // request that is sent; the closure receives the reply value and the service registry.
        return __service.makeCallNotNull(
            "MarketplaceApps",
            "getApp",
            __payload,
            true
        ) { __value, __registry -> MarketplaceAppsProxyGetAppClosure2(__value, __registry) }
    }

    /**
     * Same payload shape as getApp; only the method name and the result closure differ.
     */
    override suspend fun getAppSummary(marketplaceAppId: String): MarketplaceAppSummary {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __ctx: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        __ctx.put("marketplaceAppId", marketplaceAppId)
        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull(
            "MarketplaceApps",
            "getAppSummary",
            __payload,
            true
        ) { __value, __registry -> MarketplaceAppsProxyGetAppSummaryClosure2(__value, __registry) }
    }

    /**
     * Builds the richest payload: query is omitted when null, tags always becomes an array (an
     * empty list gives "tags":[]), and order and batchInfo become nested objects, e.g. query=null,
     * tags=["a","b"] gives {"tags":["a","b"],"order":{...},"batchInfo":{...}}.
     */
    override suspend fun getAppSummaryBatch(query: String?, tags: List<String>, order: MarketplaceAppOrder, batchInfo: BatchInfo): Batch<MarketplaceAppSummary> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __ctx: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (query != null) {
            __ctx.put("query", query)
        }
        // with(__ctx) lets the string key call putArray on the context; each push appends one tag
        // in list order, so duplicates are kept.
        with(__ctx) {
            "tags".putArray {
                for (__elem in tags) {
                    push(__elem)
                }
            }
        }
        // Opens a nested context under the key "order", which jsonify_MarketplaceAppOrder then
        // fills from the order using the service registry.
        run {
            val __ctx_order = __ctx.putContext("order")
            if (order != null) {
                jsonify_MarketplaceAppOrder(order, __ctx_order, __service.registry)
            }
        }
        // The batch info is written inside value { } on the nested context, where this is the
        // inner builder passed to jsonify_BatchInfo; getReviewReplies, getReviews and getTags
        // repeat this pattern.
        run {
            val __ctx_batchInfo = __ctx.putContext("batchInfo")
            __ctx_batchInfo.value {
                if (batchInfo != null) {
                    jsonify_BatchInfo(batchInfo, this, __service.registry)
                }
            }
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull(
            "MarketplaceApps",
            "getAppSummaryBatch",
            __payload,
            true
        ) { __value, __registry -> MarketplaceAppsProxyGetAppSummaryBatchClosure2(__value, __registry) }
    }

    /**
     * Takes no arguments, so the payload is the empty object {}; the builder context made here
     * puts nothing into it.
     */
    override suspend fun getAppTotalCount(): Int {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        JsonBuilderContext(__node, __factory, jackson)
        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull(
            "MarketplaceApps",
            "getAppTotalCount",
            __payload,
            true
        ) { __value, __registry -> MarketplaceAppsProxyGetAppTotalCountClosure2(__value, __registry) }
    }

    /**
     * Sends the same empty payload as getAppTotalCount; the result is a plain list rather than a
     * Batch, so there is no paging input.
     */
    override suspend fun getFeaturedApps(): List<MarketplaceAppSummary> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        JsonBuilderContext(__node, __factory, jackson)
        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull(
            "MarketplaceApps",
            "getFeaturedApps",
            __payload,
            true
        ) { __value, __registry -> MarketplaceAppsProxyGetFeaturedAppsClosure2(__value, __registry) }
    }

    /**
     * All three arguments are always sent, the two Int values as JSON numbers, e.g.
     * highlightedCommentId=42, batchSize=20 gives
     * {"marketplaceAppId":"x","highlightedCommentId":42,"batchSize":20}.
     */
    override suspend fun getHighlightedCommentData(marketplaceAppId: String, highlightedCommentId: Int, batchSize: Int): HighlightedCommentData {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __ctx: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        __ctx.put("marketplaceAppId", marketplaceAppId)
        __ctx.put("highlightedCommentId", highlightedCommentId)
        __ctx.put("batchSize", batchSize)
        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull(
            "MarketplaceApps",
            "getHighlightedCommentData",
            __payload,
            true
        ) { __value, __registry -> MarketplaceAppsProxyGetHighlightedCommentDataClosure2(__value, __registry) }
    }

    /**
     * When state is null the key is absent rather than sent as JSON null, so the request then
     * carries only marketplaceAppId.
     */
    override suspend fun getInstallData(marketplaceAppId: String, state: String?): AppPreset {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __ctx: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        __ctx.put("marketplaceAppId", marketplaceAppId)
        if (state != null) {
            __ctx.put("state", state)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull(
            "MarketplaceApps",
            "getInstallData",
            __payload,
            true
        ) { __value, __registry -> MarketplaceAppsProxyGetInstallDataClosure2(__value, __registry) }
    }

    /**
     * Same single-field payload as getApp and getAppSummary, answered with the app's review data.
     */
    override suspend fun getReviewData(marketplaceAppId: String): MarketplaceAppReviewData {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __ctx: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        __ctx.put("marketplaceAppId", marketplaceAppId)
        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull(
            "MarketplaceApps",
            "getReviewData",
            __payload,
            true
        ) { __value, __registry -> MarketplaceAppsProxyGetReviewDataClosure2(__value, __registry) }
    }

    /**
     * Identifies the review by an Int id rather than the app's string id; paging comes from the
     * nested batchInfo object.
     */
    override suspend fun getReviewReplies(reviewId: Int, batchInfo: BatchInfo): Batch<MarketplaceAppComment> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __ctx: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        __ctx.put("reviewId", reviewId)
        run {
            val __ctx_batchInfo = __ctx.putContext("batchInfo")
            __ctx_batchInfo.value {
                if (batchInfo != null) {
                    jsonify_BatchInfo(batchInfo, this, __service.registry)
                }
            }
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull(
            "MarketplaceApps",
            "getReviewReplies",
            __payload,
            true
        ) { __value, __registry -> MarketplaceAppsProxyGetReviewRepliesClosure2(__value, __registry) }
    }

    /**
     * Pages through an app's reviews with the same batchInfo nesting used in getReviewReplies.
     */
    override suspend fun getReviews(marketplaceAppId: String, batchInfo: BatchInfo): Batch<MarketplaceAppComment> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __ctx: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        __ctx.put("marketplaceAppId", marketplaceAppId)
        run {
            val __ctx_batchInfo = __ctx.putContext("batchInfo")
            __ctx_batchInfo.value {
                if (batchInfo != null) {
                    jsonify_BatchInfo(batchInfo, this, __service.registry)
                }
            }
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull(
            "MarketplaceApps",
            "getReviews",
            __payload,
            true
        ) { __value, __registry -> MarketplaceAppsProxyGetReviewsClosure2(__value, __registry) }
    }

    /**
     * query is optional as in getAppSummaryBatch, so with query=null only batchInfo is sent.
     */
    override suspend fun getTags(query: String?, batchInfo: BatchInfo): Batch<MarketplaceAppTag> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __ctx: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (query != null) {
            __ctx.put("query", query)
        }
        run {
            val __ctx_batchInfo = __ctx.putContext("batchInfo")
            __ctx_batchInfo.value {
                if (batchInfo != null) {
                    jsonify_BatchInfo(batchInfo, this, __service.registry)
                }
            }
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull(
            "MarketplaceApps",
            "getTags",
            __payload,
            true
        ) { __value, __registry -> MarketplaceAppsProxyGetTagsClosure2(__value, __registry) }
    }

    /**
     * name and state are each added only when non-null, so four payload shapes are possible, e.g.
     * name="Bot", state=null gives {"marketplaceAppId":"x","name":"Bot"}. The reply becomes a Ref
     * to the installed ES_App rather than the full object.
     */
    override suspend fun installApp(marketplaceAppId: String, name: String?, state: String?): Ref<ES_App> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __ctx: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        __ctx.put("marketplaceAppId", marketplaceAppId)
        if (name != null) {
            __ctx.put("name", name)
        }
        if (state != null) {
            __ctx.put("state", state)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull(
            "MarketplaceApps",
            "installApp",
            __payload,
            true
        ) { __value, __registry -> MarketplaceAppsProxyInstallAppClosure2(__value, __registry) }
    }

}

/**
 * Builds a new proxy on every call, and each new proxy reruns the version registration in the init
 * block.
 */
fun ApiService.marketplaceApps(): MarketplaceApps = MarketplaceAppsProxy(this)
