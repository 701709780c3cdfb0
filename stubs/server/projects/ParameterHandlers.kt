package server.projects

import circlet.client.api.PlainParameterRecord
import circlet.client.api.SecretParameterRecord
import circlet.client.api.VaultConnectionRecord
import circlet.client.api.impl.jsonify_PlainParameterRecord
import circlet.client.api.impl.jsonify_SecretParameterRecord
import circlet.client.api.impl.jsonify_VaultConnectionRecord
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import java.net.URI
import java.util.Base64
import runtime.FailureInfo
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.jsonObjectNode
import server.CallBase
import server.HandlerFailure
import server.StandInServer
import server.Store
import server.Table
import server.notFound

/**
 * A parameter or a secret of a bundle; a project's default bundle is "default:<project id>".
 * Secret values are kept as sent (base64) and never sent back.
 */
internal data class ParameterRow(val id: String, val bundleId: String, val key: String, val value: String, val description: String?, val publicKeyId: String?)

internal val Store.parameters: Table<ParameterRow> get() = table("projects.parameters")
internal val Store.secrets: Table<ParameterRow> get() = table("projects.secrets")

internal data class VaultRow(
    val id: String, val projectId: String, val url: String, val name: String, val namespace: String?, val vaultNamespace: String?,
    val appRoleEndpointPath: String, val appRoleId: String, val appRoleSecretIdBase64: String
)

internal val Store.vaultConnections: Table<VaultRow> get() = table("projects.vaultConnections")

internal fun defaultBundle(projectId: String): String = "default:$projectId"

private const val PARAMETERS_ARENA = "ProjectParameters"
private const val SECRETS_ARENA = "ProjectSecrets"
private const val VAULT_ARENA = "VaultConnections"

/**
 * ProjectParameters and ProjectSecrets: the same calls over two tables; a key is unique in its
 * bundle.
 */
internal fun StandInServer.parameterHandlers() {
    for (service in listOf("ProjectParameters", "ProjectSecrets")) {
        val secret = service == "ProjectSecrets"
        val valueKey = if (secret) "valueBase64" else "value"
        fun CallBase.table() = if (secret) store.secrets else store.parameters
        fun CallBase.create(bundleId: String, payload: JsonObject): JsonElement {
            val key = payload.string("key")
            if (table().all().any { it.bundleId == bundleId && it.key == key }) throw HandlerFailure(FailureInfo(requestError = "Key $key exists in the bundle"))
            if (secret) decodeBase64(payload.string(valueKey))
            val row = ParameterRow(nextId(if (secret) "secret" else "param"), bundleId, key, payload.string(valueKey), payload.stringOrNull("description"), payload.stringOrNull("publicKeyId"))
            table().put(row.id, row)
            store.arena(if (secret) SECRETS_ARENA else PARAMETERS_ARENA).put(row.id, recordJson(row, secret))
            return jsonValue { value(row.id) }
        }
        fun CallBase.items(bundleId: String, payload: JsonObject): JsonElement =
            batchJson(page(table().all().filter { it.bundleId == bundleId }, batchInfoArg(payload))) { recordJson(it, secret) }

        rpc("$service/create") { payload -> create(payload.string("bundleId"), payload) }
        rpc("$service/createInDefaultBundle") { payload -> create(defaultBundle(projectArg(payload).project.id), payload) }
        rpc("$service/createInDefaultBundleDeprecated") { payload -> create(defaultBundle(payload.string("projectId")), payload) }
        rpc("$service/items") { payload -> items(payload.string("bundleId"), payload) }
        rpc("$service/itemsInDefaultBundle") { payload -> items(defaultBundle(projectArg(payload).project.id), payload) }
        rpc("$service/itemsInDefaultBundleDeprecated") { payload -> items(defaultBundle(payload.string("projectId")), payload) }

        // A missing description leaves the stored one as it is.
        rpc("$service/update") { payload ->
            val row = table()[payload.string("id")] ?: throw notFound("${payload.string("id")} is not found")
            if (secret) decodeBase64(payload.string(valueKey))
            table().put(row.id, row.copy(value = payload.string(valueKey), description = payload.stringOrNull("description") ?: row.description,
                publicKeyId = payload.stringOrNull("publicKeyId") ?: row.publicKeyId))
            null
        }

        rpc("$service/delete") { payload ->
            val id = payload.string("id")
            table().remove(id) ?: throw notFound("$id is not found")
            store.arena(if (secret) SECRETS_ARENA else PARAMETERS_ARENA).remove(id)
            null
        }
    }
}

