package server.people

import circlet.client.api.AbsenceRecord
import circlet.client.api.TD_MemberLocation
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Membership
import circlet.client.api.TD_Team
import circlet.client.api.impl.jsonify_AbsenceRecord
import circlet.client.api.impl.jsonify_TD_MemberLocation
import circlet.client.api.impl.jsonify_TD_MemberProfile
import circlet.client.api.impl.jsonify_TD_Membership
import circlet.client.api.impl.jsonify_TD_Role
import circlet.client.api.impl.jsonify_TD_Team
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.aDate
import circlet.platform.api.aDateTime
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.asADatePresentation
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
import runtime.json.longValue
import runtime.json.stringValue
import server.CallBase
import server.Store
import server.notFound

// Reading the arguments of the people calls and writing their replies. A record goes back whole,
// with its "className", and so do the records it refers to, so the client has them at once.

internal fun JsonObject.string(key: String): String = this[key]?.asValue()?.stringValue() ?: throw notFound("No $key")

internal fun JsonObject.stringOrNull(key: String): String? = this[key]?.asValue()?.stringValue()

internal fun JsonObject.bool(key: String): Boolean = this[key]!!.asValue().boolValue()

internal fun JsonObject.boolOrNull(key: String): Boolean? = this[key]?.asValue()?.boolValue()

internal fun JsonObject.date(key: String): KotlinXDate = this[key]!!.asADatePresentation().aDate()

internal fun JsonObject.dateOrNull(key: String): KotlinXDate? = this[key]?.asADatePresentation()?.aDate()

internal fun JsonObject.dateTimeOrNull(key: String): KotlinXDateTime? = this[key]?.asValue()?.longValue()?.aDateTime()

internal fun JsonObject.strings(key: String): List<String>? = this[key]?.asArray()?.elements()?.map { it.asValue().stringValue() }

internal fun batchInfo(payload: JsonObject): BatchInfo =
    payload["batchInfo"]!!.asObject().let { BatchInfo(it.stringOrNull("offset"), it["batchSize"]!!.asValue().intValue()) }

/**
 * The profile a ProfileIdentifier names ({"className": "Me" | "Id" | "Username", ...}); Me is the
 * signed-in user.
 */
internal fun CallBase.profileOf(identifier: JsonElement): TD_MemberProfile {
    val json = identifier.asObject()
    return when (val className = json.string("className")) {
        "Me" -> store.profileByUsername(session.subject)
        "Id" -> store.profiles[json.string("id")]?.profile
        "Username" -> store.profileByUsername(json.string("username"))
        else -> throw notFound("Unknown profile identifier $className")
    } ?: throw notFound("Profile ${json} is not found")
}

internal fun CallBase.me(): TD_MemberProfile = store.profileByUsername(session.subject) ?: throw notFound("${session.subject} has no profile")

internal fun Store.profileByUsername(username: String): TD_MemberProfile? =
    profiles.all().firstOrNull { it.profile.username == username }?.profile

internal fun Store.profile(id: String): TD_MemberProfile = profiles[id]?.profile ?: throw notFound("Profile $id is not found")

/**
 * One page of [items] from the offset of [info] (a number; none is the start).
 */
internal fun <T> page(items: List<T>, info: BatchInfo): Pair<List<T>, String> {
    val from = info.offset?.toIntOrNull() ?: 0
    val data = items.drop(from).take(info.batchSize)
    return data to (from + data.size).toString()
}

internal fun <T> batchJson(items: List<T>, info: BatchInfo, item: JsonArrayBuilderContext.(T) -> Unit): JsonObject {
    val (data, next) = page(items, info)
    return jsonObjectNode {
        put("next", next)
        put("totalCount", items.size)
        putArray("data") { data.forEach { item(it) } }
    }
}

internal fun arrayJson(build: JsonArrayBuilderContext.() -> Unit): JsonElement =
    jsonElement(jsonValueText { array(build) })

/**
 * A record with its "className", written by its codec.
 */
internal fun <T : Any> recordJson(value: T, registry: ExtendableSerializationRegistry, jsonify: (T, JsonBuilderContext, ExtendableSerializationRegistry) -> Unit): JsonObject =
    jsonObjectNode {
        put("className", value::class.simpleName!!)
        jsonify(value, this, registry)
    }

internal fun CallBase.profileJson(profile: TD_MemberProfile): JsonObject = recordJson(profile, registry, ::jsonify_TD_MemberProfile)

internal fun CallBase.profileJson(id: String): JsonObject = profileJson(store.profile(id))

internal fun CallBase.teamJson(team: TD_Team): JsonObject =
    jsonObjectNode {
        put("className", "TD_Team")
        jsonify_TD_Team(team, this, registry)
        team.parent?.let { put("parent", teamJson(store.teams[it.id]!!)) }
    }

internal fun CallBase.membershipJson(membership: TD_Membership): JsonObject =
    jsonObjectNode {
        put("className", "TD_Membership")
        jsonify_TD_Membership(membership, this, registry)
        put("member", profileJson(membership.member.id))
        put("team", teamJson(store.teams[membership.team.id]!!))
        put("role", recordJson(store.roles[membership.role.id]!!, registry, ::jsonify_TD_Role))
    }

internal fun CallBase.memberLocationJson(memberLocation: TD_MemberLocation): JsonObject =
    jsonObjectNode {
        jsonify_TD_MemberLocation(memberLocation, this, registry)
        put("member", profileJson(memberLocation.member.id))
        put("location", jsonObjectNode {
            put("className", "TD_Location")
            put("id", memberLocation.location.id)
            put("archived", false)
            put("arenaId", memberLocation.location.arenaId)
        })
    }

internal fun CallBase.absenceJson(absence: AbsenceRecord): JsonObject =
    jsonObjectNode {
        put("className", "AbsenceRecord")
        jsonify_AbsenceRecord(absence, this, registry)
        put("member", profileJson(absence.member.id))
    }

/**
 * Whether something from [since] to [till] (open when null) overlaps [from]..[to] (open when null).
 */
internal fun <T : Comparable<T>> overlaps(since: T?, till: T?, from: T?, to: T?): Boolean =
    (since == null || to == null || since <= to) && (till == null || from == null || till >= from)
