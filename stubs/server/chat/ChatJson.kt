/*
 * Reads typed arguments from a call's JSON payload, failing with notFound when a required key is
 * absent, and builds answers: a page of a list cut at a numeric offset, bare values and arrays,
 * records tagged with their class name, and numbered ids counted per prefix in a store table.
 */
package server.chat

import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.jsonElement
import runtime.json.jsonObjectNode
import runtime.json.jsonValueText
import runtime.json.stringValue
import server.Store
import server.notFound

// Reading the arguments of a call and writing its answer.

internal fun JsonObject.string(key: String): String = this[key]?.asValue()?.stringValue() ?: throw notFound("No $key")

internal fun JsonObject.stringOrNull(key: String): String? = this[key]?.asValue()?.stringValue()

internal fun JsonObject.bool(key: String): Boolean = this[key]?.asValue()?.boolValue() ?: throw notFound("No $key")

internal fun JsonObject.boolOrNull(key: String): Boolean? = this[key]?.asValue()?.boolValue()

internal fun JsonObject.int(key: String): Int = this[key]?.asValue()?.intValue() ?: throw notFound("No $key")

internal fun JsonObject.strings(key: String): List<String>? = this[key]?.asArray()?.elements()?.map { it.asValue().stringValue() }

internal fun batchInfo(payload: JsonObject): BatchInfo =
    payload["batchInfo"]!!.asObject().let { BatchInfo(it.stringOrNull("offset"), it.int("batchSize")) }

/**
 * One page of [items] from the offset of [info] (a number; none is the start), as a Batch.
 */
internal fun <T> batchJson(items: List<T>, info: BatchInfo, item: JsonArrayBuilderContext.(T) -> Unit): JsonObject {
    val from = info.offset?.toIntOrNull() ?: 0
    val data = items.drop(from).take(info.batchSize)
    return jsonObjectNode {
        put("next", (from + data.size).toString())
        put("totalCount", items.size)
        putArray("data") { data.forEach { item(it) } }
    }
}

internal fun arrayJson(build: JsonArrayBuilderContext.() -> Unit): JsonElement = jsonElement(jsonValueText { array(build) })

internal fun valueJson(value: Boolean): JsonElement = jsonElement(jsonValueText { value(value) })

internal fun valueJson(value: String): JsonElement = jsonElement(jsonValueText { value(value) })

/**
 * A record with its "className", written by its codec.
 */
internal fun <T : Any> recordJson(value: T, registry: ExtendableSerializationRegistry, jsonify: (T, JsonBuilderContext, ExtendableSerializationRegistry) -> Unit): JsonObject =
    jsonObjectNode {
        put("className", value::class.simpleName!!)
        jsonify(value, this, registry)
    }

/**
 * A fresh id: [prefix] and the next number for it.
 */
internal fun Store.newId(prefix: String): String {
    val counters = table<Int>("chat.ids")
    val next = (counters[prefix] ?: 0) + 1
    counters.put(prefix, next)
    return "$prefix-$next"
}
