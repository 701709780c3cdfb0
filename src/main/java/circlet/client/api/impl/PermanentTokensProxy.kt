/*
 * Implements the permanent tokens API on top of an ApiService. Each method nests the profile
 * through jsonify_ProfileIdentifier with the service's registry and then sends the payload under
 * the method's own name. Calls that return data use makeCallNotNull with a parser from
 * ParserFunctionsPermanentTokens.kt. Updates and deletes use makeCall and return nothing. The
 * proxy keeps no state of its own beyond the service.
 */
package circlet.client.api.impl

import circlet.client.api.ProfileIdentifier
import circlet.client.api.auth.permanentTokens.ES_PermanentToken
import circlet.client.api.auth.permanentTokens.PermanentTokens
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.millis
import circlet.platform.client.ApiService
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonObject
import runtime.json.jsonObjectNode

/**
 * Client proxy for the "PermanentTokens" service: the arguments go in a JSON object keyed by the
 * parameter names.
 */
internal class PermanentTokensProxy(val __service: ApiService) : PermanentTokens {
    override suspend fun createPermanentToken(
        profile: ProfileIdentifier,
        name: String,
        scope: String,
        expires: KotlinXDateTime?
    ): Pair<ES_PermanentToken, String> {
        val _payload: JsonObject = jsonObjectNode {
            putValue("profile") { this.value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
            put("name", name)
            put("scope", scope)
            // expires is left out when null and otherwise sent as epoch milliseconds, the form
            // parse_ES_PermanentToken reads back.
            expires?.let { put("expires", it.millis) }
        }
        // The reply is decoded as an object whose first key holds the token and whose second key
        // holds a string.
        return __service.makeCallNotNull("PermanentTokens", "createPermanentToken", _payload, true) { json, context ->
            parse_Pair_ES_PermanentToken_String(json, context)
        }
    }

    override suspend fun getAllPermanentTokens(profile: ProfileIdentifier, batchInfo: BatchInfo): Batch<ES_PermanentToken> {
        val _payload: JsonObject = jsonObjectNode {
            putValue("profile") { this.value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
            // batchInfo is nested through jsonify_BatchInfo. The reply decodes as a Batch that
            // needs next and data.
            putValue("batchInfo") { this.value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
        }
        return __service.makeCallNotNull("PermanentTokens", "getAllPermanentTokens", _payload, true) { json, context ->
            parse_Batch_ES_PermanentToken(json, context)
        }
    }

    override suspend fun updatePermanentToken(profile: ProfileIdentifier, permanentTokenId: String, name: String, expires: KotlinXDateTime?) {
        val _payload: JsonObject = jsonObjectNode {
            putValue("profile") { this.value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
            put("permanentTokenId", permanentTokenId)
            put("name", name)
            // A null expires is left out of the payload. A set one goes as epoch milliseconds.
            expires?.let { put("expires", it.millis) }
        }
        __service.makeCall("PermanentTokens", "updatePermanentToken", _payload, true)
    }

    override suspend fun updatePermanentTokenScope(profile: ProfileIdentifier, permanentTokenId: String, scope: String) {
        val _payload: JsonObject = jsonObjectNode {
            putValue("profile") { this.value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
            put("permanentTokenId", permanentTokenId)
            put("scope", scope)
        }
        __service.makeCall("PermanentTokens", "updatePermanentTokenScope", _payload, true)
    }

    override suspend fun deletePermanentToken(profile: ProfileIdentifier, permanentTokenId: String) {
        val _payload: JsonObject = jsonObjectNode {
            putValue("profile") { this.value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
            put("permanentTokenId", permanentTokenId)
        }
        // Only the profile and the token id are sent, and no reply is decoded.
        __service.makeCall("PermanentTokens", "deletePermanentToken", _payload, true)
    }
}

/**
 * Each call makes a new proxy. Because a proxy holds nothing but the service, two proxies for the
 * same service behave alike.
 */
fun ApiService.permanentTokens(): PermanentTokens = PermanentTokensProxy(this)
