package circlet.client.api.impl

import circlet.client.api.DTO_Right
import circlet.client.api.PR_Project
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.Projects
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Team
import circlet.platform.api.KOption
import circlet.platform.api.Ref

import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

/**
 * Each method packs its arguments into a JSON object keyed by parameter name and makes one remote
 * call to the "Projects" service.
 */
private class ProjectsProxy : Projects {

    override suspend fun editProject(
        project: ProjectIdentifier,
        key: ProjectKey?,
        name: String?,
        description: String?,
        `private`: Boolean?,
        tags: List<String>?,
        icon: KOption<String>
    ): Ref<PR_Project> {
        // Omitting a null optional argument leaves its key out of the payload, so the call only
        // changes the fields the caller passes; key, name, description, private and tags all
        // follow this rule.
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            putValue("project") {
                value {
                    // Non-null parameter types make this check always true, so "project" always
                    // holds the serialized identifier.
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            if (key != null) {
                putValue("key") {
                    value {
                        jsonify_ProjectKey(key, this, __service.registry)
                    }
                }
            }
            if (name != null) {
                put("name", name)
            }
            if (description != null) {
                put("description", description)
            }
            if (`private` != null) {
                put("private", `private`)
            }
            if (tags != null) {
                // Tags go out as a JSON array in the caller's order; an empty list still sends an
                // empty array instead of leaving the key out.
                putArray("tags") {
                    tags.forEach {
                        push(it)
                    }
                }
            }
            // Unlike the other optional fields, icon is always written, because the KOption
            // wrapper carries the choice between leaving it unchanged, clearing it and setting it.
            putValue("icon") {
                value {
                    if (icon != null) {
                        jsonify_KOption_StringNullable(icon, this, __service.registry)
                    }
                }
            }
        })
        // The service name and method string must match the server endpoint exactly; the parser
        // turns the reply into a project reference, and a null result is not accepted.
        return __service.makeCallNotNull("Projects", "editProject", _payload, true,
            parser = ProjectsProxyEditProjectClosure2)
    }

    /**
     * Returns references to member profiles; the parser decides how each list element is read.
     */
    override suspend fun getAdmins(project: ProjectIdentifier): List<Ref<TD_MemberProfile>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            putValue("project") {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
        })
        return __service.makeCallNotNull("Projects", "getAdmins", _payload, true,
            parser = ProjectsProxyGetAdminsClosure2)
    }

    override suspend fun getCollaborators(project: ProjectIdentifier): List<Ref<TD_MemberProfile>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            putValue("project") {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
        })
        return __service.makeCallNotNull("Projects", "getCollaborators", _payload, true,
            parser = ProjectsProxyGetCollaboratorsClosure2)
    }

    override suspend fun getCollaboratorsProfiles(project: ProjectIdentifier): List<Ref<TD_MemberProfile>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            putValue("project") {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
        })
        return __service.makeCallNotNull("Projects", "getCollaboratorsProfiles", _payload, true,
            parser = ProjectsProxyGetCollaboratorsProfilesClosure2)
    }

    override suspend fun getCollaboratorsTeams(project: ProjectIdentifier): List<Ref<TD_Team>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            putValue("project") {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
        })
        return __service.makeCallNotNull("Projects", "getCollaboratorsTeams", _payload, true,
            parser = ProjectsProxyGetCollaboratorsTeamsClosure2)
    }

    /**
     * Both identifiers are always sent; the reply is a list of rights for that profile within the
     * project.
     */
    override suspend fun getExternalUserPermissions(project: ProjectIdentifier,
                                                    profile: ProfileIdentifier): List<DTO_Right> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            putValue("project") {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            putValue("profile") {
                value {
                    if (profile != null) {
                        jsonify_ProfileIdentifier(profile, this, __service.registry)
                    }
                }
            }
        })
        return __service.makeCallNotNull("Projects", "getExternalUserPermissions", _payload, true,
            parser = ProjectsProxyGetExternalUserPermissionsClosure2)
    }
}
