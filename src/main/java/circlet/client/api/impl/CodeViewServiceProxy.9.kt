package circlet.client.api.impl

import circlet.client.api.CodeViewService
import circlet.client.api.FileSearchQuery
import circlet.client.api.GitCommitChange
import circlet.client.api.GitMergedFile
import circlet.client.api.ProjectKey
import circlet.client.api.TextSearchMatch
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// This file shows part of the class CodeViewServiceProxy: the text search calls that
// build their JSON payloads and send them through the API service.
// Members used here, declared in other parts:
//   val __service: ApiService
class CodeViewServiceProxy : CodeViewService {
    /**
     * Sends one request whose payload has exactly the keys project, repository, blobHash and
     * query; the result is never null because makeCallNotNull is used.
     */
    override suspend fun textSearchInBlob(project: ProjectKey, repository: String, blobHash: String, query: FileSearchQuery): List<TextSearchMatch> {
        val _payload: JsonObject = run {
            // JsonNodeFactory(false) keeps BigDecimal values as given rather than normalising
            // them, so numbers inside nested values keep their scale.
            val factory = JsonNodeFactory(false)
            val rootNode = factory.objectNode()
            val builder = JsonBuilderContext(rootNode, factory, jackson)
            // The nested object is built on a fresh node from the same factory and mapper, then
            // attached with nodeSetter, so the serializer writes into its own subtree and never
            // touches the root's fields.
            builder.putContext("project").run {
                val objNode = this.factory.objectNode()
                val jb = JsonBuilderContext(objNode, this.factory, mapper)
                // project is a non-null ProjectKey, so the ?.let always runs here; if it were
                // skipped, "project" would still be set, but as an empty object.
                project?.let { jsonify_ProjectKey(it, jb, __service.registry) }
                nodeSetter(objNode)
            }
            // Plain strings go in as direct fields; only structured arguments need a nested
            // builder context.
            builder.put("repository", repository)
            builder.put("blobHash", blobHash)
            builder.putContext("query").run {
                val objNode = this.factory.objectNode()
                val jb = JsonBuilderContext(objNode, this.factory, mapper)
                query?.let { jsonify_FileSearchQuery(it, jb, __service.registry) }
                nodeSetter(objNode)
            }
            JsonObjectWrapper(rootNode)
        }
        // The method name string must match the remote operation exactly, since the call is routed
        // by the "CodeViewService" and "textSearchInBlob" strings rather than by this Kotlin
        // method. The closure turns the response JSON into the match list with the registry passed
        // in.
        return __service.makeCallNotNull("CodeViewService", "textSearchInBlob", _payload, true) { json, registry -> CodeViewServiceProxyTextSearchInBlobClosure2(json, registry) }
    }

    /**
     * Same payload shape as textSearchInBlob, but the file is named by commit and path instead of
     * a blob hash.
     */
    override suspend fun textSearchInFile(project: ProjectKey, repository: String, commit: String, path: String, query: FileSearchQuery): List<TextSearchMatch> {
        val _payload: JsonObject = run {
            val factory = JsonNodeFactory(false)
            val rootNode = factory.objectNode()
            val builder = JsonBuilderContext(rootNode, factory, jackson)
            builder.putContext("project").run {
                val objNode = this.factory.objectNode()
                val jb = JsonBuilderContext(objNode, this.factory, mapper)
                project?.let { jsonify_ProjectKey(it, jb, __service.registry) }
                nodeSetter(objNode)
            }
            builder.put("repository", repository)
            builder.put("commit", commit)
            builder.put("path", path)
            builder.putContext("query").run {
                val objNode = this.factory.objectNode()
                val jb = JsonBuilderContext(objNode, this.factory, mapper)
                query?.let { jsonify_FileSearchQuery(it, jb, __service.registry) }
                nodeSetter(objNode)
            }
            JsonObjectWrapper(rootNode)
        }
        return __service.makeCallNotNull("CodeViewService", "textSearchInFile", _payload, true) { json, registry -> CodeViewServiceProxyTextSearchInFileClosure2(json, registry) }
    }

    /**
     * Searches the inline diff of one commit change; ignoreWhitespaces is sent as a JSON boolean
     * next to the serialized change.
     */
    override suspend fun textSearchInInlineDiff(project: ProjectKey, repository: String, change: GitCommitChange, ignoreWhitespaces: Boolean, query: FileSearchQuery): List<TextSearchMatch> {
        val _payload: JsonObject = run {
            val factory = JsonNodeFactory(false)
            val rootNode = factory.objectNode()
            val builder = JsonBuilderContext(rootNode, factory, jackson)
            builder.putContext("project").run {
                val objNode = this.factory.objectNode()
                val jb = JsonBuilderContext(objNode, this.factory, mapper)
                project?.let { jsonify_ProjectKey(it, jb, __service.registry) }
                nodeSetter(objNode)
            }
            builder.put("repository", repository)
            builder.putContext("change").run {
                val objNode = this.factory.objectNode()
                val jb = JsonBuilderContext(objNode, this.factory, mapper)
                change?.let { jsonify_GitCommitChange(it, jb, __service.registry) }
                nodeSetter(objNode)
            }
            // The field order in the payload follows the parameter order; it is kept that way for
            // consistency, since JSON readers look fields up by key.
            builder.put("ignoreWhitespaces", ignoreWhitespaces)
            builder.putContext("query").run {
                val objNode = this.factory.objectNode()
                val jb = JsonBuilderContext(objNode, this.factory, mapper)
                query?.let { jsonify_FileSearchQuery(it, jb, __service.registry) }
                nodeSetter(objNode)
            }
            JsonObjectWrapper(rootNode)
        }
        return __service.makeCallNotNull("CodeViewService", "textSearchInInlineDiff", _payload, true) { json, registry -> CodeViewServiceProxyTextSearchInInlineDiffClosure2(json, registry) }
    }

    /**
     * Like textSearchInInlineDiff, but the diff comes from a merged file, serialized under the
     * "merge" key in place of "change".
     */
    override suspend fun textSearchInMergeInlineDiff(project: ProjectKey, repository: String, merge: GitMergedFile, ignoreWhitespaces: Boolean, query: FileSearchQuery): List<TextSearchMatch> {
        val _payload: JsonObject = run {
            val factory = JsonNodeFactory(false)
            val rootNode = factory.objectNode()
            val builder = JsonBuilderContext(rootNode, factory, jackson)
            builder.putContext("project").run {
                val objNode = this.factory.objectNode()
                val jb = JsonBuilderContext(objNode, this.factory, mapper)
                project?.let { jsonify_ProjectKey(it, jb, __service.registry) }
                nodeSetter(objNode)
            }
            builder.put("repository", repository)
            builder.putContext("merge").run {
                val objNode = this.factory.objectNode()
                val jb = JsonBuilderContext(objNode, this.factory, mapper)
                merge?.let { jsonify_GitMergedFile(it, jb, __service.registry) }
                nodeSetter(objNode)
            }
            builder.put("ignoreWhitespaces", ignoreWhitespaces)
            builder.putContext("query").run {
                val objNode = this.factory.objectNode()
                val jb = JsonBuilderContext(objNode, this.factory, mapper)
                query?.let { jsonify_FileSearchQuery(it, jb, __service.registry) }
                nodeSetter(objNode)
            }
            JsonObjectWrapper(rootNode)
        }
        return __service.makeCallNotNull("CodeViewService", "textSearchInMergeInlineDiff", _payload, true) { json, registry -> CodeViewServiceProxyTextSearchInMergeInlineDiffClosure2(json, registry) }
    }
}
