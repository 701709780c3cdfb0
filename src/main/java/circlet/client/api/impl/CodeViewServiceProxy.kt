package circlet.client.api.impl

import circlet.client.api.CodeViewService
import circlet.client.api.GitCommitFileRequest
import circlet.client.api.GitCommitInfoWithChange
import circlet.client.api.GitCommitResult
import circlet.client.api.ProjectKey
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// Proxy that serialises the arguments of each call into a JSON payload
// and sends it through the API service.
internal class CodeViewServiceProxy(val __service: ApiService) : CodeViewService {
    init {
        // Registers this proxy's interface name with a fixed version hash once per instance,
        // before any call on it can be made.
        __service.registerVersion("CodeViewService", "f5fbc6a5e628567b4363ae8c093205ac54d7c259")
    }

    override suspend fun createBranch(project: ProjectKey, repository: String, branch: String, commit: String) {
        val __payload = run {
            // Each call builds a fresh node factory and root object, so payloads share no mutable
            // state between concurrent calls.
            val factory = JsonNodeFactory(false)
            val node: ObjectNode = factory.objectNode()
            JsonBuilderContext(node, factory, jackson).apply {
                "project".putValue { value { if (project != null) jsonify_ProjectKey(project, this, __service.registry) } }
                put("repository", repository)
                put("branch", branch)
                put("commit", commit)
            }
            JsonObjectWrapper(node) as JsonObject
        }
        // Branch creation returns nothing, so makeCall is used without a result decoder.
        __service.makeCall("CodeViewService", "createBranch", __payload, true)
    }

    override suspend fun deleteBranch(project: ProjectKey, repository: String, branch: String) {
        val __payload = run {
            val factory = JsonNodeFactory(false)
            val node: ObjectNode = factory.objectNode()
            JsonBuilderContext(node, factory, jackson).apply {
                "project".putValue { value { if (project != null) jsonify_ProjectKey(project, this, __service.registry) } }
                put("repository", repository)
                put("branch", branch)
            }
            JsonObjectWrapper(node) as JsonObject
        }
        __service.makeCall("CodeViewService", "deleteBranch", __payload, true)
    }

    override suspend fun deleteMergedBranches(project: ProjectKey, repository: String) {
        val __payload = run {
            val factory = JsonNodeFactory(false)
            val node: ObjectNode = factory.objectNode()
            JsonBuilderContext(node, factory, jackson).apply {
                "project".putValue { value { if (project != null) jsonify_ProjectKey(project, this, __service.registry) } }
                put("repository", repository)
            }
            JsonObjectWrapper(node) as JsonObject
        }
        // Only the project and repository are sent; the server picks which merged branches to
        // remove.
        __service.makeCall("CodeViewService", "deleteMergedBranches", __payload, true)
    }

    override suspend fun editFiles(
        project: ProjectKey,
        repository: String,
        baseCommit: String,
        targetBranch: String,
        commitMessage: String,
        files: List<GitCommitFileRequest>
    ): GitCommitResult {
        val __payload = run {
            val factory = JsonNodeFactory(false)
            val node: ObjectNode = factory.objectNode()
            JsonBuilderContext(node, factory, jackson).apply {
                "project".putValue { value { if (project != null) jsonify_ProjectKey(project, this, __service.registry) } }
                put("repository", repository)
                put("baseCommit", baseCommit)
                put("targetBranch", targetBranch)
                put("commitMessage", commitMessage)
                "files".putArray {
                    files.forEach {
                        pushValue { value { jsonify_GitCommitFileRequest(it, this, __service.registry) } }
                    }
                }
            }
            JsonObjectWrapper(node) as JsonObject
        }
        // The closure object turns the JSON reply into a GitCommitResult; a null result is not
        // accepted because makeCallNotNull is used.
        val __callResult = __service.makeCallNotNull("CodeViewService", "editFiles", __payload, true, null, CodeViewServiceProxyEditFilesClosure2)
        return __callResult
    }

    override suspend fun fileHistory(
        project: ProjectKey,
        repository: String,
        commit: String?,
        path: String
    ): List<GitCommitInfoWithChange> {
        val __payload = run {
            val factory = JsonNodeFactory(false)
            val node: ObjectNode = factory.objectNode()
            JsonBuilderContext(node, factory, jackson).apply {
                "project".putValue { value { if (project != null) jsonify_ProjectKey(project, this, __service.registry) } }
                put("repository", repository)
                // The key is left out entirely when commit is null rather than sent as a JSON
                // null, so the receiving side sees an absent field.
                commit?.let { put("commit", it) }
                put("path", path)
            }
            JsonObjectWrapper(node) as JsonObject
        }
        // The fileHistory closure decodes the reply into a list of commits with their changes for
        // the given path.
        val __callResult = __service.makeCallNotNull("CodeViewService", "fileHistory", __payload, true, null, CodeViewServiceProxyFileHistoryClosure2)
        return __callResult
    }

    override suspend fun filesExist(
        project: ProjectKey,
        repository: String,
        commit: String,
        paths: List<String>
    ): List<String> {
        val __payload = run {
            val factory = JsonNodeFactory(false)
            val node: ObjectNode = factory.objectNode()
            JsonBuilderContext(node, factory, jackson).apply {
                "project".putValue { value { if (project != null) jsonify_ProjectKey(project, this, __service.registry) } }
                put("repository", repository)
                put("commit", commit)
                "paths".putArray { paths.forEach { push(it) } }
            }
            JsonObjectWrapper(node) as JsonObject
        }
        // The reply is decoded into the subset of paths reported as existing at that commit.
        val __callResult = __service.makeCallNotNull("CodeViewService", "filesExist", __payload, true, null, CodeViewServiceProxyFilesExistClosure2)
        return __callResult
    }

}
