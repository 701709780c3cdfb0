package circlet.client.api.impl

import circlet.client.api.DTO_Right
import circlet.client.api.PR_Project
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.ProjectSidebarItem
import circlet.client.api.Projects
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.client.ApiService

import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

@Suppress("IMPLICIT_CAST_TO_ANY", "REDUNDANT_ELSE_IN_WHEN")
private class ProjectsProxy(override val __service: ApiService) : Projects {
    override suspend fun setExternalUserPermissions(project: ProjectIdentifier, profile: ProfileIdentifier, rights: List<DTO_Right>) {
        @Suppress("NAME_SHADOWING") val json: JsonObject = JsonObjectWrapper(jsonObjectNode {
                run { "project".putValue { value { if(project != null) jsonify_ProjectIdentifier(project, this, __service.registry) } } }
                run { "profile".putValue { value { if(profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry) } } }
                // Rights are written in list order, one JSON value per item.
                run { "rights".putArray { for(item in rights) { pushValue { value { jsonify_DTO_Right(item, this, __service.registry) } } } } }
        })

        __service.makeCall("Projects", "setExternalUserPermissions", json, true)
    }

    override suspend fun setProfileProjectSidebarSettings(project: ProjectIdentifier, settings: List<ProjectSidebarItem>, configurationSettings: List<ProjectSidebarItem>?) {
        @Suppress("NAME_SHADOWING") val json: JsonObject = JsonObjectWrapper(jsonObjectNode {
                run { "project".putValue { value { if(project != null) jsonify_ProjectIdentifier(project, this, __service.registry) } } }
                // An empty settings list still sends "settings" as an empty array.
                run { "settings".putArray { for(item in settings) { pushValue { value { jsonify_ProjectSidebarItem(item, this, __service.registry) } } } } }
                // The "configurationSettings" array is written only when the list is non-null, so
                // null leaves the field out instead of sending an empty array.
                if (configurationSettings != null) run { "configurationSettings".putArray { for(item in configurationSettings) { pushValue { value { jsonify_ProjectSidebarItem(item, this, __service.registry) } } } } }
        })

        __service.makeCall("Projects", "setProfileProjectSidebarSettings", json, true)
    }

    override suspend fun trackTagAccess(tag: String) {
        @Suppress("NAME_SHADOWING") val json: JsonObject = JsonObjectWrapper(jsonObjectNode {
                put("tag", tag)
        })

        __service.makeCall("Projects", "trackTagAccess", json, true)
    }

    /**
     * Null key, name, description, isPrivate or tags leave that field out of the request, while
     * projectId and icon are always written.
     */
    override suspend fun updateProject(projectId: String, key: ProjectKey?, name: String?, description: String?, isPrivate: Boolean?, tags: List<String>?, icon: KOption<String>): Ref<PR_Project> {
        @Suppress("NAME_SHADOWING") val json: JsonObject = JsonObjectWrapper(jsonObjectNode {
                run { put("projectId", projectId) }
                if (key != null) run { "key".putValue { value { jsonify_ProjectKey(key, this, __service.registry) } } }
                if (name != null) run { put("name", name) }
                if (description != null) run { put("description", description) }
                // The Kotlin parameter isPrivate goes out under the JSON field name "private".
                if (isPrivate != null) run { put("private", isPrivate) }
                if (tags != null) run { "tags".putArray { for(item in tags) { push(item) } } }
                // Icon is always sent as a KOption rather than omitted when absent, so the option
                // itself carries whether the icon is set or cleared.
                run { "icon".putValue { value { if(icon != null) jsonify_KOption_StringNullable(icon, this, __service.registry) } } }
        })

        // The reply is parsed with ProjectsProxyUpdateProjectClosure2 into a non-null
        // Ref<PR_Project>.
        return __service.makeCallNotNull("Projects", "updateProject", json, true, parse = ProjectsProxyUpdateProjectClosure2)
    }

}
