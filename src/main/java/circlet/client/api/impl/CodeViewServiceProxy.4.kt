package circlet.client.api.impl

import circlet.client.api.BranchInfo
import circlet.client.api.CodeViewService
import circlet.client.api.GitBranchFilter
import circlet.client.api.GitBranchList
import circlet.client.api.GitCommitChange
import circlet.client.api.InlineDiff
import circlet.client.api.ProjectKey
import circlet.client.api.StringsDiffRequest
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// Client side of CodeViewService: builds the JSON request payloads and sends them through the API service.
internal class CodeViewServiceProxy(val __service: ApiService) : CodeViewService {

    override suspend fun getFilteredHeads(
        project: ProjectKey,
        repository: String,
        prefix: List<String>,
        filter: String,
        batchInfo: BatchInfo
    ): Batch<BranchInfo> {
        // JsonNodeFactory(false) keeps decimal values as given rather than normalising them to
        // exact BigDecimal form.
        val factory  = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)


        run {
            val _nContext = root.putContext("project")
            val _nNode = _nContext.factory.objectNode()
            val _nObjectContext = JsonBuilderContext(_nNode, _nContext.factory, _nContext.mapper)
            // ProjectKey is non-nullable, so this check always passes; the "project" key always
            // holds an object, empty only if jsonify_ProjectKey writes nothing.
            if (project != null) jsonify_ProjectKey(project, _nObjectContext, __service.registry)
            // The child node is filled before nodeSetter attaches it, so the payload only ever
            // gets the completed object.
            _nContext.nodeSetter(_nNode)
        }
        root.put("repository", repository)


        run {
            val _nArray = root.__factory.arrayNode()
            // The array is attached before it is filled; pushes then land in the node already
            // stored under "prefix", so an empty prefix list still sends an empty array.
            root.__node.set("prefix", _nArray)
            val _nArrayContext = JsonArrayBuilderContext(_nArray, root.__factory, root.__mapper)
            for (i in prefix) {
                with(_nArrayContext) {
                    push(i)
                }
            }
        }
        root.put("filter", filter)


        run {
            val _nContext = root.putContext("batchInfo")
            val _nNode = _nContext.factory.objectNode()
            val _nObjectContext = JsonBuilderContext(_nNode, _nContext.factory, _nContext.mapper)
            // Same for BatchInfo: the "batchInfo" object is always attached to the payload.
            if (batchInfo != null) jsonify_BatchInfo(batchInfo, _nObjectContext, __service.registry)
            _nContext.nodeSetter(_nNode)
        }

        val __payload = JsonObjectWrapper(rootNode)
        // makeCallNotNull names the service and method by string, so these must match the
        // server-side names; the closure object decodes the response into the declared return
        // type.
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
            root.__node.set("filters", _nArray)
            val _nArrayContext = JsonArrayBuilderContext(_nArray, root.__factory, root.__mapper)
            for (i in filters) {
                with(_nArrayContext) {
                    // Each filter gets its own object context; nodeSetter appends it to the array
                    // after jsonify_GitBranchFilter has filled it, keeping the input order.
                    val c = pushContext()
                    val cNode = c.factory.objectNode()
                    val cObjectContext = JsonBuilderContext(cNode, c.factory, c.mapper)
                    jsonify_GitBranchFilter(i, cObjectContext, __service.registry)
                    c.nodeSetter(cNode)
                }
            }
        }
        // skip and limit are sent exactly as given; no range check happens on this side.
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
            val _nContext = root.putContext("change")
            val _nNode = _nContext.factory.objectNode()
            val _nObjectContext = JsonBuilderContext(_nNode, _nContext.factory, _nContext.mapper)
            // The "change" object is always attached, since change is non-nullable.
            if (change != null) jsonify_GitCommitChange(change, _nObjectContext, __service.registry)
            _nContext.nodeSetter(_nNode)
        }
        root.put("ignoreWhitespaces", ignoreWhitespaces)


        // A null selectedRevision omits the key entirely rather than sending an empty array or
        // JSON null; an empty list still sends an empty array.
        if (selectedRevision != null) {
            val _nArray = root.__factory.arrayNode()
            root.__node.set("selectedRevision", _nArray)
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
        val factory  = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)


        run {
            val _nArray = root.__factory.arrayNode()
            root.__node.set("requests", _nArray)
            val _nArrayContext = JsonArrayBuilderContext(_nArray, root.__factory, root.__mapper)
            for (i in requests) {
                with(_nArrayContext) {
                    // Requests keep the iteration order of the collection, so the result list can
                    // only be matched to requests by position if that order is stable.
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
        // The method name must match the server-side name exactly, since calls are routed by these
        // strings.
        val __result = __service.makeCallNotNull<List<InlineDiff>>("CodeViewService",
                "getInlineDiffForStrings", __payload, true, null, CodeViewServiceProxyGetInlineDiffForStringsClosure2)
        return __result
    }


}
