/*
 * Exposes the ApplicationContexts operations on the client by turning each call into a remote
 * request through an ApiService. Every method follows the same path: it builds a Jackson
 * ObjectNode, writes each argument under its parameter name as a nested object using the jsonify_
 * helpers and the service's registry, wraps the tree in a JsonObjectWrapper, and passes it to the
 * service with the interface name "ApplicationContexts" and the operation name. Methods with a
 * return value use makeCallNotNull with a per-operation parser object, while authorizeInContext
 * and removeAuthorization use makeCall. The only state is the injected service, which all calls
 * share.
 */
package circlet.client.api.impl

import circlet.client.api.PermissionContextApi
import circlet.client.api.PermissionContextIdentifier
import circlet.client.api.apps.ApplicationAuthorizationInContext
import circlet.client.api.apps.ApplicationContexts
import circlet.client.api.apps.ApplicationIdentifier
import circlet.client.api.apps.ES_App
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Holds no state of its own besides __service, and each request builds its JSON tree from scratch,
 * so concurrent calls share nothing but the service.
 */
internal class ApplicationContextsProxy(val __service: ApiService) : ApplicationContexts {
    init {
        // Runs once per proxy instance, before any method can be called, and registers the version
        // string under the "ApplicationContexts" name with the service; constructing a second
        // proxy on the same service repeats this registration.
        __service.registerVersion("ApplicationContexts", "315f934d0e907e7cad362adf0545e79660381ccf")
    }

    /**
     * Sends both identifiers and returns the list of strings that
     * ApplicationContextsProxyAllowedOperationsClosure2 parses from the response. The request body
     * has the shape {"application": {...}, "contextIdentifier": {...}}, and the matching jsonify_
     * helper fills each inner object.
     */
    override suspend fun allowedOperations(
        application: ApplicationIdentifier,
        contextIdentifier: PermissionContextIdentifier
    ): List<String> {
        // Jackson's node factory with bigDecimalExact set to false. A new factory and root node
        // are made on every call, so no tree is reused between requests.
        val _factory = JsonNodeFactory(false)
        val _node = _factory.objectNode()
        val _ctx = JsonBuilderContext(_node, _factory, jackson)
        // putContext reserves the "application" key on the root. The nested node is created from
        // that context's own factory and mapper, so it uses the same settings as the root.
        val _context_application = _ctx.putContext("application")
        val _node_application = _context_application.factory.objectNode()
        val _ctx_application = JsonBuilderContext(_node_application, _context_application.factory, _context_application.mapper)
        // The jsonify_ helper writes the identifier's fields into the nested context and receives
        // the service registry along with it.
        application.let { _value -> jsonify_ApplicationIdentifier(_value, _ctx_application, __service.registry) }
        // Hands the filled node to the context's setter only after jsonify has run. The same order
        // of reserve, build, fill and set repeats for every argument below and in each method.
        _context_application.nodeSetter(_node_application)
        val _context_contextIdentifier = _ctx.putContext("contextIdentifier")
        val _node_contextIdentifier = _context_contextIdentifier.factory.objectNode()
        val _ctx_contextIdentifier = JsonBuilderContext(_node_contextIdentifier, _context_contextIdentifier.factory, _context_contextIdentifier.mapper)
        contextIdentifier.let { _value -> jsonify_PermissionContextIdentifier(_value, _ctx_contextIdentifier, __service.registry) }
        _context_contextIdentifier.nodeSetter(_node_contextIdentifier)
        // Wraps the finished tree as the JsonObject payload the service accepts.
        val _payload = JsonObjectWrapper(_node)
        // makeCallNotNull matches the non-null return type, and the parser object turns the
        // response into List<String>.
        return __service.makeCallNotNull(
            "ApplicationContexts",
            "allowedOperations",
            _payload,
            true,
            parser = ApplicationContextsProxyAllowedOperationsClosure2
        )
    }

    /**
     * Builds the same two-key payload as allowedOperations but sends it with makeCall and no
     * parser, so the method returns Unit and reads nothing from the response.
     */
    override suspend fun authorizeInContext(
        application: ApplicationIdentifier,
        contextIdentifier: PermissionContextIdentifier
    ) {
        val _factory = JsonNodeFactory(false)
        val _node = _factory.objectNode()
        val _ctx = JsonBuilderContext(_node, _factory, jackson)
        val _context_application = _ctx.putContext("application")
        val _node_application = _context_application.factory.objectNode()
        val _ctx_application = JsonBuilderContext(_node_application, _context_application.factory, _context_application.mapper)
        application.let { _value -> jsonify_ApplicationIdentifier(_value, _ctx_application, __service.registry) }
        _context_application.nodeSetter(_node_application)
        val _context_contextIdentifier = _ctx.putContext("contextIdentifier")
        val _node_contextIdentifier = _context_contextIdentifier.factory.objectNode()
        val _ctx_contextIdentifier = JsonBuilderContext(_node_contextIdentifier, _context_contextIdentifier.factory, _context_contextIdentifier.mapper)
        contextIdentifier.let { _value -> jsonify_PermissionContextIdentifier(_value, _ctx_contextIdentifier, __service.registry) }
        _context_contextIdentifier.nodeSetter(_node_contextIdentifier)
        val _payload = JsonObjectWrapper(_node)
        __service.makeCall("ApplicationContexts", "authorizeInContext", _payload, true)
    }

