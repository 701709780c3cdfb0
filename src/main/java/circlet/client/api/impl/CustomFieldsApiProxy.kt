/*
 * Implements the custom-field client API by turning each call's arguments into a Jackson object
 * tree and passing it to the ApiService under the "CustomFieldsApi" name plus the method's name.
 * Every method follows the same path: it creates a new node factory and root object, fills one key
 * per argument through the matching jsonify_ helper or a plain put, and then calls makeCall for
 * methods returning Unit or makeCallNotNull with a parser object for methods returning data. The
 * only state shared between calls is the injected service, whose registry every jsonify_ helper
 * receives. Payload trees are built per call and never reused. The version registration in the
 * init block runs when the proxy is constructed, so it comes before any call the instance makes.
 */
package circlet.client.api.impl

import circlet.client.api.fields.CFConstraint
import circlet.client.api.fields.CFCreateParameters
import circlet.client.api.fields.CFEntityTypeIdentifier
import circlet.client.api.fields.CFIdentifier
import circlet.client.api.fields.CFInputValue
import circlet.client.api.fields.CFUpdateParameters
import circlet.client.api.fields.CustomFieldData
import circlet.client.api.fields.CustomFieldType
import circlet.client.api.fields.CustomFieldsApi
import circlet.platform.client.ApiService

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// Serializes the arguments of each CustomFieldsApi call into a JSON payload and sends it through the ApiService.
internal class CustomFieldsApiProxy(val __service: ApiService) : CustomFieldsApi {
    init {
        // Runs once for each proxy construction and registers the given string under the
        // "CustomFieldsApi" name on the service, before any method on this instance can send a
        // call.
        __service.registerVersion("CustomFieldsApi", "71d91dd30817bae9786844c1e99c256ed1743dee")
    }

    /**
     * Sends entityType and customField as two nested objects and waits for the call to finish,
     * with no result to parse. deleteCustomField and restoreCustomField build the same payload and
     * differ only in the method name passed to makeCall.
     */
    override suspend fun archiveCustomField(entityType: CFEntityTypeIdentifier, customField: CFIdentifier): Unit {
        // A fresh factory and root node are created inside each call, so two suspended calls in
        // flight never write into the same payload tree. The false argument is Jackson's
        // bigDecimalExact flag.
        val __factory = JsonNodeFactory(false)
        val __rootNode = __factory.objectNode()
        // The context wraps the root node, so putContext and put add keys to it. Because Jackson's
        // ObjectNode keeps insertion order, keys appear in the payload in the order they are added
        // here.
        val __serializedParams = JsonBuilderContext(__rootNode, __factory, jackson)
        __serializedParams.putContext("entityType").also { __ctx1 ->
            // Object values are built in a nested context and then stored through the node setter
            val __objNode = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
            if (entityType != null) {
                jsonify_CFEntityTypeIdentifier(entityType, __ctx2, __service.registry)
            }
            // The nested node is set only after its serializer has filled it, and it is set
            // whether or not any fields were written, so the key always holds an object, at least
            // {}, and is never missing.
            __ctx1.nodeSetter(__objNode)
        }
        __serializedParams.putContext("customField").also { __ctx1 ->
            val __objNode = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
            if (customField != null) {
                jsonify_CFIdentifier(customField, __ctx2, __service.registry)
            }
            __ctx1.nodeSetter(__objNode)
        }
        // The service and method names are plain strings, so renaming the Kotlin method does not
        // change which operation name is sent.
        __service.makeCall("CustomFieldsApi",
            "archiveCustomField", JsonObjectWrapper(__rootNode), true)
    }

