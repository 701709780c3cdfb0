package circlet.client.api.impl

import circlet.client.api.BranchDetails
import circlet.client.api.BranchInfo
import circlet.client.api.CodeViewService
import circlet.client.api.FileContent
import circlet.client.api.FileMeta
import circlet.client.api.GitCommitterProfile
import circlet.client.api.ProjectKey
import circlet.client.api.RawFileContent
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.JsonValueBuilderContext
import runtime.json.jackson

/**
 * Every method builds a JSON object of named arguments and sends it through the shared ApiService
 * under the "CodeViewService" service name; the method name string sent must match the remote
 * endpoint, so renaming a Kotlin method alone leaves the wire name unchanged.
 */
@Suppress("DEPRECATION", "DEPRECATION_ERROR")
internal class CodeViewServiceProxy(val __service: ApiService) : CodeViewService {



    override suspend fun getCommitters(project: ProjectKey, repository: String, query: String?): List<GitCommitterProfile> {
        val _arg_path_repository = repository
        val _arg_query_query = query
        return run {
            // JsonNodeFactory(false) keeps decimal values as given instead of normalising them; a
            // fresh factory and root node are built per call, so no state is shared between
            // requests.
            val factory = JsonNodeFactory(false)
            val rootNode: ObjectNode = factory.objectNode()
            // The builder wraps the root node with the shared jackson mapper; every put on it
            // writes directly into rootNode.
            val _arguments1 = JsonBuilderContext(rootNode, factory, jackson)
            // The project key is written as a nested object under "project"
            val projectContext: JsonValueBuilderContext = _arguments1.putContext("project")
            val projectNode: ObjectNode = projectContext.factory.objectNode()
            val projectBuilder = JsonBuilderContext(projectNode, projectContext.factory, projectContext.mapper)
            // ProjectKey is non-nullable here, so this check always passes; if it ever failed, an
            // empty object would still be written under "project" because nodeSetter runs
            // regardless.
            if (project != null) {
                jsonify_ProjectKey(project, projectBuilder, this.__service.registry)
            }
            // The nested project node is attached to the root only when nodeSetter is invoked,
            // after jsonify_ProjectKey has filled it; calling it before filling would still attach
            // the same node object, but skipping it leaves "project" out of the payload.
            projectContext.nodeSetter.invoke(projectNode)
            // Repository is always sent, even when empty, since put is called unconditionally for
            // non-nullable arguments.
            _arguments1.put("repository", _arg_path_repository)
            // A null query is omitted from the payload rather than sent as a JSON null, so the
            // server sees the key as absent.
            if (_arg_query_query != null) _arguments1.put("query", _arg_query_query)
            // The wrapper exposes rootNode as the request payload without copying it, so nothing
            // may be added to rootNode after this point and before the call.
            val _payload: JsonObject = JsonObjectWrapper(rootNode)
            // makeCallNotNull is used because the declared result list is non-nullable, while
            // getDefaultBranch uses makeCall since its result may be null.
            this.__service.makeCallNotNull("CodeViewService", "getCommitters", _payload, true) { json, registry ->
                CodeViewServiceProxyGetCommittersClosure2.invoke(json, registry)
            }
        }
    }


    override suspend fun getDefaultBranch(project: ProjectKey, repository: String): BranchDetails? {
        val _arg_path_repository = repository
        return run {
            val factory = JsonNodeFactory(false)
            val rootNode: ObjectNode = factory.objectNode()
            val _arguments1 = JsonBuilderContext(rootNode, factory, jackson)
            val projectContext: JsonValueBuilderContext = _arguments1.putContext("project")
            val projectNode: ObjectNode = projectContext.factory.objectNode()
            val projectBuilder = JsonBuilderContext(projectNode, projectContext.factory, projectContext.mapper)
            if (project != null) {
                jsonify_ProjectKey(project, projectBuilder, this.__service.registry)
            }
            projectContext.nodeSetter.invoke(projectNode)
            _arguments1.put("repository", _arg_path_repository)
            val _payload: JsonObject = JsonObjectWrapper(rootNode)
            // This is the only method here that can return null; the closure decides how an absent
            // branch is decoded.
            this.__service.makeCall("CodeViewService", "getDefaultBranch", _payload, true) { json, registry ->
                CodeViewServiceProxyGetDefaultBranchClosure2.invoke(json, registry)
            }
        }
    }


    override suspend fun getDefaultHead(project: ProjectKey, repository: String): BranchInfo {
        val _arg_path_repository = repository
        return run {
            val factory = JsonNodeFactory(false)
            val rootNode: ObjectNode = factory.objectNode()
            val _arguments1 = JsonBuilderContext(rootNode, factory, jackson)
            val projectContext: JsonValueBuilderContext = _arguments1.putContext("project")
            val projectNode: ObjectNode = projectContext.factory.objectNode()
            val projectBuilder = JsonBuilderContext(projectNode, projectContext.factory, projectContext.mapper)
            if (project != null) {
                jsonify_ProjectKey(project, projectBuilder, this.__service.registry)
            }
            projectContext.nodeSetter.invoke(projectNode)
            _arguments1.put("repository", _arg_path_repository)
            val _payload: JsonObject = JsonObjectWrapper(rootNode)
            // Same payload shape as getDefaultBranch: project object plus repository, differing
            // only in method name and result decoding.
            this.__service.makeCallNotNull("CodeViewService", "getDefaultHead", _payload, true) { json, registry ->
                CodeViewServiceProxyGetDefaultHeadClosure2.invoke(json, registry)
            }
        }
    }


