/*
 * Implements the enum-value operations of custom fields on the client by turning each call into
 * one JSON object and passing it to ApiService under the name "CustomFieldsEnumApi" and the
 * method's own name. Each method fills a root Jackson ObjectNode in the same order: the two field
 * identifiers first, then the method's own arguments. Structured arguments are written by
 * jsonify_* helpers into child object nodes that are attached through putContext and nodeSetter,
 * and plain strings are put directly. Methods that return a value decode the response with a
 * closure passed to makeCallNotNull. Because the class is private, code outside this file reaches
 * it only through the extension function at the end, and its only shared state is the injected
 * service.
 */
package circlet.client.api.impl

import circlet.client.api.fields.CFEntityTypeIdentifier
import circlet.client.api.fields.CFEnumValue
import circlet.client.api.fields.CFEnumValueIdentifier
import circlet.client.api.fields.CFEnumValueModification
import circlet.client.api.fields.CFIdentifier
import circlet.client.api.fields.CustomFieldsEnumApi
import circlet.client.api.fields.EnumValueOrdering
import circlet.platform.client.ApiService

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Client proxy that serializes CustomFieldsEnumApi calls into JSON payloads and sends them through the ApiService.
 */
private class CustomFieldsEnumApiProxy(val __service: ApiService) : CustomFieldsEnumApi {
    /**
     * Runs for every new proxy instance, so each call to customFieldsEnumApi() registers this
     * version string with the service again.
     */
    init {
        __service.registerVersion("CustomFieldsEnumApi", "a4091589855de7c09c0fd44b30dce20abd443c80")
    }

    /**
     * Sends one request carrying every modification in the list and reads nothing back, unlike
     * createEnumValue and getEnumValues.
     */
    override suspend fun bulkUpdateEnumValues(
        entityType: CFEntityTypeIdentifier,
        customField: CFIdentifier,
        enumValueModifications: List<CFEnumValueModification>
    ) {
        // Passing false lets the factory normalize BigDecimal values instead of keeping their
        // exact scale; no decimals are written by this method, but every method here creates its
        // factory the same way.
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        // Only the root builder names the shared jackson mapper; nested builders below take the
        // mapper and factory from the context they hang under.
        var __builder = JsonBuilderContext(__node, __factory, jackson)
        // putContext reserves the "entityType" key, and the returned context supplies the factory,
        // the mapper and the setter used to attach the child node.
        val entityTypeVar = __builder.putContext("entityType")
        run {
            val __factory_x = entityTypeVar.factory
            val __node_x = __factory_x.objectNode()
            val __builder_x = JsonBuilderContext(__node_x, __factory_x, entityTypeVar.mapper)
            if (entityType != null) {
                jsonify_CFEntityTypeIdentifier(entityType, __builder_x, __service.registry)
            }
            // The child node is attached only after the helper has filled it, so if jsonify
            // throws, the exception leaves the method before any call is made.
            entityTypeVar.nodeSetter(__node_x)
        }
        val customFieldVar = __builder.putContext("customField")
        run {
            val __factory_x = customFieldVar.factory
            val __node_x = __factory_x.objectNode()
            val __builder_x = JsonBuilderContext(__node_x, __factory_x, customFieldVar.mapper)
            if (customField != null) {
                jsonify_CFIdentifier(customField, __builder_x, __service.registry)
            }
            customFieldVar.nodeSetter(__node_x)
        }
        run {
            // The array is attached to the root before it is filled; Jackson stores the node by
            // reference, so elements appended later still appear in the payload.
            val __tmpArr = __builder.__factory.arrayNode()
            __builder.__node.set<JsonNode>("enumValueModifications", __tmpArr)
            // An empty modification list skips the loop and still sends "enumValueModifications":
            // [] rather than leaving the key out.
            val __builder_x = JsonArrayBuilderContext(__tmpArr, __builder.__factory, __builder.__mapper)
            for (f_x in enumValueModifications) {
                // pushContext opens one array slot per element, so the modifications reach the
                // server in list order; two elements give an array of two objects.
                val __appender = __builder_x.pushContext()
                run {
                    val __factory_x = __appender.factory
                    val __node_x = __factory_x.objectNode()
                    val __builder_y = JsonBuilderContext(__node_x, __factory_x, __appender.mapper)
                    jsonify_CFEnumValueModification(f_x, __builder_y, __service.registry)
                    __appender.nodeSetter(__node_x)
                }
            }
        }
        val __payload = JsonObjectWrapper(__node)
        // No decoder is passed, so any response content is ignored here.
        __service.makeCall("CustomFieldsEnumApi", "bulkUpdateEnumValues", __payload, true)
    }

