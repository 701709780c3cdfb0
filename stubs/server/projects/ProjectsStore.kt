package server.projects

import circlet.client.api.BranchInfo
import circlet.client.api.DTO_Right
import circlet.client.api.PR_Project
import circlet.client.api.PR_RepositoryInfo
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.ProjectReposRecord
import circlet.client.api.ProjectTeamMemberRecord
import circlet.client.api.TD_MemberProfile
import circlet.client.api.impl.jsonify_PR_Project
import circlet.client.api.impl.jsonify_ProjectReposRecord
import circlet.client.api.impl.jsonify_ProjectTeamMemberRecord
import circlet.client.api.impl.jsonify_TD_MemberProfile
import circlet.client.api.impl.parse_TD_MemberProfile
import circlet.platform.api.CallContextImpl
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonObject
import runtime.json.jsonObjectNode
import server.Store
import server.Table
import server.notFound

/**
 * The arena of the project records. A project's repositories are the record of the same id in the
 * arena "Projects:ProjectReposRecord", as the client's toExtensionRef names it.
 */
internal const val PROJECTS_ARENA = "Projects"
internal const val PROJECT_REPOS_ARENA = "$PROJECTS_ARENA:ProjectReposRecord"

/**
 * The arena of the member profiles (PeopleArena.prefix). Project members are profiles of this
 * arena, found by username; seedProjects adds those it needs unless a profile with that username
 * is there already.
 */
internal const val PEOPLE_ARENA = "People"

internal const val PROJECT_TEAM_ARENA = "ProjectTeam"

/**
 * A project as the stand-in keeps it: the record and its tags.
 */
internal data class ProjectRow(val project: PR_Project, val tags: List<String> = emptyList())

/**
 * A member of a project's team: [id] is the id of its ProjectTeamMemberRecord. Administrators are
 * members with [admin] set.
 */
internal data class MemberRow(val id: String, val projectId: String, val username: String, val role: String?, val admin: Boolean)

/**
 * A git repository of a project: its branches by full name ("refs/heads/main") with the commit
 * each points to, and the short name of its default branch.
 */
internal data class RepositoryRow(
    val projectId: String,
    val name: String,
    val description: String,
    val defaultBranch: String,
    val branches: Map<String, String>
) {
    fun head(branch: String): BranchInfo? = branches[headOf(branch)]?.let { BranchInfo(headOf(branch), it) }
}

internal fun headOf(branch: String): String = if (branch.startsWith("refs/")) branch else "refs/heads/$branch"

internal val Store.projects: Table<ProjectRow> get() = table("projects.projects")

internal val Store.members: Table<MemberRow> get() = table("projects.members")

/**
 * Keyed by "<project id>/<repository name>", in the order the project lists its repositories.
 */
internal val Store.repositories: Table<RepositoryRow> get() = table("projects.repositories")

private val registry get() = ExtendableSerializationRegistry.global

/**
 * A record as the arenas keep it and as it travels inline with its ref.
 */
internal fun projectJson(project: PR_Project): JsonObject = jsonObjectNode {
    put("className", "PR_Project")
    jsonify_PR_Project(project, this, registry)
}

internal fun profileJson(profile: TD_MemberProfile): JsonObject = jsonObjectNode {
    put("className", "TD_MemberProfile")
    jsonify_TD_MemberProfile(profile, this, registry)
}

internal fun reposJson(record: ProjectReposRecord): JsonObject = jsonObjectNode {
    put("className", "ProjectReposRecord")
    jsonify_ProjectReposRecord(record, this, registry)
}

/**
 * Stores [row] and keeps the project's record in its arena.
 */
internal fun Store.putProject(row: ProjectRow) {
    projects.put(row.project.id, row)
    arena(PROJECTS_ARENA).put(row.project.id, projectJson(row.project))
    if (arena(PROJECT_REPOS_ARENA)[row.project.id] == null) updateReposRecord(row.project.id)
}

internal fun Store.removeProject(id: String) {
    projects.remove(id)
    repositoriesOf(id).forEach { repositories.remove("$id/${it.name}") }
    membersOf(id).forEach { removeMember(it) }
    arena(PROJECTS_ARENA).remove(id)
    arena(PROJECT_REPOS_ARENA).remove(id)
}

internal fun Store.reposRecord(projectId: String): ProjectReposRecord =
    ProjectReposRecord(projectId, repositoriesOf(projectId).map { PR_RepositoryInfo(it.name) }, false, PROJECT_REPOS_ARENA)

