/*
 * Turns each CodeViewInternalService method into a remote call over the given ApiService. Each
 * method follows the same path: it builds a fresh Jackson object node from its arguments and wraps
 * it in a JsonObjectWrapper. It then passes that wrapper, with the service and method names, to
 * makeCall or makeCallNotNull, and a per-method closure turns the JSON reply into the declared
 * return type. The only state shared across calls is the ApiService; each call builds its own
 * nodes. The branch-heads subscription also opens a channel keyed by a fresh flux id before
 * sending its initial request, and returns both together.
 */
package circlet.code.api.impl

import circlet.client.api.PR_Project
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.impl.jsonify_BatchInfo
import circlet.client.api.impl.jsonify_ProfileIdentifier
import circlet.client.api.impl.jsonify_ProjectKey
import circlet.code.api.CodeViewInternalService
import circlet.code.api.EncodingDefinition
import circlet.code.api.GitCommitBranchHeads
import circlet.code.api.GitCommitWithGraph
import circlet.code.api.GitCommitWithMessageUnfurls
import circlet.code.api.GitCommitWithProject
import circlet.code.api.GitCommitWithReviewNumber
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.KotlinXDate
import circlet.platform.api.PacketMeta
import circlet.platform.api.Ref
import circlet.platform.api.internalCompat
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Client-side implementation of CodeViewInternalService whose every method ends in a call on
 * __service. Constructing an instance registers the service version with __service, in the init
 * block.
 */
internal class CodeViewInternalServiceProxy(val __service : ApiService) : CodeViewInternalService {

    /**
     * Sends member as a nested object under "member" and the two dates as "from" and "to". The
     * reply is decoded by CodeViewInternalServiceProxyCommitActivityProjectsClosure2 into project
     * refs.
     */
    override suspend fun commitActivityProjects(member: ProfileIdentifier, from: KotlinXDate, to: KotlinXDate): List<Ref<PR_Project>> {
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __builder = JsonBuilderContext(__node, __factory, jackson)

        // The nested object is filled by the jsonify helper in its own builder context, using the
        // service registry, and only then handed to nodeSetter. That setter comes from putContext
        // for this key, so the finished object ends up under "member" in the request node.
        with(__builder.putContext("member")) ctx@ {
            val __objNode = factory.objectNode()
            with (JsonBuilderContext(__objNode, factory, mapper)) {
                if (member != null) jsonify_ProfileIdentifier(member, this, __service.registry)
            }
            nodeSetter(__objNode)
        }

        // Dates go into the request through internalCompat rather than as KotlinXDate values, so
        // the JSON holds whatever form internalCompat yields.
        __builder.put("from", from.internalCompat)
        __builder.put("to", to.internalCompat)

        // makeCallNotNull is used here, so the declared return type is non-null; the closure
        // receives the reply JSON and a call context to build the list.
        return __service.makeCallNotNull("CodeViewInternalService", "commitActivityProjects", JsonObjectWrapper(__node), true) { json, context ->
            CodeViewInternalServiceProxyCommitActivityProjectsClosure2(json, context)
        }
    }

    /**
     * Asks which of the given commit ids map to rebased commits in the repository. The request
     * carries "project", "repository" and the "commits" array, and each result pairs a String with
     * a GitCommitWithMessageUnfurls.
     */
    override suspend fun findRebasedCommits(project: ProjectKey, repository: String, commits: List<String>): List<Pair<String, GitCommitWithMessageUnfurls>> {
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __builder = JsonBuilderContext(__node, __factory, jackson)

        with(__builder.putContext("project")) ctx@ {
            val __objNode = factory.objectNode()
            with (JsonBuilderContext(__objNode, factory, mapper)) {
                if (project != null) jsonify_ProjectKey(project, this, __service.registry)
            }
            nodeSetter(__objNode)
        }

        __builder.put("repository", repository)

        // The array is attached to the request under "commits" before it is filled, then each id
        // is pushed in list order. For example, ["a1", "b2"] becomes "commits": ["a1", "b2"], and
        // an empty list still sends "commits": [].
        val __array = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("commits", __array)
        with (JsonArrayBuilderContext(__array, __builder.__factory, __builder.__mapper)) arr@ {
            for (__e in commits) {
                push(__e)
            }
        }

        return __service.makeCallNotNull("CodeViewInternalService", "findRebasedCommits", JsonObjectWrapper(__node), true) { json, context ->
            CodeViewInternalServiceProxyFindRebasedCommitsClosure2(json, context)
        }
    }

