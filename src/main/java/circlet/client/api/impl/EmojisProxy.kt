/*
 * Turns each Emojis interface call into a JSON payload and sends it to the ApiService under the
 * service name "Emojis", using the method name as the call name. Every method builds a fresh
 * Jackson ObjectNode through a JsonBuilderContext, adds its arguments as named fields, wraps the
 * node in a JsonObjectWrapper and calls makeCall or makeCallNotNull. Methods with a nullable
 * result, or with no result, use makeCall; methods with a non-null result use makeCallNotNull with
 * a parse_ lambda that decodes the response with the service's registry. The proxy is created
 * through the emojis() extension, and its constructor registers the interface version before any
 * call is made.
 */
package circlet.client.api.impl

import circlet.client.api.CustomEmojiInfo
import circlet.client.api.EmojiSearchMatchData
import circlet.client.api.Emojis
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson
import runtime.x.ColumnSortOrder

// Client-side proxy that serializes Emojis calls into JSON payloads and sends them through the ApiService
private class EmojisProxy(val __service: ApiService) : Emojis {

    /**
     * Runs once per proxy instance, so the service knows this interface's version before the first
     * call goes out.
     */
    init {
        __service.registerVersion("Emojis", "b9410d79b2f3603a81b840936a94cfccae2e5a0c")
    }
    
