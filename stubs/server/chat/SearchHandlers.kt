/*
 * Answers the find-everything and full-text search calls by scoring names with match (3 for exact,
 * 2 for a prefix, 1 for a contained part, ignoring case) and returning hits best first, in
 * batches. Channels are the contact records with Default details, and profiles match on either
 * username or English full name. Full-text search looks only for channels by name, and only when
 * its keys include "channels"; with any other keys it returns no hits.
 */
package server.chat

import circlet.client.api.ChannelHitDetails
import circlet.client.api.EntityHit
import circlet.client.api.GoToChannelDataMatch
import circlet.client.api.GoToEverythingChannelData
import circlet.client.api.GoToEverythingProfileData
import circlet.client.api.M2
import circlet.client.api.PeopleArena
import circlet.client.api.chat.ChatContactDetails
import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.englishFullName
import circlet.client.api.impl.jsonify_EntityHit
import circlet.client.api.impl.jsonify_GoToChannelDataMatch
import circlet.client.api.impl.jsonify_GoToEverythingChannelData
import circlet.client.api.impl.jsonify_GoToEverythingProfileData
import circlet.client.api.impl.parse_ChatContactRecord
import circlet.client.api.impl.parse_FTSQueryFilter
import circlet.client.api.impl.parse_GoToChannelsQuerySettings
import circlet.client.api.PublicChannelsFilter
import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref
import runtime.json.JsonObject
import runtime.json.asArray
import runtime.json.elements
import runtime.json.get
import server.CallBase
import server.StandInServer
import server.people.profiles
import server.people.starred

/**
 * How well [name] matches [query]: 3 for the same text, 2 for a prefix, 1 for a part, 0 for none;
 * case is ignored.
 */
private fun match(name: String, query: String): Int {
    val n = name.lowercase()
    val q = query.lowercase()
    return when {
        n == q -> 3
        n.startsWith(q) -> 2
        n.contains(q) -> 1
        else -> 0
    }
}

private fun ChatContactRecord.access(): M2.Access? = (details as? ChatContactDetails.Default)?.access

/**
 * The shared channels whose name matches [query] (an empty query matches all when [matchEmpty]),
 * best match first.
 */
private fun CallBase.channelContacts(query: String, publicOnly: Boolean, matchEmpty: Boolean): List<Pair<ChatContactRecord, Int>> {
    val text = query.removePrefix("#")
    return store.records(CONTACTS_ARENA, ::parse_ChatContactRecord)
        .filter { !it.archived && it.access() != null && (!publicOnly || it.access() == M2.Access.Public) }
        .map { it to if (text.isEmpty()) (if (matchEmpty) 1 else 0) else match((it.details as ChatContactDetails.Default).defaultName, text) }
        .filter { it.second > 0 }
        .sortedByDescending { it.second }
}

/**
 * The members whose username or name matches [query], best match first.
 */
private fun CallBase.profileMatches(query: String): List<Pair<TD_MemberProfile, Int>> =
    store.profiles.all().map { it.profile }
        .map { it to maxOf(match(it.username, query), match(it.englishFullName(), query)) }
        .filter { !it.first.archived && it.second > 0 }
        .sortedByDescending { it.second }

private fun CallBase.profilesJson(found: List<Pair<TD_MemberProfile, Int>>, payload: JsonObject): JsonObject {
    found.forEach { store.shareProfile(it.first) }
    return batchJson(found, batchInfo(payload)) { (profile, match) ->
        push { jsonify_GoToEverythingProfileData(GoToEverythingProfileData(Ref(profile.id, PeopleArena.prefix), match), this, registry) }
    }
}

private fun CallBase.channelsJson(found: List<Pair<ChatContactRecord, Int>>, payload: JsonObject): JsonObject =
    batchJson(found, batchInfo(payload)) { (contact, match) ->
        val data = GoToEverythingChannelData(Ref(contact.id, CHANNELS_ARENA), contact.access()!!, match)
        push { jsonify_GoToEverythingChannelData(data, this, registry) }
    }

internal fun StandInServer.searchHandlers() {
    rpc("FindEverything/findChannels") { payload ->
        val settings = parse_GoToChannelsQuerySettings(payload["settings"]!!, context)
        val found = channelContacts(payload.string("query"), settings.publicOnly, settings.matchEmptyText)
        batchJson(found, batchInfo(payload)) { (contact, match) ->
            val data = GoToChannelDataMatch(Ref(contact.id, CONTACTS_ARENA), Ref(contact.id, CHANNELS_ARENA), match)
            push { jsonify_GoToChannelDataMatch(data, this, registry) }
        }
    }

    rpc("FindEverything/channels") { payload ->
        channelsJson(channelContacts(payload.string("query"), payload.bool("publicOnly"), true), payload)
    }

    // The public channels, the one with the latest message first.
    rpc("FindEverything/chatRecentPublicChannels") { payload ->
        channelsJson(channelContacts(payload.string("query"), true, true).sortedByDescending { it.first.lastMessage?.time ?: 0 }, payload)
    }

    rpc("FindEverything/profiles") { payload -> profilesJson(profileMatches(payload.string("query")), payload) }

    // A query may start with "@". No text finds the caller's starred members when starredIfEmpty;
    // an exact match is the whole username or name.
    rpc("FindEverything/gotoProfiles") { payload ->
        val query = payload.string("query").removePrefix("@")
        val found = if (query.isEmpty() && payload.bool("starredIfEmpty")) {
            val starred = store.starred[meProfile().id].orEmpty()
            profileMatches(query).filter { it.first.id in starred }
        } else profileMatches(query).filter { payload.boolOrNull("exactMatch") != true || it.second == 3 }
        profilesJson(found, payload)
    }

    // The full text search finds channels by name; PublicChannelsFilter keeps the public ones.
    rpc("FullTextSearch/search") { payload ->
        val keys = payload.strings("keys").orEmpty()
        val filters = payload["queryFilter"]?.asArray()?.elements()?.map { parse_FTSQueryFilter(it, context) }.orEmpty()
        val found = if ("channels" in keys) {
            channelContacts(payload.string("query"), filters.any { it is PublicChannelsFilter }, payload.bool("allowEmptyQuery"))
        } else emptyList()
        batchJson(found, batchInfo(payload)) { (contact, _) ->
            val hit = EntityHit(ChannelHitDetails(Ref(contact.id, CONTACTS_ARENA), Ref(contact.id, CHANNELS_ARENA)))
            push { jsonify_EntityHit(hit, this, registry) }
        }
    }
}
