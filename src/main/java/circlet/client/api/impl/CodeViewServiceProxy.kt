/*
 * Implements CodeViewService on the client by turning each Kotlin call into a named remote call
 * sent through the shared ApiService. Every method builds a Jackson ObjectNode whose keys are the
 * parameter names and nests complex arguments through the jsonify_* serializers with the service
 * registry. It then hands the wrapped object to makeCall or makeCallNotNull, passing a parser
 * object for the reply wherever a result is expected. Every nullable parameter is left out of the
 * payload when null rather than sent as JSON null. Three methods also open a stream: each takes a
 * fresh flux id, creates a channel that parses incoming packets, and calls the
 * "flux/CodeViewService" endpoint with that id in PacketMeta. The ApiService is the only state,
 * and the constructor registers a service name and version string on it.
 */
package circlet.client.api.impl

import circlet.client.api.BranchDetails
import circlet.client.api.BranchInfo
import circlet.client.api.BranchType
import circlet.client.api.CodeViewService
import circlet.client.api.FileContent
import circlet.client.api.FileMeta
import circlet.client.api.FileSearchQuery
import circlet.client.api.GitBranchFilter
import circlet.client.api.GitBranchList
import circlet.client.api.GitCommitChange
import circlet.client.api.GitCommitFileRequest
import circlet.client.api.GitCommitInfo
import circlet.client.api.GitCommitInfoWithChange
import circlet.client.api.GitCommitResult
import circlet.client.api.GitCommitterProfile
import circlet.client.api.GitFile
import circlet.client.api.GitMergeMode
import circlet.client.api.GitMergeResult
import circlet.client.api.GitMergedFile
import circlet.client.api.GitRebaseMode
import circlet.client.api.GitRebaseResult
import circlet.client.api.GitSquashMode
import circlet.client.api.GitTextSearchResult
import circlet.client.api.InlineDiff
import circlet.client.api.ListFilesOptions
import circlet.client.api.OverallCommitStatus
import circlet.client.api.PathStatistics
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.RawFileContent
import circlet.client.api.RecentlyPushedBranch
import circlet.client.api.SideBySideDiff
import circlet.client.api.StringsDiffRequest
import circlet.client.api.TextSearchMatch
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.KDateTime
import circlet.platform.api.Packet
import circlet.platform.api.PacketMeta
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.JsonValueBuilderContext
import runtime.json.jackson
import runtime.json.jsonObjectNode

// Proxy that serialises the arguments of each call into a JSON payload
// and sends it through the API service.
internal class CodeViewServiceProxy(val __service: ApiService) : CodeViewService {
    init {
        // Runs once per instance in the constructor, so the name and version pair is registered on
        // the ApiService before any method below can send a call; the second argument is passed
        // through as written.
        __service.registerVersion("CodeViewService", "f5fbc6a5e628567b4363ae8c093205ac54d7c259")
    }

    override suspend fun createBranch(project: ProjectKey, repository: String, branch: String, commit: String) {
        // The payload is built inside run so that only the finished wrapper escapes; for
        // repository "app", branch "dev" and commit "c1" it reads
        // {"project":{…},"repository":"app","branch":"dev","commit":"c1"}.
        val __payload = run {
            val factory = JsonNodeFactory(false)
            val node: ObjectNode = factory.objectNode()
            JsonBuilderContext(node, factory, jackson).apply {
                "project".putValue { value { if (project != null) jsonify_ProjectKey(project, this, __service.registry) } }
                put("repository", repository)
                put("branch", branch)
                put("commit", commit)
            }
            JsonObjectWrapper(node)
        }
        // No parser is passed and the call's return value is not used, which matches the Unit
        // result of this method.
        __service.makeCall("CodeViewService", "createBranch", __payload, true)
    }

    /**
     * Sends the same shape as createBranch minus "commit", so only the project, repository and
     * branch name identify what is removed.
     */
    override suspend fun deleteBranch(project: ProjectKey, repository: String, branch: String) {
        val __payload = run {
            val factory = JsonNodeFactory(false)
            val node: ObjectNode = factory.objectNode()
            JsonBuilderContext(node, factory, jackson).apply {
                "project".putValue { value { if (project != null) jsonify_ProjectKey(project, this, __service.registry) } }
                put("repository", repository)
                put("branch", branch)
            }
            JsonObjectWrapper(node)
        }
        __service.makeCall("CodeViewService", "deleteBranch", __payload, true)
    }

