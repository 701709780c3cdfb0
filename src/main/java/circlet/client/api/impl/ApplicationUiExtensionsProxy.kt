/*
 * Sends ApplicationUiExtensions operations to a remote service as calls made through an
 * ApiService. Each method builds a fresh Jackson object tree and writes its arguments into it
 * under fixed key names, using jsonify helpers and the service's registry. It then wraps the tree
 * and passes it to makeCall with the service name "ApplicationUiExtensions" and the method name.
 * Creating the proxy registers a version string before any call can be made. Only getUiExtensions
 * reads a response, and the private proxy is reached only through the applicationUiExtensions
 * extension on ApiService.
 */
package circlet.client.api.impl

import circlet.client.api.PermissionContextIdentifier
import circlet.client.api.apps.AppUiExtensionApi
import circlet.client.api.apps.AppUiExtensionIn
import circlet.client.api.apps.ApplicationIdentifier
import circlet.client.api.apps.ApplicationUiExtensions
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// ----- proxy class -----


private class ApplicationUiExtensionsProxy(val __service : ApiService) : ApplicationUiExtensions {
    /**
     * The init block runs once per proxy instance, before any method can run, so the version is
     * registered under the same service name that every makeCall below uses.
     */
    init {
        __service.registerVersion("ApplicationUiExtensions", "8e628c4a478ec3814700906103e556f205b32741")
    }
    
    /**
     * The payload carries two keys, "application" and "contextIdentifier", and these strings are
     * the names sent on the wire, so renaming one changes what the remote side receives.
     */
    override suspend fun disableAppUi(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier) : Unit {
        // A new factory and root are created on every call, so concurrent calls share no tree; the
        // false argument selects Jackson's non-exact decimal handling.
        val factory = JsonNodeFactory(false)
        val root = factory.objectNode()
        val rootBuilder = JsonBuilderContext(root, factory, jackson)
        
        // putContext opens the "application" key on root, and value hands the nested builder to
        // the jsonify helper, which writes the identifier's JSON under that key.
        with(rootBuilder) {
            with(putContext("application")) {
                value {
                    if (application != null) {
                        jsonify_ApplicationIdentifier(application, this, __service.registry)
                    }
                }
            }
        }
        
        with(rootBuilder) {
            with(putContext("contextIdentifier")) {
                value {
                    if (contextIdentifier != null) {
                        jsonify_PermissionContextIdentifier(contextIdentifier, this, __service.registry)
                    }
                }
            }
        }
        
        // The finished tree is wrapped in the runtime JsonObject type that makeCall accepts.
        val _payload = JsonObjectWrapper(root)
        
        // No response parser is passed here, so nothing is read back and the method simply returns
        // Unit.
        __service.makeCall("ApplicationUiExtensions", "disableAppUi", _payload, true)
        return Unit
    }
    
    /**
     * The payload has the same shape as disableAppUi; only the method name string passed to
     * makeCall tells the two operations apart.
     */
    override suspend fun disableAppUiForMe(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier) : Unit {
        val factory = JsonNodeFactory(false)
        val root = factory.objectNode()
        val rootBuilder = JsonBuilderContext(root, factory, jackson)
        
        with(rootBuilder) {
            with(putContext("application")) {
                value {
                    if (application != null) {
                        jsonify_ApplicationIdentifier(application, this, __service.registry)
                    }
                }
            }
        }
        
        with(rootBuilder) {
            with(putContext("contextIdentifier")) {
                value {
                    if (contextIdentifier != null) {
                        jsonify_PermissionContextIdentifier(contextIdentifier, this, __service.registry)
                    }
                }
            }
        }
        
        val _payload = JsonObjectWrapper(root)
        
        __service.makeCall("ApplicationUiExtensions", "disableAppUiForMe", _payload, true)
        return Unit
    }
    
    /**
     * This builds the same two-key payload as the disable methods and differs only in the method
     * name "enableAppUi".
     */
    override suspend fun enableAppUi(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier) : Unit {
        val factory = JsonNodeFactory(false)
        val root = factory.objectNode()
        val rootBuilder = JsonBuilderContext(root, factory, jackson)
        
        with(rootBuilder) {
            with(putContext("application")) {
                value {
                    if (application != null) {
                        jsonify_ApplicationIdentifier(application, this, __service.registry)
                    }
                }
            }
        }
        
        with(rootBuilder) {
            with(putContext("contextIdentifier")) {
                value {
                    if (contextIdentifier != null) {
                        jsonify_PermissionContextIdentifier(contextIdentifier, this, __service.registry)
                    }
                }
            }
        }
        
        val _payload = JsonObjectWrapper(root)
        
        __service.makeCall("ApplicationUiExtensions", "enableAppUi", _payload, true)
        return Unit
    }
    
