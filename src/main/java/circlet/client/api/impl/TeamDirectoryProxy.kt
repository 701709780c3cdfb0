package circlet.client.api.impl

import circlet.client.api.TD_Location
import circlet.client.api.TD_LocationMap
import circlet.client.api.TD_ProfileLanguage
import circlet.client.api.TD_Role
import circlet.client.api.TeamDirectory
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// Proxy over the team directory API: the alter calls build their request payloads
// and send them through the service.
internal class TeamDirectoryProxy(
    val __service: ApiService
) : TeamDirectory {
    init {
        // The interface name must match the one used in each makeCallNotNull call below.
        __service.registerVersion("TeamDirectory", "9686f31eb73dece23844f79c369b42455b9373d1")
    }

    override suspend fun alterLocation(
        locationId: String?,
        name: String?,
        timezone: KOption<String?>,
        customWorkdays: Boolean?,
        workdays: Array<Int?>?,
        phones: Array<String?>?,
        emails: Array<String?>?,
        equipment: Array<String?>?,
        description: String?,
        address: String?,
        type: String?,
        parentId: KOption<String?>,
        mapId: KOption<String?>,
        capacity: KOption<Int?>
    ): Ref<TD_Location> {
        // Each call builds its own factory and root node, so concurrent calls never share payload
        // state.
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        // Null arguments are omitted from the payload rather than sent as JSON null, so null means
        // "not given" here.
        if (locationId != null) {
            __builder.put("locationId", locationId)
        }
        if (name != null) {
            __builder.put("name", name)
        }
        // KOption fields always get a "timezone" key, even when nothing is written into it, unlike
        // plain nullable fields, which are left out of the payload entirely when null.
        with(__builder) {
            "timezone".putValue {
                value {
                    if (timezone != null) {
                        // The KOption wrapper carries the difference between leaving the value
                        // unchanged and setting it to null, so it goes through its own serializer
                        // rather than a plain put.
                        jsonify_KOption_StringNullable(timezone, this, __service.registry)
                    }
                }
            }
        }
        if (customWorkdays != null) {
            __builder.put("customWorkdays", customWorkdays)
        }
        if (workdays != null) {
            // The array node is attached to the payload before it is filled; pushes go into the
            // same node, so the filled array ends up in the request.
            val __nodeO = __builder.__factory.arrayNode()
            __builder.__node.set<JsonNode>("workdays", __nodeO)
            with(JsonArrayBuilderContext(__nodeO, __builder.__factory, __builder.__mapper)) {
                for (__el in workdays) {
                    // A null element throws a NullPointerException from this cast; only the array
                    // itself may be null, not its entries.
                    push(__el as Int)
                }
            }
        }
        if (phones != null) {
            val __nodeO = __builder.__factory.arrayNode()
            __builder.__node.set<JsonNode>("phones", __nodeO)
            with(JsonArrayBuilderContext(__nodeO, __builder.__factory, __builder.__mapper)) {
                for (__el in phones) {
                    // As with workdays, a null phone entry fails this cast instead of being sent
                    // as JSON null.
                    push(__el as String)
                }
            }
        }
        if (emails != null) {
            val __nodeO = __builder.__factory.arrayNode()
            __builder.__node.set<JsonNode>("emails", __nodeO)
            with(JsonArrayBuilderContext(__nodeO, __builder.__factory, __builder.__mapper)) {
                for (__el in emails) {
                    push(__el as String)
                }
            }
        }
        if (equipment != null) {
            val __nodeO = __builder.__factory.arrayNode()
            __builder.__node.set<JsonNode>("equipment", __nodeO)
            with(JsonArrayBuilderContext(__nodeO, __builder.__factory, __builder.__mapper)) {
                for (__el in equipment) {
                    push(__el as String)
                }
            }
        }
        if (description != null) {
            __builder.put("description", description)
        }
        if (address != null) {
            __builder.put("address", address)
        }
        if (type != null) {
            __builder.put("type", type)
        }
        // Like timezone, parentId, mapId and capacity always appear as keys; their contents come
        // from the KOption serializers.
        with(__builder) {
            "parentId".putValue {
                value {
                    if (parentId != null) {
                        jsonify_KOption_StringNullable(parentId, this, __service.registry)
                    }
                }
            }
        }
        with(__builder) {
            "mapId".putValue {
                value {
                    if (mapId != null) {
                        jsonify_KOption_StringNullable(mapId, this, __service.registry)
                    }
                }
            }
        }
        with(__builder) {
            "capacity".putValue {
                value {
                    if (capacity != null) {
                        jsonify_KOption_IntNullable(capacity, this, __service.registry)
                    }
                }
            }
        }

        // The wrapper holds the node that was built above, so every field must be written before
        // this point.
        val __payload: JsonObject = JsonObjectWrapper(__node)
        // The final true and the closure are passed to makeCallNotNull with every call in this
        // class; the closure turns the response JSON into the returned reference using the call's
        // registry.
        return __service.makeCallNotNull("TeamDirectory", "alterLocation", __payload, true) { __json, __registry ->
            TeamDirectoryProxyAlterLocationClosure2(__json, __registry)
        }
    }

    override suspend fun alterLocationMap(id: String, mapPictureId: String): TD_LocationMap {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        // Non-null parameters are written unconditionally, so these keys are always present.
        run {

            __builder.put("id", id)
        }
        run {

            __builder.put("mapPictureId", mapPictureId)
        }

        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull("TeamDirectory", "alterLocationMap", __payload, true) { __json, __registry ->
            TeamDirectoryProxyAlterLocationMapClosure2(__json, __registry)
        }
    }

    /**
     * An absent roleMid or name is left out of the payload, while parentId always appears as a key
     * with its content from the KOption serializer.
     */
    override suspend fun alterRole(roleMid: String?, name: String?, parentId: KOption<String?>): Ref<TD_Role> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (roleMid != null) {
            __builder.put("roleMid", roleMid)
        }
        if (name != null) {
            __builder.put("name", name)
        }
        with(__builder) {
            "parentId".putValue {
                value {
                    if (parentId != null) {
                        jsonify_KOption_StringNullable(parentId, this, __service.registry)
                    }
                }
            }
        }

        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull("TeamDirectory", "alterRole", __payload, true) { __json, __registry ->
            TeamDirectoryProxyAlterRoleClosure2(__json, __registry)
        }
    }

    /**
     * The id and language keys are always sent; the name parts only when given.
     */
    override suspend fun alterSpokenLanguage(
        id: String,
        language: String,
        firstName: String?,
        lastName: String?
    ): TD_ProfileLanguage {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        run {

            __builder.put("id", id)
        }
        run {

            __builder.put("language", language)
        }
        if (firstName != null) {
            __builder.put("firstName", firstName)
        }
        if (lastName != null) {
            __builder.put("lastName", lastName)
        }

        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull("TeamDirectory", "alterSpokenLanguage", __payload, true) { __json, __registry ->
            TeamDirectoryProxyAlterSpokenLanguageClosure2(__json, __registry)
        }
    }
}
