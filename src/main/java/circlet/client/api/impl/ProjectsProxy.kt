package circlet.client.api.impl

import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.Projects
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Client proxy for the Projects service: each call builds a JSON payload from its arguments
 * and sends it through the [ApiService].
 */
class ProjectsProxy(val __service: ApiService) : Projects {
    init {
        // The hash registered here identifies the "Projects" API version this proxy was built
        // against, so a mismatch with the server can be detected; it must change whenever the
        // method signatures or payload shapes below change.
        __service.registerVersion("Projects", "6635459495ee5c69a8ec1166105e7414573c41db")
    }

    override suspend fun addAdminProfile(project: ProjectIdentifier, profile: ProfileIdentifier): Unit  {
        // JsonNodeFactory(false) keeps decimal values as given instead of normalizing them; every
        // call builds a fresh root node, so nothing is shared between concurrent calls.
        val __jsonNodeFactory = JsonNodeFactory(false)
        val rootNode : ObjectNode = __jsonNodeFactory.objectNode()
        val rootBuilder = JsonBuilderContext(rootNode, __jsonNodeFactory, jackson)
        with(rootBuilder) {
            putContext("project").apply {
                // The identifier is written into its own child object, so the payload nests as
                // {"project": {...}, "profile": {...}} rather than flattening its fields into the
                // root.
                nodeSetter(factory.objectNode().let {
                    // The null check cannot fail for this non-null parameter type, so a "project"
                    // object is always written; if the identifier writes no fields, it is sent as
                    // an empty object rather than omitted.
                    if (project != null) jsonify_ProjectIdentifier(project, JsonBuilderContext(it, factory, mapper), __service.registry)
                    it
                })
            }
            putContext("profile").apply {
                nodeSetter(factory.objectNode().let {
                    if (profile != null) jsonify_ProfileIdentifier(profile, JsonBuilderContext(it, factory, mapper), __service.registry)
                    it
                })
            }
        }
        val _payload = JsonObjectWrapper(rootNode)
        // Method and service names here must match the server's names exactly; the final true is
        // passed on every call in this proxy.
        __service.makeCall("Projects", "addAdminProfile", _payload, true)
    }

    override suspend fun addAdminTeam(project: ProjectIdentifier, teamId: String): Unit  {
        val __jsonNodeFactory = JsonNodeFactory(false)
        val rootNode : ObjectNode = __jsonNodeFactory.objectNode()
        val rootBuilder = JsonBuilderContext(rootNode, __jsonNodeFactory, jackson)
        with(rootBuilder) {
            putContext("project").apply {
                nodeSetter(factory.objectNode().let {
                    if (project != null) jsonify_ProjectIdentifier(project, JsonBuilderContext(it, factory, mapper), __service.registry)
                    it
                })
            }
            // Team ids travel as plain strings next to the nested project object, so this payload
            // mixes the nested and the flat forms.
            put("teamId", teamId)
        }
        val _payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Projects", "addAdminTeam", _payload, true)
    }

    /**
     * This call uses plain string ids under "projectId" and "profileId", unlike addAdminProfile,
     * which sends nested identifier objects under "project" and "profile".
     */
    override suspend fun addAdministrator(projectId: String, profileId: String): Unit  {
        val __jsonNodeFactory = JsonNodeFactory(false)
        val rootNode : ObjectNode = __jsonNodeFactory.objectNode()
        val rootBuilder = JsonBuilderContext(rootNode, __jsonNodeFactory, jackson)
        with(rootBuilder) {
            put("projectId", projectId)
            put("profileId", profileId)
        }
        val _payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Projects", "addAdministrator", _payload, true)
    }

    /**
     * Same flat shape as addAdministrator, with "teamId" in place of "profileId".
     */
    override suspend fun addAdministratorsTeam(projectId: String, teamId: String): Unit  {
        val __jsonNodeFactory = JsonNodeFactory(false)
        val rootNode : ObjectNode = __jsonNodeFactory.objectNode()
        val rootBuilder = JsonBuilderContext(rootNode, __jsonNodeFactory, jackson)
        with(rootBuilder) {
            put("projectId", projectId)
            put("teamId", teamId)
        }
        val _payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Projects", "addAdministratorsTeam", _payload, true)
    }

    override suspend fun addCollaboratorsProfile(project: ProjectIdentifier, profile: ProfileIdentifier): Unit  {
        val __jsonNodeFactory = JsonNodeFactory(false)
        val rootNode : ObjectNode = __jsonNodeFactory.objectNode()
        val rootBuilder = JsonBuilderContext(rootNode, __jsonNodeFactory, jackson)
        with(rootBuilder) {
            putContext("project").apply {
                nodeSetter(factory.objectNode().let {
                    if (project != null) jsonify_ProjectIdentifier(project, JsonBuilderContext(it, factory, mapper), __service.registry)
                    it
                })
            }
            putContext("profile").apply {
                nodeSetter(factory.objectNode().let {
                    if (profile != null) jsonify_ProfileIdentifier(profile, JsonBuilderContext(it, factory, mapper), __service.registry)
                    it
                })
            }
        }
        val _payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Projects", "addCollaboratorsProfile", _payload, true)
    }

    override suspend fun addCollaboratorsTeam(project: ProjectIdentifier, teamId: String): Unit  {
        val __jsonNodeFactory = JsonNodeFactory(false)
        val rootNode : ObjectNode = __jsonNodeFactory.objectNode()
        val rootBuilder = JsonBuilderContext(rootNode, __jsonNodeFactory, jackson)
        with(rootBuilder) {
            putContext("project").apply {
                nodeSetter(factory.objectNode().let {
                    if (project != null) jsonify_ProjectIdentifier(project, JsonBuilderContext(it, factory, mapper), __service.registry)
                    it
                })
            }
            put("teamId", teamId)
        }
        val _payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Projects", "addCollaboratorsTeam", _payload, true)
    }

    override suspend fun addExternalUserProfile(project: ProjectIdentifier, profile: ProfileIdentifier): Unit  {
        val __jsonNodeFactory = JsonNodeFactory(false)
        val rootNode : ObjectNode = __jsonNodeFactory.objectNode()
        val rootBuilder = JsonBuilderContext(rootNode, __jsonNodeFactory, jackson)
        with(rootBuilder) {
            putContext("project").apply {
                nodeSetter(factory.objectNode().let {
                    if (project != null) jsonify_ProjectIdentifier(project, JsonBuilderContext(it, factory, mapper), __service.registry)
                    it
                })
            }
            putContext("profile").apply {
                nodeSetter(factory.objectNode().let {
                    if (profile != null) jsonify_ProfileIdentifier(profile, JsonBuilderContext(it, factory, mapper), __service.registry)
                    it
                })
            }
        }
        val _payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Projects", "addExternalUserProfile", _payload, true)
    }

    /**
     * Sends the same payload shape as addAdministrator; only the method name passed to makeCall
     * differs.
     */
    override suspend fun addMember(projectId: String, profileId: String): Unit  {
        val __jsonNodeFactory = JsonNodeFactory(false)
        val rootNode : ObjectNode = __jsonNodeFactory.objectNode()
        val rootBuilder = JsonBuilderContext(rootNode, __jsonNodeFactory, jackson)
        with(rootBuilder) {
            put("projectId", projectId)
            put("profileId", profileId)
        }
        val _payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Projects", "addMember", _payload, true)
    }

}
