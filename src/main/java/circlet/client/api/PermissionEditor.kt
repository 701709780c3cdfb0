/*
 * Declares suspend calls that manage the roles of a permission context: creating, renaming and
 * deleting roles, editing their member and team lists and their rights, and resolving a token
 * scope.
 */
package circlet.client.api

import circlet.platform.api.Api
import circlet.platform.api.Ref

/**
 * The roles of permission contexts, their members and rights; and the scopes of tokens.
 */
interface PermissionEditor : Api {
    /**
     * Members and teams are passed as raw id strings, not as ProfileIdentifier values.
     */
    suspend fun addRoleMember(roleId: String, profileId: String)

    suspend fun addRoleTeam(roleId: String, teamId: String)

    suspend fun allAcceptableRightDescriptors(contextIdentifier: PermissionContextIdentifier): List<RightDescriptorDTO>

    /**
     * createRole takes no name; updateRole is the only call here that takes one.
     */
    suspend fun createRole(contextIdentifier: PermissionContextIdentifier): RoleDTO

    suspend fun deleteRole(roleId: String)

    suspend fun getRoleMembers(roleId: String): List<Ref<TD_MemberProfile>>

    suspend fun getRoleRights(roleId: String): List<RightDTO>

    suspend fun getRoleTeams(roleId: String): List<Ref<TD_Team>>

    suspend fun getRoles(contextIdentifier: PermissionContextIdentifier): List<RoleDTO>

    suspend fun removeRoleMember(roleId: String, profileId: String)

    suspend fun removeRoleTeam(roleId: String, teamId: String)

    suspend fun resetRoleRightsToDefault(roleId: String)

    suspend fun resolveScope(scope: String): XScopeApi

    suspend fun updateRole(roleId: String, name: String)

    /**
     * Rights change through a list of updates, while resetRoleRightsToDefault takes only the role
     * id.
     */
    suspend fun updateRoleRights(roleId: String, updates: List<RightUpdateDTO>)
}
