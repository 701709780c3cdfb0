package circlet.client.api.impl

import circlet.client.api.CodeViewService
import circlet.client.api.GitRebaseMode
import circlet.client.api.GitRebaseResult
import circlet.client.api.GitSquashMode
import circlet.client.api.GitTextSearchResult
import circlet.client.api.PathStatistics
import circlet.client.api.ProjectKey
import circlet.platform.api.FluxId
import circlet.platform.api.KDateTime
import circlet.platform.api.PacketMeta
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// Proxy calls that build JSON payloads for path statistics, branch rebase, repository change
// subscriptions and text search, and send them through the API service.
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
internal class CodeViewServiceProxy : CodeViewService {
    override suspend fun pathStatistics(project: ProjectKey, repository: String, path: String, fromTime: KDateTime, toTime: KDateTime, ticks: Int): PathStatistics {
        // The factory is created with exact decimals turned off, so any decimal numbers take the
        // factory's default representation.
        val factory = JsonNodeFactory(false)
        val rootNode = factory.objectNode()
        val root = JsonBuilderContext(rootNode, factory, jackson)
        val paramProject = root.putContext("project")
        // Object-valued parameters are built into a fresh node and attached through the context's
        // setter only after serialization, so the key is always present, even if jsonify writes
        // nothing.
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

        // Ticks is passed through unchecked; zero or negative values reach the server as given.
        root.put("ticks", ticks)

        // makeCallNotNull returns the result decoded by the closure and does not give back null.
        return __service.makeCallNotNull("CodeViewService", "pathStatistics", JsonObjectWrapper(rootNode) as JsonObject, true, null, CodeViewServiceProxyPathStatisticsClosure2)
    }

    override suspend fun rebaseBranch(project: ProjectKey, repository: String, sourceBranch: String, targetBranch: String?, rebaseMode: GitRebaseMode, squash: GitSquashMode, squashedCommitMessage: String?): GitRebaseResult {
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

        // Optional strings are left out of the payload entirely when null rather than written as
        // JSON null.
        if (targetBranch != null) {
            root.put("targetBranch", targetBranch)
        }

        // Enum-like parameters are serialized directly into the context for the key rather than
        // into a separate object node.
        val paramRebaseMode = root.putContext("rebaseMode")
        if (rebaseMode != null) {
            jsonify_GitRebaseMode(rebaseMode, paramRebaseMode, __service.registry)
        }

        val paramSquash = root.putContext("squash")
        if (squash != null) {
            jsonify_GitSquashMode(squash, paramSquash, __service.registry)
        }

        if (squashedCommitMessage != null) {
            root.put("squashedCommitMessage", squashedCommitMessage)
        }

        return __service.makeCallNotNull("CodeViewService", "rebaseBranch", JsonObjectWrapper(rootNode) as JsonObject, true, null, CodeViewServiceProxyRebaseBranchClosure2)
    }

    override suspend fun subscribeRepoChanged(lifetime: LifetimeSource, project: ProjectKey, repository: String, query: String?): Flow<Unit> {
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

        // The id is made unique per subscription by appending the service's next id, so two
        // subscriptions to the same repository get separate channels.
        val fluxId = FluxId<Unit>("CodeViewService::subscribeRepoChanged/${__service.nextId()}")
        // The channel is opened before the subscribe call is sent so that no packet addressed to
        // this flux id can arrive before a receiver exists for it.
        return channel(fluxId, __service, lifetime) {
            val context = CallContext(__service)
            // Each packet's payload is parsed as Unit; only the arrival of an event matters, not
            // its content.
            parse_Unit(it.payload, context)
            ParseResult(Unit, context)
        }.also {
            // The call is sent with the flux id in the packet meta; the server tags updates with
            // that id, and the reply is not awaited here (the flag is false, unlike the
            // request-reply calls).
            __service.makeCall("flux/CodeViewService", "subscribeRepoChanged", JsonObjectWrapper(rootNode) as JsonObject, false, PacketMeta(fluxId = fluxId.fluxId))
        }.receiveAsFlow()
    }

    override suspend fun textSearch(project: ProjectKey, repository: String, query: String, commit: String?, fileMask: String?, batchInfo: BatchInfo): GitTextSearchResult {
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

        // Batch info is always sent as an object, so paging parameters travel nested under one
        // key.
        val paramBatchInfo = root.putContext("batchInfo")
        run {
            val valueNode = paramBatchInfo.factory.objectNode()
            val valueBuilder = JsonBuilderContext(valueNode, paramBatchInfo.factory, paramBatchInfo.mapper)
            if (batchInfo != null) {
                jsonify_BatchInfo(batchInfo, valueBuilder, __service.registry)
            }

            paramBatchInfo.nodeSetter.invoke(valueNode)
        }

        return __service.makeCallNotNull("CodeViewService", "textSearch", JsonObjectWrapper(rootNode) as JsonObject, true, null, CodeViewServiceProxyTextSearchClosure2)
    }

}
