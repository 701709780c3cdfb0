package circlet.client.api.impl

import circlet.client.api.ProfileOrder
import circlet.client.api.TD_Location
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Role
import circlet.client.api.TD_Team
import circlet.client.api.TeamDirectory
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.millis

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.jsonObjectNode

/**
 * Client-side TeamDirectory that turns each call into a JSON payload sent to service
 * "TeamDirectory" under the method's own name. Optional arguments left null are omitted from the
 * payload rather than sent as null.
 */
internal class TeamDirectoryProxy : TeamDirectory {

    /**
     * makeCall may return null, so an unknown id yields null instead of an error; the calls that
     * use makeCallNotNull have non-null return types.
     */
    public override suspend fun profileById(id: String): Ref<TD_MemberProfile>? {
        val _payload = jsonObjectNode {
            put("id", id)
        }
        return __service.makeCall("TeamDirectory", "profileById", _payload, true, parser = TeamDirectoryProxyProfileByIdClosure2)
    }
    
    public override suspend fun profileByUsername(username: String): Ref<TD_MemberProfile>? {
        val _payload = jsonObjectNode {
            put("username", username)
        }
        return __service.makeCall("TeamDirectory", "profileByUsername", _payload, true, parser = TeamDirectoryProxyProfileByUsernameClosure2)
    }
    
    public override suspend fun profiles(batchInfo: BatchInfo, query: String, reportPastMembers: Boolean, teamId: String?, locationId: String?, roleId: String?, meOnTop: Boolean, order: ProfileOrder?): Batch<Ref<TD_MemberProfile>> {
        val _payload = jsonObjectNode {
            // batchInfo is written as a nested object node
            "batchInfo".putValue {
                value {
                    // batchInfo is a non-null parameter, so this check always passes; the value
                    // block is still emitted when it fails, leaving an empty value under
                    // "batchInfo".
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            put("query", query)
            // Booleans are always written, even when false, so the receiver sees an explicit flag.
            put("reportPastMembers", reportPastMembers)
            // teamId, locationId and roleId are each added only when given; omitting one leaves
            // that filter unset.
            if (teamId != null) {
                put("teamId", teamId)
            }
            if (locationId != null) {
                put("locationId", locationId)
            }
            if (roleId != null) {
                put("roleId", roleId)
            }
            put("meOnTop", meOnTop)
            // The order key is omitted entirely when null, not written as an empty object.
            if (order != null) {
                "order".putValue {
                    jsonify_ProfileOrder(order, this, __service.registry)
                }
            }
        }
        return __service.makeCallNotNull("TeamDirectory", "profiles", _payload, true, parser = TeamDirectoryProxyProfilesClosure2)
    }
    
    public override suspend fun requestMembershipRevoke(id: String, till: KotlinXDateTime): Unit {
        val _payload = jsonObjectNode {
            put("id", id)
            // The deadline is sent as epoch milliseconds from till.millis, so precision finer than
            // a millisecond is lost.
            put("till", till.millis)
        }
        // The reply is ignored and no parser is passed, because the method returns Unit.
        __service.makeCall("TeamDirectory", "requestMembershipRevoke", _payload, true)
    }
    
    public override suspend fun restoreLocation(id: String): Ref<TD_Location> {
        val _payload = jsonObjectNode {
            put("id", id)
        }
        return __service.makeCallNotNull("TeamDirectory", "restoreLocation", _payload, true, parser = TeamDirectoryProxyRestoreLocationClosure2)
    }
    
    public override suspend fun restoreLocations(ids: List<String>): List<Ref<TD_Location>> {
        val _payload = jsonObjectNode {
            "ids".putArray {
                // The ids are pushed in list order; an empty list still sends "ids" as an empty
                // array.
                ids.forEach {
                    push(it)
                }
            }
        }
        return __service.makeCallNotNull("TeamDirectory", "restoreLocations", _payload, true, parser = TeamDirectoryProxyRestoreLocationsClosure2)
    }
    
    public override suspend fun restoreRole(id: String): Ref<TD_Role> {
        val _payload = jsonObjectNode {
            put("id", id)
        }
        return __service.makeCallNotNull("TeamDirectory", "restoreRole", _payload, true, parser = TeamDirectoryProxyRestoreRoleClosure2)
    }
    
    public override suspend fun restoreTeam(id: String): Ref<TD_Team> {
        val _payload = jsonObjectNode {
            put("id", id)
        }
        return __service.makeCallNotNull("TeamDirectory", "restoreTeam", _payload, true, parser = TeamDirectoryProxyRestoreTeamClosure2)
    }
    
    public override suspend fun restoreTeams(ids: List<String>): List<Ref<TD_Team>> {
        val _payload = jsonObjectNode {
            "ids".putArray {
                ids.forEach {
                    push(it)
                }
            }
        }
        return __service.makeCallNotNull("TeamDirectory", "restoreTeams", _payload, true, parser = TeamDirectoryProxyRestoreTeamsClosure2)
    }
    
    public override suspend fun revokeMembership(id: String, till: KotlinXDateTime?): Unit {
        val _payload = jsonObjectNode {
            put("id", id)
            // Unlike requestMembershipRevoke, till is optional here, and a null deadline leaves
            // the key out.
            if (till != null) {
                put("till", till.millis)
            }
        }
        __service.makeCall("TeamDirectory", "revokeMembership", _payload, true)
    }
    
    public override suspend fun roleById(id: String): TD_Role? {
        val _payload = jsonObjectNode {
            put("id", id)
        }
        return __service.makeCall("TeamDirectory", "roleById", _payload, true, parser = TeamDirectoryProxyRoleByIdClosure2)
    }
    
    public override suspend fun roles(query: String, withArchived: Boolean): List<Ref<TD_Role>> {
        val _payload = jsonObjectNode {
            put("query", query)
            put("withArchived", withArchived)
        }
        return __service.makeCallNotNull("TeamDirectory", "roles", _payload, true, parser = TeamDirectoryProxyRolesClosure2)
    }
}
