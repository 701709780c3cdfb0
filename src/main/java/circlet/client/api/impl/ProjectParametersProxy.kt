/*
 * Implements the ProjectParameters interface as a client-side proxy that turns each method call
 * into a remote request through an ApiService. Every method builds a fresh Jackson object node,
 * fills it with named arguments through a JsonBuilderContext, and sends it under the service name
 * "ProjectParameters" together with the method's own name. Methods that return a value use
 * makeCallNotNull with a lambda that parses the response, while delete and update use makeCall and
 * return nothing. The proxy class is private, so callers can only get it through the
 * projectParameters factory at the end.
 */
package circlet.client.api.impl

import circlet.client.api.PlainParameterRecord
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectParameters
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.asValue
import runtime.json.jackson
import runtime.json.stringValue

/**
 * Holds no state besides the service, and each call builds its own payload, so concurrent calls
 * share no JSON buffers.
 */
private class ProjectParametersProxy(val __service: ApiService):ProjectParameters {

/**
 * Runs at construction, so the interface name and its fixed version string are registered before
 * any method can be called.
 */
init  {  __service.registerVersion("ProjectParameters", "db9a76d8752c50c2b856967232423bd4f09f6aec")  }

    override suspend fun create(bundleId: String, key: String, value: String, description: String?): String {
        val _context = JsonNodeFactory(false)
        val _payload = _context.objectNode()
        val _args = JsonBuilderContext(_payload, _context, jackson)
        _args.put("bundleId",bundleId)
        _args.put("key",key)
        _args.put("value",value)
        // The description is optional: when it is null the key is left out of the payload rather
        // than sent as a JSON null.
        description?.let {
            _args.put("description", it)
        }
        // The lambda reads the whole response as one JSON value and returns its string form.
        return __service.makeCallNotNull("ProjectParameters","create",JsonObjectWrapper(_payload), true) {  json, _context -> json.asValue().stringValue() }
    }
    override suspend fun createInDefaultBundle(project: ProjectIdentifier, key: String, value: String, description: String?): String {
        val _context = JsonNodeFactory(false)
        val _payload = _context.objectNode()
        val _args = JsonBuilderContext(_payload, _context, jackson)
        // putContext gives a slot for "project"; a nested object node is built with the same
        // factory and mapper, filled by jsonify_ProjectIdentifier, and then attached through
        // nodeSetter.
        _args.putContext("project").let {
            val _valueNode = it.factory.objectNode()
            val _valueContext = JsonBuilderContext(_valueNode, it.factory, it.mapper)
            if (project != null) jsonify_ProjectIdentifier(project, _valueContext, __service.registry)
            it.nodeSetter.invoke(_valueNode)
        }
        _args.put("key",key)
        _args.put("value",value)
        description?.let {
            _args.put("description", it)
        }
        return __service.makeCallNotNull("ProjectParameters","createInDefaultBundle",JsonObjectWrapper(_payload), true) {  json, _context -> json.asValue().stringValue() }
    }
    /**
     * Unlike createInDefaultBundle, this takes a plain project id string and sends it as
     * "projectId" instead of a nested identifier object.
     */
    override suspend fun createInDefaultBundleDeprecated(projectId: String, key: String, value: String): String {
        val _context = JsonNodeFactory(false)
        val _payload = _context.objectNode()
        val _args = JsonBuilderContext(_payload, _context, jackson)
        _args.put("projectId",projectId)
        _args.put("key",key)
        _args.put("value",value)
        return __service.makeCallNotNull("ProjectParameters","createInDefaultBundleDeprecated",JsonObjectWrapper(_payload), true) {  json, _context -> json.asValue().stringValue() }
    }
    override suspend fun delete(id: String) {
        val _context = JsonNodeFactory(false)
        val _payload = _context.objectNode()
        val _args = JsonBuilderContext(_payload, _context, jackson)
        _args.put("id",id)

        // Passes no parser, so any response body is ignored and the method only completes or
        // fails.
        __service.makeCall("ProjectParameters","delete",JsonObjectWrapper(_payload), true)
    }
    override suspend fun items(bundleId: String, batchInfo: BatchInfo): Batch<Ref<PlainParameterRecord>> {
        val _context = JsonNodeFactory(false)
        val _payload = _context.objectNode()
        val _args = JsonBuilderContext(_payload, _context, jackson)
        _args.put("bundleId",bundleId)
        // The paging info is nested as its own object, in the same way as the project identifier,
        // using jsonify_BatchInfo.
        _args.putContext("batchInfo").let {
            val _valueNode = it.factory.objectNode()
            val _valueContext = JsonBuilderContext(_valueNode, it.factory, it.mapper)
            if (batchInfo != null) jsonify_BatchInfo(batchInfo, _valueContext, __service.registry)
            it.nodeSetter.invoke(_valueNode)
        }
        // The response is parsed into a Batch of Ref handles to PlainParameterRecord entries
        // rather than into the records themselves.
        return __service.makeCallNotNull("ProjectParameters","items",JsonObjectWrapper(_payload), true) {  json, _context -> parse_Batch_Ref_PlainParameterRecord(json, _context)
 }

    }
    /**
     * Works like items, but it names a project instead of a bundleId, and it sends two nested
     * objects, "project" and "batchInfo".
     */
    override suspend fun itemsInDefaultBundle(project: ProjectIdentifier, batchInfo: BatchInfo): Batch<Ref<PlainParameterRecord>> {
        val _context = JsonNodeFactory(false)
        val _payload = _context.objectNode()
        val _args = JsonBuilderContext(_payload, _context, jackson)
        _args.putContext("project").let {
            val _valueNode = it.factory.objectNode()
            val _valueContext = JsonBuilderContext(_valueNode, it.factory, it.mapper)
            if (project != null) jsonify_ProjectIdentifier(project, _valueContext, __service.registry)
            it.nodeSetter.invoke(_valueNode)
        }
        _args.putContext("batchInfo").let {
            val _valueNode = it.factory.objectNode()
            val _valueContext = JsonBuilderContext(_valueNode, it.factory, it.mapper)
            if (batchInfo != null) jsonify_BatchInfo(batchInfo, _valueContext, __service.registry)
            it.nodeSetter.invoke(_valueNode)
        }
        return __service.makeCallNotNull("ProjectParameters","itemsInDefaultBundle",JsonObjectWrapper(_payload), true) {  json, _context -> parse_Batch_Ref_PlainParameterRecord(json, _context)
 }

    }
    /**
     * Same request as itemsInDefaultBundle, except the project is sent as a flat "projectId"
     * string.
     */
    override suspend fun itemsInDefaultBundleDeprecated(projectId: String, batchInfo: BatchInfo): Batch<Ref<PlainParameterRecord>> {
        val _context = JsonNodeFactory(false)
        val _payload = _context.objectNode()
        val _args = JsonBuilderContext(_payload, _context, jackson)
        _args.put("projectId",projectId)
        _args.putContext("batchInfo").let {
            val _valueNode = it.factory.objectNode()
            val _valueContext = JsonBuilderContext(_valueNode, it.factory, it.mapper)
            if (batchInfo != null) jsonify_BatchInfo(batchInfo, _valueContext, __service.registry)
            it.nodeSetter.invoke(_valueNode)
        }
        return __service.makeCallNotNull("ProjectParameters","itemsInDefaultBundleDeprecated",JsonObjectWrapper(_payload), true) {  json, _context -> parse_Batch_Ref_PlainParameterRecord(json, _context)
 }

    }
    override suspend fun update(id: String, value: String, description: String?) {
        val _context = JsonNodeFactory(false)
        val _payload = _context.objectNode()
        val _args = JsonBuilderContext(_payload, _context, jackson)
        _args.put("id",id)
        _args.put("value",value)
        // As in create, a null description is left out of the payload instead of being sent as
        // null.
        description?.let {
            _args.put("description", it)
        }

        __service.makeCall("ProjectParameters","update",JsonObjectWrapper(_payload), true)
    }
}

/**
 * This is the only public way to get a ProjectParameters proxy, and each call builds a new
 * instance bound to the given service.
 */
fun projectParameters(api: ApiService): ProjectParameters = ProjectParametersProxy(api)
