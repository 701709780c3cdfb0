/*
 * Turns each FindEverything call into a JSON request and sends it through an ApiService. Every
 * method builds a fresh Jackson ObjectNode and writes its arguments under keys named after the
 * parameters. It then wraps the node in a JsonObjectWrapper and passes it to makeCallNotNull,
 * together with the service name, the method name and a lambda that builds the result from the
 * reply JSON and the service registry. Structured arguments are written into child builder
 * contexts by jsonify_ helpers, and each helper receives the registry of the service. When a
 * nullable parameter is null, its key is left out of the payload instead of being written as JSON
 * null.
 */
package circlet.client.api.impl

import circlet.client.api.FindEverything
import circlet.client.api.GoToChannelDataMatch
import circlet.client.api.GoToChannelsQuerySettings
import circlet.client.api.GoToEverythingChannelData
import circlet.client.api.GoToEverythingChannelReaderData
import circlet.client.api.GoToEverythingContactData
import circlet.client.api.GoToEverythingProfileData
import circlet.client.api.GoToEverythingTeamData
import circlet.client.api.GoToProfileEmailData
import circlet.client.api.GoToTag
import circlet.client.api.GotoBatchWithTag
import circlet.client.api.GotoType
import circlet.client.api.GotoTypeBatchInfo
import circlet.client.api.ProfileOrgRelation
import circlet.common.GotoContext
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.JsonValueBuilderContext
import runtime.json.jackson

/**
 * Client-side implementation of FindEverything bound to one ApiService. It holds no state besides
 * __service, so every call is independent and builds its own payload from scratch.
 */
internal class FindEverythingProxy(val __service: ApiService) : FindEverything {
    init {
        // Each time a proxy is constructed, this registers the name "FindEverything" and the fixed
        // string beside it on the service, before any call can go through this instance.
        __service.registerVersion("FindEverything", "52a584382c1222b1649bdd46cf3d145c6d902489")
    }

    /**
     * Sends one search over several goto types and returns a list of tagged batches. For example,
     * with types [A, B], query "x", explicitContext null, implicitContext C and batchSize 10, the
     * payload is {"types":[A, B], "query":"x", "implicitContext":C, "batchSize":10}. A, B and C
     * are written by their jsonify_ helpers, and Jackson's ObjectNode keeps keys in insertion
     * order.
     */
    override suspend fun all(types: List<GotoType>, query: String, explicitContext: GotoContext?, implicitContext: GotoContext?, batchSize: Int): List<GotoBatchWithTag> {
        // The factory supplies every object, array and value node that the builder contexts below
        // create, so all nodes of one request come from the same factory.
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val rootContext = JsonBuilderContext(rootNode, factory, jackson)
        // The array is attached under "types" before it is filled, so the root already refers to
        // it while elements are appended. An empty list still yields "types": [].
        val typesNode = rootContext.__factory.arrayNode()
        rootContext.__node.set<JsonNode>("types", typesNode)
        val typesContext = JsonArrayBuilderContext(typesNode, rootContext.__factory, rootContext.__mapper)
        // For each element, pushContext reserves a slot, jsonify_GotoType fills a fresh object
        // node, and nodeSetter then hands the filled object back to that slot. The array order
        // therefore follows the order of the list.
        for (type in types) {
            val nodeBuilder: JsonValueBuilderContext = typesContext.pushContext()
            val objectNode = nodeBuilder.factory.objectNode()
            val elementContext = JsonBuilderContext(objectNode, nodeBuilder.factory, nodeBuilder.mapper)
            jsonify_GotoType(type, elementContext, __service.registry)
            nodeBuilder.nodeSetter(objectNode)
        }
        rootContext.put("query", query)
        // A null context is skipped entirely, so the key is absent rather than present with a null
        // value. The same holds for implicitContext below.
        if (explicitContext != null) {
            val nodeBuilder = rootContext.putContext("explicitContext")
            val objectNode = nodeBuilder.factory.objectNode()
            val elementContext = JsonBuilderContext(objectNode, nodeBuilder.factory, nodeBuilder.mapper)
            jsonify_GotoContext(explicitContext, elementContext, __service.registry)
            nodeBuilder.nodeSetter(objectNode)
        }
        if (implicitContext != null) {
            val nodeBuilder = rootContext.putContext("implicitContext")
            val objectNode = nodeBuilder.factory.objectNode()
            val elementContext = JsonBuilderContext(objectNode, nodeBuilder.factory, nodeBuilder.mapper)
            jsonify_GotoContext(implicitContext, elementContext, __service.registry)
            nodeBuilder.nodeSetter(objectNode)
        }
        // batchSize is written as a plain number after all other keys, so it is the last field of
        // the request object.
        rootContext.put("batchSize", batchSize)
        val payload = JsonObjectWrapper(rootNode)
        // The service name and the method name identify the remote call. The lambda passes the
        // reply JSON and the registry to FindEverythingProxyAllClosure2, and makeCallNotNull
        // returns the result to the caller.
        return __service.makeCallNotNull("FindEverything", "all", payload, true) { json, registry -> FindEverythingProxyAllClosure2(json, registry) }
    }