    /**
     * Sends only the context identifier, so the payload has the single key "contextIdentifier".
     * The parser yields a list of Ref<ES_App>.
     */
    override suspend fun getAuthorizedApplications(
        contextIdentifier: PermissionContextIdentifier
    ): List<Ref<ES_App>> {
        val _factory = JsonNodeFactory(false)
        val _node = _factory.objectNode()
        val _ctx = JsonBuilderContext(_node, _factory, jackson)
        val _context_contextIdentifier = _ctx.putContext("contextIdentifier")
        val _node_contextIdentifier = _context_contextIdentifier.factory.objectNode()
        val _ctx_contextIdentifier = JsonBuilderContext(_node_contextIdentifier, _context_contextIdentifier.factory, _context_contextIdentifier.mapper)
        contextIdentifier.let { _value -> jsonify_PermissionContextIdentifier(_value, _ctx_contextIdentifier, __service.registry) }
        _context_contextIdentifier.nodeSetter(_node_contextIdentifier)
        val _payload = JsonObjectWrapper(_node)
        return __service.makeCallNotNull(
            "ApplicationContexts",
            "getAuthorizedApplications",
            _payload,
            true,
            parser = ApplicationContextsProxyGetAuthorizedApplicationsClosure2
        )
    }

    /**
     * Uses the same single-key payload as getAuthorizedApplications, but its own parser object
     * produces ApplicationAuthorizationInContext entries.
     */
    override suspend fun getAuthorizedApplicationsFull(
        contextIdentifier: PermissionContextIdentifier
    ): List<ApplicationAuthorizationInContext> {
        val _factory = JsonNodeFactory(false)
        val _node = _factory.objectNode()
        val _ctx = JsonBuilderContext(_node, _factory, jackson)
        val _context_contextIdentifier = _ctx.putContext("contextIdentifier")
        val _node_contextIdentifier = _context_contextIdentifier.factory.objectNode()
        val _ctx_contextIdentifier = JsonBuilderContext(_node_contextIdentifier, _context_contextIdentifier.factory, _context_contextIdentifier.mapper)
        contextIdentifier.let { _value -> jsonify_PermissionContextIdentifier(_value, _ctx_contextIdentifier, __service.registry) }
        _context_contextIdentifier.nodeSetter(_node_contextIdentifier)
        val _payload = JsonObjectWrapper(_node)
        return __service.makeCallNotNull(
            "ApplicationContexts",
            "getAuthorizedApplicationsFull",
            _payload,
            true,
            parser = ApplicationContextsProxyGetAuthorizedApplicationsFullClosure2
        )
    }

    /**
     * Mirrors getAuthorizedApplications from the application side. The payload carries only the
     * "application" key, and the parser returns PermissionContextApi values.
     */
    override suspend fun getAuthorizedContexts(application: ApplicationIdentifier): List<PermissionContextApi> {
        val _factory = JsonNodeFactory(false)
        val _node = _factory.objectNode()
        val _ctx = JsonBuilderContext(_node, _factory, jackson)
        val _context_application = _ctx.putContext("application")
        val _node_application = _context_application.factory.objectNode()
        val _ctx_application = JsonBuilderContext(_node_application, _context_application.factory, _context_application.mapper)
        application.let { _value -> jsonify_ApplicationIdentifier(_value, _ctx_application, __service.registry) }
        _context_application.nodeSetter(_node_application)
        val _payload = JsonObjectWrapper(_node)
        return __service.makeCallNotNull(
            "ApplicationContexts",
            "getAuthorizedContexts",
            _payload,
            true,
            parser = ApplicationContextsProxyGetAuthorizedContextsClosure2
        )
    }