    /**
     * Arguments with non-null types (entityType, name, type, multivalued, required) are always
     * written. Each nullable one is written only when non-null, so a null default value produces
     * no defaultValue key rather than a JSON null. For example, passing only the required
     * arguments plus order = 3 yields the keys entityType, name, type, multivalued, required and
     * order.
     */
    override suspend fun createCustomField(
        entityType: CFEntityTypeIdentifier,
        name: String,
        type: CustomFieldType,
        multivalued: Boolean,
        parameters: CFCreateParameters?,
        required: Boolean,
        defaultValue: CFInputValue?,
        constraint: CFConstraint?,
        description: String?,
        order: Int?
    ): CustomFieldData {
        val __factory = JsonNodeFactory(false)
        val __rootNode = __factory.objectNode()
        val __serializedParams = JsonBuilderContext(__rootNode, __factory, jackson)
        __serializedParams.putContext("entityType").also { __ctx1 ->
            val __objNode = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
            if (entityType != null) {
                jsonify_CFEntityTypeIdentifier(entityType, __ctx2, __service.registry)
            }
            __ctx1.nodeSetter(__objNode)
        }
        __serializedParams.put("name", name)
        // Unlike the other object arguments, type goes straight to its serializer with the put
        // context. No nested object node is created or set here, so jsonify_CustomFieldType alone
        // decides what the "type" key holds.
        __serializedParams.putContext("type").also { __ctx1 ->
            if (type != null) {
                jsonify_CustomFieldType(type, __ctx1, __service.registry)
            }
        }
        // multivalued and required are non-null Booleans in this method, so both keys are always
        // present and false is sent explicitly.
        __serializedParams.put("multivalued", multivalued)
        // parameters, defaultValue and constraint get the same nested-object handling as
        // entityType, but the whole key is skipped when the argument is null.
        if (parameters != null) {
            __serializedParams.putContext("parameters").also { __ctx1 ->
                val __objNode = __ctx1.factory.objectNode()
                val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
                jsonify_CFCreateParameters(parameters, __ctx2, __service.registry)
                __ctx1.nodeSetter(__objNode)
            }
        }
        __serializedParams.put("required", required)
        if (defaultValue != null) {
            __serializedParams.putContext("defaultValue").also { __ctx1 ->
                val __objNode = __ctx1.factory.objectNode()
                val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
                jsonify_CFInputValue(defaultValue, __ctx2, __service.registry)
                __ctx1.nodeSetter(__objNode)
            }
        }
        if (constraint != null) {
            __serializedParams.putContext("constraint").also { __ctx1 ->
                val __objNode = __ctx1.factory.objectNode()
                val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
                jsonify_CFConstraint(constraint, __ctx2, __service.registry)
                __ctx1.nodeSetter(__objNode)
            }
        }
        // description and order are plain values written with put, and each is left out when null.
        if (description != null) {
            __serializedParams.put("description", description)
        }
        if (order != null) {
            __serializedParams.put("order", order)
        }
        // The response is decoded by the object passed as parser, and the decoded CustomFieldData
        // is returned to the caller.
        return __service.makeCallNotNull("CustomFieldsApi",
            "createCustomField", JsonObjectWrapper(__rootNode), true,
            parser = CustomFieldsApiProxyCreateCustomFieldClosure2)
    }

    /**
     * Builds the same payload shape as archiveCustomField; only the method name sent differs.
     */
    override suspend fun deleteCustomField(entityType: CFEntityTypeIdentifier, customField: CFIdentifier): Unit {
        val __factory = JsonNodeFactory(false)
        val __rootNode = __factory.objectNode()
        val __serializedParams = JsonBuilderContext(__rootNode, __factory, jackson)
        __serializedParams.putContext("entityType").also { __ctx1 ->
            val __objNode = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
            if (entityType != null) {
                jsonify_CFEntityTypeIdentifier(entityType, __ctx2, __service.registry)
            }
            __ctx1.nodeSetter(__objNode)
        }
        __serializedParams.putContext("customField").also { __ctx1 ->
            val __objNode = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
            if (customField != null) {
                jsonify_CFIdentifier(customField, __ctx2, __service.registry)
            }
            __ctx1.nodeSetter(__objNode)
        }
        __service.makeCall("CustomFieldsApi",
            "deleteCustomField", JsonObjectWrapper(__rootNode), true)
    }