    /**
     * Adds a value named by enumValueToAdd and returns the CFEnumValue decoded from the response.
     */
    override suspend fun createEnumValue(
        entityType: CFEntityTypeIdentifier,
        customField: CFIdentifier,
        enumValueToAdd: String
    ): CFEnumValue {
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        var __builder = JsonBuilderContext(__node, __factory, jackson)
        val entityTypeVar = __builder.putContext("entityType")
        run {
            val __factory_x = entityTypeVar.factory
            val __node_x = __factory_x.objectNode()
            val __builder_x = JsonBuilderContext(__node_x, __factory_x, entityTypeVar.mapper)
            if (entityType != null) {
                jsonify_CFEntityTypeIdentifier(entityType, __builder_x, __service.registry)
            }
            entityTypeVar.nodeSetter(__node_x)
        }
        val customFieldVar = __builder.putContext("customField")
        run {
            val __factory_x = customFieldVar.factory
            val __node_x = __factory_x.objectNode()
            val __builder_x = JsonBuilderContext(__node_x, __factory_x, customFieldVar.mapper)
            if (customField != null) {
                jsonify_CFIdentifier(customField, __builder_x, __service.registry)
            }
            customFieldVar.nodeSetter(__node_x)
        }
        // The name is stored as given; an empty or duplicate name is not checked here and is sent
        // as is.
        __builder.put("enumValueToAdd", enumValueToAdd)
        val __payload = JsonObjectWrapper(__node)
        // The lambda hands the response JSON and the registry to the closure, and whatever it
        // builds becomes this method's result.
        return __service.makeCallNotNull("CustomFieldsEnumApi", "createEnumValue", __payload, true) { json, registry ->
            CustomFieldsEnumApiProxyCreateEnumValueClosure2(json, registry)
        }
    }

    /**
     * Filters are optional: for query "ab" with no ordering and no profile ID the payload holds
     * only entityType, customField, query and batchInfo.
     */
    override suspend fun getEnumValues(
        entityType: CFEntityTypeIdentifier,
        customField: CFIdentifier,
        query: kotlin.String?,
        ordering: EnumValueOrdering?,
        addedByProfileId: kotlin.String?,
        batchInfo: BatchInfo
    ): Batch<CFEnumValue> {
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        var __builder = JsonBuilderContext(__node, __factory, jackson)
        val entityTypeVar = __builder.putContext("entityType")
        run {
            val __factory_x = entityTypeVar.factory
            val __node_x = __factory_x.objectNode()
            val __builder_x = JsonBuilderContext(__node_x, __factory_x, entityTypeVar.mapper)
            if (entityType != null) {
                jsonify_CFEntityTypeIdentifier(entityType, __builder_x, __service.registry)
            }
            entityTypeVar.nodeSetter(__node_x)
        }
        val customFieldVar = __builder.putContext("customField")
        run {
            val __factory_x = customFieldVar.factory
            val __node_x = __factory_x.objectNode()
            val __builder_x = JsonBuilderContext(__node_x, __factory_x, customFieldVar.mapper)
            if (customField != null) {
                jsonify_CFIdentifier(customField, __builder_x, __service.registry)
            }
            customFieldVar.nodeSetter(__node_x)
        }
        // A null filter leaves its key out entirely rather than sending a JSON null, so the server
        // sees the filter as absent.
        if (query != null) {
            val queryVal = query
            __builder.put("query", queryVal)
        }
        if (ordering != null) {
            val orderingVal = ordering
            // Unlike the identifiers, the ordering context goes straight to its helper, with no
            // intermediate object node and no nodeSetter call in this method.
            val orderingValueBuilder = __builder.putContext("ordering")
            jsonify_EnumValueOrdering(orderingVal, orderingValueBuilder, __service.registry)
        }
        if (addedByProfileId != null) {
            val addedByProfileIdVal = addedByProfileId
            __builder.put("addedByProfileId", addedByProfileIdVal)
        }
        // batchInfo is always written, carrying the paging request that the response Batch is
        // answered against.
        val batchInfoVar = __builder.putContext("batchInfo")
        run {
            val __factory_x = batchInfoVar.factory
            val __node_x = __factory_x.objectNode()
            val __builder_x = JsonBuilderContext(__node_x, __factory_x, batchInfoVar.mapper)
            if (batchInfo != null) {
                jsonify_BatchInfo(batchInfo, __builder_x, __service.registry)
            }
            batchInfoVar.nodeSetter(__node_x)
        }
        val __payload = JsonObjectWrapper(__node)
        // The closure turns the response into a Batch of CFEnumValue, so a caller needing later
        // pages calls again with a new BatchInfo.
        return __service.makeCallNotNull("CustomFieldsEnumApi", "getEnumValues", __payload, true) { json, registry ->
            CustomFieldsEnumApiProxyGetEnumValuesClosure2(json, registry)
        }
    }

