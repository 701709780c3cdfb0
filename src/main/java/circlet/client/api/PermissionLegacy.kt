/*
 * Declares the suspend calls of the legacy permission model. Permission groups are addressed by a
 * role id together with a PermissionRoleScope, and their members and teams are edited through
 * those two values. Services are authorized globally or per project, and each authorization
 * carries both granted and rejected DTO_Rights. Custom roles exist at global and project level,
 * with separate calls for each. The caller's own rights come either as a single value or as a Flux
 * stream of the same DTO type.
 */
package circlet.client.api

import circlet.common.permissions.PermissionRoleScope
import circlet.platform.api.Api
import circlet.platform.api.Ref
import kotlinx.coroutines.channels.ReceiveChannel
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * The rights and roles of the legacy permission model.
 */
interface PermissionLegacy : Api {
    /**
     * Members and teams are plain strings here, and roleId comes before scope.
     */
    suspend fun addPermissionGroupMember(roleId: String, scope: PermissionRoleScope, member: String)

    suspend fun addPermissionGroupTeam(roleId: String, scope: PermissionRoleScope, team: String)

    suspend fun addTeamAdmin(team: String, member: String)

    /**
     * Authorizing passes granted and rejected rights together, while unauthorizeServiceGlobally
     * takes only the service id.
     */
    suspend fun authorizeServiceGlobally(serviceId: String, rights: DTO_Rights, rejected: DTO_Rights)

    suspend fun authorizeServiceInProject(serviceId: String, projectId: String, rights: DTO_Rights, rejected: DTO_Rights)

    /**
     * Neither create call takes a name; renameCustomRole is the call here that takes one.
     */
    suspend fun createGlobalCustomRole(): String

    suspend fun createProjectCustomRole(projectId: String): String

    suspend fun getAdministratedTeams(profileId: String): Array<Ref<TD_Team>>

    suspend fun getAllRights(): DTO_RightsWithHierarchy

    suspend fun getGlobalCustomRoles(): Array<DTO_Role>

    suspend fun getGlobalPredefinedRoles(): Array<DTO_Role>

    /**
     * Each entry is a Triple of a String, a Boolean and team references, with no field names, so
     * callers must read them by position.
     */
    suspend fun getGlobalRolesWithReasons(profileId: String): Array<Triple<String, Boolean, Array<Ref<TD_Team>>>>

    suspend fun getProjectCustomRoles(projectId: String): Array<DTO_Role>

    suspend fun getProjectPredefinedRoles(projectId: String): Array<DTO_Role>

    suspend fun getServiceFullRights(serviceId: String): DTO_ServiceFullRights

    suspend fun getServiceRequestedRights(serviceId: String): DTO_Rights

    suspend fun getServicesGlobalRights(): List<DTO_ServiceRights>

    suspend fun getServicesProjectRights(projectId: String): List<DTO_ServiceRights>

    suspend fun ownPermissions(): DTO_Rights

    /**
     * Takes a LifetimeSource and returns a ReceiveChannel of the same DTO_Rights type that
     * ownPermissions returns once.
     */
    suspend fun ownPermissionsFlux(lifetime: LifetimeSource): ReceiveChannel<DTO_Rights>

    suspend fun ownProfilePermissions(): DTO_ProfileRights

    suspend fun ownProfilePermissionsFlux(lifetime: LifetimeSource): ReceiveChannel<DTO_ProfileRights>

    suspend fun ownTeamPermissions(): DTO_TeamRights

    suspend fun ownTeamPermissionsFlux(lifetime: LifetimeSource): ReceiveChannel<DTO_TeamRights>

    suspend fun permissionGroupMembers(roleId: String, scope: PermissionRoleScope): List<Ref<TD_MemberProfile>>

    /**
     * Unlike permissionGroupMembers, this call takes no scope and pages its result through
     * BatchInfo into a Batch.
     */
    suspend fun permissionGroupMembersFlat(batchInfo: BatchInfo, roleId: String): Batch<Ref<TD_MemberProfile>>

    suspend fun permissionGroupTeams(roleId: String, scope: PermissionRoleScope): List<Ref<TD_Team>>

    suspend fun permissions(member: String): DTO_Rights

    /**
     * Here scope comes before roleId, the reverse of the group member calls, so arguments must not
     * be swapped by position.
     */
    suspend fun removeCustomRole(scope: PermissionRoleScope, roleId: String)

    suspend fun removePermissionGroupMember(roleId: String, scope: PermissionRoleScope, member: String)

    suspend fun removePermissionGroupTeam(roleId: String, scope: PermissionRoleScope, team: String)

    suspend fun removeTeamAdmin(team: String, member: String)

    suspend fun renameCustomRole(scope: PermissionRoleScope, roleId: String, name: String)

    suspend fun resetRoleRightsToDefault(roleId: String)

    /**
     * Global and project roles have separate setters, and both take an array of DTO_Right.
     */
    suspend fun setRightsToGlobalPermissionRole(roleId: String, newRightsDTOs: Array<DTO_Right>)

    suspend fun setRightsToProjectPermissionRole(roleId: String, newRightsDTOs: Array<DTO_Right>)

    suspend fun setServiceRequestedRights(serviceId: String, rights: DTO_Rights)

    suspend fun teamAdmins(team: String): List<Ref<TD_MemberProfile>>

    suspend fun teamPermissions(member: String): DTO_TeamRights

    suspend fun unauthorizeServiceGlobally(serviceId: String)

    suspend fun unauthorizeServiceInProject(serviceId: String, projectId: String)
}
