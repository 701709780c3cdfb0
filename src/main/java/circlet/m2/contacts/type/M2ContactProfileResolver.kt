/*
 * Resolves member-profile chat contacts under the "user/" prefix, either through one batched
 * server lookup by username or by searching TD_MemberProfile records that are already loaded. Both
 * paths build the record with optimisticProfileContact for the current user me.
 */
package circlet.m2.contacts.type

import circlet.client.api.PeopleArena
import circlet.client.api.ProfileIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.impl.profiles
import circlet.m2.contacts.M2ArenaContactResolver
import circlet.m2.contacts2.optimisticProfileContact
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.uiRefResolver
import libraries.collections.filterOutNullValues
import libraries.coroutines.extra.Lifetime

class M2ContactProfileResolver(
    lifetime: Lifetime,
    client: KCircletClient,
    loadFully: Boolean,
    val me: String,
    private val prefLang: String?
) : M2ArenaContactResolver<TD_MemberProfile, PeopleArena>(lifetime, client, loadFully) {

    override val arena: PeopleArena get() = PeopleArena
    override val prefix: String get() = "user/"

    /**
     * Makes a single findProfiles call, and zip pairs usernames with results by position.
     * Usernames with a null profile are dropped, so for ["a","b"] with [profileA, null] the map
     * holds only "a".
     */
    override suspend fun findByOnServer(usernames: List<String>): Map<String, ChatContactRecord?> {
        val users =
            client.profiles.findProfiles(usernames.map { ProfileIdentifier.Username(it) })
        return usernames.zip(users).associate { (u, r) ->
            u to r?.let { optimisticProfileContact(it, me) }
        }.filterOutNullValues()
    }

    override fun findByInArena(username: String, records: List<TD_MemberProfile>): ChatContactRecord? {
        // Takes the first record whose username matches, and no match gives null.
        val memberProfile = records.find { it.username == username } ?: return null
        return optimisticProfileContact(
            Ref(memberProfile.id, memberProfile.arenaId, uiRefResolver(client.arena.lifetime, client.arena)), me
        )
    }
}
