/*
 * Declares the suspend operations clients call to work with projects: looking them up, searching
 * them in pages, creating, editing, archiving and deleting them, and managing who can reach them
 * as members, administrators, collaborators or external users. Projects are addressed through
 * ProjectIdentifier, and profiles through ProfileIdentifier. The interface-level and method
 * annotations bind most methods to REST or HTTP routes, while those marked HttpApiExclude stay off
 * the HTTP API. The older string-id methods carry default bodies that wrap their arguments and
 * call a newer method, so an implementation only has to supply the newer one.
 */
package circlet.client.api

import circlet.common.permissions.AdminProject
import circlet.common.permissions.CreateProjects
import circlet.common.permissions.ViewProject
import circlet.platform.api.Api
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.api.annotations.DefaultParameterValues
import circlet.platform.api.annotations.Http
import circlet.platform.api.annotations.HttpApi
import circlet.platform.api.annotations.HttpApiDoc
import circlet.platform.api.annotations.HttpApiExclude
import circlet.platform.api.annotations.OldHttpApi
import circlet.platform.api.annotations.Rest
import circlet.platform.api.annotations.Rights
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * Route templates on the members name their placeholders after method parameters: {project},
 * {teamId}, {profile}, {member}, {team} and {rightCode} each match a parameter of the same name in
 * the method that declares them.
 */
@OldHttpApi
@HttpApi(resource = "projects")
interface Projects : Api {
    /**
     * Returns the fuller PR_ProjectComplete model for one project, unlike getProject, which
     * returns only a Ref.
     */
    @HttpApiExclude
    suspend fun completeProject(project: ProjectIdentifier): PR_ProjectComplete

    /**
     * The active flag defaults to true, so a call that passes only the key runs with active set to
     * true.
     */
    @HttpApiExclude
    suspend fun projectKeyExists(projectKey: String, active: Boolean = true): Boolean

    @HttpApiExclude
    suspend fun projectExists(project: ProjectIdentifier): Boolean

    @Rest.Get("{project}")
    @HttpApiDoc("Get project by ID or project key")
    suspend fun getProject(project: ProjectIdentifier): Ref<PR_Project>

    @HttpApiExclude
    @Deprecated(
        message = "Legacy project method. Use getProject() instead.",
        replaceWith = ReplaceWith("getProject(ProjectIdentifier.Id(projectId))", "circlet.client.api.ProjectIdentifier")
    )
    /**
     * The default body wraps the raw string in ProjectIdentifier.Id and delegates. For example,
     * getProjectById("abc") becomes getProject(ProjectIdentifier.Id("abc")), so it returns exactly
     * what getProject returns.
     */
    suspend fun getProjectById(projectId: String): Ref<PR_Project> = getProject(ProjectIdentifier.Id(projectId))

    @HttpApiExclude
    @Deprecated(
        "Legacy project method. Use getProject() instead.",
        ReplaceWith("getProject(ProjectIdentifier.Key(projectKey.key))", "circlet.client.api.ProjectIdentifier")
    )
    /**
     * Only the key string is taken out of ProjectKey and wrapped in ProjectIdentifier.Key before
     * delegating to getProject.
     */
    suspend fun getProjectByKey(projectKey: ProjectKey): Ref<PR_Project> = getProject(ProjectIdentifier.Key(projectKey.key))

    /**
     * Paging comes from batchInfo. term is required but nullable, while tag and starred default to
     * null, so a caller passing only batchInfo and term leaves both of those at null.
     */
    @Rest.Query
    @HttpApiDoc("Get/search all projects. Parameters are applied as 'AND' filters.")
    suspend fun projectsBatch(batchInfo: BatchInfo, term: String?, tag: String? = null, starred: Boolean? = null): Batch<Ref<PR_Project>>

    /**
     * Takes the same filter parameters as projectsBatch but yields PR_ProjectActivity items rather
     * than refs.
     */
    @HttpApiExclude
    suspend fun projectActivitiesBatch(batchInfo: BatchInfo, term: String?, tag: String? = null, starred: Boolean? = null): Batch<PR_ProjectActivity>

