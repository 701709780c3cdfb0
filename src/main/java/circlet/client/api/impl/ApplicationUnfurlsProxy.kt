/*
 * Client-side implementation of the ApplicationUnfurls API that turns each Kotlin call into a
 * remote call on the supplied ApiService. Every method builds a fresh Jackson object node and
 * gives it one field per argument. Nested objects are written by the jsonify_ helpers, lists
 * become JSON arrays and scalars are put directly. The node is then wrapped in a JsonObjectWrapper
 * and passed to the service together with the service name "ApplicationUnfurls" and the method's
 * own name. Methods that return lists go through makeCallNotNull, with a closure that turns the
 * response JSON and the service registry into typed items; the rest use makeCall and return
 * nothing. The proxy keeps no state beyond the service reference, and its constructor registers
 * this API's version with the service.
 */
package circlet.client.api.impl

import circlet.client.api.ProfileIdentifier
import circlet.client.api.apps.ApplicationIdentifier
import circlet.client.api.apps.ApplicationUnfurl
import circlet.client.api.apps.ApplicationUnfurlContent
import circlet.client.api.apps.ApplicationUnfurlDomain
import circlet.client.api.apps.ApplicationUnfurlPattern
import circlet.client.api.apps.ApplicationUnfurlPatternRequest
import circlet.client.api.apps.ApplicationUnfurlQueueItem
import circlet.client.api.apps.ApplicationUnfurls
import circlet.client.api.apps.PostUnfurlContentResult
import circlet.platform.client.ApiService

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Holds only the service; each method builds its own factory and node tree, so no JSON state is
 * shared between calls.
 */
