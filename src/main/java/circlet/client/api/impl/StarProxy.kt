/*
 * Implements the Star interface on the client by turning each call into a JSON request sent
 * through an ApiService. Every method builds a fresh Jackson object as its payload: addStar and
 * addUnstar fill it with a tid and a kind, and the read methods leave it empty. Each method then
 * hands the payload to makeCall or makeCallNotNull under the "Star" name and its own method name,
 * and the read methods supply a parser that turns the response into a typed list.
 * membersOfStarredTeamsAndSubteams also opens a channel under a new flux id and returns it with
 * the call's first result. Version registration happens on construction, so it always comes before
 * any call.
 */
package circlet.client.api.impl

import circlet.client.api.Star
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode
import libraries.coroutines.extra.LifetimeSource
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * The only state is the service, which every method uses for the registry, id generation and
 * transport. The class is private, so callers get it only through star().
 */
private class StarProxy(val __service: ApiService) : Star {

    init {
        // This runs once per proxy instance and registers the version string against the "Star"
        // name on the shared service.
        __service.registerVersion("Star", "522a0d6adbd305643ded592895b8c1d790e20fdc")
    }

    override suspend fun addStar(
            tid: kotlin.String,
            kind: circlet.common.star.StarredItemKind
    ) {
        // The factory, root node and builder are locals created for each call, so concurrent calls
        // never share a payload.
        val _factory: JsonNodeFactory = JsonNodeFactory(false)
        val _rootNode: ObjectNode = _factory.objectNode()
        val _builder: JsonBuilderContext = JsonBuilderContext(_rootNode, _factory, jackson)
        // For addStar("abc", k) the payload becomes {"tid":"abc","kind":{…}}, where
        // jsonify_StarredItemKind writes the contents of the kind object.
        _builder.put("tid", tid)
        // putContext creates the "kind" child slot in the root first, and the serializer then
        // writes into that slot.
        val kind_jctx = _builder.putContext("kind")
        if (kind != null) {
            jsonify_StarredItemKind(kind, kind_jctx, __service.registry)
        }
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        // No parser is passed, so nothing is read from the response and the method returns Unit
        // once the call completes.
        __service.makeCall("Star", "addStar", _payload, true)
    }

    /**
     * The payload has the same shape as addStar's, so only the method name sent at the end tells
     * the two calls apart.
     */
    override suspend fun addUnstar(
            tid: kotlin.String,
            kind: circlet.common.star.StarredItemKind
    ) {
        val _factory: JsonNodeFactory = JsonNodeFactory(false)
        val _rootNode: ObjectNode = _factory.objectNode()
        val _builder: JsonBuilderContext = JsonBuilderContext(_rootNode, _factory, jackson)
        _builder.put("tid", tid)
        val kind_jctx = _builder.putContext("kind")
        if (kind != null) {
            jsonify_StarredItemKind(kind, kind_jctx, __service.registry)
        }
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        __service.makeCall("Star", "addUnstar", _payload, true)
    }

    override suspend fun membersOfStarredTeams(
    ): kotlin.collections.List<circlet.platform.api.Ref<circlet.client.api.TD_MemberProfile>> {
        val _factory: JsonNodeFactory = JsonNodeFactory(false)
        val _rootNode: ObjectNode = _factory.objectNode()
        val _builder: JsonBuilderContext = JsonBuilderContext(_rootNode, _factory, jackson)
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        // The lambda gets the response json and a CallContext, and parse_List_Ref_TD_MemberProfile
        // turns them into member references.
        return __service.makeCallNotNull("Star", "membersOfStarredTeams", _payload, true) { json, context ->
            parse_List_Ref_TD_MemberProfile(json, context)
        }
    }

    /**
     * The lifetime is passed to channel() and bounds how long the returned channel lives.
     */
    override suspend fun membersOfStarredTeamsAndSubteams(
            lifetime: LifetimeSource,
    ): circlet.platform.api.InitializedChannel<kotlin.collections.List<kotlin.String>, kotlin.collections.List<kotlin.String>> {
        val _factory: JsonNodeFactory = JsonNodeFactory(false)
        val _rootNode: ObjectNode = _factory.objectNode()
        val _builder: JsonBuilderContext = JsonBuilderContext(_rootNode, _factory, jackson)
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        // The id joins the interface, the method and __service.nextId(). If nextId() returns 7,
        // the id is "Star::membersOfStarredTeamsAndSubteams/7", so each call gets its own channel.
        val channelId = FluxId<kotlin.collections.List<kotlin.String>>("Star::membersOfStarredTeamsAndSubteams/${__service.nextId()}")
        // The channel is set up before the call is sent. Each incoming packet gets a new
        // CallContext, is parsed with parse_List_String and is returned as a ParseResult together
        // with that context.
        val _channel = channel<kotlin.collections.List<kotlin.String>>(channelId, __service, lifetime) { packet ->
            val context = CallContext(__service)
            ParseResult(parse_List_String(packet.payload, context), context)
        }
        // The channel's fluxId travels with the call in the packet metadata, which ties the call
        // to the channel built above.
        val packetMeta = PacketMeta(fluxId = channelId.fluxId)
        // The call goes to "flux/Star" instead of "Star" and passes false where the other calls
        // pass true. Its parsed response becomes the initial value, paired with the live channel
        // in InitializedChannel.
        val ch = InitializedChannel(_channel, __service.makeCallNotNull("flux/Star", "membersOfStarredTeamsAndSubteams", _payload, false, packetMeta) { json, context -> parse_List_String(json, context) })
        return ch
    }

