package server.projects

import runtime.FailureInfo
import runtime.json.JsonObject
import runtime.json.asObject
import runtime.json.fieldNames
import runtime.json.get
import server.CallBase
import server.HandlerFailure
import server.StandInServer
import server.notFound

/**
 * ProjectTeam: the members of a project with their roles. A member is named by the id of its
 * record or by its username.
 */
internal fun StandInServer.teamHandlers() {
    rpc("ProjectTeam/addMember") { payload ->
        val project = projectArg(payload).project
        val username = store.profile(profileArg(payload)).username
        if (store.member(project.id, username) != null) throw HandlerFailure(FailureInfo(requestError = "$username is a member already"))
        memberJson(store.putMember(project.id, username, payload.stringOrNull("role")))
    }

    rpc("ProjectTeam/addMembers") { payload ->
        val project = projectArg(payload).project
        payload.strings("profiles").map { store.profile(it).username }
            .filter { store.member(project.id, it) == null }
            .forEach { store.putMember(project.id, it) }
        null
    }

    // Members match the query by username or name, and the role exactly.
    rpc("ProjectTeam/findMembers") { payload ->
        val project = projectArg(payload).project
        val query = payload.stringOrNull("query").orEmpty()
        val role = payload.stringOrNull("role")
        val found = store.membersOf(project.id).filter { row ->
            val profile = store.profile(row.username)
            (role == null || row.role == role) &&
                listOf(profile.username, profile.name.firstName, profile.name.lastName).any { it.contains(query, ignoreCase = true) }
        }
        batchJson(page(found, batchInfoArg(payload)), ::memberJson)
    }

    rpc("ProjectTeam/removeMember") { payload ->
        store.removeMember(memberArg(payload))
        null
    }

    // role is {} to keep the role, {"value": ...} to set or clear it.
    rpc("ProjectTeam/updateMember") { payload ->
        val row = memberArg(payload)
        val option = payload["role"]!!.asObject()
        if ("value" in option.fieldNames()) store.putMember(row.projectId, row.username, option.stringOrNull("value"), row.admin)
        null
    }
}

private fun CallBase.memberArg(payload: JsonObject): MemberRow {
    val project = projectArg(payload).project
    val member = payload.string("member")
    return store.membersOf(project.id).firstOrNull { it.id == member || it.username == member }
        ?: throw notFound("$member is not a member of ${project.key.key}")
}
