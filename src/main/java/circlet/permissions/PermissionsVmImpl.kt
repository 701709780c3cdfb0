package circlet.permissions

import circlet.client.api.DTO_ProfileRights
import circlet.client.api.DTO_Rights
import circlet.client.api.DTO_TeamRights
import circlet.client.api.impl.permissionLegacy
import circlet.platform.client.KCircletClient
import circlet.platform.client.durableFlux
import circlet.platform.client.persistence
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import runtime.Ui
import runtime.json.JsonElement
import runtime.json.asObject
import runtime.json.fieldNames
import runtime.json.getArray
import runtime.json.jsonArrayNode
import runtime.json.jsonObjectNode
import runtime.json.stringValueOrNull
import runtime.persistence.Persistence
import runtime.persistence.PersistenceKey
import runtime.reactive.MutableProperty
import runtime.reactive.mutableProperty

/**
 * The rights of the signed-in member ([meId]) as the server reports them: global rights, rights
 * per team and rights per profile, each a set of right codes. On every connection they are loaded
 * again and followed as they change. The last rights seen are kept in [storage] and shown from
 * the start, until the server answers; the ready flags turn true only with the server's answer.
 */
class PermissionsVmImpl(
    override val lifetime: Lifetime,
    private val client: KCircletClient,
    override val meId: String
) : PermissionsVm, Lifetimed {

    /**
     * Stored apart from other view models under its own key.
     */
    override val storage: Persistence = client.persistence("PermissionsVm", PermissionsVmPersistenceKey)

    /**
     * The ready flags turn true only with the server's answer. Restoring from storage never sets
     * them.
     */
    override val userRightsReady: MutableProperty<Boolean> = mutableProperty(false)
    override val teamRightsReady: MutableProperty<Boolean> = mutableProperty(false)
    override val profileRightsReady: MutableProperty<Boolean> = mutableProperty(false)

    /**
     * Counts the rights updates received from the server, so a change of any of the three maps
     * can be followed in one place.
     */
    override val state: MutableProperty<Int> = mutableProperty(0)

    override val userRights: MutableProperty<Set<String>> = mutableProperty(emptySet())
    override val teamRights: MutableProperty<Map<String, Set<String>>> = mutableProperty(emptyMap())
    override val profileRights: MutableProperty<Map<String, Set<String>>> = mutableProperty(emptyMap())

    init {
        launch(lifetime, Ui) {
            // Stored rights show first, before any call to the server.
            restore()
            val legacy = client.api.permissionLegacy()
            // Each subscription is made before the current rights are asked for, so no change in
            // between is lost.
            durableFlux(lifetime, client, { lt -> legacy.ownPermissionsFlux(lt).also { userRightsLoaded(legacy.ownPermissions()) } }) {
                userRightsLoaded(it)
            }
            durableFlux(lifetime, client, { lt -> legacy.ownTeamPermissionsFlux(lt).also { teamRightsLoaded(legacy.ownTeamPermissions()) } }) {
                teamRightsLoaded(it)
            }
            durableFlux(lifetime, client, { lt -> legacy.ownProfilePermissionsFlux(lt).also { profileRightsLoaded(legacy.ownProfilePermissions()) } }) {
                profileRightsLoaded(it)
            }
        }
    }

    private suspend fun userRightsLoaded(rights: DTO_Rights) {
        // Duplicate codes collapse into one.
        userRights.value = rights.rights.map { it.code }.toSet()
        userRightsReady.value = true
        // Raised after the map and the flag are set, so followers of state see both.
        state.value++
        storage.putJson(USER_RIGHTS, jsonArrayNode { userRights.value.forEach { push(it) } })
    }

    private suspend fun teamRightsLoaded(rights: DTO_TeamRights) {
        // A team listed twice keeps its last codes.
        teamRights.value = rights.rights.associate { (team, codes) -> team to codes.toSet() }
        teamRightsReady.value = true
        state.value++
        storage.putJson(TEAM_RIGHTS, rightsJson(teamRights.value))
    }

    private suspend fun profileRightsLoaded(rights: DTO_ProfileRights) {
        profileRights.value = rights.rights.associate { (profile, codes) -> profile to codes.toSet() }
        profileRightsReady.value = true
        state.value++
        storage.putJson(PROFILE_RIGHTS, rightsJson(profileRights.value))
    }

    // Rights the server has already sent in this session are newer than the stored ones.
    private suspend fun restore() {
        // With nothing stored, the empty default stays.
        storage.getJson(USER_RIGHTS)?.let { if (!userRightsReady.value) userRights.value = codes(it.getArray()) }
        storage.getJson(TEAM_RIGHTS)?.let { if (!teamRightsReady.value) teamRights.value = rightsMap(it) }
        storage.getJson(PROFILE_RIGHTS)?.let { if (!profileRightsReady.value) profileRights.value = rightsMap(it) }
    }

    private fun rightsJson(rights: Map<String, Set<String>>) = jsonObjectNode {
        rights.forEach { (id, codes) -> putArray(id) { codes.forEach { push(it) } } }
    }

    /**
     * Each field name is an id and each field an array of codes.
     */
    private fun rightsMap(json: JsonElement): Map<String, Set<String>> =
        json.asObject().let { obj -> obj.fieldNames().associateWith { codes(obj.getArray(it)!!) } }

    /**
     * Entries that are not strings are dropped.
     */
    private fun codes(json: List<JsonElement>): Set<String> = json.mapNotNull { it.stringValueOrNull() }.toSet()

    private companion object {
        // Written and read under these names; changing one loses rights stored in earlier
        // sessions.
        const val USER_RIGHTS = "userRights"
        const val TEAM_RIGHTS = "teamRights"
        const val PROFILE_RIGHTS = "profileRights"
    }
}

/**
 * The rights of the member [meId] signed in through [client], while [lifetime] lasts.
 */
fun permissionsVm(lifetime: Lifetime, client: KCircletClient, meId: String): PermissionsVm =
    PermissionsVmImpl(lifetime, client, meId)

/**
 * Names the rights the permissions view model keeps between sessions.
 */
internal object PermissionsVmPersistenceKey : PersistenceKey