    /**
     * The payload matches enableAppUi, and the method name "enableAppUiForMe" selects the per-user
     * variant.
     */
    override suspend fun enableAppUiForMe(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier) : Unit {
        val factory = JsonNodeFactory(false)
        val root = factory.objectNode()
        val rootBuilder = JsonBuilderContext(root, factory, jackson)
        
        with(rootBuilder) {
            with(putContext("application")) {
                value {
                    if (application != null) {
                        jsonify_ApplicationIdentifier(application, this, __service.registry)
                    }
                }
            }
        }
        
        with(rootBuilder) {
            with(putContext("contextIdentifier")) {
                value {
                    if (contextIdentifier != null) {
                        jsonify_PermissionContextIdentifier(contextIdentifier, this, __service.registry)
                    }
                }
            }
        }
        
        val _payload = JsonObjectWrapper(root)
        
        __service.makeCall("ApplicationUiExtensions", "enableAppUiForMe", _payload, true)
        return Unit
    }
    
    /**
     * The request payload matches the enable and disable methods, but this call also passes
     * makeCall a lambda that turns the response JSON into the result.
     */
    override suspend fun getUiExtensions(application: ApplicationIdentifier, contextIdentifier: PermissionContextIdentifier) : List<AppUiExtensionApi>? {
        val factory = JsonNodeFactory(false)
        val root = factory.objectNode()
        val rootBuilder = JsonBuilderContext(root, factory, jackson)
        
        with(rootBuilder) {
            with(putContext("application")) {
                value {
                    if (application != null) {
                        jsonify_ApplicationIdentifier(application, this, __service.registry)
                    }
                }
            }
        }
        
        with(rootBuilder) {
            with(putContext("contextIdentifier")) {
                value {
                    if (contextIdentifier != null) {
                        jsonify_PermissionContextIdentifier(contextIdentifier, this, __service.registry)
                    }
                }
            }
        }
        
        val _payload = JsonObjectWrapper(root)
        
        // The response is parsed by the shared parser object
        val _result = __service.makeCall("ApplicationUiExtensions", "getUiExtensions", _payload, true) { json, registry ->
            ApplicationUiExtensionsProxyGetUiExtensionsClosure2(json, registry)
        }
        // The parsed value is returned unchanged, and the declared type allows it to be null.
        return _result
    }
    
    /**
     * Unlike the other methods, this payload has no "application" key and puts "contextIdentifier"
     * first, followed by an "extensions" array.
     */
    override suspend fun setUiExtensions(contextIdentifier: PermissionContextIdentifier, extensions: List<AppUiExtensionIn>) : Unit {
        val factory = JsonNodeFactory(false)
        val root = factory.objectNode()
        val rootBuilder = JsonBuilderContext(root, factory, jackson)
        
        with(rootBuilder) {
            with(putContext("contextIdentifier")) {
                value {
                    if (contextIdentifier != null) {
                        jsonify_PermissionContextIdentifier(contextIdentifier, this, __service.registry)
                    }
                }
            }
        }
        
        // Elements are written in list order, and each gets its own pushed context, so one
        // jsonify_AppUiExtensionIn call produces exactly one array entry.
        with(rootBuilder) {
            "extensions".putArray {
                for (arrayElement in extensions) {
                    with(pushContext()) {
                        value {
                            jsonify_AppUiExtensionIn(arrayElement, this, __service.registry)
                        }
                    }
                }
            }
        }
        
        val _payload = JsonObjectWrapper(root)
        
        // As with the other Unit methods, no parser is supplied, so any response body is ignored.
        __service.makeCall("ApplicationUiExtensions", "setUiExtensions", _payload, true)
        return Unit
    }
    
}

/**
 * Each call builds a new proxy, which runs registerVersion again, so callers that keep the
 * returned instance avoid repeating the registration.
 */
fun ApiService.applicationUiExtensions(): ApplicationUiExtensions = ApplicationUiExtensionsProxy(this)