    override suspend fun add(emoji: String, attachmentId: String) {
        // In Jackson, the false argument means decimal values are not kept as exact BigDecimal. No
        // argument here is numeric, so the setting only matters if numeric fields are added later.
        val nf = JsonNodeFactory(false)
        val node: ObjectNode = nf.objectNode()
        val payload_ = JsonBuilderContext(node, nf, jackson)
        payload_.put("emoji", emoji)
        payload_.put("attachmentId", attachmentId)

        // No parser is passed here, because add returns Unit and the response body is not read.
        __service.makeCall("Emojis", "add", JsonObjectWrapper(node), true)
    }
    /**
     * Builds a payload with query, batchInfo, and up to two optional fields, sortBy and order,
     * then parses the reply as a Batch of CustomEmojiInfo.
     */
    override suspend fun customEmojisInfo(query: String, batchInfo: BatchInfo, sortBy: String?, order: ColumnSortOrder?): Batch<CustomEmojiInfo> {
        val nf = JsonNodeFactory(false)
        val node: ObjectNode = nf.objectNode()
        val payload_ = JsonBuilderContext(node, nf, jackson)
        payload_.put("query", query)
        // batchInfo is nested as its own object under "batchInfo", and jsonify_BatchInfo fills in
        // its fields. search, search2 and emojiList repeat this same block.
        with(payload_) {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) jsonify_BatchInfo(batchInfo, this,
                            __service.registry)
                }
            }
        }
        // When sortBy or order is null, its key is left out of the payload entirely instead of
        // being sent as a JSON null.
        if (sortBy != null) payload_.put("sortBy", sortBy)
        if (order != null) with(payload_) {
            "order".putValue {
                jsonify_ColumnSortOrder(order, this,
                        __service.registry)
            }
        }

        // makeCallNotNull takes the parser lambda; parse_Batch_CustomEmojiInfo gets both the raw
        // json and the registry so it can decode nested types.
        return __service.makeCallNotNull("Emojis", "customEmojisInfo", JsonObjectWrapper(node), true) { json, registry -> parse_Batch_CustomEmojiInfo(json, registry) }
    }
    override suspend fun delete(emoji: String) {
        val nf = JsonNodeFactory(false)
        val node: ObjectNode = nf.objectNode()
        val payload_ = JsonBuilderContext(node, nf, jackson)
        payload_.put("emoji", emoji)

        // delete has the same shape as add, but it sends only the emoji name.
        __service.makeCall("Emojis", "delete", JsonObjectWrapper(node), true)
    }
    /**
     * editPicture sends the same two fields as add; only the call name differs.
     */
    override suspend fun editPicture(emoji: String, attachmentId: String) {
        val nf = JsonNodeFactory(false)
        val node: ObjectNode = nf.objectNode()
        val payload_ = JsonBuilderContext(node, nf, jackson)
        payload_.put("emoji", emoji)
        payload_.put("attachmentId", attachmentId)

        __service.makeCall("Emojis", "editPicture", JsonObjectWrapper(node), true)
    }
    override suspend fun emojiList(batchInfo: BatchInfo): Batch<String> {
        val nf = JsonNodeFactory(false)
        val node: ObjectNode = nf.objectNode()
        val payload_ = JsonBuilderContext(node, nf, jackson)
        with(payload_) {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) jsonify_BatchInfo(batchInfo, this,
                            __service.registry)
                }
            }
        }

        // emojiList's payload holds only the batchInfo object, and the result is decoded as a
        // Batch of String.
        return __service.makeCallNotNull("Emojis", "emojiList", JsonObjectWrapper(node), true) { json, registry -> parse_Batch_String(json, registry) }
    }
    override suspend fun exists(emoji: String): Boolean {
        val nf = JsonNodeFactory(false)
        val node: ObjectNode = nf.objectNode()
        val payload_ = JsonBuilderContext(node, nf, jackson)
        payload_.put("emoji", emoji)

        // The Boolean result is decoded with parse_Boolean and is expected to be non-null.
        return __service.makeCallNotNull("Emojis", "exists", JsonObjectWrapper(node), true) { json, registry -> parse_Boolean(json, registry) }
    }
    override suspend fun frequentlyUsed(): List<String> {
        val nf = JsonNodeFactory(false)
        val node: ObjectNode = nf.objectNode()
        // No fields are added, so frequentlyUsed sends an empty JSON object, and payload_ stays
        // unused.
        val payload_ = JsonBuilderContext(node, nf, jackson)

        return __service.makeCallNotNull("Emojis", "frequentlyUsed", JsonObjectWrapper(node), true) { json, registry -> parse_List_String(json, registry) }
    }
    override suspend fun reportUsage(emojis: List<String>) {
        val nf = JsonNodeFactory(false)
        val node: ObjectNode = nf.objectNode()
        val payload_ = JsonBuilderContext(node, nf, jackson)
        with(payload_) {
            "emojis".putArray {
                // Each emoji is pushed as a string element in list order; an empty list sends an
                // empty array, not a missing key.
                emojis.forEach { push(it) }
            }
        }

        __service.makeCall("Emojis", "reportUsage", JsonObjectWrapper(node), true)
    }
    override suspend fun resolveByUnicode(unicodeSequence: String): String? {
        val nf = JsonNodeFactory(false)
        val node: ObjectNode = nf.objectNode()
        val payload_ = JsonBuilderContext(node, nf, jackson)
        payload_.put("unicodeSequence", unicodeSequence)

        // makeCall with a parser returns a nullable result, so a missing value reaches the caller
        // as null instead of failing.
        return __service.makeCall("Emojis", "resolveByUnicode", JsonObjectWrapper(node), true) { json, registry -> parse_String(json, registry) }
    }
    override suspend fun returnNonExisting(emojis: List<String>): List<Int> {
        val nf = JsonNodeFactory(false)
        val node: ObjectNode = nf.objectNode()
        val payload_ = JsonBuilderContext(node, nf, jackson)
        // The array keeps the caller's order; the returned List<Int> is read by
        // parse_List_Int, so any positional meaning depends on that order.
        with(payload_) {
            "emojis".putArray {
                emojis.forEach { push(it) }
            }
        }

        return __service.makeCallNotNull("Emojis", "returnNonExisting", JsonObjectWrapper(node), true) { json, registry -> parse_List_Int(json, registry) }
    }
    /**
     * Sends batchInfo and query, and its payload has the same shape as search2's; only the result
     * parser differs.
     */
    override suspend fun search(batchInfo: BatchInfo, query: String): Batch<String> {
        val nf = JsonNodeFactory(false)
        val node: ObjectNode = nf.objectNode()
        val payload_ = JsonBuilderContext(node, nf, jackson)
        with(payload_) {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) jsonify_BatchInfo(batchInfo, this,
                            __service.registry)
                }
            }
        }
        // The field is written after batchInfo, so in the JSON object query comes after batchInfo.
        // Field names, not positions, identify the arguments.
        payload_.put("query", query)

        return __service.makeCallNotNull("Emojis", "search", JsonObjectWrapper(node), true) { json, registry -> parse_Batch_String(json, registry) }
    }
    override suspend fun search2(batchInfo: BatchInfo, query: String): Batch<EmojiSearchMatchData> {
        val nf = JsonNodeFactory(false)
        val node: ObjectNode = nf.objectNode()
        val payload_ = JsonBuilderContext(node, nf, jackson)
        with(payload_) {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) jsonify_BatchInfo(batchInfo, this,
                            __service.registry)
                }
            }
        }
        payload_.put("query", query)

        // parse_Batch_EmojiSearchMatchData decodes each match as structured data, while search
        // decodes plain strings.
        return __service.makeCallNotNull("Emojis", "search2", JsonObjectWrapper(node), true) { json, registry -> parse_Batch_EmojiSearchMatchData(json, registry) }
    }
    override suspend fun validateEmojiName(emoji: String): String? {
        val nf = JsonNodeFactory(false)
        val node: ObjectNode = nf.objectNode()
        val payload_ = JsonBuilderContext(node, nf, jackson)
        payload_.put("emoji", emoji)

        // The result is a nullable String decoded by parse_String, so validateEmojiName can return
        // null.
        return __service.makeCall("Emojis", "validateEmojiName", JsonObjectWrapper(node), true) { json, registry -> parse_String(json, registry) }
    }
    override suspend fun validateEmojiPicture(attachmentId: String): String? {
        val nf = JsonNodeFactory(false)
        val node: ObjectNode = nf.objectNode()
        val payload_ = JsonBuilderContext(node, nf, jackson)
        payload_.put("attachmentId", attachmentId)

        // validateEmojiPicture sends only attachmentId and returns a nullable String, like
        // validateEmojiName.
        return __service.makeCall("Emojis", "validateEmojiPicture", JsonObjectWrapper(node), true) { json, registry -> parse_String(json, registry) }
    }
}

/**
 * Each call creates a new EmojisProxy, so registerVersion runs again for every proxy obtained this
 * way.
 */
fun ApiService.emojis(): Emojis = EmojisProxy(this)