    override suspend fun getFileAnnotation(project: ProjectKey, repository: String, commit: String, path: String): circlet.client.api.Annotation {
        val _arg_path_repository = repository
        val _arg_path_commit = commit
        val _arg_path_path = path
        return run {
            val factory = JsonNodeFactory(false)
            val rootNode: ObjectNode = factory.objectNode()
            val _arguments1 = JsonBuilderContext(rootNode, factory, jackson)
            val projectContext: JsonValueBuilderContext = _arguments1.putContext("project")
            val projectNode: ObjectNode = projectContext.factory.objectNode()
            val projectBuilder = JsonBuilderContext(projectNode, projectContext.factory, projectContext.mapper)
            if (project != null) {
                jsonify_ProjectKey(project, projectBuilder, this.__service.registry)
            }
            projectContext.nodeSetter.invoke(projectNode)
            // Argument keys "repository", "commit" and "path" must match the server parameter
            // names exactly; for example a file request yields
            // {"project":{...},"repository":"r","commit":"c","path":"a/b.txt"}.
            _arguments1.put("repository", _arg_path_repository)
            _arguments1.put("commit", _arg_path_commit)
            _arguments1.put("path", _arg_path_path)
            val _payload: JsonObject = JsonObjectWrapper(rootNode)
            this.__service.makeCallNotNull("CodeViewService", "getFileAnnotation", _payload, true) { json, registry ->
                CodeViewServiceProxyGetFileAnnotationClosure2.invoke(json, registry)
            }
        }
    }


    override suspend fun getFileContent(project: ProjectKey, repository: String, commit: String, path: String): FileContent {
        val _arg_path_repository = repository
        val _arg_path_commit = commit
        val _arg_path_path = path
        return run {
            val factory = JsonNodeFactory(false)
            val rootNode: ObjectNode = factory.objectNode()
            val _arguments1 = JsonBuilderContext(rootNode, factory, jackson)
            val projectContext: JsonValueBuilderContext = _arguments1.putContext("project")
            val projectNode: ObjectNode = projectContext.factory.objectNode()
            val projectBuilder = JsonBuilderContext(projectNode, projectContext.factory, projectContext.mapper)
            if (project != null) {
                jsonify_ProjectKey(project, projectBuilder, this.__service.registry)
            }
            projectContext.nodeSetter.invoke(projectNode)
            _arguments1.put("repository", _arg_path_repository)
            _arguments1.put("commit", _arg_path_commit)
            _arguments1.put("path", _arg_path_path)
            val _payload: JsonObject = JsonObjectWrapper(rootNode)
            // Decoding of the response is delegated to a per-method closure object, keeping the
            // lambda passed to makeCallNotNull a thin adapter.
            this.__service.makeCallNotNull("CodeViewService", "getFileContent", _payload, true) { json, registry ->
                CodeViewServiceProxyGetFileContentClosure2.invoke(json, registry)
            }
        }
    }


    override suspend fun getFileContentRaw(project: ProjectKey, repository: String, commit: String, path: String): RawFileContent {
        val _arg_path_repository = repository
        val _arg_path_commit = commit
        val _arg_path_path = path
        return run {
            val factory = JsonNodeFactory(false)
            val rootNode: ObjectNode = factory.objectNode()
            val _arguments1 = JsonBuilderContext(rootNode, factory, jackson)
            val projectContext: JsonValueBuilderContext = _arguments1.putContext("project")
            val projectNode: ObjectNode = projectContext.factory.objectNode()
            val projectBuilder = JsonBuilderContext(projectNode, projectContext.factory, projectContext.mapper)
            if (project != null) {
                jsonify_ProjectKey(project, projectBuilder, this.__service.registry)
            }
            projectContext.nodeSetter.invoke(projectNode)
            _arguments1.put("repository", _arg_path_repository)
            _arguments1.put("commit", _arg_path_commit)
            _arguments1.put("path", _arg_path_path)
            val _payload: JsonObject = JsonObjectWrapper(rootNode)
            // Same arguments as getFileContent; only the remote method name and the decoder
            // differ.
            this.__service.makeCallNotNull("CodeViewService", "getFileContentRaw", _payload, true) { json, registry ->
                CodeViewServiceProxyGetFileContentRawClosure2.invoke(json, registry)
            }
        }
    }


    /**
     * Unlike the content methods, no commit is sent, so the server resolves the path against
     * whatever revision it chooses.
     */
    override suspend fun getFileMeta(project: ProjectKey, repository: String, path: String): FileMeta {
        val _arg_path_repository = repository
        val _arg_path_path = path
        return run {
            val factory = JsonNodeFactory(false)
            val rootNode: ObjectNode = factory.objectNode()
            val _arguments1 = JsonBuilderContext(rootNode, factory, jackson)
            val projectContext: JsonValueBuilderContext = _arguments1.putContext("project")
            val projectNode: ObjectNode = projectContext.factory.objectNode()
            val projectBuilder = JsonBuilderContext(projectNode, projectContext.factory, projectContext.mapper)
            if (project != null) {
                jsonify_ProjectKey(project, projectBuilder, this.__service.registry)
            }
            projectContext.nodeSetter.invoke(projectNode)
            _arguments1.put("repository", _arg_path_repository)
            _arguments1.put("path", _arg_path_path)
            val _payload: JsonObject = JsonObjectWrapper(rootNode)
            this.__service.makeCallNotNull("CodeViewService", "getFileMeta", _payload, true) { json, registry ->
                CodeViewServiceProxyGetFileMetaClosure2.invoke(json, registry)
            }
        }
    }


}
