package server.projects

import circlet.client.api.impl.parse_BatchInfo
import circlet.client.api.impl.parse_ProfileIdentifier
import circlet.client.api.impl.parse_ProjectIdentifier
import circlet.client.api.impl.parse_ProjectKey
import circlet.client.api.ProfileIdentifier
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.jsonElement
import runtime.json.jsonObjectNode
import runtime.json.jsonValueText
import runtime.json.stringValue
import server.CallBase

// Reading the arguments of a call (one key per parameter, a null one left out) and writing replies.

internal fun JsonObject.string(key: String): String = this[key]!!.asValue().stringValue()

internal fun JsonObject.stringOrNull(key: String): String? = this[key]?.asValue()?.stringValue()

internal fun JsonObject.boolOrNull(key: String): Boolean? = this[key]?.asValue()?.boolValue()

internal fun JsonObject.strings(key: String): List<String> = this[key]?.asArray()?.elements()?.map { it.asValue().stringValue() } ?: emptyList()

internal fun CallBase.projectArg(payload: JsonObject, key: String = "project"): ProjectRow =
    store.projectRow(parse_ProjectIdentifier(payload[key]!!, context))

internal fun CallBase.projectKeyArg(payload: JsonObject, key: String = "project"): ProjectRow =
    store.projectRow(parse_ProjectKey(payload[key]!!, context))

internal fun CallBase.batchInfoArg(payload: JsonObject): BatchInfo = parse_BatchInfo(payload["batchInfo"]!!, context)

/**
 * The username [identifier] names; Me is the signed-in user.
 */
internal fun CallBase.username(identifier: ProfileIdentifier): String = when (identifier) {
    ProfileIdentifier.Me -> session.subject
    is ProfileIdentifier.Username -> identifier.username
    is ProfileIdentifier.Id -> store.allProfiles().firstOrNull { it.id == identifier.id }?.username ?: identifier.id
}

internal fun CallBase.profileArg(payload: JsonObject, key: String = "profile"): String = username(parse_ProfileIdentifier(payload[key]!!, context))

internal fun jsonValue(worker: JsonValueBuilderContext.() -> Unit): JsonElement = jsonElement(jsonValueText(worker))

internal fun <T> page(items: List<T>, batchInfo: BatchInfo): Batch<T> {
    val from = batchInfo.offset?.toIntOrNull() ?: 0
    val data = items.drop(from).take(batchInfo.batchSize)
    return Batch((from + data.size).toString(), items.size, data)
}

/**
 * A Batch as the codecs read it, each element written by [element].
 */
internal fun <T> batchJson(batch: Batch<T>, element: (T) -> JsonElement): JsonObject = jsonObjectNode {
    put("next", batch.next)
    batch.totalCount?.let { put("totalCount", it) }
    putArray("data") { batch.data.forEach { push(element(it)) } }
}

internal fun <T> listJson(items: List<T>, element: (T) -> JsonElement): JsonElement = jsonValue {
    array { items.forEach { push(element(it)) } }
}