/**
 * VaultConnections: the vaults a project reads secrets from. A connection needs an http(s) URL and
 * a base64 secret id.
 */
internal fun StandInServer.vaultHandlers() {
    rpc("VaultConnections/connections") { payload ->
        val projectId = projectArg(payload).project.id
        listJson(store.vaultConnections.all().filter { it.projectId == projectId }) { vaultJson(it.id) }
    }

    rpc("VaultConnections/create") { payload ->
        val projectId = projectArg(payload).project.id
        val row = vaultRow(nextId("vault"), projectId, payload, payload.string("appRoleSecretIdBase64"))
        store.vaultConnections.put(row.id, row)
        store.arena(VAULT_ARENA).put(row.id, vaultJson(row.id))
        jsonValue { value(row.id) }
    }

    // A missing secret id keeps the stored one.
    rpc("VaultConnections/update") { payload ->
        val old = store.vaultConnections[payload.string("id")] ?: throw notFound("Vault connection ${payload.string("id")} is not found")
        store.vaultConnections.put(old.id, vaultRow(old.id, old.projectId, payload, payload.stringOrNull("appRoleSecretIdBase64") ?: old.appRoleSecretIdBase64))
        null
    }

    rpc("VaultConnections/delete") { payload ->
        val id = payload.string("id")
        store.vaultConnections.remove(id) ?: throw notFound("Vault connection $id is not found")
        store.arena(VAULT_ARENA).remove(id)
        null
    }

    // The stand-in reaches no vault: a test checks the settings it would connect with.
    rpc("VaultConnections/testConnection") { payload ->
        checkVault(payload.string("url"), payload.string("appRoleSecretIdBase64"))
        jsonObjectNode { }
    }
}

private fun vaultRow(id: String, projectId: String, payload: JsonObject, secretIdBase64: String): VaultRow {
    checkVault(payload.string("url"), secretIdBase64)
    return VaultRow(id, projectId, payload.string("url"), payload.string("name"), payload.stringOrNull("namespace"), payload.stringOrNull("vaultNamespace"),
        payload.string("appRoleEndpointPath"), payload.string("appRoleId"), secretIdBase64)
}

private fun checkVault(url: String, secretIdBase64: String) {
    val scheme = runCatching { URI(url).scheme }.getOrNull()
    if (scheme != "http" && scheme != "https") throw HandlerFailure(FailureInfo(requestError = "$url is not an http(s) URL"))
    decodeBase64(secretIdBase64)
}

private fun decodeBase64(text: String): ByteArray =
    runCatching { Base64.getDecoder().decode(text) }.getOrNull() ?: throw HandlerFailure(FailureInfo(requestError = "The value is not base64"))

private val registry get() = ExtendableSerializationRegistry.global

private fun recordJson(row: ParameterRow, secret: Boolean): JsonObject = jsonObjectNode {
    if (secret) {
        put("className", "SecretParameterRecord")
        jsonify_SecretParameterRecord(SecretParameterRecord(row.id, false, SECRETS_ARENA), this, registry)
    } else {
        put("className", "PlainParameterRecord")
        jsonify_PlainParameterRecord(PlainParameterRecord(row.id, false, PARAMETERS_ARENA), this, registry)
    }
}

private fun vaultJson(id: String): JsonObject = jsonObjectNode {
    put("className", "VaultConnectionRecord")
    jsonify_VaultConnectionRecord(VaultConnectionRecord(id, false, VAULT_ARENA), this, registry)
}

private var lastId = 0

internal fun nextId(prefix: String): String = "$prefix-${++lastId}"
