/*
 * Turns each CustomFieldsService call into a remote request: every method packs its arguments into
 * a Jackson JSON object and passes it to the wrapped ApiService under the service name
 * "CustomFieldsService" and the method's own name. Plain values go in with put, while nested
 * values get a child context from putContext and are filled by a matching jsonify_ function that
 * also receives the service registry. Methods with a result pass a parser closure to
 * makeCallNotNull, and Unit methods use makeCall. The only state is the ApiService, whose version
 * registration runs once for each proxy built.
 */
package circlet.client.api.impl

import circlet.client.api.TD_MemberProfile
import circlet.client.api.fields.CustomFieldsService
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.JsonNode
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Implements CustomFieldsService by sending requests through the ApiService held in __service; the
 * same service makes every remote call and supplies the registry passed to every jsonify_ helper.
 */
internal class CustomFieldsServiceProxy(
    val __service: ApiService
) : CustomFieldsService {
    /**
     * Runs when each proxy is built, so every call to ApiService.customFieldsService() registers
     * again before any request is sent.
     */
    init {
        // The second argument is passed through unchanged; nothing in this class reads it back.
        __service.registerVersion("CustomFieldsService", "43a9a7fa3426975b12647d63beda7947148d01e5")
        
    }
    
    /**
     * Sends the field's type key, field id, the values to add and the scope, and parses the reply
     * into the list of EnumValueData with the addOpenEnumValues parser closure.
     */
    override suspend fun addOpenEnumValues(
        typeKey: String,
        customFieldId: String,
        valuesToAdd: List<circlet.client.api.fields.EnumValueData>,
        scope: circlet.platform.api.customFields.ExtendedTypeScope
    ): List<circlet.client.api.fields.EnumValueData> {
        // The request is built in its own run block, so the factory, root and context stay local
        // and only the JsonObjectWrapper around the root leaves it.
        val __requestJson = run {
            // A new node factory is made for each request, so no JSON tree is shared between
            // calls.
            val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __root = __factory.objectNode()
            val __context = JsonBuilderContext(__root, __factory, jackson)
            __context.put("typeKey", typeKey)
            __context.put("customFieldId", customFieldId)
            // The array node is attached under "valuesToAdd" before it is filled; Jackson keeps a
            // reference to the node, so items pushed later still appear in the request. An empty
            // list still sends the key with an empty array.
            run {
                val __nodesList = __context.__factory.arrayNode()
                __context.__node.set<JsonNode>("valuesToAdd", __nodesList)
                val __nodesContext = JsonArrayBuilderContext(__nodesList, __context.__factory, __context.__mapper)
                valuesToAdd.forEach {
                    // Each list item gets its own slot in the array from pushContext, so items
                    // keep the order of valuesToAdd; for example two values A and B are sent as
                    // [A, B].
                    val __itemContext = __nodesContext.pushContext()
                    run {
                        val __obj = __itemContext.factory.objectNode()
                        val __objContext = JsonBuilderContext(__obj, __itemContext.factory, __itemContext.mapper)
                        jsonify_EnumValueData(it, __objContext, __service.registry)
                        // The filled object goes into the slot only after jsonify_EnumValueData
                        // has written its fields, so the array holds the complete item.
                        __itemContext.nodeSetter(__obj)
                    }
                }
            }
            // The "scope" key is written on every call, and its value is a new object filled by
            // jsonify_ExtendedTypeScope.
            val __scopeContext = __context.putContext("scope")
            run {
                val __obj = __scopeContext.factory.objectNode()
                val __objContext = JsonBuilderContext(__obj, __scopeContext.factory, __scopeContext.mapper)
                scope?.let { jsonify_ExtendedTypeScope(it, __objContext, __service.registry) }
                // nodeSetter sits outside the let block, so the scope object is attached even if
                // the serializer writes no fields into it.
                __scopeContext.nodeSetter(__obj)
            }
            JsonObjectWrapper(__root)
        }
        
        // makeCallNotNull is used because the declared return type is a non-null list; the closure
        // turns the response into EnumValueData items.
        return __service.makeCallNotNull("CustomFieldsService", "addOpenEnumValues", __requestJson, true, parser = CustomFieldsServiceProxyAddOpenEnumValuesClosure2)
    }
    
    /**
     * Sends the type key, field id and scope, and returns Unit without parsing any response body.
     */
    override suspend fun archiveCustomField(
        typeKey: String,
        id: String,
        scope: circlet.platform.api.customFields.ExtendedTypeScope
    ): Unit {
        val __requestJson = run {
            val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __root = __factory.objectNode()
            val __context = JsonBuilderContext(__root, __factory, jackson)
            __context.put("typeKey", typeKey)
            __context.put("id", id)
            val __scopeContext = __context.putContext("scope")
            run {
                val __obj = __scopeContext.factory.objectNode()
                val __objContext = JsonBuilderContext(__obj, __scopeContext.factory, __scopeContext.mapper)
                scope?.let { jsonify_ExtendedTypeScope(it, __objContext, __service.registry) }
                __scopeContext.nodeSetter(__obj)
            }
            JsonObjectWrapper(__root)
        }
        
        // The same request shape as removeCustomField and restoreCustomField; only the method name
        // passed to makeCall differs.
        return __service.makeCall("CustomFieldsService", "archiveCustomField", __requestJson, true)
    }
    
    /**
     * Builds the full definition of a new field and returns a Ref to it. The required parameters
     * (typeKey, name, type, required, isPrivate, defaultValue, scope) always produce a key, and
     * each nullable parameter left null produces no key at all instead of a JSON null.
     */
    override suspend fun createCustomField(
        typeKey: String,
        name: String,
        description: String?,
        type: circlet.client.api.fields.CFType,
        constraint: circlet.client.api.fields.CFConstraint?,
        required: Boolean,
        isPrivate: Boolean,
        access: circlet.client.api.fields.AccessType?,
        defaultValue: circlet.client.api.fields.CFInputValue,
        openEnumValuesModification: circlet.client.api.fields.CFEnumValuesModification?,
        cfParameters: circlet.client.api.fields.CFCreateParameters?,
        scope: circlet.platform.api.customFields.ExtendedTypeScope
    ): Ref<circlet.client.api.fields.CustomField> {
        val __requestJson = run {
            val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __root = __factory.objectNode()
            val __context = JsonBuilderContext(__root, __factory, jackson)
            __context.put("typeKey", typeKey)
            __context.put("name", name)
            // description is sent only when not null, so a call with description = null gives a
            // request with no "description" key.
            description?.let {
                __context.put("description", it)
            }
            val __typeContext = __context.putContext("type")
            run {
                val __obj = __typeContext.factory.objectNode()
                val __objContext = JsonBuilderContext(__obj, __typeContext.factory, __typeContext.mapper)
                // type is always sent as a nested object built by jsonify_CFType.
                type?.let { jsonify_CFType(it, __objContext, __service.registry) }
                __typeContext.nodeSetter(__obj)
            }
            // The "constraint" key is created inside the let block, so a null constraint leaves no
            // trace in the request.
            constraint?.let {
                val __constraintContext = __context.putContext("constraint")
                run {
                    val __obj = __constraintContext.factory.objectNode()
                    val __objContext = JsonBuilderContext(__obj, __constraintContext.factory, __constraintContext.mapper)
                    jsonify_CFConstraint(it, __objContext, __service.registry)
                    __constraintContext.nodeSetter(__obj)
                }
            }
            __context.put("required", required)
            // The Kotlin parameter isPrivate goes out under the key "private", so the wire name
            // differs from the parameter name.
            __context.put("private", isPrivate)
            // Unlike most nested values, access is written by jsonify_AccessType straight into the
            // child context with no new object node, so that helper alone decides what shape the
            // "access" value takes.
            access?.let {
                val __accessContext = __context.putContext("access")
                jsonify_AccessType(it, __accessContext, __service.registry)
            }
            // defaultValue is required here, so "defaultValue" is always sent as an object; in
            // updateCustomField the same key is optional.
            val __defaultValueContext = __context.putContext("defaultValue")
            run {
                val __obj = __defaultValueContext.factory.objectNode()
                val __objContext = JsonBuilderContext(__obj, __defaultValueContext.factory, __defaultValueContext.mapper)
                defaultValue?.let { jsonify_CFInputValue(it, __objContext, __service.registry) }
                __defaultValueContext.nodeSetter(__obj)
            }
            // The enum-modification settings are sent as a nested object only when given.
            openEnumValuesModification?.let {
                val __openEnumValuesModificationContext = __context.putContext("openEnumValuesModification")
                run {
                    val __obj = __openEnumValuesModificationContext.factory.objectNode()
                    val __objContext = JsonBuilderContext(__obj, __openEnumValuesModificationContext.factory, __openEnumValuesModificationContext.mapper)
                    jsonify_CFEnumValuesModification(it, __objContext, __service.registry)
                    __openEnumValuesModificationContext.nodeSetter(__obj)
                }
            }
            // Creation uses CFCreateParameters and jsonify_CFCreateParameters, while
            // updateCustomField sends CFUpdateParameters under the same "cfParameters" key.
            cfParameters?.let {
                val __cfParametersContext = __context.putContext("cfParameters")
                run {
                    val __obj = __cfParametersContext.factory.objectNode()
                    val __objContext = JsonBuilderContext(__obj, __cfParametersContext.factory, __cfParametersContext.mapper)
                    jsonify_CFCreateParameters(it, __objContext, __service.registry)
                    __cfParametersContext.nodeSetter(__obj)
                }
            }
            val __scopeContext = __context.putContext("scope")
            run {
                val __obj = __scopeContext.factory.objectNode()
                val __objContext = JsonBuilderContext(__obj, __scopeContext.factory, __scopeContext.mapper)
                scope?.let { jsonify_ExtendedTypeScope(it, __objContext, __service.registry) }
                __scopeContext.nodeSetter(__obj)
            }
            JsonObjectWrapper(__root)
        }
        
        // The closure parses the reply into a Ref to the new CustomField.
        return __service.makeCallNotNull("CustomFieldsService", "createCustomField", __requestJson, true, parser = CustomFieldsServiceProxyCreateCustomFieldClosure2)
    }
    
    /**
     * Asks for one page of filter values for a field, with paging taken from batchInfo and a flag
     * that asks for a total count, and parses a Batch of CFValue.
     */
    override suspend fun customFieldFilterValues(
        batchInfo: BatchInfo,
        typeKey: String,
        id: String,
        scope: circlet.platform.api.customFields.ExtendedTypeScope,
        calculateTotal: Boolean
    ): Batch<out circlet.client.api.fields.CFValue> {
        val __requestJson = run {
            val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __root = __factory.objectNode()
            val __context = JsonBuilderContext(__root, __factory, jackson)
            // Paging info goes first as a nested object from jsonify_BatchInfo; the key is always
            // present because batchInfo is a required parameter.
            val __batchInfoContext = __context.putContext("batchInfo")
            run {
                val __obj = __batchInfoContext.factory.objectNode()
                val __objContext = JsonBuilderContext(__obj, __batchInfoContext.factory, __batchInfoContext.mapper)
                batchInfo?.let { jsonify_BatchInfo(it, __objContext, __service.registry) }
                __batchInfoContext.nodeSetter(__obj)
            }
            __context.put("typeKey", typeKey)
            __context.put("id", id)
            val __scopeContext = __context.putContext("scope")
            run {
                val __obj = __scopeContext.factory.objectNode()
                val __objContext = JsonBuilderContext(__obj, __scopeContext.factory, __scopeContext.mapper)
                scope?.let { jsonify_ExtendedTypeScope(it, __objContext, __service.registry) }
                __scopeContext.nodeSetter(__obj)
            }
            // calculateTotal is a plain Boolean, so it is always sent, false included.
            __context.put("calculateTotal", calculateTotal)
            JsonObjectWrapper(__root)
        }
        
        // The result is a Batch with an out projection of CFValue, so callers can read CFValue
        // items but cannot add to it.
        return __service.makeCallNotNull("CustomFieldsService", "customFieldFilterValues", __requestJson, true, parser = CustomFieldsServiceProxyCustomFieldFilterValuesClosure2)
    }
    
    /**
     * Lists the fields of one type in the given scope and returns them as Refs; withArchived is
     * passed to the server on every call.
     */
    override suspend fun customFields(
        typeKey: String,
        withArchived: Boolean,
        scope: circlet.platform.api.customFields.ExtendedTypeScope
    ): List<Ref<circlet.client.api.fields.CustomField>> {
        val __requestJson = run {
            val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __root = __factory.objectNode()
            val __context = JsonBuilderContext(__root, __factory, jackson)
            __context.put("typeKey", typeKey)
            // withArchived is always written, so false goes out as false rather than being left
            // out.
            __context.put("withArchived", withArchived)
            val __scopeContext = __context.putContext("scope")
            run {
                val __obj = __scopeContext.factory.objectNode()
                val __objContext = JsonBuilderContext(__obj, __scopeContext.factory, __scopeContext.mapper)
                scope?.let { jsonify_ExtendedTypeScope(it, __objContext, __service.registry) }
                __scopeContext.nodeSetter(__obj)
            }
            JsonObjectWrapper(__root)
        }
        
        // The closure parses a list of CustomField Refs.
        return __service.makeCallNotNull("CustomFieldsService", "customFields", __requestJson, true, parser = CustomFieldsServiceProxyCustomFieldsClosure2)
    }
    
    /**
     * Gets one page of member-profile Refs tied to a field's enum values, narrowed by an optional
     * query.
     */
    override suspend fun enumValuesAuthors(
        batchInfo: BatchInfo,
        typeKey: String,
        customFieldId: String,
        scope: circlet.platform.api.customFields.ExtendedTypeScope,
        query: String?
    ): Batch<Ref<TD_MemberProfile>> {
        val __requestJson = run {
            val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __root = __factory.objectNode()
            val __context = JsonBuilderContext(__root, __factory, jackson)
            val __batchInfoContext = __context.putContext("batchInfo")
            run {
                val __obj = __batchInfoContext.factory.objectNode()
                val __objContext = JsonBuilderContext(__obj, __batchInfoContext.factory, __batchInfoContext.mapper)
                batchInfo?.let { jsonify_BatchInfo(it, __objContext, __service.registry) }
                __batchInfoContext.nodeSetter(__obj)
            }
            __context.put("typeKey", typeKey)
            __context.put("customFieldId", customFieldId)
            val __scopeContext = __context.putContext("scope")
            run {
                val __obj = __scopeContext.factory.objectNode()
                val __objContext = JsonBuilderContext(__obj, __scopeContext.factory, __scopeContext.mapper)
                scope?.let { jsonify_ExtendedTypeScope(it, __objContext, __service.registry) }
                __scopeContext.nodeSetter(__obj)
            }
            // query is left out when null; an empty string is still sent because only null is
            // checked.
            query?.let {
                __context.put("query", it)
            }
            JsonObjectWrapper(__root)
        }
        
        // The closure parses a Batch of TD_MemberProfile Refs.
        return __service.makeCallNotNull("CustomFieldsService", "enumValuesAuthors", __requestJson, true, parser = CustomFieldsServiceProxyEnumValuesAuthorsClosure2)
    }
    
    /**
     * Takes only a scope type and returns the list of ExtendedType entries the server reports for
     * it.
     */
    override suspend fun extendedTypes(
        scope: circlet.platform.api.customFields.ExtendedTypeScopeType
    ): List<circlet.platform.api.customFields.ExtendedType> {
        val __requestJson = run {
            val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __root = __factory.objectNode()
            val __context = JsonBuilderContext(__root, __factory, jackson)
            val __scopeContext = __context.putContext("scope")
            // Like AccessType, the scope type is written by its helper directly into the "scope"
            // context with no new object node, unlike the object-shaped ExtendedTypeScope sent by
            // the other methods.
            scope?.let { jsonify_ExtendedTypeScopeType(it, __scopeContext, __service.registry) }
            JsonObjectWrapper(__root)
        }
        
        return __service.makeCallNotNull("CustomFieldsService", "extendedTypes", __requestJson, true, parser = CustomFieldsServiceProxyExtendedTypesClosure2)
    }
    
    /**
     * Gets one page of a field's enum values with paging, optional text query, ordering, optional
     * count flag and optional author filter, and parses a Batch of EnumValueData.
     */
    override suspend fun openEnumValues(
        batchInfo: BatchInfo,
        typeKey: String,
        customFieldId: String,
        query: String?,
        ordering: circlet.client.api.fields.EnumValueOrdering,
        countRecords: Boolean?,
        addedByProfileId: String?,
        scope: circlet.platform.api.customFields.ExtendedTypeScope
    ): Batch<circlet.client.api.fields.EnumValueData> {
        val __requestJson = run {
            val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __root = __factory.objectNode()
            val __context = JsonBuilderContext(__root, __factory, jackson)
            val __batchInfoContext = __context.putContext("batchInfo")
            run {
                val __obj = __batchInfoContext.factory.objectNode()
                val __objContext = JsonBuilderContext(__obj, __batchInfoContext.factory, __batchInfoContext.mapper)
                batchInfo?.let { jsonify_BatchInfo(it, __objContext, __service.registry) }
                __batchInfoContext.nodeSetter(__obj)
            }
            __context.put("typeKey", typeKey)
            __context.put("customFieldId", customFieldId)
            query?.let {
                __context.put("query", it)
            }
            val __orderingContext = __context.putContext("ordering")
            // ordering is written straight into its context by jsonify_EnumValueOrdering, the same
            // way as access and scope type.
            ordering?.let { jsonify_EnumValueOrdering(it, __orderingContext, __service.registry) }
            // countRecords is a nullable Boolean: null leaves the key out, while true or false is
            // sent as given.
            countRecords?.let {
                __context.put("countRecords", it)
            }
            // The author filter is sent only when given; for example addedByProfileId = "p1" adds
            // "addedByProfileId": "p1" and null adds nothing.
            addedByProfileId?.let {
                __context.put("addedByProfileId", it)
            }
            val __scopeContext = __context.putContext("scope")
            run {
                val __obj = __scopeContext.factory.objectNode()
                val __objContext = JsonBuilderContext(__obj, __scopeContext.factory, __scopeContext.mapper)
                scope?.let { jsonify_ExtendedTypeScope(it, __objContext, __service.registry) }
                __scopeContext.nodeSetter(__obj)
            }
            JsonObjectWrapper(__root)
        }
        
        // The closure parses a Batch of EnumValueData.
        return __service.makeCallNotNull("CustomFieldsService", "openEnumValues", __requestJson, true, parser = CustomFieldsServiceProxyOpenEnumValuesClosure2)
    }
    
    /**
     * Sends the type key, field id and scope with no optional keys, and returns Unit.
     */
    override suspend fun removeCustomField(
        typeKey: String,
        id: String,
        scope: circlet.platform.api.customFields.ExtendedTypeScope
    ): Unit {
        val __requestJson = run {
            val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __root = __factory.objectNode()
            val __context = JsonBuilderContext(__root, __factory, jackson)
            __context.put("typeKey", typeKey)
            __context.put("id", id)
            val __scopeContext = __context.putContext("scope")
            run {
                val __obj = __scopeContext.factory.objectNode()
                val __objContext = JsonBuilderContext(__obj, __scopeContext.factory, __scopeContext.mapper)
                scope?.let { jsonify_ExtendedTypeScope(it, __objContext, __service.registry) }
                __scopeContext.nodeSetter(__obj)
            }
            JsonObjectWrapper(__root)
        }
        
        // No parser is passed, in line with the Unit result.
        return __service.makeCall("CustomFieldsService", "removeCustomField", __requestJson, true)
    }
    
    /**
     * Sends the new field order for a type as a list of ids and returns Unit.
     */
    override suspend fun reorderCustomFields(
        typeKey: String,
        customFieldOrder: List<String>,
        scope: circlet.platform.api.customFields.ExtendedTypeScope
    ): Unit {
        val __requestJson = run {
            val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __root = __factory.objectNode()
            val __context = JsonBuilderContext(__root, __factory, jackson)
            __context.put("typeKey", typeKey)
            // The array is attached under "customFieldOrder" first and then filled, the same order
            // as in addOpenEnumValues.
            run {
                val __nodesList = __context.__factory.arrayNode()
                __context.__node.set<JsonNode>("customFieldOrder", __nodesList)
                val __nodesContext = JsonArrayBuilderContext(__nodesList, __context.__factory, __context.__mapper)
                // Ids are pushed as plain strings in list order, so ["b", "a"] goes out as
                // "customFieldOrder": ["b", "a"]; duplicates and an empty list are passed through
                // unchanged.
                customFieldOrder.forEach {
                    __nodesContext.push(it)
                }
            }
            val __scopeContext = __context.putContext("scope")
            run {
                val __obj = __scopeContext.factory.objectNode()
                val __objContext = JsonBuilderContext(__obj, __scopeContext.factory, __scopeContext.mapper)
                scope?.let { jsonify_ExtendedTypeScope(it, __objContext, __service.registry) }
                __scopeContext.nodeSetter(__obj)
            }
            JsonObjectWrapper(__root)
        }
        
        return __service.makeCall("CustomFieldsService", "reorderCustomFields", __requestJson, true)
    }
    
    /**
     * Same request shape as archiveCustomField and removeCustomField, sent under the name
     * restoreCustomField.
     */
    override suspend fun restoreCustomField(
        typeKey: String,
        id: String,
        scope: circlet.platform.api.customFields.ExtendedTypeScope
    ): Unit {
        val __requestJson = run {
            val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __root = __factory.objectNode()
            val __context = JsonBuilderContext(__root, __factory, jackson)
            __context.put("typeKey", typeKey)
            __context.put("id", id)
            val __scopeContext = __context.putContext("scope")
            run {
                val __obj = __scopeContext.factory.objectNode()
                val __objContext = JsonBuilderContext(__obj, __scopeContext.factory, __scopeContext.mapper)
                scope?.let { jsonify_ExtendedTypeScope(it, __objContext, __service.registry) }
                __scopeContext.nodeSetter(__obj)
            }
            JsonObjectWrapper(__root)
        }
        
        return __service.makeCall("CustomFieldsService", "restoreCustomField", __requestJson, true)
    }
    
    /**
     * Sends a partial change to an existing field: typeKey, id and scope are always written, and
     * each other parameter is written only when not null. For example name = "N" with every other
     * optional parameter null gives {"typeKey":…, "id":…, "name":"N", "scope":{…}}.
     */
    override suspend fun updateCustomField(
        typeKey: String,
        id: String,
        name: String?,
        description: String?,
        constraint: circlet.client.api.fields.CFConstraint?,
        required: Boolean?,
        isPrivate: Boolean?,
        access: circlet.client.api.fields.AccessType?,
        defaultValue: circlet.client.api.fields.CFInputValue?,
        enumValues: List<circlet.client.api.fields.EnumValueData>?,
        openEnumValuesModification: circlet.client.api.fields.CFEnumValuesModification?,
        cfParameters: circlet.client.api.fields.CFUpdateParameters?,
        scope: circlet.platform.api.customFields.ExtendedTypeScope
    ): Unit {
        val __requestJson = run {
            val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __root = __factory.objectNode()
            val __context = JsonBuilderContext(__root, __factory, jackson)
            __context.put("typeKey", typeKey)
            __context.put("id", id)
            // Because a null argument drops its key, the request has no way to carry an explicit
            // JSON null for name or description.
            name?.let {
                __context.put("name", it)
            }
            description?.let {
                __context.put("description", it)
            }
            constraint?.let {
                val __constraintContext = __context.putContext("constraint")
                run {
                    val __obj = __constraintContext.factory.objectNode()
                    val __objContext = JsonBuilderContext(__obj, __constraintContext.factory, __constraintContext.mapper)
                    jsonify_CFConstraint(it, __objContext, __service.registry)
                    __constraintContext.nodeSetter(__obj)
                }
            }
            // required and isPrivate are nullable here, unlike in createCustomField, and isPrivate
            // is again sent under "private".
            required?.let {
                __context.put("required", it)
            }
            isPrivate?.let {
                __context.put("private", it)
            }
            access?.let {
                val __accessContext = __context.putContext("access")
                jsonify_AccessType(it, __accessContext, __service.registry)
            }
            // The default value is sent only when given, as a nested object built by
            // jsonify_CFInputValue.
            defaultValue?.let {
                val __defaultValueContext = __context.putContext("defaultValue")
                run {
                    val __obj = __defaultValueContext.factory.objectNode()
                    val __objContext = JsonBuilderContext(__obj, __defaultValueContext.factory, __defaultValueContext.mapper)
                    jsonify_CFInputValue(it, __objContext, __service.registry)
                    __defaultValueContext.nodeSetter(__obj)
                }
            }
            // A null list sends no "enumValues" key, while an empty list sends an empty array, so
            // the two cases reach the server differently.
            enumValues?.let {
                run {
                    val __nodesList = __context.__factory.arrayNode()
                    __context.__node.set<JsonNode>("enumValues", __nodesList)
                    val __nodesContext = JsonArrayBuilderContext(__nodesList, __context.__factory, __context.__mapper)
                    // The inner it is each EnumValueData and shadows the outer it, the list; items
                    // keep the list's order.
                    it.forEach {
                        val __itemContext = __nodesContext.pushContext()
                        run {
                            val __obj = __itemContext.factory.objectNode()
                            val __objContext = JsonBuilderContext(__obj, __itemContext.factory, __itemContext.mapper)
                            jsonify_EnumValueData(it, __objContext, __service.registry)
                            __itemContext.nodeSetter(__obj)
                        }
                    }
                }
            }
            // Sent only when given, with the same serializer as in createCustomField.
            openEnumValuesModification?.let {
                val __openEnumValuesModificationContext = __context.putContext("openEnumValuesModification")
                run {
                    val __obj = __openEnumValuesModificationContext.factory.objectNode()
                    val __objContext = JsonBuilderContext(__obj, __openEnumValuesModificationContext.factory, __openEnumValuesModificationContext.mapper)
                    jsonify_CFEnumValuesModification(it, __objContext, __service.registry)
                    __openEnumValuesModificationContext.nodeSetter(__obj)
                }
            }
            cfParameters?.let {
                val __cfParametersContext = __context.putContext("cfParameters")
                run {
                    val __obj = __cfParametersContext.factory.objectNode()
                    val __objContext = JsonBuilderContext(__obj, __cfParametersContext.factory, __cfParametersContext.mapper)
                    jsonify_CFUpdateParameters(it, __objContext, __service.registry)
                    __cfParametersContext.nodeSetter(__obj)
                }
            }
            // scope is required, so it is written last on every update whatever else was left out.
            val __scopeContext = __context.putContext("scope")
            run {
                val __obj = __scopeContext.factory.objectNode()
                val __objContext = JsonBuilderContext(__obj, __scopeContext.factory, __scopeContext.mapper)
                scope?.let { jsonify_ExtendedTypeScope(it, __objContext, __service.registry) }
                __scopeContext.nodeSetter(__obj)
            }
            JsonObjectWrapper(__root)
        }
        
        // makeCall is used with no parser, matching the Unit result.
        return __service.makeCall("CustomFieldsService", "updateCustomField", __requestJson, true)
    }
}

/**
 * Builds a new proxy on each call, so each call also runs the init block's version registration
 * again.
 */
fun ApiService.customFieldsService(): CustomFieldsService = CustomFieldsServiceProxy(this)
