package circlet.client.api.impl

import circlet.client.api.PermissionContextIdentifier
import circlet.client.api.PermissionEditor
import circlet.client.api.RightDTO
import circlet.client.api.RightDescriptorDTO
import circlet.client.api.RightUpdateDTO
import circlet.client.api.RoleDTO
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Team
import circlet.client.api.XScopeApi
import circlet.platform.api.Ref
import circlet.platform.client.ApiService

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Keeps no state of its own apart from __service, so every call is independent and builds its own
 * factory, node and builder.
 */
internal class PermissionEditorProxy(
    val __service: ApiService
) : PermissionEditor {
    /**
     * Runs once per proxy instance, so registration always happens before any of the methods below
     * can reach makeCall.
     */
    init {
        // Announces the API contract version this proxy was built against
        __service.registerVersion("PermissionEditor","4469a271b265160dd20beaa30d93c3ab624f9328")
    }
    
    /**
     * Sends a flat object with two string fields. For example, addRoleMember("r1", "p7") sends
     * {"roleId":"r1","profileId":"p7"}.
     */
    public override suspend fun addRoleMember(roleId: String, profileId: String): Unit {
        
        // A Jackson factory with bigDecimalExact set to false, which only affects decimal values;
        // every field put by the methods here is a string or a nested object.
        val __factory = JsonNodeFactory(false)
        val
                __node = __factory.objectNode()
        val
                // The builder writes straight into __node, so each put below adds a field to the
                // object that becomes the payload.
                __builder = JsonBuilderContext(__node, __factory, jackson)
        __builder.put("roleId", roleId)
        __builder.put("profileId", profileId)
        val
                // Wrapped only after all fields are set, so the payload holds the complete
                // argument object.
                _payload = JsonObjectWrapper(__node)
        // The service name, method name and JSON keys are plain strings, so renaming a Kotlin
        // parameter or method does not change what is sent.
        __service.makeCall("PermissionEditor", "addRoleMember", _payload, true)
    }
    
    /**
     * Same shape as addRoleMember, with teamId in place of profileId.
     */
    public override suspend fun addRoleTeam(roleId: String, teamId: String): Unit {
        
        val __factory = JsonNodeFactory(false)
        val
                __node = __factory.objectNode()
        val
                __builder = JsonBuilderContext(__node, __factory, jackson)
        __builder.put("roleId", roleId)
        __builder.put("teamId", teamId)
        val
                _payload = JsonObjectWrapper(__node)
        __service.makeCall("PermissionEditor", "addRoleTeam", _payload, true)
    }
    
    /**
     * Sends the context identifier as a nested object and parses the reply into a list of
     * descriptors.
     */
    public override suspend fun allAcceptableRightDescriptors(contextIdentifier: PermissionContextIdentifier):
        List<RightDescriptorDTO> {
        
        val __factory = JsonNodeFactory(false)
        val
                __node = __factory.objectNode()
        val
                __builder = JsonBuilderContext(__node, __factory, jackson)
        // Builds the nested "contextIdentifier" object in three steps: open a context for the key,
        // fill a new child node through jsonify_PermissionContextIdentifier, then hand the child
        // to the context.
        run {
            val
                    `$__builder_ctx` = __builder.putContext("contextIdentifier")
            val
                    `$__node` = `$__builder_ctx`.factory.objectNode()
            val
                    `$__builder` = JsonBuilderContext(`$__node`, `$__builder_ctx`.factory, `$__builder_ctx`.mapper)
            contextIdentifier?.let {contextIdentifier ->
                jsonify_PermissionContextIdentifier(
                    contextIdentifier, `$__builder`, __service.registry
                )
            }
            // Gives the filled child node to the context opened for "contextIdentifier"; the child
            // is complete at this point because jsonify has already run.
            `$__builder_ctx`.nodeSetter(`$__node`)
        }
        val
                _payload = JsonObjectWrapper(__node)
        // makeCallNotNull is given a parser closure that turns the reply into the declared return
        // type.
        return __service.makeCallNotNull("PermissionEditor", "allAcceptableRightDescriptors", _payload, true,
            parser = PermissionEditorProxyAllAcceptableRightDescriptorsClosure2)
    }
    
    /**
     * Uses the same nested contextIdentifier payload as allAcceptableRightDescriptors, but its
     * parser yields a single RoleDTO.
     */
    public override suspend fun createRole(contextIdentifier: PermissionContextIdentifier): RoleDTO {
        
        val __factory = JsonNodeFactory(false)
        val
                __node = __factory.objectNode()
        val
                __builder = JsonBuilderContext(__node, __factory, jackson)
        run {
            val
                    `$__builder_ctx` = __builder.putContext("contextIdentifier")
            val
                    `$__node` = `$__builder_ctx`.factory.objectNode()
            val
                    `$__builder` = JsonBuilderContext(`$__node`, `$__builder_ctx`.factory, `$__builder_ctx`.mapper)
            contextIdentifier?.let {contextIdentifier ->
                jsonify_PermissionContextIdentifier(
                    contextIdentifier, `$__builder`, __service.registry
                )
            }
            `$__builder_ctx`.nodeSetter(`$__node`)
        }
        val
                _payload = JsonObjectWrapper(__node)
        return __service.makeCallNotNull("PermissionEditor", "createRole", _payload, true,
            parser = PermissionEditorProxyCreateRoleClosure2)
    }
    
    /**
     * Sends only {"roleId": ...}; nothing is returned to the caller.
     */
    public override suspend fun deleteRole(roleId: String): Unit {
        
        val __factory = JsonNodeFactory(false)
        val
                __node = __factory.objectNode()
        val
                __builder = JsonBuilderContext(__node, __factory, jackson)
        __builder.put("roleId", roleId)
        val
                _payload = JsonObjectWrapper(__node)
        __service.makeCall("PermissionEditor", "deleteRole", _payload, true)
    }
    
    /**
     * Returns references to member profiles rather than full profiles, as built by
     * PermissionEditorProxyGetRoleMembersClosure2.
     */
    public override suspend fun getRoleMembers(roleId: String): List<Ref<TD_MemberProfile>> {
        
        val __factory = JsonNodeFactory(false)
        val
                __node = __factory.objectNode()
        val
                __builder = JsonBuilderContext(__node, __factory, jackson)
        __builder.put("roleId", roleId)
        val
                _payload = JsonObjectWrapper(__node)
        return __service.makeCallNotNull("PermissionEditor", "getRoleMembers", _payload, true,
            parser = PermissionEditorProxyGetRoleMembersClosure2)
    }
    
    /**
     * Uses the same roleId-only payload as getRoleMembers, with a parser that produces RightDTO
     * values.
     */
    public override suspend fun getRoleRights(roleId: String): List<RightDTO> {
        
        val __factory = JsonNodeFactory(false)
        val
                __node = __factory.objectNode()
        val
                __builder = JsonBuilderContext(__node, __factory, jackson)
        __builder.put("roleId", roleId)
        val
                _payload = JsonObjectWrapper(__node)
        return __service.makeCallNotNull("PermissionEditor", "getRoleRights", _payload, true,
            parser = PermissionEditorProxyGetRoleRightsClosure2)
    }
    
    /**
     * Uses the same roleId-only payload, with a parser that yields team references.
     */
    public override suspend fun getRoleTeams(roleId: String): List<Ref<TD_Team>> {
        
        val __factory = JsonNodeFactory(false)
        val
                __node = __factory.objectNode()
        val
                __builder = JsonBuilderContext(__node, __factory, jackson)
        __builder.put("roleId", roleId)
        val
                _payload = JsonObjectWrapper(__node)
        return __service.makeCallNotNull("PermissionEditor", "getRoleTeams", _payload, true,
            parser = PermissionEditorProxyGetRoleTeamsClosure2)
    }
    
    /**
     * Uses the same nested contextIdentifier payload as createRole, but its parser returns a list
     * of roles.
     */
    public override suspend fun getRoles(contextIdentifier: PermissionContextIdentifier): List<RoleDTO> {
        
        val __factory = JsonNodeFactory(false)
        val
                __node = __factory.objectNode()
        val
                __builder = JsonBuilderContext(__node, __factory, jackson)
        run {
            val
                    `$__builder_ctx` = __builder.putContext("contextIdentifier")
            val
                    `$__node` = `$__builder_ctx`.factory.objectNode()
            val
                    `$__builder` = JsonBuilderContext(`$__node`, `$__builder_ctx`.factory, `$__builder_ctx`.mapper)
            contextIdentifier?.let {contextIdentifier ->
                jsonify_PermissionContextIdentifier(
                    contextIdentifier, `$__builder`, __service.registry
                )
            }
            `$__builder_ctx`.nodeSetter(`$__node`)
        }
        val
                _payload = JsonObjectWrapper(__node)
        return __service.makeCallNotNull("PermissionEditor", "getRoles", _payload, true,
            parser = PermissionEditorProxyGetRolesClosure2)
    }
    
    /**
     * Mirrors addRoleMember with the same two keys, sent under the removeRoleMember method name.
     */
    public override suspend fun removeRoleMember(roleId: String, profileId: String): Unit {
        
        val __factory = JsonNodeFactory(false)
        val
                __node = __factory.objectNode()
        val
                __builder = JsonBuilderContext(__node, __factory, jackson)
        __builder.put("roleId", roleId)
        __builder.put("profileId", profileId)
        val
                _payload = JsonObjectWrapper(__node)
        __service.makeCall("PermissionEditor", "removeRoleMember", _payload, true)
    }
    
    /**
     * Mirrors addRoleTeam with the same two keys.
     */
    public override suspend fun removeRoleTeam(roleId: String, teamId: String): Unit {
        
        val __factory = JsonNodeFactory(false)
        val
                __node = __factory.objectNode()
        val
                __builder = JsonBuilderContext(__node, __factory, jackson)
        __builder.put("roleId", roleId)
        __builder.put("teamId", teamId)
        val
                _payload = JsonObjectWrapper(__node)
        __service.makeCall("PermissionEditor", "removeRoleTeam", _payload, true)
    }
    
    /**
     * Sends only the roleId and expects no data back.
     */
    public override suspend fun resetRoleRightsToDefault(roleId: String): Unit {
        
        val __factory = JsonNodeFactory(false)
        val
                __node = __factory.objectNode()
        val
                __builder = JsonBuilderContext(__node, __factory, jackson)
        __builder.put("roleId", roleId)
        val
                _payload = JsonObjectWrapper(__node)
        __service.makeCall("PermissionEditor", "resetRoleRightsToDefault", _payload, true)
    }
    
    /**
     * The only method here keyed by "scope"; the parser closure turns the reply into an XScopeApi.
     */
    public override suspend fun resolveScope(scope: String): XScopeApi {
        
        val __factory = JsonNodeFactory(false)
        val
                __node = __factory.objectNode()
        val
                __builder = JsonBuilderContext(__node, __factory, jackson)
        __builder.put("scope", scope)
        val
                _payload = JsonObjectWrapper(__node)
        return __service.makeCallNotNull("PermissionEditor", "resolveScope", _payload, true,
            parser = PermissionEditorProxyResolveScopeClosure2)
    }
    
    /**
     * Sends the new name next to the roleId as two flat string fields.
     */
    public override suspend fun updateRole(roleId: String, name: String): Unit {
        
        val __factory = JsonNodeFactory(false)
        val
                __node = __factory.objectNode()
        val
                __builder = JsonBuilderContext(__node, __factory, jackson)
        __builder.put("roleId", roleId)
        __builder.put("name", name)
        val
                _payload = JsonObjectWrapper(__node)
        __service.makeCall("PermissionEditor", "updateRole", _payload, true)
    }
    
    /**
     * The only method that sends an array. For example, two updates produce
     * {"roleId":"r1","updates":[{...},{...}]}, and an empty list still sends "updates":[].
     */
    public override suspend fun updateRoleRights(roleId: String, updates: List<RightUpdateDTO>): Unit {
        
        val __factory = JsonNodeFactory(false)
        val
                __node = __factory.objectNode()
        val
                __builder = JsonBuilderContext(__node, __factory, jackson)
        __builder.put("roleId", roleId)
        val
                `$__builder_arr` = __builder.__factory.arrayNode()
        // The array node is attached to the object before it is filled. Jackson's set stores the
        // node itself, so the items added in the loop below still appear in the payload.
        __builder.__node.set<JsonNode>("updates", `$__builder_arr`)
        val
                `$__builder_arr_ctx` = JsonArrayBuilderContext(`$__builder_arr`, __builder.__factory, __builder.__mapper)
        // Each item gets its own pushed context and its own object node, filled by
        // jsonify_RightUpdateDTO and then handed back through nodeSetter. The list order is kept
        // in the array.
        for (`$item` in updates) {
            val
                    `$__builder_ctx` = `$__builder_arr_ctx`.pushContext()
            val
                    `$__node` = `$__builder_ctx`.factory.objectNode()
            val
                    `$__builder` = JsonBuilderContext(`$__node`, `$__builder_ctx`.factory, `$__builder_ctx`.mapper)
            jsonify_RightUpdateDTO(`$item`, `$__builder`, __service.registry)
            `$__builder_ctx`.nodeSetter(`$__node`)
        }
        val
                _payload = JsonObjectWrapper(__node)
        __service.makeCall("PermissionEditor", "updateRoleRights", _payload, true)
    }
}

/**
 * Gives callers a PermissionEditor without naming the internal proxy class; each call creates a
 * new proxy and registers the version again.
 */
fun ApiService.permissionEditor(): PermissionEditor = PermissionEditorProxy(this)
