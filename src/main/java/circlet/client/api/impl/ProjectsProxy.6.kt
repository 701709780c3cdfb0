package circlet.client.api.impl

import circlet.client.api.PR_Project
import circlet.client.api.PR_ProjectActivity
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.Projects
import circlet.client.api.TD_MemberProfile
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

/**
 * Client-side implementation of Projects: each method packs its arguments into a JSON object and
 * sends it through _service as a call to the "Projects" service, named after the method, then
 * decodes the reply with a matching parser object.
 */
internal class ProjectsProxy(override val _service: ApiService) : Projects
{

    override suspend fun projectActivitiesBatch(batchInfo: BatchInfo, term: String?, tag: String?, starred: Boolean?): Batch<PR_ProjectActivity> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "batchInfo".putValue {
                value {
                    // batchInfo is declared non-null, so this check always passes; the value is
                    // serialized through the service registry rather than with put.
                    if (batchInfo != null) { jsonify_BatchInfo(batchInfo, this, _service.registry) }
                }
            }
            // Null optional filters are left out of the payload entirely rather than sent as JSON
            // null, so the key is simply absent.
            if (term != null) put("term", term)
            if (tag != null) put("tag", tag)
            if (starred != null) put("starred", starred)
        })
        // makeCallNotNull is given the non-null result type; the fourth argument, true, is passed
        // identically by every method in this class.
        return _service.makeCallNotNull(
            "Projects",
            "projectActivitiesBatch",
            _payload,
            true,
            parser = ProjectsProxyProjectActivitiesBatchClosure2
        )
    }
    
    // Asks the server whether the given project identifier resolves; the identifier is serialized
    // by jsonify_ProjectIdentifier.
    override suspend fun projectExists(project: ProjectIdentifier): Boolean {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "project".putValue {
                value {
                    if (project != null) { jsonify_ProjectIdentifier(project, this, _service.registry) }
                }
            }
        })
        return _service.makeCallNotNull(
            "Projects",
            "projectExists",
            _payload,
            true,
            parser = ProjectsProxyProjectExistsClosure2
        )
    }
    
    // Both arguments are non-null primitives, so they go into the payload with plain put and need
    // no registry.
    override suspend fun projectKeyExists(projectKey: String, active: Boolean): Boolean {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("projectKey", projectKey)
            put("active", active)
        })
        return _service.makeCallNotNull(
            "Projects",
            "projectKeyExists",
            _payload,
            true,
            parser = ProjectsProxyProjectKeyExistsClosure2
        )
    }
    
    // Pages through project members; query is always sent, even when empty, and includingAdmins is
    // sent as a plain boolean.
    override suspend fun projectMembers(projectKey: ProjectKey, batchInfo: BatchInfo, query: String, includingAdmins: Boolean): Batch<Ref<TD_MemberProfile>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "projectKey".putValue {
                value {
                    if (projectKey != null) { jsonify_ProjectKey(projectKey, this, _service.registry) }
                }
            }
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) { jsonify_BatchInfo(batchInfo, this, _service.registry) }
                }
            }
            put("query", query)
            put("includingAdmins", includingAdmins)
        })
        return _service.makeCallNotNull(
            "Projects",
            "projectMembers",
            _payload,
            true,
            parser = ProjectsProxyProjectMembersClosure2
        )
    }
    
    // Same payload layout as projectActivitiesBatch, but the reply is parsed into a batch of
    // PR_Project references.
    override suspend fun projectsBatch(batchInfo: BatchInfo, term: String?, tag: String?, starred: Boolean?): Batch<Ref<PR_Project>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) { jsonify_BatchInfo(batchInfo, this, _service.registry) }
                }
            }
            // As above, absent filters omit their key instead of sending null.
            if (term != null) put("term", term)
            if (tag != null) put("tag", tag)
            if (starred != null) put("starred", starred)
        })
        return _service.makeCallNotNull(
            "Projects",
            "projectsBatch",
            _payload,
            true,
            parser = ProjectsProxyProjectsBatchClosure2
        )
    }
    
    // projectsByCollaborator and projectsByExternalUser build identical payloads; only the remote
    // method name and parser differ.
    override suspend fun projectsByCollaborator(batchInfo: BatchInfo, profile: ProfileIdentifier): Batch<Ref<PR_Project>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) { jsonify_BatchInfo(batchInfo, this, _service.registry) }
                }
            }
            "profile".putValue {
                value {
                    if (profile != null) { jsonify_ProfileIdentifier(profile, this, _service.registry) }
                }
            }
        })
        return _service.makeCallNotNull(
            "Projects",
            "projectsByCollaborator",
            _payload,
            true,
            parser = ProjectsProxyProjectsByCollaboratorClosure2
        )
    }
    
    override suspend fun projectsByExternalUser(batchInfo: BatchInfo, profile: ProfileIdentifier): Batch<Ref<PR_Project>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) { jsonify_BatchInfo(batchInfo, this, _service.registry) }
                }
            }
            "profile".putValue {
                value {
                    if (profile != null) { jsonify_ProfileIdentifier(profile, this, _service.registry) }
                }
            }
        })
        return _service.makeCallNotNull(
            "Projects",
            "projectsByExternalUser",
            _payload,
            true,
            parser = ProjectsProxyProjectsByExternalUserClosure2
        )
    }
}
