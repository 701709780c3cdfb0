/*
 * Builds the persistence for the chat modification queue. Each modification is written to JSON
 * through the serialization registry. On reading, a hand-written decoder picks the subtype from
 * the "c" field and takes the id from "i". The decoder restores only text and id, leaving
 * attachments and draft tag null and pending false. Any failure, including an unknown "c" value,
 * falls back to the registry's generic deserializer.
 */
package circlet.m2

import circlet.client.api.ChatModification
import circlet.client.api.DeleteMessage
import circlet.client.api.EditMessage
import circlet.client.api.NewMessage
import circlet.client.api.PublishMessage
import circlet.platform.api.CallContextImpl
import circlet.platform.api.RefResolver
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.client.modifications.ModificationQueue
import circlet.platform.client.modifications.ModificationQueuePersistence

import com.fasterxml.jackson.databind.node.JsonNodeFactory

import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.get
import runtime.json.jackson
import runtime.json.stringValue
import runtime.persistence.Persistence

@Suppress("SuspendFunctionOnCoroutineScope")
suspend fun chatModificationListPersistence(
    persistence : Persistence,
    registry : ExtendableSerializationRegistry,
    resolver: RefResolver
): ModificationQueuePersistence<ChatModification> =
    ModificationQueue.createPersistence<ChatModification>(
        persistence,
        { it.serialize(registry) },
        { it.deserialize(registry, resolver) })

/**
 * A missing key makes the !! throw, which the catch in deserialize turns into the registry
 * fallback.
 */
private fun JsonObject.getString(key: String): String =
    this[key]!!.asValue().stringValue()

private fun ChatModification.serialize(registry: ExtendableSerializationRegistry): JsonElement {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    // The registry fills rootNode in place through this context, and the same node is then wrapped
    // and returned.
    val context = JsonBuilderContext(rootNode, factory, jackson)
    // todo: figure out, why I need static detection of type here
    registry.serialize(this, ChatModification::class, context)
    return JsonObjectWrapper(rootNode)
}

private fun JsonElement.deserialize(registry: ExtendableSerializationRegistry, resolver: RefResolver): ChatModification {

    try {
        val json = this.asObject()
        val c = json.getString("c")
        val id = json.getString("i")

        // "c" is compared with the simple class names, so renaming a subtype breaks this fast path
        // and only the fallback can read the stored entries.
        return when (c) {
            // A restored NewMessage always comes back with pending false, whatever it was when it
            // was saved.
            NewMessage::class.simpleName ->
                NewMessage(
                    json.getString("t"),
                    id,
                    null,
                    false,
                    null
                )
            EditMessage::class.simpleName ->
                EditMessage(json.getString("t"), id, null)

            DeleteMessage::class.simpleName ->
                DeleteMessage(id)

            PublishMessage::class.simpleName ->
                PublishMessage(id)

            else ->
                error("unknown class name $c")
        }
    } catch (ex : Throwable) {
        // assume that "c" property is changed. try to fallback to properly deserialize
        val cc = CallContextImpl(registry, resolver)
        // The fallback builds a fresh call context from the same registry and resolver and lets
        // the registry decode the whole object itself.
        return registry.deserialize(this.asObject(), cc)
    }
}