    /**
     * Requests one batch of channel data for a query. publicOnly is sent as a boolean, and
     * FindEverythingProxyChannelsClosure2 decodes the reply.
     */
    override suspend fun channels(batchInfo: BatchInfo, query: String, publicOnly: Boolean): Batch<GoToEverythingChannelData> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val rootContext = JsonBuilderContext(rootNode, factory, jackson)
        // The "batchInfo" slot is reserved first and an empty object is created for it.
        // jsonify_BatchInfo fills the object, and nodeSetter always runs afterwards, so the key is
        // written on every call.
        val batchInfoBuilder = rootContext.putContext("batchInfo")
        val batchInfoNode = batchInfoBuilder.factory.objectNode()
        val batchInfoContext = JsonBuilderContext(batchInfoNode, batchInfoBuilder.factory, batchInfoBuilder.mapper)
        if (batchInfo != null) {
            jsonify_BatchInfo(batchInfo, batchInfoContext, __service.registry)
        }
        // The filled batchInfo object reaches the root only once nodeSetter runs. Every
        // batch-based method below repeats the same order: reserve the slot, fill the object,
        // attach it.
        batchInfoBuilder.nodeSetter(batchInfoNode)
        rootContext.put("query", query)
        rootContext.put("publicOnly", publicOnly)
        val payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("FindEverything", "channels", payload, true) { json, registry -> FindEverythingProxyChannelsClosure2(json, registry) }
    }

    /**
     * Like channels, except that the second argument is a GoToChannelsQuerySettings object written
     * under "settings" instead of a boolean flag.
     */
    override suspend fun chatChannels(batchInfo: BatchInfo, query: String, settings: GoToChannelsQuerySettings): Batch<GoToEverythingChannelData> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val rootContext = JsonBuilderContext(rootNode, factory, jackson)
        val batchInfoBuilder = rootContext.putContext("batchInfo")
        val batchInfoNode = batchInfoBuilder.factory.objectNode()
        val batchInfoContext = JsonBuilderContext(batchInfoNode, batchInfoBuilder.factory, batchInfoBuilder.mapper)
        if (batchInfo != null) {
            jsonify_BatchInfo(batchInfo, batchInfoContext, __service.registry)
        }
        batchInfoBuilder.nodeSetter(batchInfoNode)
        rootContext.put("query", query)
        // Settings follow the same pattern as batchInfo: putContext reserves the slot,
        // jsonify_GoToChannelsQuerySettings fills the object, and nodeSetter attaches it.
        val settingsBuilder = rootContext.putContext("settings")
        val settingsNode = settingsBuilder.factory.objectNode()
        val settingsContext = JsonBuilderContext(settingsNode, settingsBuilder.factory, settingsBuilder.mapper)
        if (settings != null) {
            jsonify_GoToChannelsQuerySettings(settings, settingsContext, __service.registry)
        }
        settingsBuilder.nodeSetter(settingsNode)
        val payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("FindEverything", "chatChannels", payload, true) { json, registry -> FindEverythingProxyChatChannelsClosure2(json, registry) }
    }

    /**
     * Sends only batchInfo and query. FindEverythingProxyChatRecentPublicChannelsClosure2 builds
     * the reply into a batch of channel data.
     */
    override suspend fun chatRecentPublicChannels(batchInfo: BatchInfo, query: String): Batch<GoToEverythingChannelData> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val rootContext = JsonBuilderContext(rootNode, factory, jackson)
        val batchInfoBuilder = rootContext.putContext("batchInfo")
        val batchInfoNode = batchInfoBuilder.factory.objectNode()
        val batchInfoContext = JsonBuilderContext(batchInfoNode, batchInfoBuilder.factory, batchInfoBuilder.mapper)
        if (batchInfo != null) {
            jsonify_BatchInfo(batchInfo, batchInfoContext, __service.registry)
        }
        batchInfoBuilder.nodeSetter(batchInfoNode)
        rootContext.put("query", query)
        val payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("FindEverything", "chatRecentPublicChannels", payload, true) { json, registry -> FindEverythingProxyChatRecentPublicChannelsClosure2(json, registry) }
    }

    /**
     * Uses the same payload shape as chatRecentPublicChannels, but the reply is decoded into a
     * batch of GoToProfileEmailData.
     */
    override suspend fun emails(batchInfo: BatchInfo, query: String): Batch<GoToProfileEmailData> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val rootContext = JsonBuilderContext(rootNode, factory, jackson)
        val batchInfoBuilder = rootContext.putContext("batchInfo")
        val batchInfoNode = batchInfoBuilder.factory.objectNode()
        val batchInfoContext = JsonBuilderContext(batchInfoNode, batchInfoBuilder.factory, batchInfoBuilder.mapper)
        if (batchInfo != null) {
            jsonify_BatchInfo(batchInfo, batchInfoContext, __service.registry)
        }
        batchInfoBuilder.nodeSetter(batchInfoNode)
        rootContext.put("query", query)
        val payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("FindEverything", "emails", payload, true) { json, registry -> FindEverythingProxyEmailsClosure2(json, registry) }
    }

    /**
     * Builds the same payload as chatChannels, with batchInfo, query and settings. It calls the
     * remote method findChannels instead and returns GoToChannelDataMatch items.
     */
    override suspend fun findChannels(batchInfo: BatchInfo, query: String, settings: GoToChannelsQuerySettings): Batch<GoToChannelDataMatch> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val rootContext = JsonBuilderContext(rootNode, factory, jackson)
        val batchInfoBuilder = rootContext.putContext("batchInfo")
        val batchInfoNode = batchInfoBuilder.factory.objectNode()
        val batchInfoContext = JsonBuilderContext(batchInfoNode, batchInfoBuilder.factory, batchInfoBuilder.mapper)
        if (batchInfo != null) {
            jsonify_BatchInfo(batchInfo, batchInfoContext, __service.registry)
        }
        batchInfoBuilder.nodeSetter(batchInfoNode)
        rootContext.put("query", query)
        val settingsBuilder = rootContext.putContext("settings")
        val settingsNode = settingsBuilder.factory.objectNode()
        val settingsContext = JsonBuilderContext(settingsNode, settingsBuilder.factory, settingsBuilder.mapper)
        if (settings != null) {
            jsonify_GoToChannelsQuerySettings(settings, settingsContext, __service.registry)
        }
        settingsBuilder.nodeSetter(settingsNode)
        val payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("FindEverything", "findChannels", payload, true) { json, registry -> FindEverythingProxyFindChannelsClosure2(json, registry) }
    }

    /**
     * starredIfEmpty is written on every call, while exactMatch is optional. For exactMatch = null
     * the payload is {"batchInfo":{...},"query":q,"starredIfEmpty":b}; for exactMatch = true it
     * also gains "exactMatch":true.
     */
    override suspend fun findTeams(batchInfo: BatchInfo, query: String, starredIfEmpty: Boolean, exactMatch: Boolean?): Batch<GoToEverythingTeamData> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val rootContext = JsonBuilderContext(rootNode, factory, jackson)
        val batchInfoBuilder = rootContext.putContext("batchInfo")
        val batchInfoNode = batchInfoBuilder.factory.objectNode()
        val batchInfoContext = JsonBuilderContext(batchInfoNode, batchInfoBuilder.factory, batchInfoBuilder.mapper)
        if (batchInfo != null) {
            jsonify_BatchInfo(batchInfo, batchInfoContext, __service.registry)
        }
        batchInfoBuilder.nodeSetter(batchInfoNode)
        rootContext.put("query", query)
        rootContext.put("starredIfEmpty", starredIfEmpty)
        // A null value omits the key, so an explicit false and an absent value reach the request
        // in different forms.
        if (exactMatch != null) {
            rootContext.put("exactMatch", exactMatch)
        }
        val payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("FindEverything", "findTeams", payload, true) { json, registry -> FindEverythingProxyFindTeamsClosure2(json, registry) }
    }

    /**
     * Uses the findTeams payload shape plus an orgRelation argument, and returns a batch of
     * profile data.
     */
    override suspend fun gotoProfiles(batchInfo: BatchInfo, query: String, starredIfEmpty: Boolean, exactMatch: Boolean?, orgRelation: ProfileOrgRelation): Batch<GoToEverythingProfileData> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val rootContext = JsonBuilderContext(rootNode, factory, jackson)
        val batchInfoBuilder = rootContext.putContext("batchInfo")
        val batchInfoNode = batchInfoBuilder.factory.objectNode()
        val batchInfoContext = JsonBuilderContext(batchInfoNode, batchInfoBuilder.factory, batchInfoBuilder.mapper)
        if (batchInfo != null) {
            jsonify_BatchInfo(batchInfo, batchInfoContext, __service.registry)
        }
        batchInfoBuilder.nodeSetter(batchInfoNode)
        rootContext.put("query", query)
        rootContext.put("starredIfEmpty", starredIfEmpty)
        if (exactMatch != null) {
            rootContext.put("exactMatch", exactMatch)
        }
        // Unlike batchInfo and settings, no object node is created here. The value builder for
        // "orgRelation" is handed straight to jsonify_ProfileOrgRelation, which is left to write
        // the value itself.
        val orgRelationBuilder = rootContext.putContext("orgRelation")
        if (orgRelation != null) {
            jsonify_ProfileOrgRelation(orgRelation, orgRelationBuilder, __service.registry)
        }
        val payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("FindEverything", "gotoProfiles", payload, true) { json, registry -> FindEverythingProxyGotoProfilesClosure2(json, registry) }
    }

    /**
     * The payload is identical to findTeams; only the remote method name and the result closure
     * differ.
     */
    override suspend fun gotoTeams(batchInfo: BatchInfo, query: String, starredIfEmpty: Boolean, exactMatch: Boolean?): Batch<GoToEverythingTeamData> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val rootContext = JsonBuilderContext(rootNode, factory, jackson)
        val batchInfoBuilder = rootContext.putContext("batchInfo")
        val batchInfoNode = batchInfoBuilder.factory.objectNode()
        val batchInfoContext = JsonBuilderContext(batchInfoNode, batchInfoBuilder.factory, batchInfoBuilder.mapper)
        if (batchInfo != null) {
            jsonify_BatchInfo(batchInfo, batchInfoContext, __service.registry)
        }
        batchInfoBuilder.nodeSetter(batchInfoNode)
        rootContext.put("query", query)
        rootContext.put("starredIfEmpty", starredIfEmpty)
        if (exactMatch != null) {
            rootContext.put("exactMatch", exactMatch)
        }
        val payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("FindEverything", "gotoTeams", payload, true) { json, registry -> FindEverythingProxyGotoTeamsClosure2(json, registry) }
    }

    /**
     * Takes no arguments and returns the list of GoToTag values supplied by the service.
     */
    override suspend fun optionTags(): List<GoToTag> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        // No field is put through this context, so the request carries the root object with
        // nothing added.
        JsonBuilderContext(rootNode, factory, jackson)
        val payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("FindEverything", "optionTags", payload, true) { json, registry -> FindEverythingProxyOptionTagsClosure2(json, registry) }
    }

    /**
     * Uses the same request layout as all, except that each element of "types" is a
     * GotoTypeBatchInfo written by jsonify_GotoTypeBatchInfo instead of a plain GotoType.
     */
    override suspend fun options(types: List<GotoTypeBatchInfo>, query: String, explicitContext: GotoContext?, implicitContext: GotoContext?, batchSize: Int): List<GotoBatchWithTag> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val rootContext = JsonBuilderContext(rootNode, factory, jackson)
        val typesNode = rootContext.__factory.arrayNode()
        rootContext.__node.set<JsonNode>("types", typesNode)
        val typesContext = JsonArrayBuilderContext(typesNode, rootContext.__factory, rootContext.__mapper)
        // Elements are appended in list order, each through its own pushContext slot and
        // nodeSetter call. An empty list still produces an empty "types" array.
        for (type in types) {
            val nodeBuilder: JsonValueBuilderContext = typesContext.pushContext()
            val objectNode = nodeBuilder.factory.objectNode()
            val elementContext = JsonBuilderContext(objectNode, nodeBuilder.factory, nodeBuilder.mapper)
            jsonify_GotoTypeBatchInfo(type, elementContext, __service.registry)
            nodeBuilder.nodeSetter(objectNode)
        }
        rootContext.put("query", query)
        // A null context is omitted from the payload, exactly as in all; the same applies to
        // implicitContext below.
        if (explicitContext != null) {
            val nodeBuilder = rootContext.putContext("explicitContext")
            val objectNode = nodeBuilder.factory.objectNode()
            val elementContext = JsonBuilderContext(objectNode, nodeBuilder.factory, nodeBuilder.mapper)
            jsonify_GotoContext(explicitContext, elementContext, __service.registry)
            nodeBuilder.nodeSetter(objectNode)
        }
        if (implicitContext != null) {
            val nodeBuilder = rootContext.putContext("implicitContext")
            val objectNode = nodeBuilder.factory.objectNode()
            val elementContext = JsonBuilderContext(objectNode, nodeBuilder.factory, nodeBuilder.mapper)
            jsonify_GotoContext(implicitContext, elementContext, __service.registry)
            nodeBuilder.nodeSetter(objectNode)
        }
        rootContext.put("batchSize", batchSize)
        val payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("FindEverything", "options", payload, true) { json, registry -> FindEverythingProxyOptionsClosure2(json, registry) }
    }

    /**
     * Sends batchInfo and query, and returns contact data rather than the profile email data that
     * emails returns.
     */
    override suspend fun profileEmails(batchInfo: BatchInfo, query: String): Batch<GoToEverythingContactData> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val rootContext = JsonBuilderContext(rootNode, factory, jackson)
        val batchInfoBuilder = rootContext.putContext("batchInfo")
        val batchInfoNode = batchInfoBuilder.factory.objectNode()
        val batchInfoContext = JsonBuilderContext(batchInfoNode, batchInfoBuilder.factory, batchInfoBuilder.mapper)
        if (batchInfo != null) {
            jsonify_BatchInfo(batchInfo, batchInfoContext, __service.registry)
        }
        batchInfoBuilder.nodeSetter(batchInfoNode)
        rootContext.put("query", query)
        val payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("FindEverything", "profileEmails", payload, true) { json, registry -> FindEverythingProxyProfileEmailsClosure2(json, registry) }
    }

    /**
     * Sends batchInfo and query, and returns a batch of profile data decoded by
     * FindEverythingProxyProfilesClosure2.
     */
    override suspend fun profiles(batchInfo: BatchInfo, query: String): Batch<GoToEverythingProfileData> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val rootContext = JsonBuilderContext(rootNode, factory, jackson)
        val batchInfoBuilder = rootContext.putContext("batchInfo")
        val batchInfoNode = batchInfoBuilder.factory.objectNode()
        val batchInfoContext = JsonBuilderContext(batchInfoNode, batchInfoBuilder.factory, batchInfoBuilder.mapper)
        if (batchInfo != null) {
            jsonify_BatchInfo(batchInfo, batchInfoContext, __service.registry)
        }
        batchInfoBuilder.nodeSetter(batchInfoNode)
        rootContext.put("query", query)
        val payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("FindEverything", "profiles", payload, true) { json, registry -> FindEverythingProxyProfilesClosure2(json, registry) }
    }

    /**
     * The only payload field is batchInfo; no query is sent.
     */
    override suspend fun recentChats(batchInfo: BatchInfo): Batch<GoToEverythingChannelReaderData> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val rootContext = JsonBuilderContext(rootNode, factory, jackson)
        val batchInfoBuilder = rootContext.putContext("batchInfo")
        val batchInfoNode = batchInfoBuilder.factory.objectNode()
        val batchInfoContext = JsonBuilderContext(batchInfoNode, batchInfoBuilder.factory, batchInfoBuilder.mapper)
        if (batchInfo != null) {
            jsonify_BatchInfo(batchInfo, batchInfoContext, __service.registry)
        }
        batchInfoBuilder.nodeSetter(batchInfoNode)
        val payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("FindEverything", "recentChats", payload, true) { json, registry -> FindEverythingProxyRecentChatsClosure2(json, registry) }
    }

    /**
     * Sends batchInfo plus the unreadOnly boolean, with no query, and returns channel reader data
     * like recentChats.
     */
    override suspend fun recents(batchInfo: BatchInfo, unreadOnly: Boolean): Batch<GoToEverythingChannelReaderData> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val rootContext = JsonBuilderContext(rootNode, factory, jackson)
        val batchInfoBuilder = rootContext.putContext("batchInfo")
        val batchInfoNode = batchInfoBuilder.factory.objectNode()
        val batchInfoContext = JsonBuilderContext(batchInfoNode, batchInfoBuilder.factory, batchInfoBuilder.mapper)
        if (batchInfo != null) {
            jsonify_BatchInfo(batchInfo, batchInfoContext, __service.registry)
        }
        batchInfoBuilder.nodeSetter(batchInfoNode)
        rootContext.put("unreadOnly", unreadOnly)
        val payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("FindEverything", "recents", payload, true) { json, registry -> FindEverythingProxyRecentsClosure2(json, registry) }
    }

    /**
     * Sends batchInfo and query and returns team data. It omits the starredIfEmpty and exactMatch
     * fields that findTeams and gotoTeams send.
     */
    override suspend fun teams(batchInfo: BatchInfo, query: String): Batch<GoToEverythingTeamData> {
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val rootContext = JsonBuilderContext(rootNode, factory, jackson)
        val batchInfoBuilder = rootContext.putContext("batchInfo")
        val batchInfoNode = batchInfoBuilder.factory.objectNode()
        val batchInfoContext = JsonBuilderContext(batchInfoNode, batchInfoBuilder.factory, batchInfoBuilder.mapper)
        if (batchInfo != null) {
            jsonify_BatchInfo(batchInfo, batchInfoContext, __service.registry)
        }
        batchInfoBuilder.nodeSetter(batchInfoNode)
        rootContext.put("query", query)
        val payload = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("FindEverything", "teams", payload, true) { json, registry -> FindEverythingProxyTeamsClosure2(json, registry) }
    }
}

/**
 * Each call creates a new proxy over this service, which also runs the registration in its init
 * block again.
 */
fun ApiService.findEverything(): FindEverything = FindEverythingProxy(this)
