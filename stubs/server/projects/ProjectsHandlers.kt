package server.projects

import circlet.client.api.PR_Project
import circlet.client.api.ProjectRights
import circlet.client.api.TD_MemberProfile
import circlet.client.api.impl.jsonify_ProjectRights
import circlet.client.api.impl.parse_List_String
import circlet.client.api.impl.parse_ProfileIdentifier
import circlet.client.api.impl.parse_ProjectKey
import circlet.platform.api.aDateTime
import runtime.FailureInfo
import runtime.json.JsonObject
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.elements
import runtime.json.fieldNames
import runtime.json.get
import runtime.json.jsonObjectNode
import server.CallBase
import server.HandlerFailure
import server.StandInServer
import server.notFound

/**
 * The projects, repositories, code view, parameters, secrets, team, vault connections and stars
 * services of the stand-in server, over the data seedProjects puts in the store.
 */
fun StandInServer.projectsHandlers() {
    store.seedProjects()
    projectHandlers()
    repositoryHandlers()
    codeViewHandlers()
    parameterHandlers()
    teamHandlers()
    vaultHandlers()
    starHandlers()
}

/**
 * Projects: the projects the signed-in user can see (public ones and those it is a member of),
 * paged and filtered, with their members and rights.
 */
private fun StandInServer.projectHandlers() {
    rpc("Projects/projectsBatch") { payload ->
        val term = payload.stringOrNull("term")?.lowercase()
        val tag = payload.stringOrNull("tag")
        val starred = store.starredProjects[session.subject] ?: emptyList()
        val rows = visibleProjects().filter { row ->
            (term == null || term in row.project.name.lowercase() || term in row.project.key.key.lowercase()) &&
                (tag == null || tag in row.tags) &&
                (payload.boolOrNull("starred") == null || (row.project.id in starred) == payload.boolOrNull("starred"))
        }
        batchJson(page(rows.map { it.project }, batchInfoArg(payload)), ::projectJson)
    }

    rpc("Projects/getProject") { payload -> projectJson(visible(projectArg(payload)).project) }
    rpc("Projects/getProjectById") { payload -> projectJson(visible(store.projects[payload.string("projectId")] ?: throw notFound("No such project")).project) }
    rpc("Projects/getProjectByKey") { payload -> projectJson(visible(projectKeyArg(payload, "projectKey")).project) }
    rpc("Projects/projectExists") { payload -> jsonValue { value(runCatching { visible(projectArg(payload)) }.isSuccess) } }
    rpc("Projects/projectKeyExists") { payload ->
        jsonValue { value(store.projects.all().any { it.project.key.key == payload.string("projectKey") }) }
    }

    // The project with its repositories inline and what the signed-in user may do in it.
    rpc("Projects/completeProject") { payload ->
        val project = visible(projectArg(payload)).project
        jsonObjectNode {
            put("project", projectJson(project))
            put("repos", reposJson(store.reposRecord(project.id)))
            putValue("permissions") { value { jsonify_ProjectRights(ProjectRights(store.rightsOf(project, session.subject)), this, registry) } }
        }
    }

    // The creator becomes the project's administrator.
    rpc("Projects/createProject") { payload ->
        val key = parse_ProjectKey(payload["key"]!!, context).key
        if (!Regex("[A-Z][A-Z0-9_-]*").matches(key)) throw HandlerFailure(FailureInfo(requestError = "Project key $key is not valid"))
        if (store.projects.all().any { it.project.key.key == key }) throw HandlerFailure(FailureInfo(requestError = "Project key $key is taken"))
        val project = project("p-${key.lowercase()}", key, payload.string("name"), payload.stringOrNull("description"), payload.boolOrNull("private") ?: false)
        store.putProject(ProjectRow(project, payload.strings("tags")))
        store.putMember(project.id, session.subject, admin = true)
        projectJson(project)
    }

    rpc("Projects/editProject") { payload -> projectJson(edit(projectArg(payload), payload)) }
    rpc("Projects/updateProject") { payload -> projectJson(edit(store.projects[payload.string("projectId")] ?: throw notFound("No such project"), payload)) }

    rpc("Projects/deleteProject") { payload ->
        val row = admin(projectArg(payload))
        store.removeProject(row.project.id)
        null
    }

    rpc("Projects/addMemberProfile") { payload ->
        val row = admin(projectArg(payload))
        store.putMember(row.project.id, store.profile(profileArg(payload)).username)
        null
    }

    rpc("Projects/removeMemberProfile") { payload ->
        val row = admin(projectArg(payload))
        store.member(row.project.id, profileArg(payload))?.let { store.removeMember(it) }
        null
    }

    rpc("Projects/getAdmins") { payload ->
        val row = visible(projectArg(payload))
        listJson(store.membersOf(row.project.id).filter { it.admin }.map { store.profile(it.username) }, ::profileJson)
    }

    rpc("Projects/getProjectMembers") { payload ->
        val row = visible(projectArg(payload))
        val query = payload.stringOrNull("query").orEmpty()
        val members = store.membersOf(row.project.id)
            .filter { payload.boolOrNull("includingAdmins") == true || !it.admin }
            .map { store.profile(it.username) }
            .filter { it.matches(query) }
        batchJson(page(members, batchInfoArg(payload)), ::profileJson)
    }

    rpc("Projects/getMembersWhoCanViewProject") { payload ->
        val row = visible(projectArg(payload))
        val profiles = withRights(row.project, listOf("Project.View"), payload.stringOrNull("term").orEmpty(), payload.boolOrNull("meOnTop") == true)
        batchJson(page(profiles, batchInfoArg(payload)), ::profileJson)
    }

    rpc("Projects/membersWithRights") { payload ->
        val row = visible(projectArg(payload))
        val profiles = withRights(row.project, payload.strings("rightCodes"), payload.stringOrNull("term").orEmpty(), payload.boolOrNull("meOnTop") == true)
        batchJson(page(profiles, batchInfoArg(payload)), ::profileJson)
    }

    // The suggested profiles come first; a profile takes part in the project's team when it is a
    // member of the project.
    rpc("Projects/participationMembersWithRights") { payload ->
        val row = visible(projectArg(payload))
        val suggested = payload["suggestedProfiles"]?.asArray()?.elements()
            ?.map { store.profile(username(parse_ProfileIdentifier(it, context))) } ?: emptyList()
        val profiles = withRights(row.project, payload.strings("rightCodes"), payload.stringOrNull("term").orEmpty(), payload.boolOrNull("meOnTop") == true)
        val all = suggested + profiles.filter { it !in suggested }
        batchJson(page(all, batchInfoArg(payload))) { profile ->
            jsonObjectNode {
                put("profile", profileJson(profile))
                if (store.member(row.project.id, profile.username) != null) putValue("participation") { value { } }
            }
        }
    }
}

