package server.permissions

import circlet.client.api.DTO_RightType
import circlet.client.api.DTO_Rights
import circlet.client.api.ProfileIdentifier
import circlet.client.api.XScopeApi
import circlet.client.api.auth.permanentTokens.ES_PermanentToken
import circlet.client.api.impl.jsonify_DTO_Rights
import circlet.client.api.impl.jsonify_ES_PermanentToken
import circlet.client.api.impl.parse_BatchInfo
import circlet.client.api.impl.parse_ProfileIdentifier
import circlet.platform.api.aDateTime
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.asValue
import runtime.json.get
import runtime.json.jsonObjectNode
import runtime.json.longValue
import runtime.json.stringValue
import server.CallBase
import server.StandInServer
import server.Store
import server.Table
import server.apps.ALL_RIGHTS
import server.apps.legacyRights
import server.apps.memberRights
import server.notFound
import server.people.profiles

/**
 * The rights of the signed-in member (global ones through the applications' tables, per team and
 * per profile here) and the permanent tokens of members, for the stand-in server. The tokens
 * really sign in: a token's secret is an access token of its member until the token is revoked.
 */

/**
 * The rights a member (by username) has in each team, by team id.
 */
val Store.teamRights: Table<Map<String, List<String>>> get() = table("permissions.teamRights")

/**
 * The rights a member (by username) has over each profile, by profile id.
 */
val Store.profileRights: Table<Map<String, List<String>>> get() = table("permissions.profileRights")

/**
 * A permanent token of the member with [profileId], and the access token it signs in with.
 */
class TokenRow(val profileId: String, val token: ES_PermanentToken, val secret: String)

val Store.permanentTokens: Table<TokenRow> get() = table("permissions.tokens")

internal fun StandInServer.permissionsHandlers() {
    store.seedPermissions()
    rightsHandlers()
    tokenHandlers()
}

/**
 * alice may create projects, edit every team under Engineering, and manage her own permanent
 * tokens; over bob's profile she may only view it.
 */
internal fun Store.seedPermissions() {
    val alice = profiles.all().firstOrNull { it.profile.username == "alice" }?.profile ?: return
    val bob = profiles.all().firstOrNull { it.profile.username == "bob" }?.profile ?: return
    if (memberRights["alice"] == null) memberRights.put("alice", listOf("Project.Create"))
    if (teamRights["alice"] == null) teamRights.put("alice", mapOf("team-engineering" to listOf("Team.Edit")))
    if (profileRights["alice"] == null) profileRights.put("alice", mapOf(
        alice.id to listOf("Profile.View", "Profile.PermanentTokens.Edit"),
        bob.id to listOf("Profile.View")
    ))
}

private fun StandInServer.rightsHandlers() {
    // The global rights as "PermissionLegacy/ownPermissions" gives them: those of the catalog the
    // member holds.
    fun CallBase.ownRights(): JsonElement {
        val all = store.legacyRights[ALL_RIGHTS]?.rights.orEmpty().flatMap { it.rights }
        val mine = store.memberRights[session.subject].orEmpty()
        return jsonObjectNode { jsonify_DTO_Rights(DTO_Rights(DTO_RightType("Global"), all.filter { it.code in mine }), this, registry) }
    }

    fun CallBase.rightsJson(table: Table<Map<String, List<String>>>): JsonElement = jsonObjectNode {
        putArray("rights") {
            table[session.subject].orEmpty().forEach { (id, codes) ->
                push {
                    put("first", id)
                    putArray("second") { codes.forEach { push(it) } }
                }
            }
        }
    }

    flux("PermissionLegacy/ownPermissionsFlux") {
        onChange(store.memberRights) { if (it.id == session.subject) push(ownRights()) }
        onChange(store.legacyRights) { push(ownRights()) }
        null
    }

    for ((method, table) in listOf("ownTeamPermissions" to store.teamRights, "ownProfilePermissions" to store.profileRights)) {
        rpc("PermissionLegacy/$method") { rightsJson(table) }
        flux("PermissionLegacy/${method}Flux") {
            onChange(table) { if (it.id == session.subject) push(rightsJson(table)) }
            null
        }
    }
}

