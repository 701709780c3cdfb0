/*
 * Implements the ProjectSecrets client API by turning each Kotlin call into a JSON request for a
 * remote "ProjectSecrets" service. Each method builds a JSON object from its arguments and passes
 * it, with the service name and a method name, to the shared ApiService. Calls that return
 * something decode the reply either with an inline lambda or with a parser object named after the
 * method. Nullable arguments are left out of the payload when null, so the server never sees an
 * explicit null for them.
 */
package circlet.client.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectSecrets
import circlet.client.api.SecretParameterRecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.asValue
import runtime.json.jsonObjectNode
import runtime.json.stringValue

@Suppress("RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UnusedImport", "RedundantVisibilityModifier", "UnnecessaryVariable", "USELESS_CAST", "IMPLICIT_CAST_TO_ANY", "UnusedEquals")
internal class ProjectSecretsProxy(val __service: ApiService) : ProjectSecrets{
    /**
     * Runs once per proxy, so the version string is registered with the service before any call
     * can go through this instance.
     */
    init {
        __service.registerVersion("ProjectSecrets", "7c81447e4da9a67861e479a60bf7f8aa649fc9f8")
    }

    /**
     * The three required fields are always sent; publicKeyId and description appear only when
     * non-null. For example, with publicKeyId null and description "db", the payload holds four
     * keys: bundleId, key, valueBase64 and description.
     */
    override suspend fun create(bundleId: String, key: String, valueBase64: String, publicKeyId: String?, description: String?): String {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("bundleId", bundleId)
            put("key", key)
            put("valueBase64", valueBase64)
            // let runs only on a non-null value, so a null argument adds no key at all.
            publicKeyId?.let {
                val value = it
                put("publicKeyId", value)
            }

            description?.let {
                val value = it
                put("description", value)
            }

        })

        // The reply is read as a single JSON value and converted to a string; the call context is
        // not used.
        return __service.makeCallNotNull("ProjectSecrets", "create", _payload, true) { json: JsonElement, context: CallContext ->
            json.asValue().stringValue()
        }
    }

    /**
     * Unlike create, the project is not a plain string: jsonify_ProjectIdentifier writes it as a
     * nested JSON value, using the service registry.
     */
    override suspend fun createInDefaultBundle(project: ProjectIdentifier, key: String, valueBase64: String, publicKeyId: String?, description: String?): String {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project".putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            put("key", key)
            put("valueBase64", valueBase64)
            publicKeyId?.let {
                val value = it
                put("publicKeyId", value)
            }

            description?.let {
                val value = it
                put("description", value)
            }

        })

        return __service.makeCallNotNull("ProjectSecrets", "createInDefaultBundle", _payload, true) { json: JsonElement, context: CallContext ->
            json.asValue().stringValue()
        }
    }

    /**
     * This variant identifies the project by a raw projectId string and has no description
     * parameter, so no description key is ever sent.
     */
    override suspend fun createInDefaultBundleDeprecated(projectId: String, key: String, valueBase64: String, publicKeyId: String?): String {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("projectId", projectId)
            put("key", key)
            put("valueBase64", valueBase64)
            publicKeyId?.let {
                val value = it
                put("publicKeyId", value)
            }

        })

        return __service.makeCallNotNull("ProjectSecrets", "createInDefaultBundleDeprecated", _payload, true) { json: JsonElement, context: CallContext ->
            json.asValue().stringValue()
        }
    }

    /**
     * Uses makeCall rather than makeCallNotNull because no result is decoded.
     */
    override suspend fun delete(id: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
        })

        __service.makeCall("ProjectSecrets", "delete", _payload, true)
    }

    /**
     * batchInfo is serialized as a nested value, and the reply is decoded by a separate parser
     * object rather than an inline lambda.
     */
    override suspend fun items(bundleId: String, batchInfo: BatchInfo): Batch<Ref<SecretParameterRecord>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("bundleId", bundleId)
            "batchInfo".putValue { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
        })

        return __service.makeCallNotNull("ProjectSecrets", "items", _payload, true, parser = ProjectSecretsProxyItemsClosure2)
    }

    /**
     * Combines the nested project encoding of createInDefaultBundle with the batch paging of
     * items.
     */
    override suspend fun itemsInDefaultBundle(project: ProjectIdentifier, batchInfo: BatchInfo): Batch<Ref<SecretParameterRecord>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project".putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            "batchInfo".putValue { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
        })

        return __service.makeCallNotNull("ProjectSecrets", "itemsInDefaultBundle", _payload, true, parser = ProjectSecretsProxyItemsInDefaultBundleClosure2)
    }

    /**
     * Same as itemsInDefaultBundle, but the project is sent as a plain projectId string.
     */
    override suspend fun itemsInDefaultBundleDeprecated(projectId: String, batchInfo: BatchInfo): Batch<Ref<SecretParameterRecord>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("projectId", projectId)
            "batchInfo".putValue { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
        })

        return __service.makeCallNotNull("ProjectSecrets", "itemsInDefaultBundleDeprecated", _payload, true, parser = ProjectSecretsProxyItemsInDefaultBundleDeprecatedClosure2)
    }

    /**
     * Follows the same rule as create for optional fields: a null publicKeyId or description is
     * omitted, not sent as null.
     */
    override suspend fun update(id: String, valueBase64: String, publicKeyId: String?, description: String?) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
            put("valueBase64", valueBase64)
            publicKeyId?.let {
                val value = it
                put("publicKeyId", value)
            }

            description?.let {
                val value = it
                put("description", value)
            }

        })

        __service.makeCall("ProjectSecrets", "update", _payload, true)
    }
}

/**
 * Lets code outside this module get a ProjectSecrets without seeing the internal proxy class.
 */
fun projectSecrets(api: ApiService): ProjectSecrets = ProjectSecretsProxy(api)
