/*
 * Acts as a client-side proxy for the PermissionLegacy interface, turning each Kotlin call into a
 * remote request through the ApiService held in __service. Each method builds a JSON object from
 * its arguments, filling nested objects with jsonify_ helpers that take the service registry. It
 * then sends the object under the "PermissionLegacy" name, with the method name as a string.
 * Methods with a result hand a parse_ lambda to makeCallNotNull, and the rest use makeCall. The
 * three Flux methods instead open a channel keyed by a fresh flux id before sending their request
 * to "flux/PermissionLegacy".
 */
package circlet.client.api.impl

import circlet.client.api.DTO_ProfileRights
import circlet.client.api.DTO_Right
import circlet.client.api.DTO_Rights
import circlet.client.api.DTO_RightsWithHierarchy
import circlet.client.api.DTO_Role
import circlet.client.api.DTO_ServiceFullRights
import circlet.client.api.DTO_ServiceRights
import circlet.client.api.DTO_TeamRights
import circlet.client.api.PermissionLegacy
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Team
import circlet.common.permissions.PermissionRoleScope
import circlet.platform.api.CallContext
import circlet.platform.api.FluxId
import circlet.platform.api.PacketMeta
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel

import kotlinx.coroutines.channels.ReceiveChannel

import libraries.coroutines.extra.LifetimeSource

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

/**
 * The only state is __service, which every method uses for sending, id generation and the registry
 * passed to jsonify_ helpers. Payload objects are built fresh inside each call, so calls share
 * nothing but the service.
 */