    override suspend fun starredDeployTargets(
    ): kotlin.collections.List<kotlin.String> {
        val _factory: JsonNodeFactory = JsonNodeFactory(false)
        val _rootNode: ObjectNode = _factory.objectNode()
        val _builder: JsonBuilderContext = JsonBuilderContext(_rootNode, _factory, jackson)
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        return __service.makeCallNotNull("Star", "starredDeployTargets", _payload, true) { json, context ->
            parse_List_String(json, context)
        }
    }

    override suspend fun starredDocuments(
    ): kotlin.collections.List<kotlin.String> {
        val _factory: JsonNodeFactory = JsonNodeFactory(false)
        val _rootNode: ObjectNode = _factory.objectNode()
        val _builder: JsonBuilderContext = JsonBuilderContext(_rootNode, _factory, jackson)
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        // Null sits where the flux call passes PacketMeta, and a named closure object replaces the
        // inline parsing lambda. The read methods from here to starredTopics follow this same
        // pattern and differ only in the method name and closure.
        return __service.makeCallNotNull("Star", "starredDocuments", _payload, true, null, StarProxyStarredDocumentsClosure2)
    }

    override suspend fun starredHostingSites(
    ): kotlin.collections.List<kotlin.String> {
        val _factory: JsonNodeFactory = JsonNodeFactory(false)
        val _rootNode: ObjectNode = _factory.objectNode()
        val _builder: JsonBuilderContext = JsonBuilderContext(_rootNode, _factory, jackson)
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        return __service.makeCallNotNull("Star", "starredHostingSites", _payload, true, null, StarProxyStarredHostingSitesClosure2)
    }

    override suspend fun starredJobs(
    ): kotlin.collections.List<kotlin.String> {
        val _factory: JsonNodeFactory = JsonNodeFactory(false)
        val _rootNode: ObjectNode = _factory.objectNode()
        val _builder: JsonBuilderContext = JsonBuilderContext(_rootNode, _factory, jackson)
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        return __service.makeCallNotNull("Star", "starredJobs", _payload, true, null, StarProxyStarredJobsClosure2)
    }

    /**
     * The declared result is a list of location references, so the closure passed here must
     * produce that type and not plain strings.
     */
    override suspend fun starredLocations(
    ): kotlin.collections.List<circlet.platform.api.Ref<circlet.client.api.TD_Location>> {
        val _factory: JsonNodeFactory = JsonNodeFactory(false)
        val _rootNode: ObjectNode = _factory.objectNode()
        val _builder: JsonBuilderContext = JsonBuilderContext(_rootNode, _factory, jackson)
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        return __service.makeCallNotNull("Star", "starredLocations", _payload, true, null, StarProxyStarredLocationsClosure2)
    }

    override suspend fun starredMembers(
    ): kotlin.collections.List<circlet.platform.api.Ref<circlet.client.api.TD_MemberProfile>> {
        val _factory: JsonNodeFactory = JsonNodeFactory(false)
        val _rootNode: ObjectNode = _factory.objectNode()
        val _builder: JsonBuilderContext = JsonBuilderContext(_rootNode, _factory, jackson)
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        return __service.makeCallNotNull("Star", "starredMembers", _payload, true, null, StarProxyStarredMembersClosure2)
    }

    /**
     * The declared result is a list of project references, which is the type the passed closure
     * has to yield.
     */
    override suspend fun starredProjects(
    ): kotlin.collections.List<circlet.platform.api.Ref<circlet.client.api.PR_Project>> {
        val _factory: JsonNodeFactory = JsonNodeFactory(false)
        val _rootNode: ObjectNode = _factory.objectNode()
        val _builder: JsonBuilderContext = JsonBuilderContext(_rootNode, _factory, jackson)
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        return __service.makeCallNotNull("Star", "starredProjects", _payload, true, null, StarProxyStarredProjectsClosure2)
    }

    override suspend fun starredRepositories(
    ): kotlin.collections.List<kotlin.String> {
        val _factory: JsonNodeFactory = JsonNodeFactory(false)
        val _rootNode: ObjectNode = _factory.objectNode()
        val _builder: JsonBuilderContext = JsonBuilderContext(_rootNode, _factory, jackson)
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        return __service.makeCallNotNull("Star", "starredRepositories", _payload, true, null, StarProxyStarredRepositoriesClosure2)
    }

    override suspend fun starredTeams(
    ): kotlin.collections.List<circlet.platform.api.Ref<circlet.client.api.TD_Team>> {
        val _factory: JsonNodeFactory = JsonNodeFactory(false)
        val _rootNode: ObjectNode = _factory.objectNode()
        val _builder: JsonBuilderContext = JsonBuilderContext(_rootNode, _factory, jackson)
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        return __service.makeCallNotNull("Star", "starredTeams", _payload, true, null, StarProxyStarredTeamsClosure2)
    }

    override suspend fun starredTopics(
    ): kotlin.collections.List<kotlin.String> {
        val _factory: JsonNodeFactory = JsonNodeFactory(false)
        val _rootNode: ObjectNode = _factory.objectNode()
        val _builder: JsonBuilderContext = JsonBuilderContext(_rootNode, _factory, jackson)
        val _payload: JsonObject = JsonObjectWrapper(_rootNode)
        return __service.makeCallNotNull("Star", "starredTopics", _payload, true, null, StarProxyStarredTopicsClosure2)
    }
}

/**
 * This is the public entry point. Each call builds a new proxy, which registers the version on the
 * given service again.
 */
fun star(api: ApiService): Star = StarProxy(api)