    /**
     * The payload names no branch at all, only the project and the repository.
     */
    override suspend fun deleteMergedBranches(project: ProjectKey, repository: String) {
        val __payload = run {
            val factory = JsonNodeFactory(false)
            val node: ObjectNode = factory.objectNode()
            JsonBuilderContext(node, factory, jackson).apply {
                "project".putValue { value { if (project != null) jsonify_ProjectKey(project, this, __service.registry) } }
                put("repository", repository)
            }
            JsonObjectWrapper(node)
        }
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
        // Scalar arguments go in as plain string fields; the list of file requests becomes the
        // "files" array below.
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
            JsonObjectWrapper(node)
        }
        // makeCallNotNull is given no packet meta (null) and a parser object that turns the reply
        // into a GitCommitResult, which is returned unchanged.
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
                // The commit is optional: with commit = null the key is absent, so the payload
                // holds only project, repository and path.
                commit?.let { put("commit", it) }
                put("path", path)
            }
            JsonObjectWrapper(node)
        }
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
            JsonObjectWrapper(node)
        }
        val __callResult = __service.makeCallNotNull("CodeViewService", "filesExist", __payload, true, null, CodeViewServiceProxyFilesExistClosure2)
        return __callResult
    }

    public override suspend fun getBranches(batchInfo : BatchInfo, project : ProjectKey, repository : String, query : String?, kind : BranchType?) : Batch<BranchDetails> {
        // Uses the jsonObjectNode builder instead of a manual factory; batchInfo is written first
        // as its own nested object, then the same project and repository fields as the other
        // calls.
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
                // Both filters are optional; with query = null and kind = null only batchInfo,
                // project and repository are sent.
                if (query != null) {
                    put("query", query)
                }
                if (kind != null) {
                    // Unlike the object parameters, no value { } wrapper is used here, so
                    // jsonify_BranchType receives the value context for "kind" directly and
                    // decides the shape of that value itself.
                    putValue("kind") {
                        jsonify_BranchType(kind, this, __service.registry)
                    }
                }
            })
        // The reply is parsed into a Batch of BranchDetails, the page that matches the batchInfo
        // sent above.
        return __service.makeCallNotNull<Batch<BranchDetails>>("CodeViewService", "getBranches", _payload, true, parser = CodeViewServiceProxyGetBranchesClosure2)
    }
    public override suspend fun getBranchesCount(project : ProjectKey, repository : String, query : String?, kind : BranchType?) : Int {
        // Sends the same project, repository, query and kind fields as getBranches but no
        // batchInfo, and expects a single Int back.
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
        return __service.makeCallNotNull<Int>("CodeViewService", "getBranchesCount", _payload, true, parser = CodeViewServiceProxyGetBranchesCountClosure2)
    }
    public override suspend fun getCommitBranches(project : ProjectKey, repository : String, commit : String) : List<BranchInfo> {
        // Both the repository and the commit are sent as plain strings; the reply is a list of
        // BranchInfo.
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
        return __service.makeCallNotNull<List<BranchInfo>>("CodeViewService", "getCommitBranches", _payload, true, parser = CodeViewServiceProxyGetCommitBranchesClosure2)
    }
    public override suspend fun getCommitChanges(batchInfo : BatchInfo, project : ProjectKey, repository : String, commits : List<String>) : Batch<GitCommitChange> {
        // Combines a batchInfo object with a "commits" array, so the caller can page through the
        // changes of several commits in one call.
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
                // Commit ids are pushed as strings in list order; an empty list yields
                // "commits":[].
                putArray("commits") {
                    commits.forEach { push(it) }
                }
            })
        return __service.makeCallNotNull<Batch<GitCommitChange>>("CodeViewService", "getCommitChanges", _payload, true, parser = CodeViewServiceProxyGetCommitChangesClosure2)
    }
    public override suspend fun getCommits(project : ProjectKey, repository : String, commits : List<String>) : List<GitCommitInfo> {
        // Same project, repository and commits fields as getCommitChanges but without paging,
        // returning one GitCommitInfo list.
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
        return __service.makeCallNotNull<List<GitCommitInfo>>("CodeViewService", "getCommits", _payload, true, parser = CodeViewServiceProxyGetCommitsClosure2)
    }

    override suspend fun getCommitters(project: ProjectKey, repository: String, query: String?): List<GitCommitterProfile> {
        // Arguments are copied into locals first and the payload is built by hand with explicit
        // builder contexts rather than the jsonObjectNode DSL.
        val _arg_path_repository = repository
        val _arg_query_query = query
        return run {
            val factory = JsonNodeFactory(false)
            val rootNode: ObjectNode = factory.objectNode()
            val _arguments1 = JsonBuilderContext(rootNode, factory, jackson)
            // The project key is written as a nested object under "project"
            val projectContext: JsonValueBuilderContext = _arguments1.putContext("project")
            // The nested node is created from the context's own factory and given a builder that
            // shares the context's mapper, so the nested object is built with the same settings as
            // the root.
            val projectNode: ObjectNode = projectContext.factory.objectNode()
            val projectBuilder = JsonBuilderContext(projectNode, projectContext.factory, projectContext.mapper)
            if (project != null) {
                jsonify_ProjectKey(project, projectBuilder, this.__service.registry)
            }
            // The filled node is handed to nodeSetter, which stores it as the value for "project";
            // projectNode is referenced nowhere else, so skipping this call would leave the
            // project out of the payload.
            projectContext.nodeSetter.invoke(projectNode)
            _arguments1.put("repository", _arg_path_repository)
            // query is optional and is written only when non-null.
            if (_arg_query_query != null) _arguments1.put("query", _arg_query_query)
            val _payload: JsonObject = JsonObjectWrapper(rootNode)
            // The trailing lambda just forwards json and registry to the parser object, which
            // produces the list of committer profiles.
            this.__service.makeCallNotNull("CodeViewService", "getCommitters", _payload, true) { json, registry ->
                CodeViewServiceProxyGetCommittersClosure2.invoke(json, registry)
            }
        }
    }


    /**
     * Builds the same project and repository payload as getCommitters, without a query.
     */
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
            // The result type is nullable, so makeCall is used rather than makeCallNotNull and a
            // null reply becomes a null BranchDetails.
            this.__service.makeCall("CodeViewService", "getDefaultBranch", _payload, true) { json, registry ->
                CodeViewServiceProxyGetDefaultBranchClosure2.invoke(json, registry)
            }
        }
    }


    /**
     * Sends exactly the same payload as getDefaultBranch but expects a non-null BranchInfo, hence
     * makeCallNotNull with its own parser.
     */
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
            this.__service.makeCallNotNull("CodeViewService", "getDefaultHead", _payload, true) { json, registry ->
                CodeViewServiceProxyGetDefaultHeadClosure2.invoke(json, registry)
            }
        }
    }


    /**
     * The return type is written with its full package because a plain Annotation would clash with
     * kotlin.Annotation, which Kotlin imports by default.
     */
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
            _arguments1.put("repository", _arg_path_repository)
            _arguments1.put("commit", _arg_path_commit)
            _arguments1.put("path", _arg_path_path)
            val _payload: JsonObject = JsonObjectWrapper(rootNode)
            this.__service.makeCallNotNull("CodeViewService", "getFileAnnotation", _payload, true) { json, registry ->
                CodeViewServiceProxyGetFileAnnotationClosure2.invoke(json, registry)
            }
        }
    }


    /**
     * Sends project, repository, commit and path, so the file is read at that commit; the reply is
     * parsed into FileContent.
     */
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
            this.__service.makeCallNotNull("CodeViewService", "getFileContent", _payload, true) { json, registry ->
                CodeViewServiceProxyGetFileContentClosure2.invoke(json, registry)
            }
        }
    }


    /**
     * The payload is identical to getFileContent's; only the method name and parser differ,
     * yielding RawFileContent.
     */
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
            this.__service.makeCallNotNull("CodeViewService", "getFileContentRaw", _payload, true) { json, registry ->
                CodeViewServiceProxyGetFileContentRawClosure2.invoke(json, registry)
            }
        }
    }


    /**
     * No commit is sent, only project, repository and path, and the reply is parsed into FileMeta.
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

    override suspend fun getFilteredHeads(
        project: ProjectKey,
        repository: String,
        prefix: List<String>,
        filter: String,
        batchInfo: BatchInfo
    ): Batch<BranchInfo> {
        // The root builder is created once and every argument is added to it in turn; each run
        // block below keeps its temporary nodes local.
        val factory  = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)


        run {
            // The project object is built the same way as in getCommitters: new node, builder,
            // serializer, then nodeSetter to attach it.
            val _nContext = root.putContext("project")
            val _nNode = _nContext.factory.objectNode()
            val _nObjectContext = JsonBuilderContext(_nNode, _nContext.factory, _nContext.mapper)
            if (project != null) jsonify_ProjectKey(project, _nObjectContext, __service.registry)
            _nContext.nodeSetter(_nNode)
        }
        root.put("repository", repository)


        run {
            // The array node is attached to the root before any element is pushed; Jackson's
            // ObjectNode.set stores the node itself, so elements pushed afterwards still appear
            // under "prefix".
            val _nArray = root.__factory.arrayNode()
            root.__node.set<JsonNode>("prefix", _nArray)
            val _nArrayContext = JsonArrayBuilderContext(_nArray, root.__factory, root.__mapper)
            // Each prefix is pushed as a string in list order; prefix = ["release/", "hotfix/"]
            // gives "prefix":["release/","hotfix/"], and an empty list gives [].
            for (i in prefix) {
                with(_nArrayContext) {
                    push(i)
                }
            }
        }
        root.put("filter", filter)


        run {
            // batchInfo is written last as a nested object, after filter, using the same
            // putContext and nodeSetter steps as the project.
            val _nContext = root.putContext("batchInfo")
            val _nNode = _nContext.factory.objectNode()
            val _nObjectContext = JsonBuilderContext(_nNode, _nContext.factory, _nContext.mapper)
            if (batchInfo != null) jsonify_BatchInfo(batchInfo, _nObjectContext, __service.registry)
            _nContext.nodeSetter(_nNode)
        }

        val __payload = JsonObjectWrapper(rootNode)
        // The reply is parsed into a Batch of BranchInfo by the matching parser object.
        val __result = __service.makeCallNotNull<Batch<BranchInfo>>("CodeViewService", "getFilteredHeads",__payload, true,
                null, CodeViewServiceProxyGetFilteredHeadsClosure2)
        return __result
    }

    override suspend fun getHeads(
        project: ProjectKey,
        repository: String,
        filters: List<GitBranchFilter>,
        skip: Int,
        limit: Int
    ): List<GitBranchList> {
        // Same manual builder as getFilteredHeads, but the list holds objects instead of strings,
        // and paging uses plain skip and limit numbers.
        val factory  = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)


        run {
            val _nContext = root.putContext("project")
            val _nNode = _nContext.factory.objectNode()
            val _nObjectContext = JsonBuilderContext(_nNode, _nContext.factory, _nContext.mapper)
            if (project != null) jsonify_ProjectKey(project, _nObjectContext, __service.registry)
            _nContext.nodeSetter(_nNode)
        }
        root.put("repository", repository)


        run {
            val _nArray = root.__factory.arrayNode()
            root.__node.set<JsonNode>("filters", _nArray)
            val _nArrayContext = JsonArrayBuilderContext(_nArray, root.__factory, root.__mapper)
            for (i in filters) {
                with(_nArrayContext) {
                    // pushContext opens a new array slot per filter; the filter's object is filled
                    // by jsonify_GitBranchFilter and then placed into that slot by nodeSetter.
                    val c = pushContext()
                    val cNode = c.factory.objectNode()
                    val cObjectContext = JsonBuilderContext(cNode, c.factory, c.mapper)
                    jsonify_GitBranchFilter(i, cObjectContext, __service.registry)
                    c.nodeSetter(cNode)
                }
            }
        }
        // skip and limit go out as plain JSON numbers without any range check here, e.g. skip 20
        // and limit 10 give "skip":20,"limit":10.
        root.put("skip", skip)
        root.put("limit", limit)

        val __payload = JsonObjectWrapper(rootNode)
        val __result = __service.makeCallNotNull<List<GitBranchList>>("CodeViewService", "getHeads",__payload, true,
                null, CodeViewServiceProxyGetHeadsClosure2)
        return __result
    }

    override suspend fun getInlineDiff(
        project: ProjectKey,
        repository: String,
        change: GitCommitChange,
        ignoreWhitespaces: Boolean,
        selectedRevision: List<String>?
    ): InlineDiff {
        // Builds project, repository, the change object, the whitespace flag and an optional
        // revision list, in that order.
        val factory  = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)


        run {
            val _nContext = root.putContext("project")
            val _nNode = _nContext.factory.objectNode()
            val _nObjectContext = JsonBuilderContext(_nNode, _nContext.factory, _nContext.mapper)
            if (project != null) jsonify_ProjectKey(project, _nObjectContext, __service.registry)
            _nContext.nodeSetter(_nNode)
        }
        root.put("repository", repository)


        run {
            // The change is serialized as a nested object by jsonify_GitCommitChange, using the
            // same putContext and nodeSetter steps as the project.
            val _nContext = root.putContext("change")
            val _nNode = _nContext.factory.objectNode()
            val _nObjectContext = JsonBuilderContext(_nNode, _nContext.factory, _nContext.mapper)
            if (change != null) jsonify_GitCommitChange(change, _nObjectContext, __service.registry)
            _nContext.nodeSetter(_nNode)
        }
        root.put("ignoreWhitespaces", ignoreWhitespaces)


        // A null selectedRevision leaves the key out entirely, while an empty list still sends
        // "selectedRevision":[], so the two cases reach the server differently.
        if (selectedRevision != null) {
            val _nArray = root.__factory.arrayNode()
            root.__node.set<JsonNode>("selectedRevision", _nArray)
            val _nArrayContext = JsonArrayBuilderContext(_nArray, root.__factory, root.__mapper)
            for (i in selectedRevision) {
                with(_nArrayContext) {
                    push(i)
                }
            }
        }

        val __payload = JsonObjectWrapper(rootNode)
        val __result = __service.makeCallNotNull<InlineDiff>("CodeViewService", "getInlineDiff",__payload, true,
                null, CodeViewServiceProxyGetInlineDiffClosure2)
        return __result
    }

    override suspend fun getInlineDiffForStrings(
        requests: Collection<StringsDiffRequest>,
        ignoreWhitespaces: Boolean
    ): List<InlineDiff> {
        // This call carries no project or repository: only the list of string diff requests and
        // the whitespace flag.
        val factory  = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)


        run {
            val _nArray = root.__factory.arrayNode()
            root.__node.set<JsonNode>("requests", _nArray)
            val _nArrayContext = JsonArrayBuilderContext(_nArray, root.__factory, root.__mapper)
            // Requests are written in the collection's iteration order, one object per request.
            for (i in requests) {
                with(_nArrayContext) {
                    val c = pushContext()
                    val cNode = c.factory.objectNode()
                    val cObjectContext = JsonBuilderContext(cNode, c.factory, c.mapper)
                    jsonify_StringsDiffRequest(i, cObjectContext, __service.registry)
                    c.nodeSetter(cNode)
                }
            }
        }
        root.put("ignoreWhitespaces", ignoreWhitespaces)

        val __payload = JsonObjectWrapper(rootNode)
        // The reply is parsed into a list of InlineDiff.
        val __result = __service.makeCallNotNull<List<InlineDiff>>("CodeViewService",
                "getInlineDiffForStrings", __payload, true, null, CodeViewServiceProxyGetInlineDiffForStringsClosure2)
        return __result
    }

  override suspend fun getMergeInlineDiff(
    project: ProjectKey,
    repository: String,
    merge: GitMergedFile,
    ignoreWhitespaces: Boolean,
  ): InlineDiff? {
    // The payload mirrors getInlineDiff but carries a merged file under "merge" instead of a
    // commit change, and has no revision list.
    val _p = jsonObjectNode {
      "project".putValue { // project: { ... }
        value { if (project != null) jsonify_ProjectKey(project, this, __service.registry) }
      }
      put("repository", repository)
      "merge".putValue { // merge: { ... }
        value { if (merge != null) jsonify_GitMergedFile(merge, this, __service.registry) }
      }
      put("ignoreWhitespaces", ignoreWhitespaces)
    }
    // Nullable result, so makeCall is used; a null reply comes back as a null InlineDiff.
    return __service.makeCall("CodeViewService", "getMergeInlineDiff", _p, true,
        parser = CodeViewServiceProxyGetMergeInlineDiffClosure2)
  }

  override suspend fun getMergeSideBySideDiff(
    project: ProjectKey,
    repository: String,
    merge: GitMergedFile,
    ignoreWhitespaces: Boolean,
  ): SideBySideDiff? {
    // Same payload as getMergeInlineDiff; the reply is parsed into a side-by-side diff instead.
    val _p = jsonObjectNode {
      "project".putValue { // project: { ... }
        value { if (project != null) jsonify_ProjectKey(project, this, __service.registry) }
      }
      put("repository", repository)
      "merge".putValue { // merge: { ... }
        value { if (merge != null) jsonify_GitMergedFile(merge, this, __service.registry) }
      }
      put("ignoreWhitespaces", ignoreWhitespaces)
    }
    return __service.makeCall("CodeViewService", "getMergeSideBySideDiff", _p, true,
        parser = CodeViewServiceProxyGetMergeSideBySideDiffClosure2)
  }

  override suspend fun getOverallCommitStatuses(
    project: ProjectKey,
    repository: String,
    commits: List<String>,
  ): List<OverallCommitStatus> {
    // Sends the commit ids as a string array and returns one status list from a single
    // request-response call, with no streaming.
    val _p = jsonObjectNode {
      "project".putValue { // project: { ... }
        value { if (project != null) jsonify_ProjectKey(project, this, __service.registry) }
      }
      put("repository", repository)
      "commits".putArray { commits.forEach { push(it) } }
    }
    return __service.makeCallNotNull("CodeViewService", "getOverallCommitStatuses", _p, true,
        parser = CodeViewServiceProxyGetOverallCommitStatusesClosure2)
  }

  override suspend fun getOverallCommitStatusesChannel(
    lifetime: LifetimeSource,
    project: ProjectKey,
    repository: String,
    commits: List<String>,
  ): InitializedChannel<OverallCommitStatus, List<OverallCommitStatus>> {
    // Builds the same payload as getOverallCommitStatuses, but the result is the current list plus
    // a channel of later updates.
    val _p = jsonObjectNode {
      "project".putValue { // project: { ... }
        value { if (project != null) jsonify_ProjectKey(project, this, __service.registry) }
      }
      put("repository", repository)
      "commits".putArray { commits.forEach { push(it) } }
    }
    // The flux id is the service and method name followed by __service.nextId(); if nextId()
    // returns 7 the id reads "CodeViewService::getOverallCommitStatusesChannel/7".
    val _f = FluxId<OverallCommitStatus>("CodeViewService::getOverallCommitStatusesChannel/${__service.nextId()}")
    // The channel's packet parser builds a new CallContext for each packet and parses its payload
    // as one OverallCommitStatus, so channel elements are single statuses while the initial value
    // is a list.
    val _c = channel<OverallCommitStatus>(_f, __service, lifetime) { p -> CallContext(__service).let { ParseResult(parse_OverallCommitStatus(p.payload, it), it) } }
    // The request goes to "flux/CodeViewService" with false as the fourth argument and the
    // channel's flux id in PacketMeta, so the call and the channel share one id; its parser
    // produces the initial list.
    val _r = __service.makeCallNotNull("flux/CodeViewService", "getOverallCommitStatusesChannel",
        _p, false, PacketMeta(fluxId = _f.fluxId), CodeViewServiceProxyGetOverallCommitStatusesChannelInitialClosure)
    // InitializedChannel pairs the update channel with the initial list returned by the call.
    return InitializedChannel(_c, _r)
  }

	override suspend fun getRecentlyPushedBranches(lifetime: LifetimeSource, projectKey: ProjectKey?): InitializedChannel<List<RecentlyPushedBranch>, List<RecentlyPushedBranch>> {
		val `__factory` = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
		val `__node` = `__factory`.objectNode()
		val `__call` = JsonBuilderContext(`__node`, `__factory`, jackson)
		// projectKey is nullable, and when it is null nothing is written, so the payload is the
		// empty object {}.
		projectKey?.let { 
			with(`__call`) {
				"projectKey".putValue { 
					value { 
						// this@CodeViewServiceProxy is needed because inside value { } the
						// receiver is the JSON builder, not the proxy.
						jsonify_ProjectKey(it, this, this@CodeViewServiceProxy.`__service`.registry)
					}
				}
			}
		}
		val `__parameters` = JsonObjectWrapper(`__node`)
		// The flux id is formed the same way as in getOverallCommitStatusesChannel, here with the
		// method name getRecentlyPushedBranches.
		val chanId = FluxId<List<RecentlyPushedBranch>>("CodeViewService::getRecentlyPushedBranches/"+this.`__service`.`nextId`())
		// Every packet is parsed as a whole list of recently pushed branches, so each element of
		// this channel is a full list rather than a single branch.
		val `__channel` = channel<List<RecentlyPushedBranch>>(chanId, this.`__service`, lifetime, fun(it: Packet): ParseResult<List<RecentlyPushedBranch>> {
			val `__ctx` = CallContext(this.`__service`)
			return ParseResult(parse_List_RecentlyPushedBranch(it.payload, `__ctx`), `__ctx`)
		})
		// The channel delivers updates; the initial value comes from a separate flux call
		val `__meta` = PacketMeta(fluxId = chanId.fluxId)
		// makeCallNotNull suspends until the initial list is parsed, so the method returns only
		// once both the channel and its initial list are ready.
		val `__result` = this.`__service`.`makeCallNotNull`("flux/CodeViewService", "getRecentlyPushedBranches", `__parameters`, false, `__meta`, CodeViewServiceProxyGetRecentlyPushedBranchesInitialClosure)
		val initial: List<RecentlyPushedBranch> = `__result`
		return InitializedChannel(`__channel`, initial)
	}
	/**
	 * Builds the same keys as getInlineDiff, with the revision list again omitted when null, and
	 * parses the reply as a SideBySideDiff.
	 */
	override suspend fun getSideBySideDiff(project: ProjectKey, repository: String, change: GitCommitChange, ignoreWhitespaces: Boolean, selectedRevision: List<String>?): SideBySideDiff {
		val `__factory` = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
		val `__node` = `__factory`.objectNode()
		val `__call` = JsonBuilderContext(`__node`, `__factory`, jackson)
		with(`__call`) {
			"project".putValue { 
				value { 
					jsonify_ProjectKey(project, this, this@CodeViewServiceProxy.`__service`.registry)
				}
			}
		}
		`__call`.put("repository", repository)
		with(`__call`) {
			"change".putValue { 
				value { 
					jsonify_GitCommitChange(change, this, this@CodeViewServiceProxy.`__service`.registry)
				}
			}
		}
		`__call`.put("ignoreWhitespaces", ignoreWhitespaces)
		// Only a non-null list creates the "selectedRevision" array, so null and an empty list
		// reach the server differently.
		selectedRevision?.let { 
			with(`__call`) {
				"selectedRevision".putArray { 
					it.forEach { 
						this.push(it)
					}
				}
			}
		}
		val `__parameters` = JsonObjectWrapper(`__node`)
		return this.`__service`.`makeCallNotNull`("CodeViewService", "getSideBySideDiff", `__parameters`, true, parser = CodeViewServiceProxyGetSideBySideDiffClosure2)
	}
	/**
	 * No project or repository is sent; the snippet text goes under "content", and "lang" is added
	 * only when a language is given.
	 */
	override suspend fun highlightCodeSnippet(content: String, lang: String?): FileContent {
		val `__factory` = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
		val `__node` = `__factory`.objectNode()
		val `__call` = JsonBuilderContext(`__node`, `__factory`, jackson)
		`__call`.put("content", content)
		lang?.let { 
			`__call`.put("lang", it)
		}
		val `__parameters` = JsonObjectWrapper(`__node`)
		return this.`__service`.`makeCallNotNull`("CodeViewService", "highlightCodeSnippet", `__parameters`, true, parser = CodeViewServiceProxyHighlightCodeSnippetClosure2)
	}
	/**
	 * Unlike the ProjectKey methods, the project here is a ProjectIdentifier serialized by
	 * jsonify_ProjectIdentifier, alongside batchInfo, repository and an optional query.
	 */
	override suspend fun listCommits(batchInfo: BatchInfo, project: ProjectIdentifier, repository: String, query: String?): runtime.batch.Batch<GitCommitInfo> {
		val `__factory` = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
		val `__node` = `__factory`.objectNode()
		val `__call` = JsonBuilderContext(`__node`, `__factory`, jackson)
		with(`__call`) {
			"batchInfo".putValue { 
				value { 
					jsonify_BatchInfo(batchInfo, this, this@CodeViewServiceProxy.`__service`.registry)
				}
			}
		}
		with(`__call`) {
			"project".putValue { 
				value { 
					jsonify_ProjectIdentifier(project, this, this@CodeViewServiceProxy.`__service`.registry)
				}
			}
		}
		`__call`.put("repository", repository)
		query?.let { 
			`__call`.put("query", it)
		}
		val `__parameters` = JsonObjectWrapper(`__node`)
		return this.`__service`.`makeCallNotNull`("CodeViewService", "listCommits", `__parameters`, true, parser = CodeViewServiceProxyListCommitsClosure2)
	}

	override suspend fun listCommits_Deprecated(
		batchInfo: BatchInfo,
		project: ProjectIdentifier,
		repository: String,
		query: String?
	): Batch<GitCommitInfo> {
		// Builds the same keys as listCommits; only the remote method name differs, so both reach
		// the server with identical arguments.
		val _payload = jsonObjectNode {
			"batchInfo".putValue {
				value {
					batchInfo?.let{ jsonify_BatchInfo(batchInfo, this, this@CodeViewServiceProxy.__service.registry) }
				}
			}
			"project".putValue {
				value {
					project?.let{ jsonify_ProjectIdentifier(project, this, this@CodeViewServiceProxy.__service.registry) }
				}
			}
			put("repository", repository)
			query?.let{ put("query", query) }
		}
		return __service.makeCallNotNull(
			"CodeViewService",
			"listCommits_Deprecated", _payload, true
		) { json, registry -> CodeViewServiceProxyListCommitsDeprecatedClosure2(json, registry) }
	}

	override suspend fun listFiles(
		project: ProjectKey,
		repository: String,
		commit: String?,
		path: String?,
		file: String?,
		options: List<ListFilesOptions>,
		limit: Int?
	): List<GitFile> {
		// Every optional argument is written only when non-null; with commit, path, file and limit
		// all null the payload holds just project, repository and the options array.
		val _payload = jsonObjectNode {
			"project".putValue {
				value {
					project?.let{ jsonify_ProjectKey(project, this, this@CodeViewServiceProxy.__service.registry) }
				}
			}
			put("repository", repository)
			commit?.let{ put("commit", commit) }
			path?.let{ put("path", path) }
			file?.let{ put("file", file) }
			"options".putArray {
				for (elem in options) {
					pushValue {
						jsonify_ListFilesOptions(elem, this, this@CodeViewServiceProxy.__service.registry)
					}
				}
			}
			// limit is sent as a number only when given, so a null limit leaves the key absent.
			limit?.let{ put("limit", limit) }
		}
		return __service.makeCallNotNull(
			"CodeViewService",
			"listFiles", _payload, true
		) { json, registry -> CodeViewServiceProxyListFilesClosure2(json, registry) }
	}

	override suspend fun mergeBranch(
		project: ProjectKey,
		repository: String,
		sourceBranch: String,
		targetBranch: String?,
		commitMessage: String?,
		mergeMode: GitMergeMode
	): GitMergeResult {
		// sourceBranch is required, while targetBranch and commitMessage are sent only when
		// non-null.
		val _payload = jsonObjectNode {
			"project".putValue {
				value {
					project?.let{ jsonify_ProjectKey(project, this, this@CodeViewServiceProxy.__service.registry) }
				}
			}
			put("repository", repository)
			put("sourceBranch", sourceBranch)
			targetBranch?.let{ put("targetBranch", targetBranch) }
			commitMessage?.let{ put("commitMessage", commitMessage) }
			"mergeMode".putValue {
				mergeMode?.let{ jsonify_GitMergeMode(mergeMode, this, this@CodeViewServiceProxy.__service.registry) }
			}
		}
		return __service.makeCallNotNull(
			"CodeViewService",
			"mergeBranch", _payload, true
		) { json, registry -> CodeViewServiceProxyMergeBranchClosure2(json, registry) }
	}

	override suspend fun mergeBranchPreview(
		project: ProjectKey,
		repository: String,
		sourceBranch: String?,
		targetBranch: String?,
		sourceCommit: String?,
		targetCommit: String?,
		batchInfo: BatchInfo
	): GitMergeResult {
		// All four branch and commit selectors are optional and written only when non-null;
		// batchInfo is always sent as a nested object.
		val _payload = jsonObjectNode {
			"project".putValue {
				value {
					project?.let{ jsonify_ProjectKey(project, this, this@CodeViewServiceProxy.__service.registry) }
				}
			}
			put("repository", repository)
			sourceBranch?.let{ put("sourceBranch", sourceBranch) }
			targetBranch?.let{ put("targetBranch", targetBranch) }
			sourceCommit?.let{ put("sourceCommit", sourceCommit) }
			targetCommit?.let{ put("targetCommit", targetCommit) }
			"batchInfo".putValue {
				value {
					batchInfo?.let{ jsonify_BatchInfo(batchInfo, this, this@CodeViewServiceProxy.__service.registry) }
				}
			}
		}
		return __service.makeCallNotNull(
			"CodeViewService",
			"mergeBranchPreview", _payload, true
		) { json, registry -> CodeViewServiceProxyMergeBranchPreviewClosure2(json, registry) }
	}

	override suspend fun parseHeadPrefix(
		project: ProjectKey,
		repository: String,
		path: String
	): Pair<String, BranchInfo?> {
		// Sends project, repository and path; the parser returns a pair of a string and an
		// optional BranchInfo.
		val _payload = jsonObjectNode {
			"project".putValue {
				value {
					project?.let{ jsonify_ProjectKey(project, this, this@CodeViewServiceProxy.__service.registry) }
				}
			}
			put("repository", repository)
			put("path", path)
		}
		return __service.makeCallNotNull(
			"CodeViewService",
			"parseHeadPrefix", _payload, true
		) { json, registry -> CodeViewServiceProxyParseHeadPrefixClosure2(json, registry) }
	}

    override suspend fun pathStatistics(project: ProjectKey, repository: String, path: String, fromTime: KDateTime, toTime: KDateTime, ticks: Int): PathStatistics {
        // Besides the project, two KDateTime bounds are each written as a nested object through
        // jsonify_KDateTime, followed by the ticks count.
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)
        val paramProject = root.putContext("project")
        run {
            val valueNode = paramProject.factory.objectNode()
            val valueBuilder = JsonBuilderContext(valueNode, paramProject.factory, paramProject.mapper)
            if (project != null) {
                jsonify_ProjectKey(project, valueBuilder, __service.registry)
            }

            paramProject.nodeSetter.invoke(valueNode)
        }

        root.put("repository", repository)

        root.put("path", path)

        // fromTime and toTime use identical steps, each with its own context, node and nodeSetter
        // call, so the two bounds never share a node.
        val paramFromTime = root.putContext("fromTime")
        run {
            val valueNode = paramFromTime.factory.objectNode()
            val valueBuilder = JsonBuilderContext(valueNode, paramFromTime.factory, paramFromTime.mapper)
            if (fromTime != null) {
                jsonify_KDateTime(fromTime, valueBuilder, __service.registry)
            }

            paramFromTime.nodeSetter.invoke(valueNode)
        }

        val paramToTime = root.putContext("toTime")
        run {
            val valueNode = paramToTime.factory.objectNode()
            val valueBuilder = JsonBuilderContext(valueNode, paramToTime.factory, paramToTime.mapper)
            if (toTime != null) {
                jsonify_KDateTime(toTime, valueBuilder, __service.registry)
            }

            paramToTime.nodeSetter.invoke(valueNode)
        }

        // ticks is sent as a plain number; any meaning or valid range is not checked here.
        root.put("ticks", ticks)

        // The wrapper is cast to JsonObject to match the payload parameter type, then parsed into
        // PathStatistics.
        return __service.makeCallNotNull("CodeViewService", "pathStatistics", JsonObjectWrapper(rootNode) as JsonObject, true, null, CodeViewServiceProxyPathStatisticsClosure2)
    }

    override suspend fun rebaseBranch(project: ProjectKey, repository: String, sourceBranch: String, targetBranch: String?, rebaseMode: GitRebaseMode, squash: GitSquashMode, squashedCommitMessage: String?): GitRebaseResult {
        // Builds the project object, the branch names, the two modes and an optional squashed
        // commit message.
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)
        val paramProject = root.putContext("project")
        run {
            val valueNode = paramProject.factory.objectNode()
            val valueBuilder = JsonBuilderContext(valueNode, paramProject.factory, paramProject.mapper)
            if (project != null) {
                jsonify_ProjectKey(project, valueBuilder, __service.registry)
            }

            paramProject.nodeSetter.invoke(valueNode)
        }

        root.put("repository", repository)

        root.put("sourceBranch", sourceBranch)

        if (targetBranch != null) {
            root.put("targetBranch", targetBranch)
        }

        // Unlike the project, the rebase mode is not built into a fresh ObjectNode: the putContext
        // value context itself is passed to jsonify_GitRebaseMode, which writes the value for
        // "rebaseMode".
        val paramRebaseMode = root.putContext("rebaseMode")
        if (rebaseMode != null) {
            jsonify_GitRebaseMode(rebaseMode, paramRebaseMode, __service.registry)
        }

        // The squash mode is handled like the rebase mode, written directly through its own value
        // context.
        val paramSquash = root.putContext("squash")
        if (squash != null) {
            jsonify_GitSquashMode(squash, paramSquash, __service.registry)
        }

        // The squashed commit message is optional and is left out when null.
        if (squashedCommitMessage != null) {
            root.put("squashedCommitMessage", squashedCommitMessage)
        }

        return __service.makeCallNotNull("CodeViewService", "rebaseBranch", JsonObjectWrapper(rootNode) as JsonObject, true, null, CodeViewServiceProxyRebaseBranchClosure2)
    }

    override suspend fun subscribeRepoChanged(lifetime: LifetimeSource, project: ProjectKey, repository: String, query: String?): Flow<Unit> {
        // Only project, repository and an optional query are sent; the result is a flow with one
        // Unit per repository-change packet and no initial value.
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)
        val paramProject = root.putContext("project")
        run {
            val valueNode = paramProject.factory.objectNode()
            val valueBuilder = JsonBuilderContext(valueNode, paramProject.factory, paramProject.mapper)
            if (project != null) {
                jsonify_ProjectKey(project, valueBuilder, __service.registry)
            }

            paramProject.nodeSetter.invoke(valueNode)
        }

        root.put("repository", repository)

        if (query != null) {
            root.put("query", query)
        }

        // The flux id follows the same pattern as the other streaming methods: method name plus
        // __service.nextId().
        val fluxId = FluxId<Unit>("CodeViewService::subscribeRepoChanged/${__service.nextId()}")
        // Each packet's payload is run through parse_Unit, but that result is discarded and a
        // plain Unit is emitted with the packet's own CallContext.
        return channel(fluxId, __service, lifetime) {
            val context = CallContext(__service)
            parse_Unit(it.payload, context)
            ParseResult(Unit, context)
        }.also {
            // The flux call is made inside also, after the channel exists and before receiveAsFlow
            // wraps it; its return value is not used. receiveAsFlow then hands each element to
            // only one collector, so several collectors split the events rather than each seeing
            // all of them.
            __service.makeCall("flux/CodeViewService", "subscribeRepoChanged", JsonObjectWrapper(rootNode) as JsonObject, false, PacketMeta(fluxId = fluxId.fluxId))
        }.receiveAsFlow()
    }

    override suspend fun textSearch(project: ProjectKey, repository: String, query: String, commit: String?, fileMask: String?, batchInfo: BatchInfo): GitTextSearchResult {
        // query is required, while commit and fileMask are optional and omitted when null;
        // batchInfo is written last as a nested object.
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)
        val paramProject = root.putContext("project")
        run {
            val valueNode = paramProject.factory.objectNode()
            val valueBuilder = JsonBuilderContext(valueNode, paramProject.factory, paramProject.mapper)
            if (project != null) {
                jsonify_ProjectKey(project, valueBuilder, __service.registry)
            }

            paramProject.nodeSetter.invoke(valueNode)
        }

        root.put("repository", repository)

        root.put("query", query)

        if (commit != null) {
            root.put("commit", commit)
        }

        if (fileMask != null) {
            root.put("fileMask", fileMask)
        }

        val paramBatchInfo = root.putContext("batchInfo")
        run {
            val valueNode = paramBatchInfo.factory.objectNode()
            val valueBuilder = JsonBuilderContext(valueNode, paramBatchInfo.factory, paramBatchInfo.mapper)
            if (batchInfo != null) {
                jsonify_BatchInfo(batchInfo, valueBuilder, __service.registry)
            }

            paramBatchInfo.nodeSetter.invoke(valueNode)
        }

        // The reply is parsed into a GitTextSearchResult.
        return __service.makeCallNotNull("CodeViewService", "textSearch", JsonObjectWrapper(rootNode) as JsonObject, true, null, CodeViewServiceProxyTextSearchClosure2)
    }

    override suspend fun textSearchInBlob(project: ProjectKey, repository: String, blobHash: String, query: FileSearchQuery): List<TextSearchMatch> {
        // Searches a single blob named by its hash, so no commit or path is sent; the query is a
        // FileSearchQuery object rather than a plain string.
        val _payload: JsonObject = run {
            val factory = JsonNodeFactory(false)
            val rootNode = factory.objectNode()
            val builder = JsonBuilderContext(rootNode, factory, jackson)
            // putContext(...).run makes the value context the receiver, so factory, mapper and
            // nodeSetter here refer to that context; the finished object is attached by
            // nodeSetter.
            builder.putContext("project").run {
                val objNode = this.factory.objectNode()
                val jb = JsonBuilderContext(objNode, this.factory, mapper)
                project?.let { jsonify_ProjectKey(it, jb, __service.registry) }
                nodeSetter(objNode)
            }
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
        return __service.makeCallNotNull("CodeViewService", "textSearchInBlob", _payload, true) { json, registry -> CodeViewServiceProxyTextSearchInBlobClosure2(json, registry) }
    }

    override suspend fun textSearchInFile(project: ProjectKey, repository: String, commit: String, path: String, query: FileSearchQuery): List<TextSearchMatch> {
        // Same builder pattern as textSearchInBlob, but the file is located by commit and path
        // instead of a blob hash.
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

    override suspend fun textSearchInInlineDiff(project: ProjectKey, repository: String, change: GitCommitChange, ignoreWhitespaces: Boolean, query: FileSearchQuery): List<TextSearchMatch> {
        // Searches the text of a commit change's inline diff; ignoreWhitespaces sits between the
        // change and query objects as a plain boolean.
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

    override suspend fun textSearchInMergeInlineDiff(project: ProjectKey, repository: String, merge: GitMergedFile, ignoreWhitespaces: Boolean, query: FileSearchQuery): List<TextSearchMatch> {
        // Same as textSearchInInlineDiff but the searched diff comes from a merged file under
        // "merge" instead of a commit change.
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

/**
 * Public entry point that wraps an ApiService in the internal proxy; each call creates a new proxy
 * and so registers the version again.
 */
fun codeViewService(api: ApiService): CodeViewService = CodeViewServiceProxy(api)