    /**
     * rightCode fills the "right-code:{rightCode}" segment of the query; term and path are
     * nullable and have no default, so callers must pass them, even as null.
     */
    @Rest.Query("right-code:{rightCode}", displayName = "Get all projects with right")
    @HttpApiDoc("")
    suspend fun projectsWithRight(batchInfo: BatchInfo, rightCode: String, term: String?, path: String?, starred: Boolean? = null): Batch<Ref<PR_Project>>

    /**
     * Rights come back as plain strings rather than DTO_Right objects.
     */
    @HttpApiExclude
    suspend fun getFrozenRights(project: ProjectIdentifier): List<String>

    @Rest.Query("team:{team}")
    @HttpApiDoc("Get all projects for a team")
    suspend fun projectsByTeam(batchInfo: BatchInfo, team: String): Batch<Ref<PR_Project>>

    @Rest.Query("member:{member}")
    @HttpApiDoc("Get all projects for a member")
    suspend fun projectsByMember(batchInfo: BatchInfo, member: ProfileIdentifier): Batch<Ref<PR_Project>>

    @Rest.Query("collaborator:{profile}")
    @HttpApiDoc("Get all projects in which given user is a collaborator")
    suspend fun projectsByCollaborator(batchInfo: BatchInfo, profile: ProfileIdentifier): Batch<Ref<PR_Project>>

    /**
     * Returns a plain Array with no BatchInfo, so every matching project comes back in one call.
     */
    @HttpApiExclude
    suspend fun memberProjects(member: ProfileIdentifier): Array<ProjectForProfilePage>

    /**
     * Guarded by the CreateProjects right. private defaults to false and tags to an empty list, so
     * a call with only key and name creates a non-private project with no tags.
     */
    @Rest.Create()
    @HttpApiDoc("Create a new project")
    @Rights(CreateProjects::class)
    suspend fun createProject(key: ProjectKey, name: String, description: String? = null, private: Boolean = false, tags: List<String> = emptyList()): Ref<PR_Project>

    /**
     * All optional parameters default to null except icon, which is a KOption<String?> defaulting
     * to KOption.none(). That lets a caller pass an option holding null, something a plain String?
     * parameter could not tell apart from leaving it out.
     */
    @Rest.Update("{project}")
    @HttpApiDoc("Update an existing project. Optional parameters will be ignored when not specified and updated otherwise.")
    suspend fun editProject(project: ProjectIdentifier, key: ProjectKey? = null, name: String? = null, description: String? = null, private: Boolean? = null, tags: List<String>? = null, icon: KOption<String?> = KOption.none()): Ref<PR_Project>

    @HttpApiExclude
    @Deprecated(
        "Legacy project method. Use editProject() instead.",
        ReplaceWith("editProject(ProjectIdentifier.Id(projectId), key, name, description, private, tags, icon)", "circlet.client.api.ProjectIdentifier")
    )
    /**
     * Forwards its seven parameters positionally, so their order must stay aligned with
     * editProject's signature if either one changes.
     */
    suspend fun updateProject(projectId: String, key: ProjectKey? = null, name: String? = null, description: String? = null, private: Boolean? = null, tags: List<String>? = null, icon: KOption<String?> = KOption.none()): Ref<PR_Project> =
        editProject(ProjectIdentifier.Id(projectId), key, name, description, private, tags, icon)

    /**
     * Guarded by the ViewProject right. query defaults to an empty string and includingAdmins to
     * false.
     */
    @Rest.Query("{project}/access/member-profiles")
    @HttpApiDoc("Get project members for a given project key")
    @Deprecated("Legacy project method. Use App.client.projectTeam().findMembers() instead.")
    @Rights(ViewProject::class)
    suspend fun getProjectMembers(project: ProjectIdentifier, batchInfo: BatchInfo, query: String = "", includingAdmins: Boolean = false): Batch<Ref<TD_MemberProfile>>

