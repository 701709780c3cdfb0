package circlet.client.api.impl

import circlet.client.api.PR_Project
import circlet.client.api.PR_ProjectComplete
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.Projects
import circlet.platform.api.Ref
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

/**
 * Every method builds a JSON payload keyed by parameter name and sends it to the "Projects"
 * service under the method's own name, always passing true as the last argument.
 */
internal class ProjectsProxy : Projects {
    override suspend fun addMemberProfile(project: ProjectIdentifier, profile: ProfileIdentifier): Unit {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project".putValue {
                value { jsonify_ProjectIdentifier(project, this, get__service().registry) }
            }
            "profile".putValue {
                value { jsonify_ProfileIdentifier(profile, this, get__service().registry) }
            }
        })
        return get__service().makeCall("Projects", "addMemberProfile", _payload, true)
    }

    override suspend fun addMemberTeam(project: ProjectIdentifier, teamId: String): Unit {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project".putValue {
                value { jsonify_ProjectIdentifier(project, this, get__service().registry) }
            }
            // The team is passed as a plain string, while the project goes through the
            // registry-aware serializer.
            put("teamId", teamId)
        })
        return get__service().makeCall("Projects", "addMemberTeam", _payload, true)
    }

    /**
     * Unlike addMemberTeam, the project here is a raw string id under the key "projectId".
     */
    override suspend fun addTeam(projectId: String, teamId: String): Unit {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("projectId", projectId)
            put("teamId", teamId)
        })
        return get__service().makeCall("Projects", "addTeam", _payload, true)
    }

    override suspend fun archiveProject(project: ProjectIdentifier): Unit {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project".putValue {
                value { jsonify_ProjectIdentifier(project, this, get__service().registry) }
            }
        })
        return get__service().makeCall("Projects", "archiveProject", _payload, true)
    }

    override suspend fun completeProject(project: ProjectIdentifier): PR_ProjectComplete {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project".putValue {
                value { jsonify_ProjectIdentifier(project, this, get__service().registry) }
            }
        })
        // makeCallNotNull is used because the result type is non-null; the closure builds the
        // PR_ProjectComplete from the response JSON and registry.
        val _res = get__service().makeCallNotNull("Projects", "completeProject", _payload, true) { json, registry ->
            ProjectsProxyCompleteProjectClosure2(json, registry)
        }
        return _res
    }

    override suspend fun createProject(
        key: ProjectKey,
        name: String,
        description: String?,
        isPrivate: Boolean,
        tags: List<String>,
    ): Ref<PR_Project> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "key".putValue {
                value { jsonify_ProjectKey(key, this, get__service().registry) }
            }
            put("name", name)
            // A null description is left out of the payload rather than sent as a JSON null, so
            // the server sees the field as absent.
            if (description != null) {
                put("description", description)
            }
            // The wire field is "private", not "isPrivate"; renaming this key changes what the
            // server receives.
            put("private", isPrivate)
            "tags".putArray {
                for (el in tags) {
                    push(el)
                }
            }
        })
        // The reply is decoded into a Ref to the new project, not the full PR_Project.
        val _res = get__service().makeCallNotNull("Projects", "createProject", _payload, true) { json, registry ->
            ProjectsProxyCreateProjectClosure2(json, registry)
        }
        return _res
    }

    override suspend fun deleteProject(project: ProjectIdentifier): Unit {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project".putValue {
                value { jsonify_ProjectIdentifier(project, this, get__service().registry) }
            }
        })
        return get__service().makeCall("Projects", "deleteProject", _payload, true)
    }

}
