/*
 * Client-side proxy for the FullTextSearch API. Each method packs its arguments into a JSON object
 * and passes it to the shared ApiService's makeCallNotNull, together with the service name, the
 * method name and a parser that turns the response into the declared return type. Nested values
 * are serialized by jsonify_ helpers that use the service's registry. Creating an instance
 * registers a version string for the service, so that registration happens before any call made
 * through it.
 */
package circlet.client.api.impl

import circlet.client.api.AdditionalType
import circlet.client.api.EntityHit
import circlet.client.api.EntityType
import circlet.client.api.FTSQueryFilter
import circlet.client.api.FTS_Profile
import circlet.client.api.FullTextSearch
import circlet.client.api.GotoBatchWithTag
import circlet.client.api.SearchAreaModel
import circlet.platform.client.ApiService
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.jsonObjectNode

/**
 * The only state is the ApiService passed in, which every call goes through.
 */
internal class FullTextSearchProxy(val __service: ApiService) : FullTextSearch {
    init {
        // Runs once for each instance, when it is constructed.
        __service.registerVersion("FullTextSearch", "88d622ad42f1aa64b14660cfc00992523006d011")
    }

    override suspend fun additionalItems(
        query: String,
        types: List<AdditionalType>,
        queryFilter: List<FTSQueryFilter>?,
        quick: Boolean,
        allowEmptyQuery: Boolean
    ): List<GotoBatchWithTag> {
        // Keys match the parameter names; each element of types is serialized separately and keeps
        // its list order.
        val _payload = jsonObjectNode {
            put("query", query)
            putArray("types") {
                types.forEach {
                    pushValue {
                        value {
                            jsonify_AdditionalType(it, this, __service.registry)
                        }
                    }
                }
            }
            // A null filter leaves the key out of the payload entirely, while an empty list still
            // sends an empty array, so the two cases reach the server differently.
            if (queryFilter != null) {
                putArray("queryFilter") {
                    queryFilter.forEach {
                        pushValue {
                            value {
                                jsonify_FTSQueryFilter(it, this, __service.registry)
                            }
                        }
                    }
                }
            }
            put("quick", quick)
            put("allowEmptyQuery", allowEmptyQuery)
        }
        // The response is decoded by the lambda, which receives both the JSON and the call
        // context.
        return __service.makeCallNotNull(
            "FullTextSearch",
            "additionalItems",
            _payload,
            true
        ) { json, context -> parse_List_GotoBatchWithTag(json, context) }
    }

    override suspend fun entities(): List<EntityType> {
        // This method takes no arguments, so an empty object is sent.
        val _payload = jsonObjectNode {
        }
        return __service.makeCallNotNull(
            "FullTextSearch",
            "entities",
            _payload,
            true
        ) { json, context -> parse_List_EntityType(json, context) }
    }

    override suspend fun profiles(batchInfo: BatchInfo, query: String): Batch<EntityHit> {
        val _payload = jsonObjectNode {
            // batchInfo is written as a nested object under its own key rather than flattened into
            // the payload.
            putValue("batchInfo") {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            put("query", query)
        }
        // Here the parser is passed as a named object instead of a lambda, and it produces a Batch
        // of EntityHit.
        return __service.makeCallNotNull("FullTextSearch", "profiles", _payload, true, parser = FullTextSearchProxyProfilesClosure2)
    }

    override suspend fun search(
        batchInfo: BatchInfo,
        query: String,
        quick: Boolean,
        allowEmptyQuery: Boolean,
        keys: List<String>,
        queryFilter: List<FTSQueryFilter>?
    ): Batch<EntityHit> {
        val _payload = jsonObjectNode {
            putValue("batchInfo") {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            put("query", query)
            put("quick", quick)
            put("allowEmptyQuery", allowEmptyQuery)
            // keys are pushed as plain strings, and the array is always present, so an empty list
            // gives "keys": [].
            putArray("keys") {
                keys.forEach {
                    push(it)
                }
            }
            // As in additionalItems, a null queryFilter omits the key, while an empty list sends
            // an empty array.
            if (queryFilter != null) {
                putArray("queryFilter") {
                    queryFilter.forEach {
                        pushValue {
                            value {
                                jsonify_FTSQueryFilter(it, this, __service.registry)
                            }
                        }
                    }
                }
            }
        }
        // The request has the same shape as profiles, plus the flags, keys and optional filters.
        return __service.makeCallNotNull("FullTextSearch", "search", _payload, true, parser = FullTextSearchProxySearchClosure2)
    }

    override suspend fun searchAreas(): List<SearchAreaModel> {
        val _payload = jsonObjectNode {
        }
        return __service.makeCallNotNull("FullTextSearch", "searchAreas", _payload, true, parser = FullTextSearchProxySearchAreasClosure2)
    }

    override suspend fun searchProfiles(batchInfo: BatchInfo, query: String): Batch<FTS_Profile> {
        // The payload is built the same way as in profiles, but the result is parsed into a Batch
        // of FTS_Profile.
        val _payload = jsonObjectNode {
            putValue("batchInfo") {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            put("query", query)
        }
        return __service.makeCallNotNull("FullTextSearch", "searchProfiles", _payload, true, parser = FullTextSearchProxySearchProfilesClosure2)
    }
}

/**
 * Gives callers outside the module an instance, typed as the interface because the class itself is
 * internal.
 */
fun fullTextSearch(api: ApiService): FullTextSearch = FullTextSearchProxy(api)