    @HttpApiExclude
    @Deprecated(
        "Legacy project method. Use getProjectMembers() instead.",
        ReplaceWith("getProjectMembers(projectKey.identifier, batchInfo, query, includingAdmins)", "circlet.client.api.ProjectIdentifier")
    )
    /**
     * Converts the key with projectKey.identifier; unlike getProjectMembers, query has no default
     * here, so callers must pass it.
     */
    suspend fun projectMembers(projectKey: ProjectKey, batchInfo: BatchInfo, query: String, includingAdmins: Boolean = false): Batch<Ref<TD_MemberProfile>> =
        getProjectMembers(projectKey.identifier, batchInfo, query, includingAdmins)

    @Rest.Query("{project}/access/viewers", displayName = "Organization profiles that can view the project")
    @HttpApiDoc("Get organization members who can view a project")
    suspend fun getMembersWhoCanViewProject(batchInfo: BatchInfo, project: ProjectIdentifier, term: String, meOnTop: Boolean = false): Batch<Ref<TD_MemberProfile>>

    /**
     * Carries no route annotation. rightCodes lists the right codes to filter on, term defaults to
     * an empty string and meOnTop to false.
     */
    suspend fun membersWithRights(batchInfo: BatchInfo, project: ProjectIdentifier, rightCodes: List<String>, term: String = "", meOnTop: Boolean = false): Batch<Ref<TD_MemberProfile>>

    /**
     * Extends membersWithRights with suggestedProfiles, which defaults to an empty list, and
     * returns PR_ProfileWithParticipation items instead of member refs.
     */
    suspend fun participationMembersWithRights(
        batchInfo: BatchInfo,
        project: ProjectIdentifier,
        rightCodes: List<String>,
        term: String = "",
        meOnTop: Boolean = false,
        suggestedProfiles: List<ProfileIdentifier> = emptyList()
    ): Batch<PR_ProfileWithParticipation>

    @Rest.Create("{project}/access/members/teams", displayName = "Add team")
    @HttpApiDoc("Add a team to a project")
    @Deprecated("Legacy project method. Use App.client.projectTeam().attachTeam() instead.")
    suspend fun addMemberTeam(project: ProjectIdentifier, teamId: String)

    @HttpApiExclude
    @Deprecated("Legacy project method. Use App.client.projectTeam().attachTeam() instead.")
    suspend fun addTeam(projectId: String, teamId: String) = addMemberTeam(ProjectIdentifier.Id(projectId), teamId)

    @Rest.Delete("{project}/access/members/teams/{teamId}", displayName = "Remove team")
    @HttpApiDoc("Remove a team from a project")
    @Deprecated("Legacy project method. Use App.client.projectTeam().detachTeam() instead.")
    suspend fun removeMemberTeam(project: ProjectIdentifier, teamId: String)

    @HttpApiExclude
    @Deprecated("Legacy project method. Use App.client.projectTeam().detachTeam() instead.")
    suspend fun removeTeam(projectId: String, teamId: String) = removeMemberTeam(ProjectIdentifier.Id(projectId), teamId)

    @Rest.Create("{project}/access/members/profiles", displayName = "Add member")
    @HttpApiDoc("Add a member to a project")
    @Deprecated("Legacy project method. Use App.client.projectTeam().addMember() instead.")
    suspend fun addMemberProfile(project: ProjectIdentifier, profile: ProfileIdentifier)

    @HttpApiExclude
    @Deprecated("Legacy project method. Use App.client.projectTeam().addMember() instead.")
    suspend fun addMember(projectId: String, profileId: String) = addMemberProfile(ProjectIdentifier.Id(projectId), ProfileIdentifier.Id(profileId))

    @Rest.Delete("{project}/access/members/profiles/{profile}", displayName = "Remove member")
    @HttpApiDoc("Remove a member from a project")
    @Deprecated("Legacy project method. Use App.client.projectTeam().removeMember() instead.")
    suspend fun removeMemberProfile(project: ProjectIdentifier, profile: ProfileIdentifier)

    @HttpApiExclude
    @Deprecated("Legacy project method. Use App.client.projectTeam().removeMember() instead.")
    suspend fun removeMember(projectId: String, profileId: String) = removeMemberProfile(ProjectIdentifier.Id(projectId), ProfileIdentifier.Id(profileId))

    /**
     * Returns a full List with no BatchInfo paging.
     */
    @Rest.Query("{project}/access/admins")
    @HttpApiDoc("Returns the list of all project administrators")
    suspend fun getAdmins(project: ProjectIdentifier): List<Ref<TD_MemberProfile>>