    /**
     * Identifies the entity type as a nested object and adds one boolean flag. The returned list
     * comes from the parser supplied to makeCallNotNull.
     */
    override suspend fun getCustomFields(entityType: CFEntityTypeIdentifier, withArchived: Boolean):
            List<CustomFieldData> {
        val __factory = JsonNodeFactory(false)
        val __rootNode = __factory.objectNode()
        val __serializedParams = JsonBuilderContext(__rootNode, __factory, jackson)
        __serializedParams.putContext("entityType").also { __ctx1 ->
            val __objNode = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
            if (entityType != null) {
                jsonify_CFEntityTypeIdentifier(entityType, __ctx2, __service.registry)
            }
            __ctx1.nodeSetter(__objNode)
        }
        // withArchived is a non-null Boolean, so false is transmitted explicitly rather than left
        // out.
        __serializedParams.put("withArchived", withArchived)
        return __service.makeCallNotNull("CustomFieldsApi",
            "getCustomFields", JsonObjectWrapper(__rootNode), true,
            parser = CustomFieldsApiProxyGetCustomFieldsClosure2)
    }

    /**
     * Builds the same two-key payload as archiveCustomField but expects a single CustomFieldData
     * back through makeCallNotNull.
     */
    override suspend fun getSingleCustomField(entityType: CFEntityTypeIdentifier, customField: CFIdentifier):
            CustomFieldData {
        val __factory = JsonNodeFactory(false)
        val __rootNode = __factory.objectNode()
        val __serializedParams = JsonBuilderContext(__rootNode, __factory, jackson)
        __serializedParams.putContext("entityType").also { __ctx1 ->
            val __objNode = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
            if (entityType != null) {
                jsonify_CFEntityTypeIdentifier(entityType, __ctx2, __service.registry)
            }
            __ctx1.nodeSetter(__objNode)
        }
        __serializedParams.putContext("customField").also { __ctx1 ->
            val __objNode = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
            if (customField != null) {
                jsonify_CFIdentifier(customField, __ctx2, __service.registry)
            }
            __ctx1.nodeSetter(__objNode)
        }
        return __service.makeCallNotNull("CustomFieldsApi",
            "getSingleCustomField", JsonObjectWrapper(__rootNode), true,
            parser = CustomFieldsApiProxyGetSingleCustomFieldClosure2)
    }

    /**
     * List order is kept in the JSON array: customFields [a, b, c] is sent as three identifier
     * objects in that order. An empty list still sends an empty customFields array.
     */
    override suspend fun reorderCustomFields(entityType: CFEntityTypeIdentifier, customFields: List<CFIdentifier>):
            Unit {
        val __factory = JsonNodeFactory(false)
        val __rootNode = __factory.objectNode()
        val __serializedParams = JsonBuilderContext(__rootNode, __factory, jackson)
        __serializedParams.putContext("entityType").also { __ctx1 ->
            val __objNode = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
            if (entityType != null) {
                jsonify_CFEntityTypeIdentifier(entityType, __ctx2, __service.registry)
            }
            __ctx1.nodeSetter(__objNode)
        }
        // This bypasses putContext and builds the array directly from the context's factory, node
        // and mapper.
        val __arrayNode = __serializedParams.__factory.arrayNode()
        // The array is attached to the root before it is filled. Jackson nodes are mutable and
        // held by reference, so elements added afterwards still appear in the payload.
        __serializedParams.__node.set<JsonNode>("customFields", __arrayNode)
        JsonArrayBuilderContext(__arrayNode, __serializedParams.__factory, __serializedParams.__mapper).also { __ctx1 ->
            for (__element1 in customFields) {
                // pushContext gives each element its own slot in the array. The identifier object
                // is built in a nested context and only then set into that slot, the same way
                // single identifiers are written above.
                __ctx1.pushContext().also { __ctx2 ->
                    val __objNode = __ctx2.factory.objectNode()
                    val __ctx3 = JsonBuilderContext(__objNode, __ctx2.factory, __ctx2.mapper)
                    jsonify_CFIdentifier(__element1, __ctx3, __service.registry)
                    __ctx2.nodeSetter(__objNode)
                }
            }
        }
        // The call is made only after the loop, so the array already holds every identifier.
        __service.makeCall("CustomFieldsApi",
            "reorderCustomFields", JsonObjectWrapper(__rootNode), true)
    }

