package circlet.client.api.impl

import circlet.client.api.TD_Location
import circlet.client.api.TD_Stats
import circlet.client.api.TD_Team
import circlet.client.api.TeamDirectory
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

/**
 * Every method builds a JSON object of its arguments and sends it as a "TeamDirectory" call
 * through __service, with a per-method parser for the reply.
 */
internal class TeamDirectoryProxy : TeamDirectory {

    /**
     * Each filter is sent only when non-null, so an omitted key means "no filter on this
     * dimension", and an all-null call asks for unfiltered stats.
     */
    override suspend fun stats(teamId: String?, locationId: String?, roleId: String?): TD_Stats {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            teamId?.let {
                put("teamId", it)
            }
            locationId?.let {
                put("locationId", it)
            }
            roleId?.let {
                put("roleId", it)
            }
        }) as JsonObject
        return __service.makeCallNotNull("TeamDirectory", "stats", _payload, true, parser = TeamDirectoryProxyStatsClosure2)
    }

    override suspend fun teamById(id: String): Ref<TD_Team>? {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
        }) as JsonObject
        // makeCall rather than makeCallNotNull, because an unknown id yields null instead of a
        // failure.
        return __service.makeCall("TeamDirectory", "teamById", _payload, true, parser = TeamDirectoryProxyTeamByIdClosure2)
    }

    override suspend fun teamByName(name: String): Ref<TD_Team>? {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            put("name", name)
        }) as JsonObject
        return __service.makeCall("TeamDirectory", "teamByName", _payload, true, parser = TeamDirectoryProxyTeamByNameClosure2)
    }

    override suspend fun teams(batchInfo: BatchInfo, query: String, withArchived: Boolean): Batch<Ref<TD_Team>> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            "batchInfo".putValue {
                value {
                    // batchInfo is non-null in the signature, so the safe call always serializes
                    // it; the key is written in every case.
                    batchInfo?.let { jsonify_BatchInfo(it, this, this@TeamDirectoryProxy.__service.registry) }
                }
            }
            put("query", query)
            put("withArchived", withArchived)
        }) as JsonObject

        return __service.makeCallNotNull("TeamDirectory", "teams", _payload, true, parser = TeamDirectoryProxyTeamsClosure2)

    }

    override suspend fun updateLocation(
        id: String,
        name: String?,
        timezone: KOption<String?>,
        customWorkdays: Boolean?,
        workdays: Array<Int>?,
        phones: Array<String>?,
        emails: Array<String>?,
        equipment: Array<String>?,
        description: String?,
        address: String?,
        type: String?,
        parentId: KOption<String?>,
        mapId: KOption<String?>,
        capacity: KOption<Int?>
    ): Ref<TD_Location> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
            // Plain nullable fields are omitted when null rather than sent as JSON null, so null
            // means "leave this field as it is", not "clear it".
            name?.let { put("name", it) }
            "timezone".putValue { value { timezone?.let { jsonify_KOption_StringNullable(it, this, this@TeamDirectoryProxy.__service.registry) } } }
            customWorkdays?.let { put("customWorkdays", it) }
            // A null array omits the key entirely, while an empty array sends [] and so replaces
            // the stored list with nothing.
            workdays?.let { days -> "workdays".putArray { days.forEach { push(it) } } }
            phones?.let { items -> "phones".putArray { items.forEach { push(it) } } }
            emails?.let { items -> "emails".putArray { items.forEach { push(it) } } }
            equipment?.let { items -> "equipment".putArray { items.forEach { push(it) } } }
            description?.let { put("description", it) }
            address?.let { put("address", it) }
            type?.let { put("type", it) }
            "parentId".putValue { value { parentId?.let { jsonify_KOption_StringNullable(it, this, this@TeamDirectoryProxy.__service.registry) } } }
            "mapId".putValue { value { mapId?.let { jsonify_KOption_StringNullable(it, this, this@TeamDirectoryProxy.__service.registry) } } }
            "capacity".putValue { value { capacity?.let { jsonify_KOption_IntNullable(it, this, this@TeamDirectoryProxy.__service.registry) } } }
        }) as JsonObject
        return __service.makeCallNotNull("TeamDirectory", "updateLocation", _payload, true, parser = TeamDirectoryProxyUpdateLocationClosure2)
    }

}