internal class PermissionLegacyProxy(val __service: ApiService) : PermissionLegacy {
    /**
     * The payload keys are the literal strings written here, not the parameter names. Renaming a
     * parameter leaves the request unchanged, while editing a key string changes what is sent. For
     * example, roleId "r1" and member "m1" produce roleId "r1", a nested scope object and member
     * "m1", in that order.
     */
    override suspend fun addPermissionGroupMember(roleId: String, scope: PermissionRoleScope, member: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("roleId", roleId)
            // putContext creates the nested "scope" node and returns it, and
            // jsonify_PermissionRoleScope then writes the scope's fields into that node.
            val scopePayload = putContext("scope")
            if (scope != null) {
                jsonify_PermissionRoleScope(scope, scopePayload, __service.registry)
            }

            put("member", member)
        })
        // makeCall is used here rather than makeCallNotNull because the method returns Unit, so no
        // reply is parsed.
        __service.makeCall("PermissionLegacy", "addPermissionGroupMember", _payload, true)
    }

    /**
     * The payload has the same shape as addPermissionGroupMember, with a "team" key in place of
     * "member".
     */
    override suspend fun addPermissionGroupTeam(roleId: String, scope: PermissionRoleScope, team: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("roleId", roleId)
            val scopePayload = putContext("scope")
            if (scope != null) {
                jsonify_PermissionRoleScope(scope, scopePayload, __service.registry)
            }

            put("team", team)
        })
        __service.makeCall("PermissionLegacy", "addPermissionGroupTeam", _payload, true)
    }

    /**
     * Only two plain strings are sent, with no nested objects and no registry use. For example,
     * team "t1" and member "m1" become an object with exactly those two keys.
     */
    override suspend fun addTeamAdmin(team: String, member: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("team", team)
            put("member", member)
        })
        __service.makeCall("PermissionLegacy", "addTeamAdmin", _payload, true)
    }

    /**
     * Both DTO_Rights arguments go through the same jsonify_DTO_Rights helper into separate nested
     * values, so the two sets share one format and differ only by key.
     */
    override suspend fun authorizeServiceGlobally(serviceId: String, rights: DTO_Rights, rejected: DTO_Rights) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("serviceId", serviceId)
            putContext("rights").value {
                if (rights != null) {
                    // Inside the value block, this refers to the JSON builder, so the proxy's
                    // service has to be reached through the labeled this@PermissionLegacyProxy.
                    jsonify_DTO_Rights(rights, this, this@PermissionLegacyProxy.__service.registry)
                }
            }
            putContext("rejected").value {
                if (rejected != null) {
                    jsonify_DTO_Rights(rejected, this, this@PermissionLegacyProxy.__service.registry)
                }
            }
        })
        __service.makeCall("PermissionLegacy", "authorizeServiceGlobally", _payload, true)
    }

    /**
     * The payload matches authorizeServiceGlobally, with projectId written after serviceId and
     * before the two rights objects.
     */
    override suspend fun authorizeServiceInProject(
        serviceId: String,
        projectId: String,
        rights: DTO_Rights,
        rejected: DTO_Rights
    ) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("serviceId", serviceId)
            put("projectId", projectId)
            putContext("rights").value {
                if (rights != null) {
                    jsonify_DTO_Rights(rights, this, this@PermissionLegacyProxy.__service.registry)
                }
            }
            putContext("rejected").value {
                if (rejected != null) {
                    jsonify_DTO_Rights(rejected, this, this@PermissionLegacyProxy.__service.registry)
                }
            }
        })
        __service.makeCall("PermissionLegacy", "authorizeServiceInProject", _payload, true)
    }

    /**
     * With no arguments the payload is an empty JSON object. The result is the String that
     * parse_String reads from the reply, and the parser lambda receives the reply JSON and a call
     * context.
     */
    override suspend fun createGlobalCustomRole(): String  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

        })
        return __service.makeCallNotNull<String>("PermissionLegacy", "createGlobalCustomRole", _payload, true) { json, context ->
            parse_String(json, context)
        }
    }

    /**
     * This is the project form of createGlobalCustomRole, and projectId is the only key in the
     * payload.
     */
    override suspend fun createProjectCustomRole(projectId: String): String  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("projectId", projectId)
        })
        return __service.makeCallNotNull<String>("PermissionLegacy", "createProjectCustomRole", _payload, true) { json, context ->
            parse_String(json, context)
        }
    }

    /**
     * parse_Array_Ref_TD_Team turns the reply into an array of team references rather than full
     * team objects.
     */
    override suspend fun getAdministratedTeams(profileId: String): Array<Ref<TD_Team>>  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("profileId", profileId)
        })
        return __service.makeCallNotNull<Array<Ref<TD_Team>>>("PermissionLegacy", "getAdministratedTeams", _payload, true) { json, context ->
            parse_Array_Ref_TD_Team(json, context)
        }
    }

    /**
     * The payload is empty, and the whole reply is parsed as one DTO_RightsWithHierarchy.
     */
    override suspend fun getAllRights(): DTO_RightsWithHierarchy  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

        })
        return __service.makeCallNotNull<DTO_RightsWithHierarchy>("PermissionLegacy", "getAllRights", _payload, true) { json, context ->
            parse_DTO_RightsWithHierarchy(json, context)
        }
    }

    /**
     * The global custom and predefined role getters send identical empty payloads and use the same
     * parse_Array_DTO_Role, so only the method name string tells the two requests apart.
     */
    override suspend fun getGlobalCustomRoles(): Array<DTO_Role>  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

        })
        return __service.makeCallNotNull<Array<DTO_Role>>("PermissionLegacy", "getGlobalCustomRoles", _payload, true) { json, context ->
            parse_Array_DTO_Role(json, context)
        }
    }

    override suspend fun getGlobalPredefinedRoles(): Array<DTO_Role>  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

        })
        return __service.makeCallNotNull<Array<DTO_Role>>("PermissionLegacy", "getGlobalPredefinedRoles", _payload, true) { json, context ->
            parse_Array_DTO_Role(json, context)
        }
    }

    /**
     * Each element is a Triple of (String, Boolean, team list).
     */
    override suspend fun getGlobalRolesWithReasons(profileId: String): Array<Triple<String, Boolean, Array<Ref<TD_Team>>>>  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("profileId", profileId)
        })
        // The reply is read by a parser made for this nested Triple-and-array shape. The parse
        // lambda, not the type argument of makeCallNotNull, decides how the JSON is read, so a
        // change to the return type needs a matching parse_ function.
        return __service.makeCallNotNull<Array<Triple<String, Boolean, Array<Ref<TD_Team>>>>>("PermissionLegacy", "getGlobalRolesWithReasons", _payload, true) { json, context ->
            parse_Array_Triple_String_Boolean_Array_Ref_TD_Team(json, context)
        }
    }

    /**
     * The project role getters mirror the global ones but send projectId, so each project is
     * queried in its own request.
     */
    override suspend fun getProjectCustomRoles(projectId: String): Array<DTO_Role>  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("projectId", projectId)
        })
        return __service.makeCallNotNull<Array<DTO_Role>>("PermissionLegacy", "getProjectCustomRoles", _payload, true) { json, context ->
            parse_Array_DTO_Role(json, context)
        }
    }

    override suspend fun getProjectPredefinedRoles(projectId: String): Array<DTO_Role>  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("projectId", projectId)
        })
        return __service.makeCallNotNull<Array<DTO_Role>>("PermissionLegacy", "getProjectPredefinedRoles", _payload, true) { json, context ->
            parse_Array_DTO_Role(json, context)
        }
    }

    /**
     * This returns the service's full rights as one DTO_ServiceFullRights, while
     * getServiceRequestedRights sends the same serviceId key and parses only a DTO_Rights.
     */
    override suspend fun getServiceFullRights(serviceId: String): DTO_ServiceFullRights  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("serviceId", serviceId)
        })
        return __service.makeCallNotNull<DTO_ServiceFullRights>("PermissionLegacy", "getServiceFullRights", _payload, true) { json, context ->
            parse_DTO_ServiceFullRights(json, context)
        }
    }

    override suspend fun getServiceRequestedRights(serviceId: String): DTO_Rights  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("serviceId", serviceId)
        })
        return __service.makeCallNotNull<DTO_Rights>("PermissionLegacy", "getServiceRequestedRights", _payload, true) { json, context ->
            parse_DTO_Rights(json, context)
        }
    }

    /**
     * This returns a List, while the role getters return Arrays.
     */
    override suspend fun getServicesGlobalRights(): List<DTO_ServiceRights>  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

        })
        return __service.makeCallNotNull<List<DTO_ServiceRights>>("PermissionLegacy", "getServicesGlobalRights", _payload, true) { json, context ->
            parse_List_DTO_ServiceRights(json, context)
        }
    }

    /**
     * This is the project form of getServicesGlobalRights. projectId is the only key, and the
     * reply goes through the same list parser.
     */
    override suspend fun getServicesProjectRights(projectId: String): List<DTO_ServiceRights>  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("projectId", projectId)
        })
        return __service.makeCallNotNull<List<DTO_ServiceRights>>("PermissionLegacy", "getServicesProjectRights", _payload, true) { json, context ->
            parse_List_DTO_ServiceRights(json, context)
        }
    }

    /**
     * This is a one-shot read of the caller's rights, whereas ownPermissionsFlux delivers the same
     * DTO_Rights type repeatedly over a channel.
     */
    override suspend fun ownPermissions(): DTO_Rights  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

        })
        return __service.makeCallNotNull<DTO_Rights>("PermissionLegacy", "ownPermissions", _payload, true) { json, context ->
            parse_DTO_Rights(json, context)
        }
    }

    /**
     * The result is a channel of DTO_Rights tied to lifetime, not a single value. The method
     * returns once makeCall completes, and values reach the channel later as packets for this flux
     * id.
     */
    override suspend fun ownPermissionsFlux(lifetime: LifetimeSource): ReceiveChannel<DTO_Rights> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

        })
        // nextId is appended so that each subscription gets its own id string. For example, if
        // nextId returns 7, the id is "PermissionLegacy::ownPermissionsFlux/7".
        val fluxId = FluxId<DTO_Rights>("PermissionLegacy::ownPermissionsFlux/${__service.nextId()}")
        // The channel is created with the flux id before the request carrying that id is sent.
        // Moving makeCall above this line would send the id before any receiver for it had been
        // set up. Each packet gets a new CallContext, and the ParseResult holds both the parsed
        // value and that context.
        val _fluxResult = channel<DTO_Rights>(fluxId, __service, lifetime) { packet ->
            val _flux_context: CallContext = CallContext(__service)
            ParseResult(parse_DTO_Rights(packet.payload, _flux_context), _flux_context)
        }
        // Unlike the one-shot calls, this request goes to "flux/PermissionLegacy", passes false
        // where they pass true, and carries in PacketMeta the same flux id string the channel was
        // created with.
        this.__service.makeCall("flux/PermissionLegacy", "ownPermissionsFlux", _payload, false, PacketMeta(fluxId=fluxId.fluxId))
        return _fluxResult
    }
    /**
     * This is the profile-level counterpart of ownPermissions, parsed as DTO_ProfileRights.
     */
    override suspend fun ownProfilePermissions(): DTO_ProfileRights  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

        })
        return __service.makeCallNotNull<DTO_ProfileRights>("PermissionLegacy", "ownProfilePermissions", _payload, true) { json, context ->
            parse_DTO_ProfileRights(json, context)
        }
    }

    /**
     * The steps follow the same order as ownPermissionsFlux: build the id, open the channel, then
     * send. Only the element type, the parser and the method name differ.
     */
    override suspend fun ownProfilePermissionsFlux(lifetime: LifetimeSource): ReceiveChannel<DTO_ProfileRights> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

        })
        val fluxId = FluxId<DTO_ProfileRights>("PermissionLegacy::ownProfilePermissionsFlux/${__service.nextId()}")
        val _fluxResult = channel<DTO_ProfileRights>(fluxId, __service, lifetime) { packet ->
            val _flux_context: CallContext = CallContext(__service)
            ParseResult(parse_DTO_ProfileRights(packet.payload, _flux_context), _flux_context)
        }
        this.__service.makeCall("flux/PermissionLegacy", "ownProfilePermissionsFlux", _payload, false, PacketMeta(fluxId=fluxId.fluxId))
        return _fluxResult
    }
    override suspend fun ownTeamPermissions(): DTO_TeamRights  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

        })
        return __service.makeCallNotNull<DTO_TeamRights>("PermissionLegacy", "ownTeamPermissions", _payload, true) { json, context ->
            parse_DTO_TeamRights(json, context)
        }
    }

    /**
     * The team version of the flux pattern keeps the same order, parsing each packet with
     * parse_DTO_TeamRights.
     */
    override suspend fun ownTeamPermissionsFlux(lifetime: LifetimeSource): ReceiveChannel<DTO_TeamRights> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {

        })
        val fluxId = FluxId<DTO_TeamRights>("PermissionLegacy::ownTeamPermissionsFlux/${__service.nextId()}")
        val _fluxResult = channel<DTO_TeamRights>(fluxId, __service, lifetime) { packet ->
            val _flux_context: CallContext = CallContext(__service)
            ParseResult(parse_DTO_TeamRights(packet.payload, _flux_context), _flux_context)
        }
        this.__service.makeCall("flux/PermissionLegacy", "ownTeamPermissionsFlux", _payload, false, PacketMeta(fluxId=fluxId.fluxId))
        return _fluxResult
    }
    /**
     * The payload uses the same roleId and nested scope keys as addPermissionGroupMember and
     * removePermissionGroupMember. The reply is a list of member profile references.
     */
    override suspend fun permissionGroupMembers(roleId: String, scope: PermissionRoleScope): List<Ref<TD_MemberProfile>>  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("roleId", roleId)
            val scopePayload = putContext("scope")
            if (scope != null) {
                jsonify_PermissionRoleScope(scope, scopePayload, __service.registry)
            }
        })
        return __service.makeCallNotNull<List<Ref<TD_MemberProfile>>>("PermissionLegacy", "permissionGroupMembers", _payload, true) { json, context ->
            parse_List_Ref_TD_MemberProfile(json, context)
        }
    }

    /**
     * This takes no scope and sends batchInfo as a nested object built by jsonify_BatchInfo. The
     * reply is parsed as one Batch of member references rather than a plain list.
     */
    override suspend fun permissionGroupMembersFlat(batchInfo: BatchInfo, roleId: String): Batch<Ref<TD_MemberProfile>>  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            putContext("batchInfo").value {
                if (batchInfo != null) {
                    jsonify_BatchInfo(batchInfo, this, this@PermissionLegacyProxy.__service.registry)
                }
            }
            put("roleId", roleId)
        })
        return __service.makeCallNotNull<Batch<Ref<TD_MemberProfile>>>("PermissionLegacy", "permissionGroupMembersFlat", _payload, true) { json, context ->
            parse_Batch_Ref_TD_MemberProfile(json, context)
        }
    }

    /**
     * This is the team counterpart of permissionGroupMembers, with the same payload shape and a
     * list of team references in the reply.
     */
    override suspend fun permissionGroupTeams(roleId: String, scope: PermissionRoleScope): List<Ref<TD_Team>>  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("roleId", roleId)
            val scopePayload = putContext("scope")
            if (scope != null) {
                jsonify_PermissionRoleScope(scope, scopePayload, __service.registry)
            }
        })
        return __service.makeCallNotNull<List<Ref<TD_Team>>>("PermissionLegacy", "permissionGroupTeams", _payload, true) { json, context ->
            parse_List_Ref_TD_Team(json, context)
        }
    }

    /**
     * This queries the rights of the given member string rather than the caller, using the same
     * parse_DTO_Rights as ownPermissions.
     */
    override suspend fun permissions(member: String): DTO_Rights  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("member", member)
        })
        return __service.makeCallNotNull<DTO_Rights>("PermissionLegacy", "permissions", _payload, true) { json, context ->
            parse_DTO_Rights(json, context)
        }
    }

    /**
     * Here scope is written before roleId, the reverse of the group member calls, so key order is
     * not uniform across the methods of this class.
     */
    override suspend fun removeCustomRole(scope: PermissionRoleScope, roleId: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            val scopePayload = putContext("scope")
            if (scope != null) {
                jsonify_PermissionRoleScope(scope, scopePayload, __service.registry)
            }

            put("roleId", roleId)
        })
        __service.makeCall("PermissionLegacy", "removeCustomRole", _payload, true)
    }

    /**
     * The payload is the same as addPermissionGroupMember, and only the method name sent differs.
     */
    override suspend fun removePermissionGroupMember(roleId: String, scope: PermissionRoleScope, member: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("roleId", roleId)
            val scopePayload = putContext("scope")
            if (scope != null) {
                jsonify_PermissionRoleScope(scope, scopePayload, __service.registry)
            }

            put("member", member)
        })
        __service.makeCall("PermissionLegacy", "removePermissionGroupMember", _payload, true)
    }

    /**
     * The payload is the same as addPermissionGroupTeam, sent under removePermissionGroupTeam.
     */
    override suspend fun removePermissionGroupTeam(roleId: String, scope: PermissionRoleScope, team: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("roleId", roleId)
            val scopePayload = putContext("scope")
            if (scope != null) {
                jsonify_PermissionRoleScope(scope, scopePayload, __service.registry)
            }

            put("team", team)
        })
        __service.makeCall("PermissionLegacy", "removePermissionGroupTeam", _payload, true)
    }

    /**
     * This mirrors addTeamAdmin with the same two keys.
     */
    override suspend fun removeTeamAdmin(team: String, member: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("team", team)
            put("member", member)
        })
        __service.makeCall("PermissionLegacy", "removeTeamAdmin", _payload, true)
    }

    /**
     * The name string is sent as given, so an empty or repeated name reaches the remote side
     * unchanged.
     */
    override suspend fun renameCustomRole(scope: PermissionRoleScope, roleId: String, name: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            val scopePayload = putContext("scope")
            if (scope != null) {
                jsonify_PermissionRoleScope(scope, scopePayload, __service.registry)
            }

            put("roleId", roleId)
            put("name", name)
        })
        __service.makeCall("PermissionLegacy", "renameCustomRole", _payload, true)
    }

    /**
     * Only roleId is sent, with no scope, unlike the rename and remove calls for custom roles.
     */
    override suspend fun resetRoleRightsToDefault(roleId: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("roleId", roleId)
        })
        __service.makeCall("PermissionLegacy", "resetRoleRightsToDefault", _payload, true)
    }

    /**
     * newRightsDTOs becomes a JSON array with one element per DTO_Right, in array order. For an
     * empty array, forEach pushes nothing inside putArray.
     */
    override suspend fun setRightsToGlobalPermissionRole(roleId: String, newRightsDTOs: Array<DTO_Right>) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("roleId", roleId)
            "newRightsDTOs".putArray {
                newRightsDTOs.forEach { listitem1 ->
                    pushValue {
                        value {
                            jsonify_DTO_Right(listitem1, this, this@PermissionLegacyProxy.__service.registry)
                        }
                    }
                }
            }
        })
        __service.makeCall("PermissionLegacy", "setRightsToGlobalPermissionRole", _payload, true)
    }

    /**
     * The array encoding is the same as setRightsToGlobalPermissionRole, so the method name is the
     * only thing that distinguishes the two requests.
     */
    override suspend fun setRightsToProjectPermissionRole(roleId: String, newRightsDTOs: Array<DTO_Right>) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("roleId", roleId)
            "newRightsDTOs".putArray {
                newRightsDTOs.forEach { listitem1 ->
                    pushValue {
                        value {
                            jsonify_DTO_Right(listitem1, this, this@PermissionLegacyProxy.__service.registry)
                        }
                    }
                }
            }
        })
        __service.makeCall("PermissionLegacy", "setRightsToProjectPermissionRole", _payload, true)
    }

    /**
     * A single DTO_Rights is sent under "rights", encoded the same way as the rights argument of
     * authorizeServiceGlobally.
     */
    override suspend fun setServiceRequestedRights(serviceId: String, rights: DTO_Rights) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("serviceId", serviceId)
            putContext("rights").value {
                if (rights != null) {
                    jsonify_DTO_Rights(rights, this, this@PermissionLegacyProxy.__service.registry)
                }
            }
        })
        __service.makeCall("PermissionLegacy", "setServiceRequestedRights", _payload, true)
    }

    override suspend fun teamAdmins(team: String): List<Ref<TD_MemberProfile>>  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("team", team)
        })
        // The reply goes through the same member reference list parser as permissionGroupMembers.
        return __service.makeCallNotNull<List<Ref<TD_MemberProfile>>>("PermissionLegacy", "teamAdmins", _payload, true) { json, context ->
            parse_List_Ref_TD_MemberProfile(json, context)
        }
    }

    /**
     * This returns the team rights of the given member, parsed the same way as ownTeamPermissions.
     */
    override suspend fun teamPermissions(member: String): DTO_TeamRights  {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("member", member)
        })
        return __service.makeCallNotNull<DTO_TeamRights>("PermissionLegacy", "teamPermissions", _payload, true) { json, context ->
            parse_DTO_TeamRights(json, context)
        }
    }

    /**
     * Only serviceId is sent, with no rights objects, unlike authorizeServiceGlobally.
     */
    override suspend fun unauthorizeServiceGlobally(serviceId: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("serviceId", serviceId)
        })
        __service.makeCall("PermissionLegacy", "unauthorizeServiceGlobally", _payload, true)
    }

    /**
     * This is the project form of unauthorizeServiceGlobally, sending serviceId and then
     * projectId.
     */
    override suspend fun unauthorizeServiceInProject(serviceId: String, projectId: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("serviceId", serviceId)
            put("projectId", projectId)
        })
        __service.makeCall("PermissionLegacy", "unauthorizeServiceInProject", _payload, true)
    }

    /**
     * This runs on every construction, so each proxy registers the interface name with a fixed
     * identifier string before any of its methods can be called.
     */
    init {
        __service.registerVersion("PermissionLegacy", "54b2d30719f6ca88440ffb658f958e9e7d2856c1")
    }
}

/**
 * Each call builds a new proxy with no caching, so each call also repeats the registerVersion step
 * in the init block.
 */
fun ApiService.permissionLegacy(): PermissionLegacy = PermissionLegacyProxy(this)
