/*
 * Turns each call on the Projects interface into a remote call through the ApiService given to the
 * constructor. Every method builds a fresh Jackson object whose keys are named after its
 * parameters. Plain strings and booleans go in as scalar fields. Identifiers, keys, batch info,
 * rights and sidebar items go in as nested objects or array elements, written by jsonify_ helpers
 * that also receive the service registry. The finished object is handed over with the service name
 * "Projects" and the method name. Methods returning Unit end in makeCall; the rest end in
 * makeCallNotNull with a parser that turns the reply into the declared type. The proxy keeps no
 * state of its own beyond the service, whose version is registered once in the constructor before
 * any call can be made.
 */
package circlet.client.api.impl

import circlet.client.api.DTO_Right
import circlet.client.api.PR_PrivateProject
import circlet.client.api.PR_ProfileWithParticipation
import circlet.client.api.PR_Project
import circlet.client.api.PR_ProjectActivity
import circlet.client.api.PR_ProjectComplete
import circlet.client.api.PR_ProjectStats
import circlet.client.api.PR_Tag
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectForProfilePage
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.ProjectSidebarItem
import circlet.client.api.Projects
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Team
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson
import runtime.json.jsonObjectNode

/**
 * Client proxy for the Projects service: each call builds a JSON payload from its arguments
 * and sends it through the [ApiService].
 */
class ProjectsProxy(val __service: ApiService) : Projects {
    /**
     * Runs once per proxy instance, so the version is registered with the service before any of
     * the methods below can call makeCall. The version string is passed on as is and is not
     * interpreted here.
     */
    init {
        __service.registerVersion("Projects", "6635459495ee5c69a8ec1166105e7414573c41db")
    }

    /**
     * Sends {"project": {...}, "profile": {...}}, with each nested object filled by its jsonify
     * helper. The server reply is not read because the method returns Unit.
     */
    override suspend fun addAdminProfile(project: ProjectIdentifier, profile: ProfileIdentifier): Unit  {
        // The false argument selects Jackson's non-exact handling of BigDecimal values. It only
        // affects decimal numbers, and this method puts none in directly.
        val __jsonNodeFactory = JsonNodeFactory(false)
        // This root node is what the wrapper at the end sends, so every put and nodeSetter below
        // must target it or a child created from the same factory.
        val rootNode : ObjectNode = __jsonNodeFactory.objectNode()
        // The jackson mapper given here is carried on to child builders via mapper, so nested
        // helpers serialize with the same settings as the root.
        val rootBuilder = JsonBuilderContext(rootNode, __jsonNodeFactory, jackson)
        with(rootBuilder) {
            // putContext opens the slot for "project", but nothing is stored there until
            // nodeSetter receives a node.
            putContext("project").apply {
                // The nested object is created empty from the shared factory, filled, and only
                // then handed to nodeSetter, so the slot receives the finished object.
                nodeSetter(factory.objectNode().let {
                    // The helper writes through a new builder that wraps the empty node, reusing
                    // the outer factory and mapper, so the identifier's fields end up inside
                    // "project" rather than at the root.
                    if (project != null) jsonify_ProjectIdentifier(project, JsonBuilderContext(it, factory, mapper), __service.registry)
                    // let returns the node itself rather than the helper's result, which is what
                    // nodeSetter must receive.
                    it
                })
            }
            // Same pattern as "project": an empty object is filled by the profile helper and then
            // stored under "profile".
            putContext("profile").apply {
                nodeSetter(factory.objectNode().let {
                    if (profile != null) jsonify_ProfileIdentifier(profile, JsonBuilderContext(it, factory, mapper), __service.registry)
                    it
                })
            }
        }
        // The wrapper turns the Jackson node into the JsonObject type that makeCall expects; the
        // tree is complete at this point.
        val _payload = JsonObjectWrapper(rootNode)
        // The fourth argument is true here, as it is in every call this class makes.
        __service.makeCall("Projects", "addAdminProfile", _payload, true)
    }