    /**
     * Looks up one commit by id and returns null when the reply decodes to nothing, unlike the
     * other request methods.
     */
    override suspend fun getCommitWithReviewId(project: ProjectKey, repository: String, commit: String): GitCommitWithReviewNumber? {
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __builder = JsonBuilderContext(__node, __factory, jackson)

        with(__builder.putContext("project")) ctx@ {
            val __objNode = factory.objectNode()
            with (JsonBuilderContext(__objNode, factory, mapper)) {
                if (project != null) jsonify_ProjectKey(project, this, __service.registry)
            }
            nodeSetter(__objNode)
        }

        __builder.put("repository", repository)
        __builder.put("commit", commit)

        // makeCall, not makeCallNotNull, is what lets this method return a nullable
        // GitCommitWithReviewNumber.
        return __service.makeCall("CodeViewInternalService", "getCommitWithReviewId", JsonObjectWrapper(__node), true) { json, context ->
            CodeViewInternalServiceProxyGetCommitWithReviewIdClosure2(json, context)
        }
    }

    /**
     * Same request shape as findRebasedCommits ("project", "repository", "commits"), but the reply
     * is decoded as a plain list of commits.
     */
    override suspend fun getCommits(project: ProjectKey, repository: String, commits: List<String>): List<GitCommitWithMessageUnfurls> {
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __builder = JsonBuilderContext(__node, __factory, jackson)

        with(__builder.putContext("project")) ctx@ {
            val __objNode = factory.objectNode()
            with (JsonBuilderContext(__objNode, factory, mapper)) {
                if (project != null) jsonify_ProjectKey(project, this, __service.registry)
            }
            nodeSetter(__objNode)
        }

        __builder.put("repository", repository)

        val __array = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("commits", __array)
        with (JsonArrayBuilderContext(__array, __builder.__factory, __builder.__mapper)) arr@ {
            for (__e in commits) {
                push(__e)
            }
        }

        return __service.makeCallNotNull("CodeViewInternalService", "getCommits", JsonObjectWrapper(__node), true) { json, context ->
            CodeViewInternalServiceProxyGetCommitsClosure2(json, context)
        }
    }

    /**
     * Paged variant of commitActivityProjects. "batchInfo" is added before "member", "from" and
     * "to", and the reply is decoded into a Batch of commits with their projects.
     */
    override suspend fun listCommitActivity(batchInfo: BatchInfo, member: ProfileIdentifier, from: KotlinXDate, to: KotlinXDate): Batch<GitCommitWithProject> {
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __builder = JsonBuilderContext(__node, __factory, jackson)

        with(__builder.putContext("batchInfo")) ctx@ {
            val __objNode = factory.objectNode()
            with (JsonBuilderContext(__objNode, factory, mapper)) {
                if (batchInfo != null) jsonify_BatchInfo(batchInfo, this, __service.registry)
            }
            nodeSetter(__objNode)
        }

        with(__builder.putContext("member")) ctx@ {
            val __objNode = factory.objectNode()
            with (JsonBuilderContext(__objNode, factory, mapper)) {
                if (member != null) jsonify_ProfileIdentifier(member, this, __service.registry)
            }
            nodeSetter(__objNode)
        }

        __builder.put("from", from.internalCompat)
        __builder.put("to", to.internalCompat)

        return __service.makeCallNotNull("CodeViewInternalService", "listCommitActivity", JsonObjectWrapper(__node), true) { json, context ->
            CodeViewInternalServiceProxyListCommitActivityClosure2(json, context)
        }
    }

    /**
     * Pages through the repository's commits, with an optional query string.
     */
    override suspend fun listCommits(batchInfo: BatchInfo, project: ProjectKey, repository: String, query: String?): Batch<GitCommitWithGraph> {
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __builder = JsonBuilderContext(__node, __factory, jackson)

        with(__builder.putContext("batchInfo")) ctx@ {
            val __objNode = factory.objectNode()
            with (JsonBuilderContext(__objNode, factory, mapper)) {
                if (batchInfo != null) jsonify_BatchInfo(batchInfo, this, __service.registry)
            }
            nodeSetter(__objNode)
        }

        with(__builder.putContext("project")) ctx@ {
            val __objNode = factory.objectNode()
            with (JsonBuilderContext(__objNode, factory, mapper)) {
                if (project != null) jsonify_ProjectKey(project, this, __service.registry)
            }
            nodeSetter(__objNode)
        }

        __builder.put("repository", repository)
        // When query is null the "query" key is left out entirely instead of being sent as JSON
        // null.
        query?.let { __builder.put("query", it) }

        return __service.makeCallNotNull("CodeViewInternalService", "listCommits", JsonObjectWrapper(__node), true) { json, context ->
            CodeViewInternalServiceProxyListCommitsClosure2(json, context)
        }
    }