    /**
     * Builds the same payload as archiveCustomField and deleteCustomField, sent under the
     * restoreCustomField method name.
     */
    override suspend fun restoreCustomField(entityType: CFEntityTypeIdentifier, customField: CFIdentifier): Unit {
        val __factory = JsonNodeFactory(false)
        val __rootNode = __factory.objectNode()
        val __serializedParams = JsonBuilderContext(__rootNode, __factory, jackson)
        __serializedParams.putContext("entityType").also { __ctx1 ->
            val __objNode = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
            if (entityType != null) {
                jsonify_CFEntityTypeIdentifier(entityType, __ctx2, __service.registry)
            }
            __ctx1.nodeSetter(__objNode)
        }
        __serializedParams.putContext("customField").also { __ctx1 ->
            val __objNode = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
            if (customField != null) {
                jsonify_CFIdentifier(customField, __ctx2, __service.registry)
            }
            __ctx1.nodeSetter(__objNode)
        }
        __service.makeCall("CustomFieldsApi",
            "restoreCustomField", JsonObjectWrapper(__rootNode), true)
    }

    /**
     * Builds a partial-update payload. entityType and customField always identify the field, and
     * each other argument is sent only when non-null, so a null argument leaves its key out
     * entirely. Calling with only name = "Priority" gives a payload with the keys entityType,
     * customField and name.
     */
    override suspend fun updateCustomField(
        entityType: CFEntityTypeIdentifier,
        customField: CFIdentifier,
        name: String?,
        parameters: CFUpdateParameters?,
        required: Boolean?,
        defaultValue: CFInputValue?,
        constraint: CFConstraint?,
        description: String?
    ): Unit {
        val __factory = JsonNodeFactory(false)
        val __rootNode = __factory.objectNode()
        val __serializedParams = JsonBuilderContext(__rootNode, __factory, jackson)
        __serializedParams.putContext("entityType").also { __ctx1 ->
            val __objNode = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
            if (entityType != null) {
                jsonify_CFEntityTypeIdentifier(entityType, __ctx2, __service.registry)
            }
            __ctx1.nodeSetter(__objNode)
        }
        __serializedParams.putContext("customField").also { __ctx1 ->
            val __objNode = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
            if (customField != null) {
                jsonify_CFIdentifier(customField, __ctx2, __service.registry)
            }
            __ctx1.nodeSetter(__objNode)
        }
        if (name != null) {
            __serializedParams.put("name", name)
        }
        if (parameters != null) {
            __serializedParams.putContext("parameters").also { __ctx1 ->
                val __objNode = __ctx1.factory.objectNode()
                val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
                jsonify_CFUpdateParameters(parameters, __ctx2, __service.registry)
                __ctx1.nodeSetter(__objNode)
            }
        }
        // Here required is a nullable Boolean, unlike in createCustomField. A false value is sent
        // as false, and only null leaves the key out.
        if (required != null) {
            __serializedParams.put("required", required)
        }
        if (defaultValue != null) {
            __serializedParams.putContext("defaultValue").also { __ctx1 ->
                val __objNode = __ctx1.factory.objectNode()
                val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
                jsonify_CFInputValue(defaultValue, __ctx2, __service.registry)
                __ctx1.nodeSetter(__objNode)
            }
        }
        if (constraint != null) {
            __serializedParams.putContext("constraint").also { __ctx1 ->
                val __objNode = __ctx1.factory.objectNode()
                val __ctx2 = JsonBuilderContext(__objNode, __ctx1.factory, __ctx1.mapper)
                jsonify_CFConstraint(constraint, __ctx2, __service.registry)
                __ctx1.nodeSetter(__objNode)
            }
        }
        if (description != null) {
            __serializedParams.put("description", description)
        }
        // The call returns nothing, so no parser is supplied.
        __service.makeCall("CustomFieldsApi",
            "updateCustomField", JsonObjectWrapper(__rootNode), true)
    }
}

/**
 * Each call constructs a new proxy around this service, which runs the init block and its
 * registerVersion call again.
 */
fun ApiService.customFieldsApi(): CustomFieldsApi = CustomFieldsApiProxy(this)