    /**
     * Sends the same single-key "application" payload as getAuthorizedContexts under the operation
     * name getAuthorizedContextsFull, and the response is parsed into
     * ApplicationAuthorizationInContext entries.
     */
    override suspend fun getAuthorizedContextsFull(
        application: ApplicationIdentifier
    ): List<ApplicationAuthorizationInContext> {
        val _factory = JsonNodeFactory(false)
        val _node = _factory.objectNode()
        val _ctx = JsonBuilderContext(_node, _factory, jackson)
        val _context_application = _ctx.putContext("application")
        val _node_application = _context_application.factory.objectNode()
        val _ctx_application = JsonBuilderContext(_node_application, _context_application.factory, _context_application.mapper)
        application.let { _value -> jsonify_ApplicationIdentifier(_value, _ctx_application, __service.registry) }
        _context_application.nodeSetter(_node_application)
        val _payload = JsonObjectWrapper(_node)
        return __service.makeCallNotNull(
            "ApplicationContexts",
            "getAuthorizedContextsFull",
            _payload,
            true,
            parser = ApplicationContextsProxyGetAuthorizedContextsFullClosure2
        )
    }

    /**
     * Its parser object turns the response into a non-null Boolean for the given context.
     */
    override suspend fun hasAdminRights(contextIdentifier: PermissionContextIdentifier): Boolean {
        val _factory = JsonNodeFactory(false)
        val _node = _factory.objectNode()
        val _ctx = JsonBuilderContext(_node, _factory, jackson)
        val _context_contextIdentifier = _ctx.putContext("contextIdentifier")
        val _node_contextIdentifier = _context_contextIdentifier.factory.objectNode()
        val _ctx_contextIdentifier = JsonBuilderContext(_node_contextIdentifier, _context_contextIdentifier.factory, _context_contextIdentifier.mapper)
        contextIdentifier.let { _value -> jsonify_PermissionContextIdentifier(_value, _ctx_contextIdentifier, __service.registry) }
        _context_contextIdentifier.nodeSetter(_node_contextIdentifier)
        val _payload = JsonObjectWrapper(_node)
        return __service.makeCallNotNull(
            "ApplicationContexts",
            "hasAdminRights",
            _payload,
            true,
            parser = ApplicationContextsProxyHasAdminRightsClosure2
        )
    }

    /**
     * Builds the same two-key body as authorizeInContext, and only the operation name
     * "removeAuthorization" differs. The key names must therefore stay in step with that method.
     */
    override suspend fun removeAuthorization(
        application: ApplicationIdentifier,
        contextIdentifier: PermissionContextIdentifier
    ) {
        val _factory = JsonNodeFactory(false)
        val _node = _factory.objectNode()
        val _ctx = JsonBuilderContext(_node, _factory, jackson)
        val _context_application = _ctx.putContext("application")
        val _node_application = _context_application.factory.objectNode()
        val _ctx_application = JsonBuilderContext(_node_application, _context_application.factory, _context_application.mapper)
        application.let { _value -> jsonify_ApplicationIdentifier(_value, _ctx_application, __service.registry) }
        _context_application.nodeSetter(_node_application)
        val _context_contextIdentifier = _ctx.putContext("contextIdentifier")
        val _node_contextIdentifier = _context_contextIdentifier.factory.objectNode()
        val _ctx_contextIdentifier = JsonBuilderContext(_node_contextIdentifier, _context_contextIdentifier.factory, _context_contextIdentifier.mapper)
        contextIdentifier.let { _value -> jsonify_PermissionContextIdentifier(_value, _ctx_contextIdentifier, __service.registry) }
        _context_contextIdentifier.nodeSetter(_node_contextIdentifier)
        val _payload = JsonObjectWrapper(_node)
        __service.makeCall("ApplicationContexts", "removeAuthorization", _payload, true)
    }

    /**
     * Returns a single PermissionContextApi rather than a list, using its own parser object.
     */
    override suspend fun resolvePermissionContext(contextIdentifier: PermissionContextIdentifier): PermissionContextApi {
        val _factory = JsonNodeFactory(false)
        val _node = _factory.objectNode()
        val _ctx = JsonBuilderContext(_node, _factory, jackson)
        val _context_contextIdentifier = _ctx.putContext("contextIdentifier")
        val _node_contextIdentifier = _context_contextIdentifier.factory.objectNode()
        val _ctx_contextIdentifier = JsonBuilderContext(_node_contextIdentifier, _context_contextIdentifier.factory, _context_contextIdentifier.mapper)
        contextIdentifier.let { _value -> jsonify_PermissionContextIdentifier(_value, _ctx_contextIdentifier, __service.registry) }
        _context_contextIdentifier.nodeSetter(_node_contextIdentifier)
        val _payload = JsonObjectWrapper(_node)
        return __service.makeCallNotNull(
            "ApplicationContexts",
            "resolvePermissionContext",
            _payload,
            true,
            parser = ApplicationContextsProxyResolvePermissionContextClosure2
        )
    }
}

/**
 * Creates a new proxy on every call, so each call also reruns the version registration in init;
 * callers that keep the returned instance avoid repeating it.
 */
fun ApiService.applicationContexts(): ApplicationContexts = ApplicationContextsProxy(this)
