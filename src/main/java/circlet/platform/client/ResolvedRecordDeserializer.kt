package circlet.platform.client

import circlet.platform.api.CallContextImpl
import circlet.platform.api.RefResolver
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonObject

/**
 * Turns what the server sent for a record into a [ResolvedRecord].
 */
interface ResolvedRecordDeserializer<T> {
    /**
     * Unlike [tryDeserialize] there is no null result here; each call gives one record.
     */
    fun deserialize(r: T, resolver: RefResolver, registry: ExtendableSerializationRegistry): ResolvedRecord

    /**
     * Null for a record of a class this client does not know.
     */
    fun tryDeserialize(r: T, resolver: RefResolver, registry: ExtendableSerializationRegistry): ResolvedRecord?

    /**
     * Records as JSON objects with their "className"; the refs met while parsing one go with it.
     */
    object Json : ResolvedRecordDeserializer<JsonObject> {
        override fun deserialize(r: JsonObject, resolver: RefResolver, registry: ExtendableSerializationRegistry): ResolvedRecord {
            // A fresh context per record, so ctx.refs holds only the refs met while parsing this
            // one. Records parsed here are never tombstones.
            val ctx = CallContextImpl(registry, resolver)
            return ResolvedRecord(registry.deserialize(r, ctx), false, ctx.refs)
        }

        override fun tryDeserialize(r: JsonObject, resolver: RefResolver, registry: ExtendableSerializationRegistry): ResolvedRecord? {
            val ctx = CallContextImpl(registry, resolver)
            // A null from the registry stays null, and any refs gathered so far are dropped with
            // it.
            return registry.tryDeserialize<circlet.platform.api.ARecord>(r, ctx)?.let { ResolvedRecord(it, false, ctx.refs) }
        }
    }
}