    /**
     * Mixes a structured project identifier with a plain teamId string, giving {"project": {...},
     * "teamId": "..."}.
     */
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
            // teamId goes in as a plain string field, with no helper involved.
            put("teamId", teamId)
        }
        val _payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Projects", "addAdminTeam", _payload, true)
    }

    /**
     * Unlike addAdminProfile, both ids are plain strings, so the payload is flat: {"projectId":
     * "...", "profileId": "..."}.
     */
    override suspend fun addAdministrator(projectId: String, profileId: String): Unit  {
        val __jsonNodeFactory = JsonNodeFactory(false)
        val rootNode : ObjectNode = __jsonNodeFactory.objectNode()
        val rootBuilder = JsonBuilderContext(rootNode, __jsonNodeFactory, jackson)
        with(rootBuilder) {
            // Keys are written in parameter order; neither value is checked or trimmed before
            // sending.
            put("projectId", projectId)
            put("profileId", profileId)
        }
        val _payload = JsonObjectWrapper(rootNode)
        __service.makeCall("Projects", "addAdministrator", _payload, true)
    }

    /**
     * Flat payload of two strings, projectId and teamId, sent under the method name
     * addAdministratorsTeam.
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

    /**
     * Same payload shape as addAdminProfile; only the method name sent to the service differs.
     */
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

    /**
     * Same payload shape as addAdminTeam, sent under addCollaboratorsTeam.
     */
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

    /**
     * Nested project and profile objects, as in addAdminProfile, sent under
     * addExternalUserProfile.
     */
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
     * Flat projectId and profileId strings, the same shape as addAdministrator, sent under
     * addMember.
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

    /**
     * Builds the same two nested objects as addAdminProfile, but through the jsonObjectNode
     * builder instead of an explicit factory and JsonBuilderContext.
     */
    override suspend fun addMemberProfile(project: ProjectIdentifier, profile: ProfileIdentifier): Unit {
        // jsonObjectNode supplies the root object and its builder; the JsonObjectWrapper around it
        // produces the JsonObject payload.
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project".putValue {
                // Inside value the receiver is the builder for the nested object, so passing this
                // makes the helper write into "project" rather than into the root.
                value { jsonify_ProjectIdentifier(project, this, __service.registry) }
            }
            "profile".putValue {
                // Same as for project: the profile helper writes into the nested object under
                // "profile".
                value { jsonify_ProfileIdentifier(profile, this, __service.registry) }
            }
        })
        __service.makeCall("Projects", "addMemberProfile", _payload, true)
    }

    /**
     * Sends {"project": {...}, "teamId": "..."} built with jsonObjectNode; the shape matches
     * addAdminTeam.
     */
    override suspend fun addMemberTeam(project: ProjectIdentifier, teamId: String): Unit {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project".putValue {
                value { jsonify_ProjectIdentifier(project, this, __service.registry) }
            }
            // put on the root builder adds teamId next to the nested project object.
            put("teamId", teamId)
        })
        __service.makeCall("Projects", "addMemberTeam", _payload, true)
    }

    /**
     * Two flat strings and no nested objects.
     */
    override suspend fun addTeam(projectId: String, teamId: String): Unit {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("projectId", projectId)
            put("teamId", teamId)
        })
        __service.makeCall("Projects", "addTeam", _payload, true)
    }

    /**
     * A single nested "project" object. Nothing is read back because the method returns Unit.
     */
    override suspend fun archiveProject(project: ProjectIdentifier): Unit {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project".putValue {
                value { jsonify_ProjectIdentifier(project, this, __service.registry) }
            }
        })
        __service.makeCall("Projects", "archiveProject", _payload, true)
    }

    /**
     * The only input is the project identifier; the reply is parsed into a PR_ProjectComplete.
     */
    override suspend fun completeProject(project: ProjectIdentifier): PR_ProjectComplete {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project".putValue {
                value { jsonify_ProjectIdentifier(project, this, __service.registry) }
            }
        })
        // makeCallNotNull takes a lambda that receives the reply JSON and the registry and builds
        // ProjectsProxyCompleteProjectClosure2 from them; whatever it yields is returned
        // unchanged.
        val _res = __service.makeCallNotNull("Projects", "completeProject", _payload, true) { json, registry ->
            ProjectsProxyCompleteProjectClosure2(json, registry)
        }
        return _res
    }

    /**
     * Requires a key, name, private flag and tag list; only description may be left out. The
     * result is a Ref to the created project, parsed from the reply.
     */
    override suspend fun createProject(
        key: ProjectKey,
        name: String,
        description: String?,
        `private`: Boolean,
        tags: List<String>,
    ): Ref<PR_Project> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "key".putValue {
                // The ProjectKey is not a plain string here; its helper writes it as a nested
                // object under "key".
                value { jsonify_ProjectKey(key, this, __service.registry) }
            }
            put("name", name)
            // A null description leaves the key out entirely, rather than sending a JSON null.
            if (description != null) {
                put("description", description)
            }
            // private is always written, so false is sent explicitly instead of being omitted.
            put("private", `private`)
            "tags".putArray {
                for (el in tags) {
                    push(el)
                }
            }
        })
        // The reply is turned into Ref<PR_Project> by a lambda that constructs the
        // ProjectsProxyCreateProjectClosure2 parser from the JSON and the registry.
        val _res = __service.makeCallNotNull("Projects", "createProject", _payload, true) { json, registry ->
            ProjectsProxyCreateProjectClosure2(json, registry)
        }
        return _res
    }

    /**
     * Same one-field payload as archiveProject, sent under deleteProject.
     */
    override suspend fun deleteProject(project: ProjectIdentifier): Unit {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project".putValue {
                value { jsonify_ProjectIdentifier(project, this, __service.registry) }
            }
        })
        __service.makeCall("Projects", "deleteProject", _payload, true)
    }

    /**
     * Partial update. project and icon are always written; key, name, description, private and
     * tags are written only when not null. For example, editProject(p, null, "New", null, null,
     * null, icon) sends only the project, name and icon keys.
     */
    override suspend fun editProject(
        project: ProjectIdentifier,
        key: ProjectKey?,
        name: String?,
        description: String?,
        `private`: Boolean?,
        tags: List<String>?,
        icon: KOption<String?>
    ): Ref<PR_Project> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            // This uses the function form putValue("project") rather than the string-receiver form
            // "project".putValue; both take the same block.
            putValue("project") {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            // When key is null the "key" field is absent, not an empty object, because the whole
            // putValue is skipped.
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
            // Checking against null rather than truthiness means private = false is still sent.
            if (`private` != null) {
                put("private", `private`)
            }
            // null leaves "tags" out, while an empty list sends an empty array. The two cases
            // reach the server differently.
            if (tags != null) {
                putArray("tags") {
                    tags.forEach {
                        push(it)
                    }
                }
            }
            // icon is written on every call. How the KOption value and its inner nullable string
            // are encoded is left to jsonify_KOption_StringNullable.
            putValue("icon") {
                value {
                    if (icon != null) {
                        jsonify_KOption_StringNullable(icon, this, __service.registry)
                    }
                }
            }
        })
        // The parser is given as a named argument, the ProjectsProxyEditProjectClosure2 object,
        // instead of the lambda used by createProject.
        return __service.makeCallNotNull("Projects", "editProject", _payload, true,
            parser = ProjectsProxyEditProjectClosure2)
    }

    /**
     * One nested "project" object; the reply is parsed into a list of member profile refs.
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

    /**
     * Same single-project payload as getAdmins, sent under getCollaborators with its own parser.
     */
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

    /**
     * Same payload again, sent under getCollaboratorsProfiles. The return type matches
     * getCollaborators, but a separate parser is used.
     */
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

    /**
     * Same single-project payload; here the reply is parsed into team refs instead of profile
     * refs.
     */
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
     * Sends both a project and a profile object, and parses the reply into a list of DTO_Right.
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

    /**
     * Builds the request step by step without the builder DSL. Open the "project" slot, create an
     * empty node from that slot's factory, fill it through a child builder, then attach it.
     */
    override suspend fun getExternalUserProfiles(project: ProjectIdentifier): List<Ref<TD_MemberProfile>> {
        val jsonNodeFactory = JsonNodeFactory(false)
        val __root = jsonNodeFactory.objectNode()
        val __rootJb = JsonBuilderContext(__root, jsonNodeFactory, jackson)
        // putContext only opens the "project" slot; the value is stored by the nodeSetter call
        // below.
        val __nb = __rootJb.putContext("project")
        val __node = __nb.factory.objectNode()
        // The child builder reuses the slot's factory and mapper, so the identifier is serialized
        // the same way as the root.
        val __jb = JsonBuilderContext(__node, __nb.factory, __nb.mapper)
        if (project != null) {
            jsonify_ProjectIdentifier(project, __jb, __service.registry)
        }
        // Attaching after the helper has run stores the filled node. The node object is shared, so
        // the ordering matters only if nodeSetter copies it, which this code does not rely on
        // either way.
        __nb.nodeSetter(__node)
        // __root now holds {"project": {...}} and is wrapped as the request body.
        val __body = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("Projects", "getExternalUserProfiles", __body, true,
            parser = ProjectsProxyGetExternalUserProfilesClosure2)
    }

    /**
     * Same single-project body as getExternalUserProfiles; the reply is parsed into a list of
     * strings.
     */
    override suspend fun getFrozenRights(project: ProjectIdentifier): List<String> {
        val jsonNodeFactory = JsonNodeFactory(false)
        val __root = jsonNodeFactory.objectNode()
        val __rootJb = JsonBuilderContext(__root, jsonNodeFactory, jackson)
        val __nb = __rootJb.putContext("project")
        val __node = __nb.factory.objectNode()
        val __jb = JsonBuilderContext(__node, __nb.factory, __nb.mapper)
        if (project != null) {
            jsonify_ProjectIdentifier(project, __jb, __service.registry)
        }
        __nb.nodeSetter(__node)
        val __body = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("Projects", "getFrozenRights", __body, true,
            parser = ProjectsProxyGetFrozenRightsClosure2)
    }

    /**
     * Builds {"batchInfo": {...}, "project": {...}, "term": "...", "meOnTop": bool}. The same
     * three var slots are reused for both nested objects.
     */
    override suspend fun getMembersWhoCanViewProject(
        batchInfo: BatchInfo,
        project: ProjectIdentifier,
        term: String,
        meOnTop: Boolean
    ): Batch<Ref<TD_MemberProfile>> {
        val jsonNodeFactory = JsonNodeFactory(false)
        val __root = jsonNodeFactory.objectNode()
        val __rootJb = JsonBuilderContext(__root, jsonNodeFactory, jackson)
        // These are vars because the same slot, node and builder names are reassigned for the
        // second nested object below.
        var __nb = __rootJb.putContext("batchInfo")
        var __node = __nb.factory.objectNode()
        var __jb = JsonBuilderContext(__node, __nb.factory, __nb.mapper)
        if (batchInfo != null) {
            jsonify_BatchInfo(batchInfo, __jb, __service.registry)
        }
        // The batchInfo node must be attached here, before __nb is reassigned. Once __nb points at
        // the "project" slot, nothing would store this node any more.
        __nb.nodeSetter(__node)
        // Reassigning starts a completely new slot and node for "project", so nothing from
        // batchInfo carries over.
        __nb = __rootJb.putContext("project")
        __node = __nb.factory.objectNode()
        __jb = JsonBuilderContext(__node, __nb.factory, __nb.mapper)
        if (project != null) {
            jsonify_ProjectIdentifier(project, __jb, __service.registry)
        }
        __nb.nodeSetter(__node)
        // term and meOnTop are scalars put directly on the root builder, after both nested
        // objects.
        __rootJb.put("term", term)
        __rootJb.put("meOnTop", meOnTop)
        val __body = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("Projects", "getMembersWhoCanViewProject", __body, true,
            parser = ProjectsProxyGetMembersWhoCanViewProjectClosure2)
    }

    /**
     * Single "project" object, built with the same slot-node-attach steps as
     * getExternalUserProfiles.
     */
    override suspend fun getProject(project: ProjectIdentifier): Ref<PR_Project> {
        val jsonNodeFactory = JsonNodeFactory(false)
        val __root = jsonNodeFactory.objectNode()
        val __rootJb = JsonBuilderContext(__root, jsonNodeFactory, jackson)
        val __nb = __rootJb.putContext("project")
        val __node = __nb.factory.objectNode()
        val __jb = JsonBuilderContext(__node, __nb.factory, __nb.mapper)
        if (project != null) {
            jsonify_ProjectIdentifier(project, __jb, __service.registry)
        }
        __nb.nodeSetter(__node)
        val __body = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("Projects", "getProject", __body, true,
            parser = ProjectsProxyGetProjectClosure2)
    }

    /**
     * The only argument is a plain string, so no nested builder is needed.
     */
    override suspend fun getProjectById(projectId: String): Ref<PR_Project> {
        val jsonNodeFactory = JsonNodeFactory(false)
        val __root = jsonNodeFactory.objectNode()
        val __rootJb = JsonBuilderContext(__root, jsonNodeFactory, jackson)
        __rootJb.put("projectId", projectId)
        val __body = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("Projects", "getProjectById", __body, true,
            parser = ProjectsProxyGetProjectByIdClosure2)
    }

    /**
     * The ProjectKey is written as a nested object under "projectKey", not as a string.
     * projectKeyExists, by contrast, takes the key as a plain string.
     */
    override suspend fun getProjectByKey(projectKey: ProjectKey): Ref<PR_Project> {
        val jsonNodeFactory = JsonNodeFactory(false)
        val __root = jsonNodeFactory.objectNode()
        val __rootJb = JsonBuilderContext(__root, jsonNodeFactory, jackson)
        val __nb = __rootJb.putContext("projectKey")
        val __node = __nb.factory.objectNode()
        val __jb = JsonBuilderContext(__node, __nb.factory, __nb.mapper)
        if (projectKey != null) {
            jsonify_ProjectKey(projectKey, __jb, __service.registry)
        }
        __nb.nodeSetter(__node)
        val __body = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("Projects", "getProjectByKey", __body, true,
            parser = ProjectsProxyGetProjectByKeyClosure2)
    }

    /**
     * Same shape as getMembersWhoCanViewProject, but project is written before batchInfo, and the
     * scalars are query and includingAdmins.
     */
    override suspend fun getProjectMembers(
        project: ProjectIdentifier,
        batchInfo: BatchInfo,
        query: String,
        includingAdmins: Boolean
    ): Batch<Ref<TD_MemberProfile>> {
        val jsonNodeFactory = JsonNodeFactory(false)
        val __root = jsonNodeFactory.objectNode()
        val __rootJb = JsonBuilderContext(__root, jsonNodeFactory, jackson)
        var __nb = __rootJb.putContext("project")
        var __node = __nb.factory.objectNode()
        var __jb = JsonBuilderContext(__node, __nb.factory, __nb.mapper)
        if (project != null) {
            jsonify_ProjectIdentifier(project, __jb, __service.registry)
        }
        // The project node has to be attached before __nb is reused for batchInfo, for the same
        // reason as in getMembersWhoCanViewProject.
        __nb.nodeSetter(__node)
        __nb = __rootJb.putContext("batchInfo")
        __node = __nb.factory.objectNode()
        __jb = JsonBuilderContext(__node, __nb.factory, __nb.mapper)
        if (batchInfo != null) {
            jsonify_BatchInfo(batchInfo, __jb, __service.registry)
        }
        __nb.nodeSetter(__node)
        // query and includingAdmins are always sent; no value is left out.
        __rootJb.put("query", query)
        __rootJb.put("includingAdmins", includingAdmins)
        val __body = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("Projects", "getProjectMembers", __body, true,
            parser = ProjectsProxyGetProjectMembersClosure2)
    }

    /**
     * Sends {"projects": [ {...}, {...} ]}, one object per identifier in list order. An empty list
     * sends an empty array.
     */
    override suspend fun getProjectStats(projects: List<ProjectIdentifier>): List<PR_ProjectStats> {
        val factory = JsonNodeFactory(false)
        val json = factory.objectNode()
        val builder = JsonBuilderContext(json, factory, jackson)
        with(builder) {
            "projects".putArray {
                projects.forEach {
                    // pushValue appends one object element, and value lets the helper fill it, so
                    // each identifier stays a separate array entry.
                    pushValue {
                        value {
                            jsonify_ProjectIdentifier(it, this, __service.registry)
                        }
                    }
                }
            }
        }
        // The wrapper is created inline. null goes in the fifth position and the parser in the
        // sixth.
        return __service.makeCallNotNull("Projects", "getProjectStats", JsonObjectWrapper(json), true, null, ProjectsProxyGetProjectStatsClosure2)
    }
    /**
     * Takes no arguments, so the request is an empty JSON object; the reply is parsed into an
     * array of PR_PrivateProject.
     */
    override suspend fun listPrivateProjects(): Array<PR_PrivateProject> {
        val factory = JsonNodeFactory(false)
        val json = factory.objectNode()
        val builder = JsonBuilderContext(json, factory, jackson)
        return __service.makeCallNotNull("Projects", "listPrivateProjects", JsonObjectWrapper(json), true, null, ProjectsProxyListPrivateProjectsClosure2)
    }
    /**
     * Same empty body as listPrivateProjects, sent under listTags; the reply is parsed into a list
     * of PR_Tag.
     */
    override suspend fun listTags(): List<PR_Tag> {
        val factory = JsonNodeFactory(false)
        val json = factory.objectNode()
        val builder = JsonBuilderContext(json, factory, jackson)
        return __service.makeCallNotNull("Projects", "listTags", JsonObjectWrapper(json), true, null, ProjectsProxyListTagsClosure2)
    }
    /**
     * One nested "member" object holding the profile identifier; the reply is parsed into an array
     * of ProjectForProfilePage.
     */
    override suspend fun memberProjects(member: ProfileIdentifier): Array<ProjectForProfilePage> {
        val factory = JsonNodeFactory(false)
        val json = factory.objectNode()
        val builder = JsonBuilderContext(json, factory, jackson)
        with(builder) {
            "member".putValue {
                value {
                    if (member != null) {
                        jsonify_ProfileIdentifier(member, this, __service.registry)
                    }
                }
            }
        }
        return __service.makeCallNotNull("Projects", "memberProjects", JsonObjectWrapper(json), true, null, ProjectsProxyMemberProjectsClosure2)
    }
    /**
     * Keys are written in this order: batchInfo and project as objects, rightCodes as an array of
     * strings, then term and meOnTop as scalars.
     */
    override suspend fun membersWithRights(batchInfo: BatchInfo, project: ProjectIdentifier, rightCodes: List<String>, term: String, meOnTop: Boolean): Batch<Ref<TD_MemberProfile>> {
        val factory = JsonNodeFactory(false)
        val json = factory.objectNode()
        val builder = JsonBuilderContext(json, factory, jackson)
        with(builder) {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            "project".putValue {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            "rightCodes".putArray {
                // Each right code is pushed as a plain string. An empty list sends an empty array
                // rather than leaving the key out.
                rightCodes.forEach {
                    push(it)
                }
            }
            put("term", term)
            put("meOnTop", meOnTop)
        }
        return __service.makeCallNotNull("Projects", "membersWithRights", JsonObjectWrapper(json), true, null, ProjectsProxyMembersWithRightsClosure2)
    }
    /**
     * Same fields as membersWithRights plus suggestedProfiles. The reply is a batch of
     * PR_ProfileWithParticipation instead of profile refs.
     */
    override suspend fun participationMembersWithRights(batchInfo: BatchInfo, project: ProjectIdentifier, rightCodes: List<String>, term: String, meOnTop: Boolean, suggestedProfiles: List<ProfileIdentifier>): Batch<PR_ProfileWithParticipation> {
        val factory = JsonNodeFactory(false)
        val json = factory.objectNode()
        val builder = JsonBuilderContext(json, factory, jackson)
        with(builder) {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            "project".putValue {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            "rightCodes".putArray {
                rightCodes.forEach {
                    push(it)
                }
            }
            put("term", term)
            put("meOnTop", meOnTop)
            "suggestedProfiles".putArray {
                suggestedProfiles.forEach {
                    pushValue {
                        value {
                            jsonify_ProfileIdentifier(it, this, __service.registry)
                        }
                    }
                }
            }
        }
        return __service.makeCallNotNull("Projects", "participationMembersWithRights", JsonObjectWrapper(json), true, null, ProjectsProxyParticipationMembersWithRightsClosure2)
    }

    /**
     * batchInfo is always sent. term, tag and starred are sent only when not null, so starred =
     * false is still sent while a null starred leaves the key out.
     */
    override suspend fun projectActivitiesBatch(batchInfo: BatchInfo, term: String?, tag: String?, starred: Boolean?): Batch<PR_ProjectActivity> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) { jsonify_BatchInfo(batchInfo, this, __service.registry) }
                }
            }
            // Each optional filter is checked on its own. For example, term = "a" with tag and
            // starred null sends only batchInfo and term.
            if (term != null) put("term", term)
            if (tag != null) put("tag", tag)
            if (starred != null) put("starred", starred)
        })
        return __service.makeCallNotNull(
            "Projects",
            "projectActivitiesBatch",
            _payload,
            true,
            parser = ProjectsProxyProjectActivitiesBatchClosure2
        )
    }
    
    /**
     * A single project object; the reply is parsed into a Boolean by its own parser.
     */
    override suspend fun projectExists(project: ProjectIdentifier): Boolean {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project".putValue {
                value {
                    if (project != null) { jsonify_ProjectIdentifier(project, this, __service.registry) }
                }
            }
        })
        return __service.makeCallNotNull(
            "Projects",
            "projectExists",
            _payload,
            true,
            parser = ProjectsProxyProjectExistsClosure2
        )
    }
    
    /**
     * The key is sent as a plain string together with the active flag, unlike getProjectByKey,
     * which nests a ProjectKey.
     */
    override suspend fun projectKeyExists(projectKey: String, active: Boolean): Boolean {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("projectKey", projectKey)
            put("active", active)
        })
        return __service.makeCallNotNull(
            "Projects",
            "projectKeyExists",
            _payload,
            true,
            parser = ProjectsProxyProjectKeyExistsClosure2
        )
    }
    
    /**
     * Selects the project by a nested ProjectKey instead of a ProjectIdentifier; otherwise the
     * fields match getProjectMembers.
     */
    override suspend fun projectMembers(projectKey: ProjectKey, batchInfo: BatchInfo, query: String, includingAdmins: Boolean): Batch<Ref<TD_MemberProfile>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "projectKey".putValue {
                value {
                    if (projectKey != null) { jsonify_ProjectKey(projectKey, this, __service.registry) }
                }
            }
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) { jsonify_BatchInfo(batchInfo, this, __service.registry) }
                }
            }
            put("query", query)
            put("includingAdmins", includingAdmins)
        })
        return __service.makeCallNotNull(
            "Projects",
            "projectMembers",
            _payload,
            true,
            parser = ProjectsProxyProjectMembersClosure2
        )
    }
    
    /**
     * The payload rules match projectActivitiesBatch exactly. The method name and parser differ,
     * and the reply is a batch of project refs.
     */
    override suspend fun projectsBatch(batchInfo: BatchInfo, term: String?, tag: String?, starred: Boolean?): Batch<Ref<PR_Project>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) { jsonify_BatchInfo(batchInfo, this, __service.registry) }
                }
            }
            if (term != null) put("term", term)
            if (tag != null) put("tag", tag)
            if (starred != null) put("starred", starred)
        })
        return __service.makeCallNotNull(
            "Projects",
            "projectsBatch",
            _payload,
            true,
            parser = ProjectsProxyProjectsBatchClosure2
        )
    }
    
    /**
     * batchInfo and the profile are both nested objects, and both are always present.
     */
    override suspend fun projectsByCollaborator(batchInfo: BatchInfo, profile: ProfileIdentifier): Batch<Ref<PR_Project>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) { jsonify_BatchInfo(batchInfo, this, __service.registry) }
                }
            }
            "profile".putValue {
                value {
                    if (profile != null) { jsonify_ProfileIdentifier(profile, this, __service.registry) }
                }
            }
        })
        return __service.makeCallNotNull(
            "Projects",
            "projectsByCollaborator",
            _payload,
            true,
            parser = ProjectsProxyProjectsByCollaboratorClosure2
        )
    }
    
    /**
     * Same payload as projectsByCollaborator, sent under projectsByExternalUser.
     */
    override suspend fun projectsByExternalUser(batchInfo: BatchInfo, profile: ProfileIdentifier): Batch<Ref<PR_Project>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) { jsonify_BatchInfo(batchInfo, this, __service.registry) }
                }
            }
            "profile".putValue {
                value {
                    if (profile != null) { jsonify_ProfileIdentifier(profile, this, __service.registry) }
                }
            }
        })
        return __service.makeCallNotNull(
            "Projects",
            "projectsByExternalUser",
            _payload,
            true,
            parser = ProjectsProxyProjectsByExternalUserClosure2
        )
    }

    /**
     * The run block builds the whole request and returns the wrapper as its value. Each nested
     * argument goes through the same steps: open a slot, create a node from that slot's factory,
     * fill it through a child builder, then attach it with nodeSetter.
     */
    override suspend fun projectsByMember(
        batchInfo: BatchInfo,
        member: ProfileIdentifier
    ): Batch<Ref<PR_Project>> {
        val _argObject = run {
            val _callFactory = JsonNodeFactory(false)
            val _objectNode = _callFactory.objectNode()
            val _callBuilder = JsonBuilderContext(_objectNode, _callFactory, jackson)

            val _batchInfoBuilder = _callBuilder.putContext("batchInfo")

            val _batchInfoValueCallFactory = _batchInfoBuilder.factory
            val _batchInfoValueObjectNode = _batchInfoValueCallFactory.objectNode()
            val _batchInfoValueCallBuilder = JsonBuilderContext(
                _batchInfoValueObjectNode,
                _batchInfoValueCallFactory,
                _batchInfoBuilder.mapper
            )

            if (batchInfo != null) {
                jsonify_BatchInfo(batchInfo, _batchInfoValueCallBuilder, __service.registry)
            }

            // Attaching the batchInfo node here completes that slot before the member slot is
            // opened.
            _batchInfoBuilder.nodeSetter(_batchInfoValueObjectNode)

            val _memberBuilder = _callBuilder.putContext("member")

            val _memberValueCallFactory = _memberBuilder.factory
            val _memberValueObjectNode = _memberValueCallFactory.objectNode()
            val _memberValueCallBuilder = JsonBuilderContext(
                _memberValueObjectNode,
                _memberValueCallFactory,
                _memberBuilder.mapper
            )

            if (member != null) {
                jsonify_ProfileIdentifier(member, _memberValueCallBuilder, __service.registry)
            }

            // After this the root holds {"batchInfo": {...}, "member": {...}}, and the block's
            // last expression wraps it.
            _memberBuilder.nodeSetter(_memberValueObjectNode)

            JsonObjectWrapper(_objectNode)
        }

        // The service and method names are held in locals only to be passed to makeCallNotNull
        // below.
        val _argString = "Projects"
        val _callString = "projectsByMember"

        return __service.makeCallNotNull(
            _argString,
            _callString,
            _argObject,
            true,
            null,
            ProjectsProxyProjectsByMemberClosure2
        )
    }

    /**
     * One nested batchInfo object plus team as a plain string.
     */
    override suspend fun projectsByTeam(
        batchInfo: BatchInfo,
        team: String
    ): Batch<Ref<PR_Project>> {
        val _argObject = run {
            val _callFactory = JsonNodeFactory(false)
            val _objectNode = _callFactory.objectNode()
            val _callBuilder = JsonBuilderContext(_objectNode, _callFactory, jackson)

            val _batchInfoBuilder = _callBuilder.putContext("batchInfo")

            val _batchInfoValueCallFactory = _batchInfoBuilder.factory
            val _batchInfoValueObjectNode = _batchInfoValueCallFactory.objectNode()
            val _batchInfoValueCallBuilder = JsonBuilderContext(
                _batchInfoValueObjectNode,
                _batchInfoValueCallFactory,
                _batchInfoBuilder.mapper
            )

            if (batchInfo != null) {
                jsonify_BatchInfo(batchInfo, _batchInfoValueCallBuilder, __service.registry)
            }

            _batchInfoBuilder.nodeSetter(_batchInfoValueObjectNode)

            // team is put on the root builder after batchInfo has been attached, so it sits next
            // to batchInfo in the same object.
            _callBuilder.put("team", team)

            JsonObjectWrapper(_objectNode)
        }

        val _argString = "Projects"
        val _callString = "projectsByTeam"

        return __service.makeCallNotNull(
            _argString,
            _callString,
            _argObject,
            true,
            null,
            ProjectsProxyProjectsByTeamClosure2
        )
    }

    /**
     * batchInfo and rightCode are always sent; term, path and starred are sent only when not null.
     */
    override suspend fun projectsWithRight(
        batchInfo: BatchInfo,
        rightCode: String,
        term: String?,
        path: String?,
        starred: Boolean?
    ): Batch<Ref<PR_Project>> {
        val _argObject = run {
            val _callFactory = JsonNodeFactory(false)
            val _objectNode = _callFactory.objectNode()
            val _callBuilder = JsonBuilderContext(_objectNode, _callFactory, jackson)

            val _batchInfoBuilder = _callBuilder.putContext("batchInfo")

            val _batchInfoValueCallFactory = _batchInfoBuilder.factory
            val _batchInfoValueObjectNode = _batchInfoValueCallFactory.objectNode()
            val _batchInfoValueCallBuilder = JsonBuilderContext(
                _batchInfoValueObjectNode,
                _batchInfoValueCallFactory,
                _batchInfoBuilder.mapper
            )

            if (batchInfo != null) {
                jsonify_BatchInfo(batchInfo, _batchInfoValueCallBuilder, __service.registry)
            }

            _batchInfoBuilder.nodeSetter(_batchInfoValueObjectNode)

            // rightCode is required and always written as a string field.
            _callBuilder.put("rightCode", rightCode)

            if (term != null) {
                _callBuilder.put("term", term)
            }

            if (path != null) {
                _callBuilder.put("path", path)
            }

            // The null check keeps starred = false in the request; only null removes the key.
            if (starred != null) {
                _callBuilder.put("starred", starred)
            }

            JsonObjectWrapper(_objectNode)
        }

        val _argString = "Projects"
        val _callString = "projectsWithRight"

        return __service.makeCallNotNull(
            _argString,
            _callString,
            _argObject,
            true,
            null,
            ProjectsProxyProjectsWithRightClosure2
        )
    }

    /**
     * Builds the same nested project and profile payload as addAdminProfile, using the
     * step-by-step style, and sends it under removeAdminProfile with no result.
     */
    override suspend fun removeAdminProfile(
        project: ProjectIdentifier,
        profile: ProfileIdentifier
    ) {
        val _argObject = run {
            val _callFactory = JsonNodeFactory(false)
            val _objectNode = _callFactory.objectNode()
            val _callBuilder = JsonBuilderContext(_objectNode, _callFactory, jackson)

            val _projectBuilder = _callBuilder.putContext("project")

            val _projectValueCallFactory = _projectBuilder.factory
            val _projectValueObjectNode = _projectValueCallFactory.objectNode()
            val _projectValueCallBuilder = JsonBuilderContext(
                _projectValueObjectNode,
                _projectValueCallFactory,
                _projectBuilder.mapper
            )

            if (project != null) {
                jsonify_ProjectIdentifier(project, _projectValueCallBuilder, __service.registry)
            }

            // The project node is attached before the profile slot is opened, so each slot
            // receives its own filled node.
            _projectBuilder.nodeSetter(_projectValueObjectNode)

            val _profileBuilder = _callBuilder.putContext("profile")

            val _profileValueCallFactory = _profileBuilder.factory
            val _profileValueObjectNode = _profileValueCallFactory.objectNode()
            val _profileValueCallBuilder = JsonBuilderContext(
                _profileValueObjectNode,
                _profileValueCallFactory,
                _profileBuilder.mapper
            )

            if (profile != null) {
                jsonify_ProfileIdentifier(profile, _profileValueCallBuilder, __service.registry)
            }

            _profileBuilder.nodeSetter(_profileValueObjectNode)

            JsonObjectWrapper(_objectNode)
        }

        val _argString = "Projects"
        val _callString = "removeAdminProfile"

        // makeCall is used because nothing is returned; any reply content is not read here.
        __service.makeCall(
            _argString,
            _callString,
            _argObject,
            true
        )
    }

    /**
     * Nested project object plus a plain teamId, the same shape as addAdminTeam.
     */
    override suspend fun removeAdminTeam(
        project: ProjectIdentifier,
        teamId: String
    ) {
        val _argObject = run {
            val _callFactory = JsonNodeFactory(false)
            val _objectNode = _callFactory.objectNode()
            val _callBuilder = JsonBuilderContext(_objectNode, _callFactory, jackson)

            val _projectBuilder = _callBuilder.putContext("project")

            val _projectValueCallFactory = _projectBuilder.factory
            val _projectValueObjectNode = _projectValueCallFactory.objectNode()
            val _projectValueCallBuilder = JsonBuilderContext(
                _projectValueObjectNode,
                _projectValueCallFactory,
                _projectBuilder.mapper
            )

            if (project != null) {
                jsonify_ProjectIdentifier(project, _projectValueCallBuilder, __service.registry)
            }

            _projectBuilder.nodeSetter(_projectValueObjectNode)

            _callBuilder.put("teamId", teamId)

            JsonObjectWrapper(_objectNode)
        }

        val _argString = "Projects"
        val _callString = "removeAdminTeam"

        __service.makeCall(
            _argString,
            _callString,
            _argObject,
            true
        )
    }

    /**
     * Flat projectId and profileId strings, mirroring addAdministrator.
     */
    override suspend fun removeAdministrator(
        projectId: String,
        profileId: String
    ) {
        val _argObject = run {
            val _callFactory = JsonNodeFactory(false)
            val _objectNode = _callFactory.objectNode()
            val _callBuilder = JsonBuilderContext(_objectNode, _callFactory, jackson)

            _callBuilder.put("projectId", projectId)

            _callBuilder.put("profileId", profileId)

            JsonObjectWrapper(_objectNode)
        }

        val _argString = "Projects"
        val _callString = "removeAdministrator"

        __service.makeCall(
            _argString,
            _callString,
            _argObject,
            true
        )
    }

    /**
     * Flat projectId and teamId strings, mirroring addAdministratorsTeam.
     */
    override suspend fun removeAdministratorsTeam(
        projectId: String,
        teamId: String
    ) {
        val _argObject = run {
            val _callFactory = JsonNodeFactory(false)
            val _objectNode = _callFactory.objectNode()
            val _callBuilder = JsonBuilderContext(_objectNode, _callFactory, jackson)

            _callBuilder.put("projectId", projectId)

            _callBuilder.put("teamId", teamId)

            JsonObjectWrapper(_objectNode)
        }

        val _argString = "Projects"
        val _callString = "removeAdministratorsTeam"

        __service.makeCall(
            _argString,
            _callString,
            _argObject,
            true
        )
    }

    /**
     * Nested project and profile objects, written by their helpers, sent under
     * removeCollaboratorsProfile.
     */
    override suspend fun removeCollaboratorsProfile(project: ProjectIdentifier, profile: ProfileIdentifier) {
        val _payload: JsonObject = jsonObjectNode {
            "project".putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            "profile".putValue { value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
        }
        __service.makeCall("Projects", "removeCollaboratorsProfile", _payload, true)
    }

    /**
     * Nested project object plus a plain teamId, sent under removeCollaboratorsTeam.
     */
    override suspend fun removeCollaboratorsTeam(project: ProjectIdentifier, teamId: String) {
        val _payload: JsonObject = jsonObjectNode {
            "project".putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            put("teamId", teamId)
        }
        __service.makeCall("Projects", "removeCollaboratorsTeam", _payload, true)
    }

    /**
     * Same nested pair as addExternalUserProfile, sent under removeExternalUserProfile.
     */
    override suspend fun removeExternalUserProfile(project: ProjectIdentifier, profile: ProfileIdentifier) {
        val _payload: JsonObject = jsonObjectNode {
            "project".putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            "profile".putValue { value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
        }
        __service.makeCall("Projects", "removeExternalUserProfile", _payload, true)
    }

    /**
     * Flat projectId and profileId, mirroring addMember.
     */
    override suspend fun removeMember(projectId: String, profileId: String) {
        val _payload: JsonObject = jsonObjectNode {
            put("projectId", projectId)
            put("profileId", profileId)
        }
        __service.makeCall("Projects", "removeMember", _payload, true)
    }

    /**
     * Nested project and profile objects, mirroring addMemberProfile.
     */
    override suspend fun removeMemberProfile(project: ProjectIdentifier, profile: ProfileIdentifier) {
        val _payload: JsonObject = jsonObjectNode {
            "project".putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            "profile".putValue { value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
        }
        __service.makeCall("Projects", "removeMemberProfile", _payload, true)
    }

    /**
     * Nested project object and a plain teamId, mirroring addMemberTeam.
     */
    override suspend fun removeMemberTeam(project: ProjectIdentifier, teamId: String) {
        val _payload: JsonObject = jsonObjectNode {
            "project".putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
            put("teamId", teamId)
        }
        __service.makeCall("Projects", "removeMemberTeam", _payload, true)
    }

    /**
     * Flat projectId and teamId, mirroring addTeam.
     */
    override suspend fun removeTeam(projectId: String, teamId: String) {
        val _payload: JsonObject = jsonObjectNode {
            put("projectId", projectId)
            put("teamId", teamId)
        }
        __service.makeCall("Projects", "removeTeam", _payload, true)
    }

    /**
     * Sends only the project; nothing is returned to the caller.
     */
    override suspend fun requestAccessToProject(project: ProjectIdentifier) {
        val _payload: JsonObject = jsonObjectNode {
            "project".putValue { value { jsonify_ProjectIdentifier(project, this, __service.registry) } }
        }
        __service.makeCall("Projects", "requestAccessToProject", _payload, true)
    }

    /**
     * Sends project and profile objects and a rights array, with one object per DTO_Right in list
     * order. An empty rights list sends an empty array.
     */
    override suspend fun setExternalUserPermissions(project: ProjectIdentifier, profile: ProfileIdentifier, rights: List<DTO_Right>) {
        @Suppress("NAME_SHADOWING") val json: JsonObject = JsonObjectWrapper(jsonObjectNode {
                // Each run block only scopes one field's builder call; the fields are written in
                // the order of these lines.
                run { "project".putValue { value { if(project != null) jsonify_ProjectIdentifier(project, this, __service.registry) } } }
                run { "profile".putValue { value { if(profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry) } } }
                // Every right is written through jsonify_DTO_Right into its own element created by
                // pushValue.
                run { "rights".putArray { for(item in rights) { pushValue { value { jsonify_DTO_Right(item, this, __service.registry) } } } } }
        })

        __service.makeCall("Projects", "setExternalUserPermissions", json, true)
    }

    /**
     * settings is always sent as an array of sidebar item objects. configurationSettings is sent
     * only when not null.
     */
    override suspend fun setProfileProjectSidebarSettings(project: ProjectIdentifier, settings: List<ProjectSidebarItem>, configurationSettings: List<ProjectSidebarItem>?) {
        @Suppress("NAME_SHADOWING") val json: JsonObject = JsonObjectWrapper(jsonObjectNode {
                run { "project".putValue { value { if(project != null) jsonify_ProjectIdentifier(project, this, __service.registry) } } }
                run { "settings".putArray { for(item in settings) { pushValue { value { jsonify_ProjectSidebarItem(item, this, __service.registry) } } } } }
                // A null configurationSettings leaves the key out; an empty list sends an empty
                // array, so the server can tell the two apart.
                if (configurationSettings != null) run { "configurationSettings".putArray { for(item in configurationSettings) { pushValue { value { jsonify_ProjectSidebarItem(item, this, __service.registry) } } } } }
        })

        __service.makeCall("Projects", "setProfileProjectSidebarSettings", json, true)
    }

    /**
     * Single flat field; the call returns nothing.
     */
    override suspend fun trackTagAccess(tag: String) {
        @Suppress("NAME_SHADOWING") val json: JsonObject = JsonObjectWrapper(jsonObjectNode {
                put("tag", tag)
        })

        __service.makeCall("Projects", "trackTagAccess", json, true)
    }

    /**
     * Null key, name, description, private or tags leave that field out of the request, while
     * projectId and icon are always written.
     */
    override suspend fun updateProject(projectId: String, key: ProjectKey?, name: String?, description: String?, `private`: Boolean?, tags: List<String>?, icon: KOption<String?>): Ref<PR_Project> {
        // projectId is a plain top-level string here, while editProject nests a structured project
        // identifier. The rules for the optional fields are otherwise the same as in editProject.
        @Suppress("NAME_SHADOWING") val json: JsonObject = JsonObjectWrapper(jsonObjectNode {
                run { put("projectId", projectId) }
                if (key != null) run { "key".putValue { value { jsonify_ProjectKey(key, this, __service.registry) } } }
                if (name != null) run { put("name", name) }
                if (description != null) run { put("description", description) }
                if (`private` != null) run { put("private", `private`) }
                // An empty list sends "tags": [], unlike null, which leaves the field out.
                if (tags != null) run { "tags".putArray { for(item in tags) { push(item) } } }
                run { "icon".putValue { value { if(icon != null) jsonify_KOption_StringNullable(icon, this, __service.registry) } } }
        })

        // The reply is parsed into Ref<PR_Project> by the ProjectsProxyUpdateProjectClosure2
        // parser.
        return __service.makeCallNotNull("Projects", "updateProject", json, true, parser = ProjectsProxyUpdateProjectClosure2)
    }
}

/**
 * Wraps the given ApiService in a new ProjectsProxy on every call; callers see only the Projects
 * interface.
 */
fun projects(api: ApiService): Projects = ProjectsProxy(api)
