package circlet.client.api.impl

import circlet.client.api.TD_MemberLocation
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Membership
import circlet.client.api.TD_MergedEvent
import circlet.client.api.TeamDirectory
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import circlet.platform.api.getInternalCompat
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

class TeamDirectoryProxy : TeamDirectory {
    override suspend fun managers(id: String): List<Ref<TD_MemberProfile>> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            // The single id is sent as a string field; the reply is parsed into a non-null list of
            // profile refs.
            put("id", id)
        })
        return __service.makeCallNotNull("TeamDirectory", "managers", _payload, true,
            parser = TeamDirectoryProxyManagersClosure2)
    }

    override suspend fun me(): Ref<TD_MemberProfile> {
        // The call takes no arguments, but an empty JSON object is still sent as the payload.
        val _payload = JsonObjectWrapper(jsonObjectNode {
        })
        return __service.makeCallNotNull("TeamDirectory", "me", _payload, true,
            parser = TeamDirectoryProxyMeClosure2)
    }

    override suspend fun memberLocations(
        batchInfo: BatchInfo,
        profiles: Array<String>?,
        locations: Array<String>?,
        since: KotlinXDate?,
        till: KotlinXDate?,
        withArchived: Boolean
    ): Batch<TD_MemberLocation> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            // batchInfo is serialized through the registry-aware helper into a nested value under
            // "batchInfo".
            putValue("batchInfo") {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            // A null array omits the "profiles" key, while an empty array is still sent as [], so
            // the two reach the service as different requests.
            profiles?.let { profiles ->
                putArray("profiles") {
                    profiles.forEach { push(it) }
                }
            }
            locations?.let { locations ->
                putArray("locations") {
                    locations.forEach { push(it) }
                }
            }
            // Null dates are left out of the payload entirely, so an open end is signalled by a
            // missing key rather than a JSON null; set dates are converted with getInternalCompat
            // before being written.
            since?.let { put("since", getInternalCompat(it)) }
            till?.let { put("till", getInternalCompat(it)) }
            // Non-null booleans such as withArchived are always written, even when false, so the
            // service never has to fall back on its own default for them.
            put("withArchived", withArchived)
        })
        return __service.makeCallNotNull("TeamDirectory", "memberLocations", _payload, true,
            parser = TeamDirectoryProxyMemberLocationsClosure2)
    }

    override suspend fun membershipEvents(
        batchInfo: BatchInfo,
        teamId: String?,
        locationId: String?,
        roleId: String?
    ): Batch<TD_MergedEvent> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            putValue("batchInfo") {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            // Each filter id is added only when non-null, so any combination of teamId, locationId
            // and roleId can be left unset.
            teamId?.let { put("teamId", it) }
            locationId?.let { put("locationId", it) }
            roleId?.let { put("roleId", it) }
        })
        return __service.makeCallNotNull("TeamDirectory", "membershipEvents", _payload, true,
            parser = TeamDirectoryProxyMembershipEventsClosure2)
    }

    override suspend fun membershipRequests(
        batchInfo: BatchInfo,
        teamId: String?,
        direct: Boolean?
    ): Batch<kotlin.Pair<Ref<TD_MemberProfile>, Ref<TD_Membership>>> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            putValue("batchInfo") {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            teamId?.let { put("teamId", it) }
            // A null direct omits the key; true and false are both sent explicitly.
            direct?.let { put("direct", it) }
        })
        return __service.makeCallNotNull("TeamDirectory", "membershipRequests", _payload, true,
            parser = TeamDirectoryProxyMembershipRequestsClosure2)
    }

    override suspend fun memberships(
        batchInfo: BatchInfo,
        profiles: Array<String>?,
        teams: Array<String>?,
        directTeams: Boolean,
        roles: Array<String>?,
        directRoles: Boolean,
        since: KotlinXDate?,
        till: KotlinXDate?,
        requiresApproval: Boolean?,
        withArchived: Boolean
    ): Batch<Ref<TD_Membership>> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            putValue("batchInfo") {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            profiles?.let { profiles ->
                putArray("profiles") {
                    profiles.forEach { push(it) }
                }
            }
            teams?.let { teams ->
                putArray("teams") {
                    teams.forEach { push(it) }
                }
            }
            // Array filters and their direct flags are written in pairs: teams then directTeams,
            // roles then directRoles.
            put("directTeams", directTeams)
            roles?.let { roles ->
                putArray("roles") {
                    roles.forEach { push(it) }
                }
            }
            put("directRoles", directRoles)
            since?.let { put("since", getInternalCompat(it)) }
            till?.let { put("till", getInternalCompat(it)) }
            // requiresApproval is nullable, so null leaves the key out, unlike directTeams and
            // directRoles, which are always sent.
            requiresApproval?.let { put("requiresApproval", it) }
            put("withArchived", withArchived)
        })
        return __service.makeCallNotNull("TeamDirectory", "memberships", _payload, true,
            parser = TeamDirectoryProxyMembershipsClosure2)
    }

}