    /**
     * Teams are named by a raw teamId string, while the profile variants below take a
     * ProfileIdentifier.
     */
    @Rest.Create("{project}/access/admins/teams", displayName = "Add Administrators team")
    @HttpApiDoc("Add a team as administrators to a project")
    suspend fun addAdminTeam(project: ProjectIdentifier, teamId: String)

    @HttpApiExclude
    @Deprecated(
        "Legacy project method. Use addAdminTeam() instead.",
        ReplaceWith("addAdminTeam(ProjectIdentifier.Id(projectId), teamId)", "circlet.client.api.ProjectIdentifier")
    )
    /**
     * The default body wraps projectId and forwards to addAdminTeam, so both names reach the same
     * implementation.
     */
    suspend fun addAdministratorsTeam(projectId: String, teamId: String) = addAdminTeam(ProjectIdentifier.Id(projectId), teamId)

    @Rest.Delete("{project}/access/admins/teams/{teamId}", displayName = "Remove Administrators team")
    @HttpApiDoc("Remove a team as administrators from a project")
    suspend fun removeAdminTeam(project: ProjectIdentifier, teamId: String)

    @HttpApiExclude
    @Deprecated(
        "Legacy project method. Use removeAdminTeam() instead.",
        ReplaceWith("removeAdminTeam(ProjectIdentifier.Id(projectId), teamId)", "circlet.client.api.ProjectIdentifier")
    )
    suspend fun removeAdministratorsTeam(projectId: String, teamId: String) = removeAdminTeam(ProjectIdentifier.Id(projectId), teamId)

    @Rest.Create("{project}/access/admins/profiles", displayName = "Add administrator")
    @HttpApiDoc("Add a member as administrator to a project")
    suspend fun addAdminProfile(project: ProjectIdentifier, profile: ProfileIdentifier)

    @HttpApiExclude
    @Deprecated(
        "Legacy project method. Use addAdminProfile() instead.",
        ReplaceWith("addAdminProfile(ProjectIdentifier.Id(projectId), profileId)", "circlet.client.api.ProjectIdentifier")
    )
    /**
     * Wraps both string ids before forwarding to addAdminProfile. For example, ("p1", "u1")
     * becomes (ProjectIdentifier.Id("p1"), ProfileIdentifier.Id("u1")).
     */
    suspend fun addAdministrator(projectId: String, profileId: String) = addAdminProfile(ProjectIdentifier.Id(projectId), ProfileIdentifier.Id(profileId))

    @Rest.Delete("{project}/access/admins/profiles/{profile}", displayName = "Remove administrator")
    @HttpApiDoc("Remove a member as administrator from a project")
    suspend fun removeAdminProfile(project: ProjectIdentifier, profile: ProfileIdentifier)

    @HttpApiExclude
    @Deprecated(
        "Legacy project method. Use removeAdminProfile() instead.",
        ReplaceWith("removeAdminProfile(ProjectIdentifier.Id(projectId), profileId)", "circlet.client.api.ProjectIdentifier")
    )
    /**
     * Same wrapping as addAdministrator, forwarded to removeAdminProfile.
     */
    suspend fun removeAdministrator(projectId: String, profileId: String) = removeAdminProfile(ProjectIdentifier.Id(projectId), ProfileIdentifier.Id(profileId))

    /**
     * The add, get and remove operations for individual collaborators share the path
     * "{project}/access/collaborators/profiles" and are told apart only by their Create, Query and
     * Delete annotations.
     */
    @Rest.Create("{project}/access/collaborators/profiles", displayName = "Add a collaborator")
    suspend fun addCollaboratorsProfile(project: ProjectIdentifier, profile: ProfileIdentifier)

    @Rest.Query("{project}/access/collaborators/profiles", displayName = "Get all individual collaborators")
    suspend fun getCollaboratorsProfiles(project: ProjectIdentifier): List<Ref<TD_MemberProfile>>

    @Rest.Delete("{project}/access/collaborators/profiles", displayName = "Remove a collaborator")
    suspend fun removeCollaboratorsProfile(project: ProjectIdentifier, profile: ProfileIdentifier)