private fun Store.updateReposRecord(projectId: String) {
    arena(PROJECT_REPOS_ARENA).put(projectId, reposJson(reposRecord(projectId)))
}

internal fun Store.membersOf(projectId: String): List<MemberRow> = members.all().filter { it.projectId == projectId }

internal fun Store.member(projectId: String, username: String): MemberRow? = membersOf(projectId).firstOrNull { it.username == username }

/**
 * Makes [username] a member of the project (an administrator with [admin]), or changes how it is
 * one.
 */
internal fun Store.putMember(projectId: String, username: String, role: String? = null, admin: Boolean = false): MemberRow {
    val row = MemberRow(member(projectId, username)?.id ?: "tm-$projectId-$username", projectId, username, role, admin)
    members.put(row.id, row)
    arena(PROJECT_TEAM_ARENA).put(row.id, memberJson(row))
    return row
}

internal fun Store.removeMember(row: MemberRow) {
    members.remove(row.id)
    arena(PROJECT_TEAM_ARENA).remove(row.id)
}

internal fun memberJson(row: MemberRow): JsonObject = jsonObjectNode {
    put("className", "ProjectTeamMemberRecord")
    jsonify_ProjectTeamMemberRecord(ProjectTeamMemberRecord(row.id, false, PROJECT_TEAM_ARENA), this, registry)
}

internal fun Store.repositoriesOf(projectId: String): List<RepositoryRow> = repositories.all().filter { it.projectId == projectId }

/**
 * Stores [repository] and the project's repositories record with it.
 */
internal fun Store.putRepository(repository: RepositoryRow) {
    repositories.put("${repository.projectId}/${repository.name}", repository)
    updateReposRecord(repository.projectId)
}

internal fun Store.removeRepository(projectId: String, name: String) {
    repositories.remove("$projectId/$name")
    updateReposRecord(projectId)
}

internal fun Store.projectRow(identifier: ProjectIdentifier): ProjectRow = when (identifier) {
    is ProjectIdentifier.Id -> projects[identifier.id]
    is ProjectIdentifier.Key -> projects.all().firstOrNull { it.project.key.key == identifier.key }
} ?: throw notFound("Project $identifier is not found")

internal fun Store.projectRow(key: ProjectKey): ProjectRow = projectRow(ProjectIdentifier.Key(key.key))

internal fun Store.repository(projectId: String, name: String): RepositoryRow =
    repositories["$projectId/$name"] ?: throw notFound("Repository $name is not found")

internal fun Store.allProfiles(): List<TD_MemberProfile> =
    arena(PEOPLE_ARENA).all().filter { it.stringOrNull("className") == "TD_MemberProfile" }
        .map { parse_TD_MemberProfile(it, CallContextImpl(registry, null)) }

internal fun Store.profileOrNull(username: String): TD_MemberProfile? = allProfiles().firstOrNull { it.username == username }

internal fun Store.profile(username: String): TD_MemberProfile = profileOrNull(username) ?: throw notFound("Profile $username is not found")

/**
 * Adds [profile] to the people arena unless it holds a profile with its username already.
 */
internal fun Store.putProfileIfAbsent(profile: TD_MemberProfile) {
    if (profileOrNull(profile.username) == null) arena(PEOPLE_ARENA).put(profile.id, profileJson(profile))
}

/**
 * What anyone may do in a public project, and what its members and administrators may do.
 */
internal val VIEW_RIGHTS = listOf(
    DTO_Right("Project.View", "View project details", "See the project, its members and repositories", null)
)
internal val MEMBER_RIGHTS = VIEW_RIGHTS + listOf(
    DTO_Right("Project.CodeReview.View", "View code reviews", "See the code reviews of the project", null),
    DTO_Right("Project.Params.View", "View parameters", "See the parameters of the project", null)
)
internal val ADMIN_RIGHTS = MEMBER_RIGHTS + listOf(
    DTO_Right("Project.Secrets.ViewKeys", "View secret keys", "See which secrets the project has", null),
    DTO_Right("Project.VaultConnection.View", "View vault connections", "See the vault connections of the project", null)
)

internal fun Store.rightsOf(project: PR_Project, username: String): List<DTO_Right> {
    val member = member(project.id, username)
    return when {
        member == null -> if (project.`private`) emptyList() else VIEW_RIGHTS
        member.admin -> ADMIN_RIGHTS
        else -> MEMBER_RIGHTS
    }
}