private fun CallBase.visibleProjects(): List<ProjectRow> =
    store.projects.all().filter { !it.project.`private` || store.member(it.project.id, session.subject) != null }

private fun CallBase.visible(row: ProjectRow): ProjectRow =
    row.takeIf { it in visibleProjects() } ?: throw notFound("Project ${row.project.key.key} is not found")

private fun CallBase.admin(row: ProjectRow): ProjectRow =
    row.takeIf { store.member(it.project.id, session.subject)?.admin == true }
        ?: throw HandlerFailure(FailureInfo(securityError = "Only administrators of ${row.project.key.key} may do this"))

/**
 * Applies the arguments given (a missing one leaves its field as it is; icon is {} to keep it,
 * {"value": ...} to set or clear it).
 */
private fun CallBase.edit(row: ProjectRow, payload: JsonObject): PR_Project {
    admin(row)
    val old = row.project
    val iconOption = payload["icon"]?.asObject()
    val icon = if (iconOption != null && "value" in iconOption.fieldNames()) iconOption.stringOrNull("value") else old.icon
    val project = old.copy(
        key = payload["key"]?.let { parse_ProjectKey(it, context) } ?: old.key,
        name = payload.stringOrNull("name") ?: old.name,
        description = payload.stringOrNull("description") ?: old.description,
        `private` = payload.boolOrNull("private") ?: old.`private`,
        icon = icon,
        latestRepositoryActivity = System.currentTimeMillis().aDateTime()
    )
    store.putProject(ProjectRow(project, payload["tags"]?.let { parse_List_String(it, context) } ?: row.tags))
    return project
}

/**
 * The profiles that hold every right of [rightCodes] in [project] and match [term], the signed-in
 * user first with [meOnTop].
 */
private fun CallBase.withRights(project: PR_Project, rightCodes: List<String>, term: String, meOnTop: Boolean): List<TD_MemberProfile> {
    val profiles = store.allProfiles().filter { profile ->
        val codes = store.rightsOf(project, profile.username).map { it.code }
        codes.containsAll(rightCodes) && profile.matches(term)
    }
    return if (meOnTop) profiles.sortedBy { it.username != session.subject } else profiles
}

private fun TD_MemberProfile.matches(term: String): Boolean =
    term.isEmpty() || listOf(username, name.firstName, name.lastName).any { it.contains(term, ignoreCase = true) }

/**
 * Stars: the projects each user has starred.
 */
private fun StandInServer.starHandlers() {
    rpc("Star/starredProjects") { _ ->
        listJson((store.starredProjects[session.subject] ?: emptyList()).mapNotNull { store.projects[it]?.project }, ::projectJson)
    }
}