    /**
     * Collaborator teams follow the same pattern on "{project}/access/collaborators/teams", with
     * teamId as a raw string.
     */
    @Rest.Create("{project}/access/collaborators/teams", displayName = "Add a collaborators' team")
    suspend fun addCollaboratorsTeam(project: ProjectIdentifier, teamId: String)

    @Rest.Query("{project}/access/collaborators/teams", displayName = "Get all collaborators' teams")
    suspend fun getCollaboratorsTeams(project: ProjectIdentifier): List<Ref<TD_Team>>

    @Rest.Delete("{project}/access/collaborators/teams", displayName = "Remove a collaborators' team")
    suspend fun removeCollaboratorsTeam(project: ProjectIdentifier, teamId: String)

    /**
     * Returns profiles on a path one level above the separate profile and team collaborator
     * routes.
     */
    @Rest.Query("{project}/access/collaborators", displayName = "Get all collaborators' profiles")
    suspend fun getCollaborators(project: ProjectIdentifier): List<Ref<TD_MemberProfile>>

    /**
     * The external-user operations here carry no route annotation.
     */
    suspend fun addExternalUserProfile(project: ProjectIdentifier, profile: ProfileIdentifier)

    /**
     * Permissions are exchanged as DTO_Right lists; the setter takes the whole list for one
     * profile in one call.
     */
    suspend fun getExternalUserPermissions(project: ProjectIdentifier, profile: ProfileIdentifier): List<DTO_Right>

    suspend fun setExternalUserPermissions(project: ProjectIdentifier, profile: ProfileIdentifier, rights: List<DTO_Right>)

    suspend fun removeExternalUserProfile(project: ProjectIdentifier, profile: ProfileIdentifier)

    suspend fun getExternalUserProfiles(project: ProjectIdentifier): List<Ref<TD_MemberProfile>>

    /**
     * Paged by batchInfo, like projectsByMember and projectsByCollaborator, and yields project
     * refs.
     */
    suspend fun projectsByExternalUser(batchInfo: BatchInfo, profile: ProfileIdentifier): Batch<Ref<PR_Project>>

    /**
     * Guarded by the AdminProject right.
     */
    @Rest.Delete("{project}", displayName = "Delete project")
    @HttpApiDoc("Delete a project")
    @Rights(AdminProject::class)
    suspend fun deleteProject(project: ProjectIdentifier)

    /**
     * A separate operation from deleteProject, with no route annotation.
     */
    suspend fun archiveProject(project: ProjectIdentifier)

    @Rest.Query("private-projects")
    @HttpApiDoc("List private projects in the current organisation")
    suspend fun listPrivateProjects(): Array<PR_PrivateProject>

    /**
     * Declared with Http.Post rather than a Rest create, update or delete annotation; the project
     * goes into the "private-projects/{project}/request-access" path.
     */
    @Http.Post("private-projects/{project}/request-access", displayName = "Request access to project")
    @HttpApiDoc("Request access to a project")
    suspend fun requestAccessToProject(project: ProjectIdentifier)

    /**
     * Only the tag string is sent, and nothing is returned.
     */
    @Http.Post("tags/track-access", displayName = "Track tag access")
    @HttpApiDoc("Track a tag has been accessed")
    suspend fun trackTagAccess(tag: String)

    /**
     * Each PR_Tag item carries a tag together with its project count, and the whole list comes
     * back with no paging.
     */
    @Rest.Query("tags")
    @HttpApiDoc("List all tags, mapped to the number of projects they are used in")
    suspend fun listTags(): List<PR_Tag>

    /**
     * settings is required, while configurationSettings is nullable and has no default, so callers
     * must pass it explicitly, even as null.
     */
    suspend fun setProfileProjectSidebarSettings(project: ProjectIdentifier, settings: List<ProjectSidebarItem>, configurationSettings: List<ProjectSidebarItem>?)

    /**
     * Takes a list of project identifiers and returns a list of PR_ProjectStats.
     */
    suspend fun getProjectStats(projects: List<ProjectIdentifier>): List<PR_ProjectStats>
}
