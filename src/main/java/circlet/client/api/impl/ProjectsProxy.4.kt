package circlet.client.api.impl

import circlet.client.api.PR_Project
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.Projects
import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// Each call builds a JSON request body from its arguments and sends it
// through the API service.
internal class ProjectsProxy(val __service: ApiService) : Projects {

    override suspend fun getExternalUserProfiles(project: ProjectIdentifier): List<Ref<TD_MemberProfile>> {
        // JsonNodeFactory(false) keeps BigDecimal values as given rather than normalising them, so
        // numbers in the body are not rewritten.
        val jsonNodeFactory = JsonNodeFactory(false)
        val __root = jsonNodeFactory.objectNode()
        val __rootJb = JsonBuilderContext(__root, jsonNodeFactory, jackson)
        // putContext reserves the "project" key; the nested node only appears in the body once
        // nodeSetter is called below, so skipping that call would send the request without it.
        val __nb = __rootJb.putContext("project")
        val __node = __nb.factory.objectNode()
        val __jb = JsonBuilderContext(__node, __nb.factory, __nb.mapper)
        // The parameter type is non-nullable, so this check always passes; if it failed, an empty
        // object would still be attached under "project".
        if (project != null) {
            jsonify_ProjectIdentifier(project, __jb, __service.registry)
        }
        // Attaching happens after the nested node is filled, so the root receives the completed
        // project object.
        __nb.nodeSetter(__node)
        val __body = JsonObjectWrapper(__root) as JsonObject
        // makeCallNotNull gets the service name "Projects" and the method name as plain strings,
        // so renaming this method does not change which remote call is made.
        return __service.makeCallNotNull("Projects", "getExternalUserProfiles", __body, true,
            parser = ProjectsProxyGetExternalUserProfilesClosure2)
    }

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
        val __body = JsonObjectWrapper(__root) as JsonObject
        return __service.makeCallNotNull("Projects", "getFrozenRights", __body, true,
            parser = ProjectsProxyGetFrozenRightsClosure2)
    }

    override suspend fun getMembersWhoCanViewProject(
        batchInfo: BatchInfo,
        project: ProjectIdentifier,
        term: String,
        meOnTop: Boolean
    ): Batch<Ref<TD_MemberProfile>> {
        val jsonNodeFactory = JsonNodeFactory(false)
        val __root = jsonNodeFactory.objectNode()
        val __rootJb = JsonBuilderContext(__root, jsonNodeFactory, jackson)
        // The same three locals are reused for each nested argument; each must be reassigned from
        // a fresh putContext, otherwise the second argument would be written into the first one's
        // node.
        var __nb = __rootJb.putContext("batchInfo")
        var __node = __nb.factory.objectNode()
        var __jb = JsonBuilderContext(__node, __nb.factory, __nb.mapper)
        if (batchInfo != null) {
            jsonify_BatchInfo(batchInfo, __jb, __service.registry)
        }
        // nodeSetter for "batchInfo" must run before __nb is reassigned, since afterwards the
        // setter for that key is no longer reachable.
        __nb.nodeSetter(__node)
        __nb = __rootJb.putContext("project")
        __node = __nb.factory.objectNode()
        __jb = JsonBuilderContext(__node, __nb.factory, __nb.mapper)
        if (project != null) {
            jsonify_ProjectIdentifier(project, __jb, __service.registry)
        }
        __nb.nodeSetter(__node)
        // Plain values are put directly on the root, so the body ends up with keys batchInfo,
        // project, term and meOnTop.
        __rootJb.put("term", term)
        __rootJb.put("meOnTop", meOnTop)
        val __body = JsonObjectWrapper(__root) as JsonObject
        return __service.makeCallNotNull("Projects", "getMembersWhoCanViewProject", __body, true,
            parser = ProjectsProxyGetMembersWhoCanViewProjectClosure2)
    }

    /**
     * Builds a body of the form {"project": {...}}; the nested object is filled by
     * jsonify_ProjectIdentifier before being attached under the "project" key.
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
        val __body = JsonObjectWrapper(__root) as JsonObject
        return __service.makeCallNotNull("Projects", "getProject", __body, true,
            parser = ProjectsProxyGetProjectClosure2)
    }

    /**
     * The id is sent as a flat string field, unlike the other lookups, which nest a serialised
     * object.
     */
    override suspend fun getProjectById(projectId: String): Ref<PR_Project> {
        val jsonNodeFactory = JsonNodeFactory(false)
        val __root = jsonNodeFactory.objectNode()
        val __rootJb = JsonBuilderContext(__root, jsonNodeFactory, jackson)
        __rootJb.put("projectId", projectId)
        val __body = JsonObjectWrapper(__root) as JsonObject
        return __service.makeCallNotNull("Projects", "getProjectById", __body, true,
            parser = ProjectsProxyGetProjectByIdClosure2)
    }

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
        val __body = JsonObjectWrapper(__root) as JsonObject
        return __service.makeCallNotNull("Projects", "getProjectByKey", __body, true,
            parser = ProjectsProxyGetProjectByKeyClosure2)
    }

    override suspend fun getProjectMembers(
        project: ProjectIdentifier,
        batchInfo: BatchInfo,
        query: String,
        includingAdmins: Boolean
    ): Batch<Ref<TD_MemberProfile>> {
        val jsonNodeFactory = JsonNodeFactory(false)
        val __root = jsonNodeFactory.objectNode()
        val __rootJb = JsonBuilderContext(__root, jsonNodeFactory, jackson)
        // The arguments are written in a different order than in getMembersWhoCanViewProject; the
        // server reads them by key, so the key names matter while their order in the body does
        // not.
        var __nb = __rootJb.putContext("project")
        var __node = __nb.factory.objectNode()
        var __jb = JsonBuilderContext(__node, __nb.factory, __nb.mapper)
        if (project != null) {
            jsonify_ProjectIdentifier(project, __jb, __service.registry)
        }
        __nb.nodeSetter(__node)
        __nb = __rootJb.putContext("batchInfo")
        __node = __nb.factory.objectNode()
        __jb = JsonBuilderContext(__node, __nb.factory, __nb.mapper)
        if (batchInfo != null) {
            jsonify_BatchInfo(batchInfo, __jb, __service.registry)
        }
        __nb.nodeSetter(__node)
        // An empty query is sent as "" rather than being left out of the body.
        __rootJb.put("query", query)
        __rootJb.put("includingAdmins", includingAdmins)
        val __body = JsonObjectWrapper(__root) as JsonObject
        return __service.makeCallNotNull("Projects", "getProjectMembers", __body, true,
            parser = ProjectsProxyGetProjectMembersClosure2)
    }

}
