/*
 * Builds a ModificationsListPersistence whose entries are JSON objects. Each is written by the
 * client's API registry with a className field next to the record's own fields, and read back by
 * the same registry against the client's arena.
 */
package circlet.platform.client.modifications

import circlet.platform.api.ARecord
import circlet.platform.api.CallContextImpl
import circlet.platform.client.KCircletClient
import runtime.json.asObject
import runtime.json.jsonObjectNode

/**
 * Arena records changed on the client, kept in the client's storage under [key].
 */
suspend fun <T : ARecord> arenaRecordsModificationPersistence(key: String, client: KCircletClient): ModificationsListPersistence<T> {
    val registry = client.api.registry
    return ModificationsListPersistence(
        client.persistence,
        key,
        { record ->
            jsonObjectNode {
                /**
                 * className is put into the object before the registry writes the record's fields
                 * into it.
                 */
                put("className", record::class.simpleName)
                registry.serialize(record, record::class, this)
            }
        },
        { json -> registry.deserialize(json.asObject(), CallContextImpl(registry, client.arena)) }
    )
}