    /**
     * Pages through commits between two branches. Both branch names are sent as plain strings
     * under "sourceBranch" and "targetBranch", after "batchInfo", "project" and "repository".
     */
    override suspend fun listCommitsBetweenBranches(batchInfo: BatchInfo, project: ProjectKey, repository: String, sourceBranch: String, targetBranch: String): Batch<GitCommitWithGraph> {
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __builder = JsonBuilderContext(__node, __factory, jackson)

        with(__builder.putContext("batchInfo")) ctx@ {
            val __objNode = factory.objectNode()
            with (JsonBuilderContext(__objNode, factory, mapper)) {
                if (batchInfo != null) jsonify_BatchInfo(batchInfo, this, __service.registry)
            }
            nodeSetter(__objNode)
        }

        with(__builder.putContext("project")) ctx@ {
            val __objNode = factory.objectNode()
            with (JsonBuilderContext(__objNode, factory, mapper)) {
                if (project != null) jsonify_ProjectKey(project, this, __service.registry)
            }
            nodeSetter(__objNode)
        }

        __builder.put("repository", repository)
        __builder.put("sourceBranch", sourceBranch)
        __builder.put("targetBranch", targetBranch)

        return __service.makeCallNotNull("CodeViewInternalService", "listCommitsBetweenBranches", JsonObjectWrapper(__node), true) { json, context ->
            CodeViewInternalServiceProxyListCommitsBetweenBranchesClosure2(json, context)
        }
    }

    /**
     * Builds the same "project", "repository" and array body as getCommits, with the ids under
     * "commitIds". It returns the current branch heads together with a channel that keeps
     * delivering GitCommitBranchHeads updates while lifetime lasts.
     */
    override suspend fun subscribeBranchHeadsChanged(lifetime: LifetimeSource, project: ProjectKey, repository: String, commitIds: List<String>): InitializedChannel<GitCommitBranchHeads, List<GitCommitBranchHeads>> {
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __builder = JsonBuilderContext(__node, __factory, jackson)

        with(__builder.putContext("project")) ctx@ {
            val __objNode = factory.objectNode()
            with (JsonBuilderContext(__objNode, factory, mapper)) {
                if (project != null) jsonify_ProjectKey(project, this, __service.registry)
            }
            nodeSetter(__objNode)
        }

        __builder.put("repository", repository)

        val __array = __builder.__factory.arrayNode()
        __builder.__node.set<JsonNode>("commitIds", __array)
        with (JsonArrayBuilderContext(__array, __builder.__factory, __builder.__mapper)) arr@ {
            for (__e in commitIds) {
                push(__e)
            }
        }

        // The id combines the service and method name with __service.nextId(), so each
        // subscription made through the same ApiService gets its own id.
        val __fluxId = FluxId<GitCommitBranchHeads>("CodeViewInternalService::subscribeBranchHeadsChanged/${__service.nextId()}")
        // The channel is created before the initial call goes out, so it already exists under this
        // flux id when the request carrying that id is sent. Each incoming payload is parsed with
        // parse_GitCommitBranchHeads, using a new CallContext.
        val channel = channel(__fluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(parse_GitCommitBranchHeads(it.payload, context), context)
        }
        // Unlike the other calls, this one targets "flux/CodeViewInternalService", passes false as
        // the boolean flag, and carries the flux id in PacketMeta. Its reply is decoded by a
        // shared closure object rather than a lambda.
        val initial = __service.makeCallNotNull("flux/CodeViewInternalService", "subscribeBranchHeadsChanged", JsonObjectWrapper(__node), false, PacketMeta(fluxId = __fluxId.fluxId), CodeViewInternalServiceProxySubscribeBranchHeadsChangedInitialClosure)
        // Pairs the live channel with the initial list, so callers get both from one call.
        return InitializedChannel(channel, initial)
    }

    /**
     * Takes no arguments, so the request body is an empty JSON object; the builder is created but
     * never written to.
     */
    override suspend fun supportedEncodings(): List<EncodingDefinition> {
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __builder = JsonBuilderContext(__node, __factory, jackson)

        return __service.makeCallNotNull("CodeViewInternalService", "supportedEncodings", JsonObjectWrapper(__node), true) { json, context ->
            CodeViewInternalServiceProxySupportedEncodingsClosure2(json, context)
        }
    }

    /**
     * Runs once for each constructed proxy, recording the service name and its version string with
     * __service.
     */
    init {
        __service.registerVersion("CodeViewInternalService", "dc6115ad997b432dc00eecee8bb3c24d1664db93")
    }
}

/**
 * Public entry point that returns the internal proxy typed only as the CodeViewInternalService
 * interface.
 */
fun codeViewInternalService(api: ApiService): CodeViewInternalService = CodeViewInternalServiceProxy(api)