private fun StandInServer.tokenHandlers() {
    // Only the member and those who may manage the member's tokens reach them.
    fun CallBase.profileOf(payload: JsonObject): String {
        val me = store.profiles.all().firstOrNull { it.profile.username == session.subject }?.profile
        val profileId = when (val profile = parse_ProfileIdentifier(payload["profile"]!!, context)) {
            ProfileIdentifier.Me -> me?.id
            is ProfileIdentifier.Id -> profile.id
            is ProfileIdentifier.Username -> store.profiles.all().firstOrNull { it.profile.username == profile.username }?.profile?.id
        } ?: throw notFound("No such profile")
        val allowed = profileId == me?.id ||
            "Profile.PermanentTokens.Edit" in store.profileRights[session.subject].orEmpty()[profileId].orEmpty()
        if (!allowed) throw notFound("No such profile")
        return profileId
    }

    fun CallBase.tokenOf(payload: JsonObject, profileId: String): TokenRow =
        store.permanentTokens[payload.string("permanentTokenId")]?.takeIf { it.profileId == profileId }
            ?: throw notFound("No such permanent token")

    fun CallBase.tokenJson(token: ES_PermanentToken) = jsonObjectNode { jsonify_ES_PermanentToken(token, this, registry) }

    rpc("PermanentTokens/createPermanentToken") { payload ->
        val profileId = profileOf(payload)
        val username = store.profiles[profileId]!!.profile.username
        val scope = payload.string("scope")
        val secret = signIn.issueToken(username, scope = scope.ifEmpty { "**" }, withRefresh = false).accessToken
        val ids = store.table<Int>("permissions.ids")
        val id = "token-${(ids["token"] ?: 0) + 1}".also { ids.put("token", (ids["token"] ?: 0) + 1) }
        val token = ES_PermanentToken(id, payload.string("name"), XScopeApi(scope.split(' ').filter { it.isNotEmpty() }), payload.expires())
        store.permanentTokens.put(id, TokenRow(profileId, token, secret))
        jsonObjectNode {
            putValue("first") { this.value { jsonify_ES_PermanentToken(token, this, registry) } }
            put("second", secret)
        }
    }

    rpc("PermanentTokens/getAllPermanentTokens") { payload ->
        val profileId = profileOf(payload)
        val batchInfo = parse_BatchInfo(payload["batchInfo"]!!, context)
        val tokens = store.permanentTokens.all().filter { it.profileId == profileId }.map { it.token }
        val from = batchInfo.offset?.toInt() ?: 0
        val page = tokens.drop(from).take(batchInfo.batchSize)
        jsonObjectNode {
            put("next", (from + page.size).toString())
            put("totalCount", tokens.size)
            putArray("data") { page.forEach { push(tokenJson(it)) } }
        }
    }

    rpc("PermanentTokens/updatePermanentToken") { payload ->
        val row = tokenOf(payload, profileOf(payload))
        val token = row.token.copy(name = payload.string("name"), expires = payload.expires())
        store.permanentTokens.put(token.id, TokenRow(row.profileId, token, row.secret))
        null
    }

    rpc("PermanentTokens/updatePermanentTokenScope") { payload ->
        val row = tokenOf(payload, profileOf(payload))
        val token = row.token.copy(scope = XScopeApi(payload.string("scope").split(' ').filter { it.isNotEmpty() }))
        store.permanentTokens.put(token.id, TokenRow(row.profileId, token, row.secret))
        null
    }

    // Revoking ends the token's sign-in and the connections made with it.
    rpc("PermanentTokens/deletePermanentToken") { payload ->
        val row = tokenOf(payload, profileOf(payload))
        store.permanentTokens.remove(row.token.id)
        signIn.revoke(row.secret)
        refuse(row.secret)
        null
    }
}

private fun JsonObject.string(key: String): String = this[key]?.asValue()?.stringValue() ?: throw notFound("No $key")

private fun JsonObject.expires() = this["expires"]?.asValue()?.longValue()?.aDateTime()
