/*
 * Forwards each VaultConnections call to an ApiService as a named call on the "VaultConnections"
 * service, with the arguments packed into a JSON object. Replies are turned into results by a
 * parse function or a plain string read, and calls with no result use makeCall instead of
 * makeCallNotNull. The proxy keeps no state of its own beyond the service it wraps.
 */
package circlet.client.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.VaultConnectionRecord
import circlet.client.api.VaultConnectionTestResult
import circlet.client.api.VaultConnections
import circlet.platform.client.ApiService
import runtime.json.JsonObjectWrapper
import runtime.json.asValue
import runtime.json.jsonObjectNode
import runtime.json.stringValue

// interface: circlet.client.api.VaultConnections
private class VaultConnectionsProxy(val __service: ApiService) : VaultConnections {

    override suspend fun connections(project: ProjectIdentifier): List<VaultConnectionRecord> {
        // The project is written through jsonify_ProjectIdentifier using the service registry, and
        // the reply is parsed as a list of connection records.
        return __service.makeCallNotNull<List<VaultConnectionRecord>>("VaultConnections", "connections", JsonObjectWrapper(jsonObjectNode { "project".putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } } }), true) { json, context -> parse_List_VaultConnectionRecord(json, context) }
    }

    override suspend fun create(project: ProjectIdentifier, url: String, name: String, namespace: String?, vaultNamespace: String?, appRoleEndpointPath: String, appRoleId: String, appRoleSecretIdBase64: String): String {
        // Returns the reply read as a string; the nullable namespace fields below are left out of
        // the JSON when null rather than sent as null.
        return __service.makeCallNotNull<String>("VaultConnections", "create", JsonObjectWrapper(jsonObjectNode { "project".putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            put("url", url)
            put("name", name)
            namespace?.let { put("namespace", it) }
            vaultNamespace?.let { put("vaultNamespace", it) }
            put("appRoleEndpointPath", appRoleEndpointPath)
            put("appRoleId", appRoleId)
            put("appRoleSecretIdBase64", appRoleSecretIdBase64) }), true) { json, context -> json.asValue().stringValue() }
    }

    override suspend fun delete(id: String) {
        // Only the id is sent, and no reply is read back.
        __service.makeCall("VaultConnections", "delete", JsonObjectWrapper(jsonObjectNode { put("id", id) }), true)
    }

    override suspend fun testConnection(url: String, vaultNamespace: String?, appRoleEndpointPath: String, appRoleId: String, appRoleSecretIdBase64: String): VaultConnectionTestResult {
        // Unlike create, neither a project nor a name is sent; the reply is parsed into a test
        // result.
        return __service.makeCallNotNull<VaultConnectionTestResult>("VaultConnections", "testConnection", JsonObjectWrapper(jsonObjectNode { put("url", url)
            vaultNamespace?.let { put("vaultNamespace", it) }
            put("appRoleEndpointPath", appRoleEndpointPath)
            put("appRoleId", appRoleId)
            put("appRoleSecretIdBase64", appRoleSecretIdBase64) }), true) { json, context -> parse_VaultConnectionTestResult(json, context) }
    }

    override suspend fun update(id: String, url: String, name: String, namespace: String?, vaultNamespace: String?, appRoleEndpointPath: String, appRoleId: String, appRoleSecretIdBase64: String?) {
        __service.makeCall("VaultConnections", "update", JsonObjectWrapper(jsonObjectNode { put("id", id)
            put("url", url)
            put("name", name)
            namespace?.let { put("namespace", it) }
            vaultNamespace?.let { put("vaultNamespace", it) }
            put("appRoleEndpointPath", appRoleEndpointPath)
            put("appRoleId", appRoleId)
            // Here the secret is optional as well: a null secret leaves its key out of the request
            // entirely.
            appRoleSecretIdBase64?.let { put("appRoleSecretIdBase64", it) } }), true)
    }
    init {
        // Runs at construction, so the version is registered before any call goes through this
        // instance.
        __service.registerVersion("VaultConnections", "aec0c6e4176d016eae28af4a55bef64591f42724")
    }
}

/**
 * Builds a new proxy on every call, and each new proxy registers the version again.
 */
fun vaultConnections(api: ApiService): VaultConnections = VaultConnectionsProxy(api)
