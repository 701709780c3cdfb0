package circlet.client.api.impl

import circlet.client.api.TD_Language
import circlet.client.api.TD_Location
import circlet.client.api.TD_LocationEquipmentType
import circlet.client.api.TD_LocationMap
import circlet.client.api.TD_LocationWithTimeZone
import circlet.client.api.TD_MemberInLocationMap
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Team
import circlet.client.api.TeamDirectory
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import circlet.platform.api.internalCompat
import circlet.platform.client.ApiService
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

// Implements the TeamDirectory service by building JSON payloads and making calls through the API service.
@Suppress("RemoveRedundantQualifierName")
internal class TeamDirectoryProxy(override val __service: ApiService) : TeamDirectory {
    override suspend fun deleteWorkingDays(
        id: String,
        workingDaysId: String
    )
    {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
            put("workingDaysId", workingDaysId)
        })
        // No deserializer is passed and the result is discarded, so this call is used only for its
        // effect on the server.
        __service.makeCall("TeamDirectory", "deleteWorkingDays", _payload, requiresAuthorization = true)
    }

    override suspend fun directTeamMembers(
        batchInfo: BatchInfo,
        query: String,
        id: String
    ): Batch<Ref<TD_MemberProfile>>
    {
        // The batch paging info is nested as an object under "batchInfo". It is serialized through
        // the service's registry, so it follows the same encoding rules as the other types.
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            put("query", query)
            put("id", id)
        })
        // The service and method strings name the remote endpoint. Renaming either one here breaks
        // the call even though the Kotlin signature still compiles.
        return __service.makeCallNotNull<Batch<Ref<TD_MemberProfile>>>("TeamDirectory", "directTeamMembers", _payload, requiresAuthorization = true, deserial = TeamDirectoryProxyDirectTeamMembersClosure2)
    }

    override suspend fun disbandTeam(id: String): List<Ref<TD_Team>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
        })
        return __service.makeCallNotNull<List<Ref<TD_Team>>>("TeamDirectory", "disbandTeam", _payload, requiresAuthorization = true, deserial = TeamDirectoryProxyDisbandTeamClosure2)
    }

    override suspend fun fire(
        id: String,
        since: KotlinXDate
    ): Ref<TD_MemberProfile>
    {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
            // The date is sent in its internalCompat form, not as the KotlinXDate itself.
            put("since", since?.internalCompat)
        })
        return __service.makeCallNotNull<Ref<TD_MemberProfile>>("TeamDirectory", "fire", _payload, requiresAuthorization = true, deserial = TeamDirectoryProxyFireClosure2)
    }

    override suspend fun languages(): List<Ref<TD_Language>> {
        // An empty object is still sent for parameterless calls, so every call carries a JSON
        // payload.
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
        })
        return __service.makeCallNotNull<List<Ref<TD_Language>>>("TeamDirectory", "languages", _payload, requiresAuthorization = true, deserial = TeamDirectoryProxyLanguagesClosure2)
    }

    override suspend fun leads(id: String): List<Ref<TD_MemberProfile>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
        })
        return __service.makeCallNotNull<List<Ref<TD_MemberProfile>>>("TeamDirectory", "leads", _payload, requiresAuthorization = true, deserial = TeamDirectoryProxyLeadsClosure2)
    }

    override suspend fun locationById(id: String): TD_Location? {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
        })
        // This uses makeCall rather than makeCallNotNull, so a missing location comes back as null
        // instead of failing. The TD_Location? return type relies on this.
        return __service.makeCall<TD_Location>("TeamDirectory", "locationById", _payload, requiresAuthorization = true, deserial = TeamDirectoryProxyLocationByIdClosure2)
    }

    override suspend fun locationEquipmentTypes(withArchived: Boolean): Array<TD_LocationEquipmentType> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            // The flag is always sent, so false is transmitted explicitly rather than relying on a
            // server default.
            put("withArchived", withArchived)
        })
        return __service.makeCallNotNull<Array<TD_LocationEquipmentType>>("TeamDirectory", "locationEquipmentTypes", _payload, requiresAuthorization = true, deserial = TeamDirectoryProxyLocationEquipmentTypesClosure2)
    }

    override suspend fun locationMap(locationMapId: String): TD_LocationMap? {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("locationMapId", locationMapId)
        })
        // This is nullable like locationById: an unknown map id yields null. The key here is
        // "locationMapId", while locationMapHttp sends "id". Each key must match what its own
        // method expects.
        return __service.makeCall<TD_LocationMap>("TeamDirectory", "locationMap", _payload, requiresAuthorization = true, deserial = TeamDirectoryProxyLocationMapClosure2)
    }

    override suspend fun locationMapHttp(id: String): TD_LocationMap? {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
        })
        // This takes the same nullable path as locationMap, but sends the key "id" under a
        // different method name.
        return __service.makeCall<TD_LocationMap>("TeamDirectory", "locationMapHttp", _payload, requiresAuthorization = true, deserial = TeamDirectoryProxyLocationMapHttpClosure2)
    }

    override suspend fun locationMapMembers(
        id: String,
        includeUnmarked: Boolean
    ): Array<TD_MemberInLocationMap>
    {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
            put("includeUnmarked", includeUnmarked)
        })
        return __service.makeCallNotNull<Array<TD_MemberInLocationMap>>("TeamDirectory", "locationMapMembers", _payload, requiresAuthorization = true, deserial = TeamDirectoryProxyLocationMapMembersClosure2)
    }

    override suspend fun locations(
        query: String,
        type: String?,
        withArchived: Boolean
    ): List<Ref<TD_Location>>
    {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("query", query)
            // The type key is left out of the payload entirely when type is null, rather than
            // being sent as a JSON null, so the server sees it as absent.
            type?.let { put("type", it) }
            put("withArchived", withArchived)
        })
        return __service.makeCallNotNull<List<Ref<TD_Location>>>("TeamDirectory", "locations", _payload, requiresAuthorization = true, deserial = TeamDirectoryProxyLocationsClosure2)
    }

    override suspend fun locationsWithTimeZone(): Array<TD_LocationWithTimeZone> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
        })
        return __service.makeCallNotNull<Array<TD_LocationWithTimeZone>>("TeamDirectory", "locationsWithTimeZone", _payload, requiresAuthorization = true, deserial = TeamDirectoryProxyLocationsWithTimeZoneClosure2)
    }

    override suspend fun managerCandidates(
        batchInfo: BatchInfo,
        term: String,
        teamId: String?,
        excludedMemberId: String?
    ): Batch<Ref<TD_MemberProfile>>
    {
        // The batchInfo key is written first. The term is always present, even when it is empty.
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            put("term", term)
            // Each optional filter is added only when it is non-null. A null teamId or
            // excludedMemberId leaves its key out of the payload.
            teamId?.let { put("teamId", it) }
            excludedMemberId?.let { put("excludedMemberId", it) }
        })
        return __service.makeCallNotNull<Batch<Ref<TD_MemberProfile>>>("TeamDirectory", "managerCandidates", _payload, requiresAuthorization = true, deserial = TeamDirectoryProxyManagerCandidatesClosure2)
    }

}
