/*
 * Resolves application chat contacts under the "app/" prefix, either by asking the server for each
 * id or by searching ES_App records that are already loaded. Both paths build the record with
 * optimisticAppContact for the current user me.
 */
package circlet.m2.contacts.type

import circlet.client.api.apps.AppArena
import circlet.client.api.apps.ApplicationIdentifier
import circlet.client.api.apps.ES_App
import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.impl.applications
import circlet.m2.contacts.M2ArenaContactResolver
import circlet.m2.contacts2.optimisticAppContact
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.uiRefResolver
import libraries.coroutines.extra.Lifetime

class M2ContactApplicationResolver(
    lifetime: Lifetime, client: KCircletClient, loadFully: Boolean, val me: String
) : M2ArenaContactResolver<ES_App, AppArena>(lifetime, client, loadFully) {
    override val arena: AppArena get() = AppArena
    override val prefix: String get() = "app/"


    /**
     * Makes one getAppById call per id, in order, and keys the result by the ids as given.
     */
    override suspend fun findByOnServer(ids: List<String>): Map<String, ChatContactRecord?> {
        return ids.associateWith {
            val id = ApplicationIdentifier.Id(it)
            optimisticAppContact(client.applications.getAppById(id), me)
        }
    }

    override fun findByInArena(name: String, records: List<ES_App>): ChatContactRecord? {
        // The name argument is compared with each record's id, and no match gives null.
        val appName = records.find { it.id == name } ?: return null
        // Builds a new Ref from the found record's id and arenaId, resolved against the client's
        // arena.
        return optimisticAppContact(Ref(appName.id, appName.arenaId, uiRefResolver(client.arena.lifetime, client.arena)), me)
    }
}
