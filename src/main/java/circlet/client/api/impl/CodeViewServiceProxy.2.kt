package circlet.client.api.impl

import circlet.client.api.BranchDetails
import circlet.client.api.BranchInfo
import circlet.client.api.BranchType
import circlet.client.api.CodeViewService
import circlet.client.api.GitCommitChange
import circlet.client.api.GitCommitInfo
import circlet.client.api.ProjectKey
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

// Proxy for CodeViewService: serializes the arguments to JSON and forwards the call to the API service
@Suppress("RedundantVisibilityModifier") 
internal class CodeViewServiceProxy : CodeViewService {

    /**
     * Builds a JSON payload keyed by parameter name and forwards it as
     * CodeViewService.getBranches; the result is decoded by
     * CodeViewServiceProxyGetBranchesClosure2.
     */
    public override suspend fun getBranches(batchInfo : BatchInfo, project : ProjectKey, repository : String, query : String?, kind : BranchType?) : Batch<BranchDetails> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
                putValue("batchInfo") {
                    value {
                        // batchInfo is declared non-null, so this check always passes; without it
                        // the "batchInfo" key would still be written, only with an empty value.
                        if (batchInfo !=  null) {
                            jsonify_BatchInfo(batchInfo, this, __service.registry)
                        }
                    }
                }
                putValue("project") {
                    value {
                        if (project !=  null) {
                            jsonify_ProjectKey(project, this, __service.registry)
                        }
                    }
                }
                put("repository", repository)
                // A null query is left out of the payload entirely rather than sent as a JSON
                // null, so the key is absent on the receiving side.
                if (query != null) {
                    put("query", query)
                }
                // Like query, a null kind omits the "kind" key instead of writing a null value.
                if (kind != null) {
                    putValue("kind") {
                        jsonify_BranchType(kind, this, __service.registry)
                    }
                }
            })
        // makeCallNotNull is used because the declared return type is non-null; the call always
        // passes true as its fourth argument in this proxy.
        return __service.makeCallNotNull<Batch<BranchDetails>>("CodeViewService", "getBranches", _payload, true, handler = CodeViewServiceProxyGetBranchesClosure2)
    }
    /**
     * Takes the same filters as getBranches but no batchInfo, so it returns a single count over
     * all matching branches.
     */
    public override suspend fun getBranchesCount(project : ProjectKey, repository : String, query : String?, kind : BranchType?) : Int {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
                putValue("project") {
                    value {
                        if (project !=  null) {
                            jsonify_ProjectKey(project, this, __service.registry)
                        }
                    }
                }
                put("repository", repository)
                if (query != null) {
                    put("query", query)
                }
                if (kind != null) {
                    putValue("kind") {
                        jsonify_BranchType(kind, this, __service.registry)
                    }
                }
            })
        return __service.makeCallNotNull<Int>("CodeViewService", "getBranchesCount", _payload, true, handler = CodeViewServiceProxyGetBranchesCountClosure2)
    }
    /**
     * Sends one commit identifier and returns the list of branches decoded by
     * CodeViewServiceProxyGetCommitBranchesClosure2.
     */
    public override suspend fun getCommitBranches(project : ProjectKey, repository : String, commit : String) : List<BranchInfo> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
                putValue("project") {
                    value {
                        if (project !=  null) {
                            jsonify_ProjectKey(project, this, __service.registry)
                        }
                    }
                }
                put("repository", repository)
                put("commit", commit)
            })
        return __service.makeCallNotNull<List<BranchInfo>>("CodeViewService", "getCommitBranches", _payload, true, handler = CodeViewServiceProxyGetCommitBranchesClosure2)
    }
    /**
     * commits is sent in the given order, duplicates included; an empty list still writes
     * "commits" as an empty array.
     */
    public override suspend fun getCommitChanges(batchInfo : BatchInfo, project : ProjectKey, repository : String, commits : List<String>) : Batch<GitCommitChange> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
                putValue("batchInfo") {
                    value {
                        if (batchInfo !=  null) {
                            jsonify_BatchInfo(batchInfo, this, __service.registry)
                        }
                    }
                }
                putValue("project") {
                    value {
                        if (project !=  null) {
                            jsonify_ProjectKey(project, this, __service.registry)
                        }
                    }
                }
                put("repository", repository)
                // Each commit string is pushed as-is, so ["a1", "b2"] becomes the JSON array
                // ["a1","b2"].
                putArray("commits") {
                    commits.forEach { push(it) }
                }
            })
        return __service.makeCallNotNull<Batch<GitCommitChange>>("CodeViewService", "getCommitChanges", _payload, true, handler = CodeViewServiceProxyGetCommitChangesClosure2)
    }
    /**
     * Unlike getCommitChanges, this call has no batchInfo, so every requested commit is asked for
     * in one call.
     */
    public override suspend fun getCommits(project : ProjectKey, repository : String, commits : List<String>) : List<GitCommitInfo> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
                putValue("project") {
                    value {
                        if (project !=  null) {
                            jsonify_ProjectKey(project, this, __service.registry)
                        }
                    }
                }
                put("repository", repository)
                putArray("commits") {
                    commits.forEach { push(it) }
                }
            })
        return __service.makeCallNotNull<List<GitCommitInfo>>("CodeViewService", "getCommits", _payload, true, handler = CodeViewServiceProxyGetCommitsClosure2)
    }
}