@Suppress("RedundantVisibilityModifier", "REDUNDANT_LABEL_WARNING", "USELESS_CAST", "UNUSED_EXPRESSION", "LocalVariableName", "RemoveRedundantQualifierName", "EXPERIMENTAL_API_USAGE")
internal class ApplicationUnfurlsProxy(
    val __service: ApiService,
) : ApplicationUnfurls {
    
    /**
     * Runs once per proxy instance, so every construction, including each applicationUnfurls()
     * call, registers the same API name and version string with the service again.
     */
    init {
        __service.registerVersion("ApplicationUnfurls", "fce3007d43cf8b972ac93608e950a9ceb157a93b")
    }

    // authorizeUnfurlDomains(application: ApplicationIdentifier, domains: List<String>, approve: Boolean)
    override suspend fun authorizeUnfurlDomains(application: ApplicationIdentifier, domains: List<String>, approve: Boolean) {
        // A new factory and root object for each call keeps requests independent; the false
        // argument is Jackson's bigDecimalExact flag.
        val `__factory` = JsonNodeFactory(false)
        val `__rootNode` = `__factory`.objectNode()
        val `__rootBuilder` = JsonBuilderContext(`__rootNode`, `__factory`, jackson)
        
        // The identifier is written by jsonify_ApplicationIdentifier into a nested value under the
        // "application" key, using the service registry.
        `__rootBuilder`.putValue("application") {
            value {
                if (application != null) jsonify_ApplicationIdentifier(application, this, __service.registry)
            }
        }
        
        // The array node is attached to the root before any element is pushed, and the root holds
        // that same node, so later pushes still appear in the payload. An empty list still sends
        // "domains": []. Example: domains ["a.com", "b.org"] with approve true gives
        // {"application": {...}, "domains": ["a.com", "b.org"], "approve": true}.
        run {
            val `$receiver` = `__rootBuilder`
            val `$__node` = `$receiver`.__factory.arrayNode()
            `$receiver`.__node.set<JsonNode>("domains", `$__node`)
            val `$__list` = JsonArrayBuilderContext(`$__node`, `$receiver`.__factory, `$receiver`.__mapper)
            for (e in domains) run {
                `$__list`.push(e)
            }
        }
        // The flag is always put, so both true and false are explicit in the request.
        `__rootBuilder`.put("approve", approve)
        
        val `__payload` = JsonObjectWrapper(`__rootNode`)
        
        // Nothing is read back from the response; the two strings name the remote operation that
        // this call targets.
        `__service`.makeCall("ApplicationUnfurls", "authorizeUnfurlDomains", `__payload`, true)
    }
    
    // authorizeUnfurlPatterns(application: ApplicationIdentifier, patterns: List<String>, approve: Boolean)
    override suspend fun authorizeUnfurlPatterns(application: ApplicationIdentifier, patterns: List<String>, approve: Boolean) {
        // Same request shape as authorizeUnfurlDomains, except that the string list goes under the
        // "patterns" key instead of "domains".
        val `__factory` = JsonNodeFactory(false)
        val `__rootNode` = `__factory`.objectNode()
        val `__rootBuilder` = JsonBuilderContext(`__rootNode`, `__factory`, jackson)
        
        `__rootBuilder`.putValue("application") {
            value {
                if (application != null) jsonify_ApplicationIdentifier(application, this, __service.registry)
            }
        }
        
        run {
            val `$receiver` = `__rootBuilder`
            val `$__node` = `$receiver`.__factory.arrayNode()
            `$receiver`.__node.set<JsonNode>("patterns", `$__node`)
            val `$__list` = JsonArrayBuilderContext(`$__node`, `$receiver`.__factory, `$receiver`.__mapper)
            for (e in patterns) run {
                `$__list`.push(e)
            }
        }
        `__rootBuilder`.put("approve", approve)
        
        val `__payload` = JsonObjectWrapper(`__rootNode`)
        
        `__service`.makeCall("ApplicationUnfurls", "authorizeUnfurlPatterns", `__payload`, true)
    }
    
    // getUnfurlDomains(application: ApplicationIdentifier): List<ApplicationUnfurlDomain>
    override suspend fun getUnfurlDomains(application: ApplicationIdentifier): List<ApplicationUnfurlDomain> {
        // Only the application is sent; the request carries no other filter.
        val `__factory` = JsonNodeFactory(false)
        val `__rootNode` = `__factory`.objectNode()
        val `__rootBuilder` = JsonBuilderContext(`__rootNode`, `__factory`, jackson)
        
        `__rootBuilder`.putValue("application") {
            value {
                if (application != null) jsonify_ApplicationIdentifier(application, this, __service.registry)
            }
        }
        
        val `__payload` = JsonObjectWrapper(`__rootNode`)
        
        // The closure receives the response JSON and the registry and builds the typed list; the
        // NotNull call form matches the non-null list this method declares.
        return `__service`.makeCallNotNull("ApplicationUnfurls", "getUnfurlDomains", `__payload`, true) { json, registry ->
            ApplicationUnfurlsProxyGetUnfurlDomainsClosure2(json, registry)
        }
    }
    
    // getUnfurlPatterns(application: ApplicationIdentifier): List<ApplicationUnfurlPattern>
    override suspend fun getUnfurlPatterns(application: ApplicationIdentifier): List<ApplicationUnfurlPattern> {
        val `__factory` = JsonNodeFactory(false)
        val `__rootNode` = `__factory`.objectNode()
        val `__rootBuilder` = JsonBuilderContext(`__rootNode`, `__factory`, jackson)
        
        `__rootBuilder`.putValue("application") {
            value {
                if (application != null) jsonify_ApplicationIdentifier(application, this, __service.registry)
            }
        }
        
        val `__payload` = JsonObjectWrapper(`__rootNode`)
        
        // Parsing goes through a closure of its own, in the same way as in getUnfurlDomains.
        return `__service`.makeCallNotNull("ApplicationUnfurls", "getUnfurlPatterns", `__payload`, true) { json, registry ->
            ApplicationUnfurlsProxyGetUnfurlPatternsClosure2(json, registry)
        }
    }
    
    // getUnfurlQueueItems(fromEtag: Long?, batchSize: Int): List<ApplicationUnfurlQueueItem>
    override suspend fun getUnfurlQueueItems(fromEtag: Long?, batchSize: Int): List<ApplicationUnfurlQueueItem> {
        // This request has no nested objects, so only scalar puts are used.
        val `__factory` = JsonNodeFactory(false)
        val `__rootNode` = `__factory`.objectNode()
        val `__rootBuilder` = JsonBuilderContext(`__rootNode`, `__factory`, jackson)
        
        // A null etag leaves the key out entirely rather than writing JSON null. Example: fromEtag
        // null and batchSize 50 give {"batchSize": 50}; fromEtag 7 gives {"fromEtag": 7,
        // "batchSize": 50}.
        if (fromEtag != null) `__rootBuilder`.put("fromEtag", fromEtag)
        // batchSize is sent exactly as given, with no range check at this point.
        `__rootBuilder`.put("batchSize", batchSize)
        
        val `__payload` = JsonObjectWrapper(`__rootNode`)
        
        return `__service`.makeCallNotNull("ApplicationUnfurls", "getUnfurlQueueItems", `__payload`, true) { json, registry ->
            ApplicationUnfurlsProxyGetUnfurlQueueItemsClosure2(json, registry)
        }
    }
    
    // postUnfurlsContent(unfurls: List<ApplicationUnfurl>): List<PostUnfurlContentResult>
    override suspend fun postUnfurlsContent(unfurls: List<ApplicationUnfurl>): List<PostUnfurlContentResult> {
        val `__factory` = JsonNodeFactory(false)
        val `__rootNode` = `__factory`.objectNode()
        val `__rootBuilder` = JsonBuilderContext(`__rootNode`, `__factory`, jackson)
        
        // Each unfurl becomes one nested object in the "unfurls" array through
        // jsonify_ApplicationUnfurl, in the same order as the input list; an empty list sends an
        // empty array.
        run {
            val `$receiver` = `__rootBuilder`
            val `$__node` = `$receiver`.__factory.arrayNode()
            `$receiver`.__node.set<JsonNode>("unfurls", `$__node`)
            val `$__list` = JsonArrayBuilderContext(`$__node`, `$receiver`.__factory, `$receiver`.__mapper)
            for (e in unfurls) run {
                `$__list`.pushValue {
                    value {
                        jsonify_ApplicationUnfurl(e, this, __service.registry)
                    }
                }
            }
        }
        
        val `__payload` = JsonObjectWrapper(`__rootNode`)
        
        // The response is turned into PostUnfurlContentResult items by the closure for this
        // method.
        return `__service`.makeCallNotNull("ApplicationUnfurls", "postUnfurlsContent", `__payload`, true) { json, registry ->
            ApplicationUnfurlsProxyPostUnfurlsContentClosure2(json, registry)
        }
    }
    
    // requestExternalAuth(queueItemId: String, message: Message)
    override suspend fun requestExternalAuth(queueItemId: String, message: ApplicationUnfurlContent.Message) {
        val `__factory` = JsonNodeFactory(false)
        val `__rootNode` = `__factory`.objectNode()
        val `__rootBuilder` = JsonBuilderContext(`__rootNode`, `__factory`, jackson)
        
        // The id is a plain string field, put before the nested message object.
        `__rootBuilder`.put("queueItemId", queueItemId)
        // The message content is serialised by jsonify_Message under the "message" key.
        `__rootBuilder`.putValue("message") {
            value {
                if (message != null) jsonify_Message(message, this, __service.registry)
            }
        }
        
        val `__payload` = JsonObjectWrapper(`__rootNode`)
        
        // No result is returned to the caller; the method finishes once makeCall completes.
        `__service`.makeCall("ApplicationUnfurls", "requestExternalAuth", `__payload`, true)
    }
    
    // resetExternalAuthRequests(userId: ProfileIdentifier)
    override suspend fun resetExternalAuthRequests(userId: ProfileIdentifier) {
        val `__factory` = JsonNodeFactory(false)
        val `__rootNode` = `__factory`.objectNode()
        val `__rootBuilder` = JsonBuilderContext(`__rootNode`, `__factory`, jackson)
        
        // The profile identifier is nested under "userId" through jsonify_ProfileIdentifier.
        `__rootBuilder`.putValue("userId") {
            value {
                if (userId != null) jsonify_ProfileIdentifier(userId, this, __service.registry)
            }
        }
        
        val `__payload` = JsonObjectWrapper(`__rootNode`)
        
        `__service`.makeCall("ApplicationUnfurls", "resetExternalAuthRequests", `__payload`, true)
    }
    
    // updateUnfurlDomains(domains: List<String>)
    override suspend fun updateUnfurlDomains(domains: List<String>) {
        val `__factory` = JsonNodeFactory(false)
        val `__rootNode` = `__factory`.objectNode()
        val `__rootBuilder` = JsonBuilderContext(`__rootNode`, `__factory`, jackson)
        
        // Unlike authorizeUnfurlDomains, this request sends only the list, with no application or
        // approve field.
        run {
            val `$receiver` = `__rootBuilder`
            val `$__node` = `$receiver`.__factory.arrayNode()
            `$receiver`.__node.set<JsonNode>("domains", `$__node`)
            val `$__list` = JsonArrayBuilderContext(`$__node`, `$receiver`.__factory, `$receiver`.__mapper)
            for (e in domains) run {
                `$__list`.push(e)
            }
        }
        
        val `__payload` = JsonObjectWrapper(`__rootNode`)
        
        `__service`.makeCall("ApplicationUnfurls", "updateUnfurlDomains", `__payload`, true)
    }
    
    // updateUnfurlPatterns(patterns: List<ApplicationUnfurlPatternRequest>)
    override suspend fun updateUnfurlPatterns(patterns: List<ApplicationUnfurlPatternRequest>) {
        val `__factory` = JsonNodeFactory(false)
        val `__rootNode` = `__factory`.objectNode()
        val `__rootBuilder` = JsonBuilderContext(`__rootNode`, `__factory`, jackson)
        
        run {
            val `$receiver` = `__rootBuilder`
            val `$__node` = `$receiver`.__factory.arrayNode()
            `$receiver`.__node.set<JsonNode>("patterns", `$__node`)
            val `$__list` = JsonArrayBuilderContext(`$__node`, `$receiver`.__factory, `$receiver`.__mapper)
            for (e in patterns) run {
                // Pattern requests are objects, so they go through pushValue and
                // jsonify_ApplicationUnfurlPatternRequest rather than the plain push used for
                // strings.
                `$__list`.pushValue {
                    value {
                        jsonify_ApplicationUnfurlPatternRequest(e, this, __service.registry)
                    }
                }
            }
        }
        
        val `__payload` = JsonObjectWrapper(`__rootNode`)
        
        // Returns Unit once makeCall completes; any response body is ignored.
        `__service`.makeCall("ApplicationUnfurls", "updateUnfurlPatterns", `__payload`, true)
    }
}

/**
 * Builds a new proxy on every call, which also repeats the version registration in init; a caller
 * can hold one instance per service instead.
 */
fun ApiService.applicationUnfurls(): ApplicationUnfurls = ApplicationUnfurlsProxy(this)