    /**
     * Identifies the value to delete by its CFEnumValueIdentifier instead of by name, and returns
     * nothing.
     */
    override suspend fun removeEnumValue(
        entityType: CFEntityTypeIdentifier,
        customField: CFIdentifier,
        enumValueToRemove: CFEnumValueIdentifier
    ) {
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        var __builder = JsonBuilderContext(__node, __factory, jackson)
        val entityTypeVar = __builder.putContext("entityType")
        run {
            val __factory_x = entityTypeVar.factory
            val __node_x = __factory_x.objectNode()
            val __builder_x = JsonBuilderContext(__node_x, __factory_x, entityTypeVar.mapper)
            if (entityType != null) {
                jsonify_CFEntityTypeIdentifier(entityType, __builder_x, __service.registry)
            }
            entityTypeVar.nodeSetter(__node_x)
        }
        val customFieldVar = __builder.putContext("customField")
        run {
            val __factory_x = customFieldVar.factory
            val __node_x = __factory_x.objectNode()
            val __builder_x = JsonBuilderContext(__node_x, __factory_x, customFieldVar.mapper)
            if (customField != null) {
                jsonify_CFIdentifier(customField, __builder_x, __service.registry)
            }
            customFieldVar.nodeSetter(__node_x)
        }
        // The value identifier follows the same nested-object pattern as entityType and
        // customField, under the key "enumValueToRemove".
        val enumValueToRemoveVar = __builder.putContext("enumValueToRemove")
        run {
            val __factory_x = enumValueToRemoveVar.factory
            val __node_x = __factory_x.objectNode()
            val __builder_x = JsonBuilderContext(__node_x, __factory_x, enumValueToRemoveVar.mapper)
            if (enumValueToRemove != null) {
                jsonify_CFEnumValueIdentifier(enumValueToRemove, __builder_x, __service.registry)
            }
            enumValueToRemoveVar.nodeSetter(__node_x)
        }
        val __payload = JsonObjectWrapper(__node)
        __service.makeCall("CustomFieldsEnumApi", "removeEnumValue", __payload, true)
    }

    /**
     * Renames one existing value: the target goes in as a nested identifier and the replacement
     * text as a plain string.
     */
    override suspend fun updateEnumValue(
        entityType: CFEntityTypeIdentifier,
        customField: CFIdentifier,
        enumValueToUpdate: CFEnumValueIdentifier,
        newName: String
    ) {
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        var __builder = JsonBuilderContext(__node, __factory, jackson)
        val entityTypeVar = __builder.putContext("entityType")
        run {
            val __factory_x = entityTypeVar.factory
            val __node_x = __factory_x.objectNode()
            val __builder_x = JsonBuilderContext(__node_x, __factory_x, entityTypeVar.mapper)
            if (entityType != null) {
                jsonify_CFEntityTypeIdentifier(entityType, __builder_x, __service.registry)
            }
            entityTypeVar.nodeSetter(__node_x)
        }
        val customFieldVar = __builder.putContext("customField")
        run {
            val __factory_x = customFieldVar.factory
            val __node_x = __factory_x.objectNode()
            val __builder_x = JsonBuilderContext(__node_x, __factory_x, customFieldVar.mapper)
            if (customField != null) {
                jsonify_CFIdentifier(customField, __builder_x, __service.registry)
            }
            customFieldVar.nodeSetter(__node_x)
        }
        // Built exactly like enumValueToRemove in removeEnumValue but stored under
        // "enumValueToUpdate", which the server tells apart by key name.
        val enumValueToUpdateVar = __builder.putContext("enumValueToUpdate")
        run {
            val __factory_x = enumValueToUpdateVar.factory
            val __node_x = __factory_x.objectNode()
            val __builder_x = JsonBuilderContext(__node_x, __factory_x, enumValueToUpdateVar.mapper)
            if (enumValueToUpdate != null) {
                jsonify_CFEnumValueIdentifier(enumValueToUpdate, __builder_x, __service.registry)
            }
            enumValueToUpdateVar.nodeSetter(__node_x)
        }
        // ObjectNode keeps keys in insertion order, so newName comes last in the serialized
        // payload, after the three identifier objects.
        __builder.put("newName", newName)
        val __payload = JsonObjectWrapper(__node)
        __service.makeCall("CustomFieldsEnumApi", "updateEnumValue", __payload, true)
    }
}

/**
 * Builds a new proxy and runs its version registration on every call, so callers that need one
 * instance should keep the returned object.
 */
fun ApiService.customFieldsEnumApi(): CustomFieldsEnumApi = CustomFieldsEnumApiProxy(this)
