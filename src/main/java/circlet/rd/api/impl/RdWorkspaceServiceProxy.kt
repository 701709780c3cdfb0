/*
 * Implements the RdWorkspaceService interface on the client by turning each method call into a
 * JSON request and handing it to the ApiService given at construction. Every method builds a fresh
 * Jackson object node and fills it with its arguments under their parameter names. Nested values
 * are written by jsonify_ extension functions that receive the service registry. The finished node
 * is wrapped in a JsonObjectWrapper and sent with makeCall or makeCallNotNull, together with a
 * parser object for any reply. Methods ending in Channel first create a named channel bound to the
 * caller's lifetime, then send a request tagged with that channel's fluxId, and return the channel
 * with the decoded initial reply.
 */
package circlet.rd.api.impl

import circlet.platform.client.channel
import com.fasterxml.jackson.databind.JsonNode

/**
 * Private, so code outside this file reaches it only through rdWorkspaceService below. Each method
 * builds its own JSON tree, so calls share nothing but __service.
 */
private class RdWorkspaceServiceProxy(
    val __service: circlet.platform.client.ApiService
) : circlet.rd.api.RdWorkspaceService {
    /**
     * Runs once per proxy instance, at construction. The version string is therefore registered
     * with __service under the "RdWorkspaceService" name before any method below can be called.
     */
    init {
        __service.registerVersion("RdWorkspaceService", "ebda387f9081063ffdfba47b6af196f90bd757c1")
    }

    /**
     * Sends only the workspace id, under the key workspaceId. No parser is passed and the result
     * of makeCall is discarded, so the method just suspends until the call finishes. Any exception
     * from makeCall reaches the caller, since nothing here catches it.
     */
    override suspend fun activateWorkspace(workspaceId: kotlin.String) {
        // Each call gets its own factory and root node, so nothing built for one request ends up
        // in another. The false flag is Jackson's non-exact decimal setting, and no argument in
        // this class is a decimal.
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        // The builder context bundles node, factory and mapper, so put writes into __node. The
        // nested contexts in later methods are built from the same three parts.
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        // let on a non-null String runs on every call. The string literal, not the parameter name,
        // sets the key, so renaming the parameter leaves the request unchanged.
        workspaceId.let { __builder_.put("workspaceId", it) }

        // Wrapping comes after every field has been written, so the payload holds the complete
        // request.
        val _payload = runtime.json.JsonObjectWrapper(__node)
        // Every non-channel call in this class passes true here, while the channel calls pass
        // false; ApiService decides what the flag means.
        __service.makeCall(
            "RdWorkspaceService",
            "activateWorkspace",
            _payload,
            true
        )
    }

    /**
     * The request carries all given ids as one JSON array. For example, ids "a" and "b" give
     * {"workspaceIds":["a","b"]}, and an empty list still sends an empty array instead of leaving
     * the key out. The reply is a list of strings decoded by
     * RdWorkspaceServiceProxyCanOpenInIdeClosure2.
     */
    override suspend fun canOpenInIde(workspaceIds: kotlin.collections.List<kotlin.String>):
        kotlin.collections.List<kotlin.String> {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        // The array is created and attached under its key before it is filled. Jackson nodes are
        // mutable, so the pushes made afterwards land in the array already held by __node.
        val workspaceIds_array = __builder_.__factory.arrayNode()
        __builder_.__node.set<JsonNode>("workspaceIds", workspaceIds_array)
        run {
            // This __builder_ shadows the root one only inside run. The constructor arguments on
            // the next lines are evaluated before the new val exists, so they read the root
            // context's factory and mapper.
            val __builder_ = runtime.json.JsonArrayBuilderContext(
                workspaceIds_array,
                __builder_.__factory,
                __builder_.__mapper
            )
            // Elements are pushed in the list's iteration order, so the array keeps the caller's
            // order, and duplicates are sent as they are.
            for (v in workspaceIds) {
                __builder_.push(v)
            }
        }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        // makeCallNotNull matches the non-null declared return type. The parser argument names the
        // object that decodes the reply.
        return __service.makeCallNotNull<kotlin.collections.List<kotlin.String>>(
            "RdWorkspaceService",
            "canOpenInIde",
            _payload,
            true,
            parser = RdWorkspaceServiceProxyCanOpenInIdeClosure2
        )
    }

    /**
     * Writes two nested objects, projectKey and createWorkspace, each through its own jsonify_
     * function. It returns the Ref decoded by RdWorkspaceServiceProxyCreateWorkspaceClosure2, not
     * the workspace itself.
     */
    override suspend fun createWorkspace(
        projectKey: circlet.client.api.ProjectKey,
        createWorkspace: circlet.rd.api.RdCreateWorkspaceRequest
    ): circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace> {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        // Pattern for a nested object argument: putContext reserves the key, and a fresh object
        // node is filled through a context of its own. nodeSetter then receives the finished node.
        // The inner builder shadows the outer one, so jsonify_ProjectKey writes into the nested
        // node and not the root.
        run {
            val projectKey_value = __builder_.putContext("projectKey")
            val projectKey_value_node = projectKey_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                projectKey_value_node,
                projectKey_value.factory,
                projectKey_value.mapper
            )
            // projectKey has a non-null type, so this block runs on every call and an object is
            // always written under this key. __service.registry is passed along here, as in every
            // jsonify_ call in this class.
            projectKey?.let { it1 ->
                it1.jsonify_ProjectKey(
                    __builder_,
                    __service.registry
                )
            }
            // nodeSetter is called only after jsonify_ProjectKey returns, so the context receives
            // the filled node. If serialization throws, this line is not reached and no request is
            // sent.
            projectKey_value.nodeSetter(projectKey_value_node)
        }

        run {
            // Same nested-object steps for the request body, using
            // jsonify_RdCreateWorkspaceRequest under the key createWorkspace.
            val createWorkspace_value = __builder_.putContext("createWorkspace")
            val createWorkspace_value_node = createWorkspace_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                createWorkspace_value_node,
                createWorkspace_value.factory,
                createWorkspace_value.mapper
            )
            createWorkspace?.let { it1 ->
                it1.jsonify_RdCreateWorkspaceRequest(
                    __builder_,
                    __service.registry
                )
            }
            createWorkspace_value.nodeSetter(createWorkspace_value_node)
        }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        return __service.makeCallNotNull<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>>(
            "RdWorkspaceService",
            "createWorkspace",
            _payload,
            true,
            parser = RdWorkspaceServiceProxyCreateWorkspaceClosure2
        )
    }

    /**
     * Same shape as activateWorkspace, except that the key is workspaceTid. This is the only
     * single-id command in this class whose key differs from workspaceId.
     */
    override suspend fun deleteWorkspace(workspaceTid: kotlin.String) {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        workspaceTid.let { __builder_.put("workspaceTid", it) }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        __service.makeCall(
            "RdWorkspaceService",
            "deleteWorkspace",
            _payload,
            true
        )
    }

    /**
     * Uses makeCall with a parser instead of makeCallNotNull because the return type is nullable.
     * Whatever makeCall returns, including null, is returned as is.
     */
    override suspend fun getByExternalId(externalId: kotlin.String):
        circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>? {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        externalId.let { __builder_.put("externalId", it) }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        return __service.makeCall<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>>(
            "RdWorkspaceService",
            "getByExternalId",
            _payload,
            true,
            parser = RdWorkspaceServiceProxyGetByExternalIdClosure2
        )
    }

    /**
     * Combines a nested projectKey object with a plain number. workspaceNumber is handed to put as
     * an Int, for example 3 for the third workspace, and is not converted to a string here.
     */
    override suspend fun getByNumberInProject(
        projectKey: circlet.client.api.ProjectKey,
        workspaceNumber: kotlin.Int
    ): circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>? {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        run {
            val projectKey_value = __builder_.putContext("projectKey")
            val projectKey_value_node = projectKey_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                projectKey_value_node,
                projectKey_value.factory,
                projectKey_value.mapper
            )
            projectKey?.let { it1 ->
                it1.jsonify_ProjectKey(
                    __builder_,
                    __service.registry
                )
            }
            projectKey_value.nodeSetter(projectKey_value_node)
        }

        // Written after the nested projectKey has been handed to its nodeSetter, on the root
        // builder; the run block above has closed, so __builder_ refers to the root again.
        workspaceNumber.let { __builder_.put("workspaceNumber", it) }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        return __service.makeCall<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>>(
            "RdWorkspaceService",
            "getByNumberInProject",
            _payload,
            true,
            parser = RdWorkspaceServiceProxyGetByNumberInProjectClosure2
        )
    }

    /**
     * Only projectIdentifier is required. Each of the four nullable arguments is written only when
     * non-null, so a call with all of them null sends just the projectIdentifier object. A null
     * argument produces an absent key, never a JSON null.
     */
    override suspend fun getProjectWorkspaces(
        projectIdentifier: circlet.client.api.ProjectIdentifier,
        states: kotlin.collections.Collection<circlet.rd.api.RdWorkspaceState>?,
        ideTypeId: kotlin.String?,
        batchInfo: runtime.batch.BatchInfo?,
        ownerFilter: circlet.rd.api.RdWorkspaceOwnerFilter?
    ): runtime.batch.Batch<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>> {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        // Same nested-object pattern as projectKey above, but through jsonify_ProjectIdentifier,
        // because this method identifies the project by a ProjectIdentifier rather than a
        // ProjectKey.
        run {
            val projectIdentifier_value = __builder_.putContext("projectIdentifier")
            val projectIdentifier_value_node = projectIdentifier_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                projectIdentifier_value_node,
                projectIdentifier_value.factory,
                projectIdentifier_value.mapper
            )
            projectIdentifier?.let { it1 ->
                it1.jsonify_ProjectIdentifier(
                    __builder_,
                    __service.registry
                )
            }
            projectIdentifier_value.nodeSetter(projectIdentifier_value_node)
        }

        // A null collection omits the key, while an empty one sends "states":[]. The two give
        // different requests.
        states?.let {
            val states_array = __builder_.__factory.arrayNode()
            __builder_.__node.set<JsonNode>("states", states_array)
            run {
                val __builder_ = runtime.json.JsonArrayBuilderContext(
                    states_array,
                    __builder_.__factory,
                    __builder_.__mapper
                )
                for (v in it) {
                    run {
                        // pushContext is called once per element. It gives
                        // jsonify_RdWorkspaceState a context tied to the array to write that
                        // element into, with no separate object node or nodeSetter step.
                        val v_value = __builder_.pushContext()

                        v.jsonify_RdWorkspaceState(
                            v_value,
                            __service.registry
                        )
                    }
                }
            }
        }

        // A plain optional string, written as is when present.
        ideTypeId?.let { __builder_.put("ideTypeId", it) }

        // Follows the nested-object pattern but sits inside ?.let, so the nested object and its
        // key exist only when the caller supplies a BatchInfo.
        batchInfo?.let {
            val batchInfo_value = __builder_.putContext("batchInfo")
            val batchInfo_value_node = batchInfo_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                batchInfo_value_node,
                batchInfo_value.factory,
                batchInfo_value.mapper
            )
            it.jsonify_BatchInfo(
                __builder_,
                __service.registry
            )

            batchInfo_value.nodeSetter(batchInfo_value_node)
        }

        // Written straight into the context from putContext. No object node is created and
        // nodeSetter is not called here, so jsonify_RdWorkspaceOwnerFilter alone decides the
        // value's shape.
        ownerFilter?.let {
            val ownerFilter_value = __builder_.putContext("ownerFilter")

            it.jsonify_RdWorkspaceOwnerFilter(
                ownerFilter_value,
                __service.registry
            )
        }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        // The reply is a Batch of workspace Refs decoded by
        // RdWorkspaceServiceProxyGetProjectWorkspacesClosure2. The request carries no batch
        // settings beyond what batchInfo holds.
        return __service.makeCallNotNull<runtime.batch.Batch<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>>>(
            "RdWorkspaceService",
            "getProjectWorkspaces",
            _payload,
            true,
            parser = RdWorkspaceServiceProxyGetProjectWorkspacesClosure2
        )
    }

    /**
     * Same request as getProjectWorkspaces plus an optional repositoryId. When repositoryId is
     * null its key is omitted, and the payload then equals getProjectWorkspaces' for the same
     * arguments; only the method name and parser differ.
     */
    override suspend fun getProjectWorkspacesByRepositoryId(
        projectIdentifier: circlet.client.api.ProjectIdentifier,
        repositoryId: kotlin.String?,
        states: kotlin.collections.Collection<circlet.rd.api.RdWorkspaceState>?,
        ideTypeId: kotlin.String?,
        batchInfo: runtime.batch.BatchInfo?,
        ownerFilter: circlet.rd.api.RdWorkspaceOwnerFilter?
    ): runtime.batch.Batch<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>> {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        run {
            val projectIdentifier_value = __builder_.putContext("projectIdentifier")
            val projectIdentifier_value_node = projectIdentifier_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                projectIdentifier_value_node,
                projectIdentifier_value.factory,
                projectIdentifier_value.mapper
            )
            projectIdentifier?.let { it1 ->
                it1.jsonify_ProjectIdentifier(
                    __builder_,
                    __service.registry
                )
            }
            projectIdentifier_value.nodeSetter(projectIdentifier_value_node)
        }

        // Written only when non-null; it sits between projectIdentifier and states in the order of
        // the build steps.
        repositoryId?.let { __builder_.put("repositoryId", it) }

        states?.let {
            val states_array = __builder_.__factory.arrayNode()
            __builder_.__node.set<JsonNode>("states", states_array)
            run {
                val __builder_ = runtime.json.JsonArrayBuilderContext(
                    states_array,
                    __builder_.__factory,
                    __builder_.__mapper
                )
                for (v in it) {
                    run {
                        val v_value = __builder_.pushContext()

                        v.jsonify_RdWorkspaceState(
                            v_value,
                            __service.registry
                        )
                    }
                }
            }
        }

        ideTypeId?.let { __builder_.put("ideTypeId", it) }

        batchInfo?.let {
            val batchInfo_value = __builder_.putContext("batchInfo")
            val batchInfo_value_node = batchInfo_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                batchInfo_value_node,
                batchInfo_value.factory,
                batchInfo_value.mapper
            )
            it.jsonify_BatchInfo(
                __builder_,
                __service.registry
            )

            batchInfo_value.nodeSetter(batchInfo_value_node)
        }

        ownerFilter?.let {
            val ownerFilter_value = __builder_.putContext("ownerFilter")

            it.jsonify_RdWorkspaceOwnerFilter(
                ownerFilter_value,
                __service.registry
            )
        }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        return __service.makeCallNotNull<runtime.batch.Batch<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>>>(
            "RdWorkspaceService",
            "getProjectWorkspacesByRepositoryId",
            _payload,
            true,
            parser = RdWorkspaceServiceProxyGetProjectWorkspacesByRepositoryIdClosure2
        )
    }

    /**
     * Same as getProjectWorkspacesByRepositoryId but keyed by repository name. repositoryName is
     * non-null, so unlike repositoryId it is written on every call.
     */
    override suspend fun getProjectWorkspacesByRepositoryName(
        projectIdentifier: circlet.client.api.ProjectIdentifier,
        repositoryName: kotlin.String,
        states: kotlin.collections.Collection<circlet.rd.api.RdWorkspaceState>?,
        ideTypeId: kotlin.String?,
        batchInfo: runtime.batch.BatchInfo?,
        ownerFilter: circlet.rd.api.RdWorkspaceOwnerFilter?
    ): runtime.batch.Batch<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>> {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        run {
            val projectIdentifier_value = __builder_.putContext("projectIdentifier")
            val projectIdentifier_value_node = projectIdentifier_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                projectIdentifier_value_node,
                projectIdentifier_value.factory,
                projectIdentifier_value.mapper
            )
            projectIdentifier?.let { it1 ->
                it1.jsonify_ProjectIdentifier(
                    __builder_,
                    __service.registry
                )
            }
            projectIdentifier_value.nodeSetter(projectIdentifier_value_node)
        }

        // let on a non-null String always runs, so the name is never left out.
        repositoryName.let { __builder_.put("repositoryName", it) }

        states?.let {
            val states_array = __builder_.__factory.arrayNode()
            __builder_.__node.set<JsonNode>("states", states_array)
            run {
                val __builder_ = runtime.json.JsonArrayBuilderContext(
                    states_array,
                    __builder_.__factory,
                    __builder_.__mapper
                )
                for (v in it) {
                    run {
                        val v_value = __builder_.pushContext()

                        v.jsonify_RdWorkspaceState(
                            v_value,
                            __service.registry
                        )
                    }
                }
            }
        }

        ideTypeId?.let { __builder_.put("ideTypeId", it) }

        batchInfo?.let {
            val batchInfo_value = __builder_.putContext("batchInfo")
            val batchInfo_value_node = batchInfo_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                batchInfo_value_node,
                batchInfo_value.factory,
                batchInfo_value.mapper
            )
            it.jsonify_BatchInfo(
                __builder_,
                __service.registry
            )

            batchInfo_value.nodeSetter(batchInfo_value_node)
        }

        ownerFilter?.let {
            val ownerFilter_value = __builder_.putContext("ownerFilter")

            it.jsonify_RdWorkspaceOwnerFilter(
                ownerFilter_value,
                __service.registry
            )
        }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        return __service.makeCallNotNull<runtime.batch.Batch<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>>>(
            "RdWorkspaceService",
            "getProjectWorkspacesByRepositoryName",
            _payload,
            true,
            parser = RdWorkspaceServiceProxyGetProjectWorkspacesByRepositoryNameClosure2
        )
    }

    /**
     * Returns a live channel of WorkspaceInProjectUpdate values together with an initial record.
     * The request takes initialBatchSize instead of batchInfo. The caller's lifetime is handed to
     * channel() and is not written into the JSON.
     */
    override suspend fun getProjectWorkspacesChannel(
        lifetime: libraries.coroutines.extra.LifetimeSource,
        projectKey: circlet.client.api.ProjectKey,
        states: kotlin.collections.Collection<circlet.rd.api.RdWorkspaceState>?,
        ideTypeId: kotlin.String?,
        initialBatchSize: kotlin.Int?,
        ownerFilter: circlet.rd.api.RdWorkspaceOwnerFilter?
    ): circlet.platform.api.InitializedChannel<circlet.rd.api.WorkspaceInProjectUpdate, circlet.rd.api.WorkspacesInProjectInitialRecord> {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        run {
            val projectKey_value = __builder_.putContext("projectKey")
            val projectKey_value_node = projectKey_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                projectKey_value_node,
                projectKey_value.factory,
                projectKey_value.mapper
            )
            projectKey?.let { it1 ->
                it1.jsonify_ProjectKey(
                    __builder_,
                    __service.registry
                )
            }
            projectKey_value.nodeSetter(projectKey_value_node)
        }

        states?.let {
            val states_array = __builder_.__factory.arrayNode()
            __builder_.__node.set<JsonNode>("states", states_array)
            run {
                val __builder_ = runtime.json.JsonArrayBuilderContext(
                    states_array,
                    __builder_.__factory,
                    __builder_.__mapper
                )
                for (v in it) {
                    run {
                        val v_value = __builder_.pushContext()

                        v.jsonify_RdWorkspaceState(
                            v_value,
                            __service.registry
                        )
                    }
                }
            }
        }

        ideTypeId?.let { __builder_.put("ideTypeId", it) }

        // An optional Int. For example, 20 is put under initialBatchSize, while null leaves the
        // key out.
        initialBatchSize?.let { __builder_.put("initialBatchSize", it) }

        ownerFilter?.let {
            val ownerFilter_value = __builder_.putContext("ownerFilter")

            it.jsonify_RdWorkspaceOwnerFilter(
                ownerFilter_value,
                __service.registry
            )
        }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        // The flux id is the service and method name plus a number from __service.nextId(), for
        // example RdWorkspaceService::getProjectWorkspacesChannel/7 when nextId returns 7. This
        // one FluxId object is used for both the channel and the request's PacketMeta.
        val __channel = circlet.platform.api.FluxId<circlet.rd.api.WorkspaceInProjectUpdate>(
            "RdWorkspaceService::getProjectWorkspacesChannel/${__service.nextId()}"
        )
        // The channel is created before the initial call, so it already exists, bound to lifetime,
        // when the request carrying its fluxId is sent. Each incoming packet's payload is parsed
        // by the lambda below.
        val workspaceChannel = channel<circlet.rd.api.WorkspaceInProjectUpdate>(__channel,
                __service, lifetime, {
                // A new CallContext is made for every message and returned inside ParseResult with
                // the parsed value, so each update carries the context its own parse used.
                val context = circlet.platform.client.CallContext(__service)
                circlet.platform.client.ParseResult(
                    it.payload.parse_WorkspaceInProjectUpdate(context),
                    context)
        })

        // The initial request goes to the flux/ prefixed service name with false as the flag and a
        // PacketMeta carrying the channel's fluxId; this fluxId ties the request to the channel
        // above. Its reply is decoded by the Initial closure, not by the per-update parser.
        val __initialRaw = __service.makeCallNotNull<circlet.rd.api.WorkspacesInProjectInitialRecord>(
            "flux/RdWorkspaceService",
            "getProjectWorkspacesChannel",
            _payload,
            false,
            circlet.platform.api.PacketMeta(fluxId = __channel.fluxId),
            RdWorkspaceServiceProxyGetProjectWorkspacesChannelInitialClosure
        )
        val initial = __initialRaw
        // The channel and the initial record are returned together. If the initial call throws,
        // the channel created above never reaches the caller.
        return circlet.platform.api.InitializedChannel(workspaceChannel, initial)
    }

    /**
     * Same channel steps for one repository, with a required repositoryId. The initial value is a
     * list of RunningWorkspacesInRepositoryInitialRecord, decoded by its own Initial closure.
     * Updates go through parse_RunningWorkspacesInRepositoryUpdate.
     */
    override suspend fun getRunningWorkspacesInRepositoryChannel(
        lifetime: libraries.coroutines.extra.LifetimeSource,
        projectKey: circlet.client.api.ProjectKey,
        repositoryId: kotlin.String
    ): circlet.platform.api.InitializedChannel<circlet.rd.api.RunningWorkspacesInRepositoryUpdate, kotlin.collections.List<circlet.rd.api.RunningWorkspacesInRepositoryInitialRecord>> {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        run {
            val projectKey_value = __builder_.putContext("projectKey")
            val projectKey_value_node = projectKey_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                projectKey_value_node,
                projectKey_value.factory,
                projectKey_value.mapper
            )
            projectKey?.let { it1 ->
                it1.jsonify_ProjectKey(
                    __builder_,
                    __service.registry
                )
            }
            projectKey_value.nodeSetter(projectKey_value_node)
        }

        // The only value besides projectKey, and it is always written because its type is
        // non-null.
        repositoryId.let { __builder_.put("repositoryId", it) }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        // Typed with the update type, so the channel built from it yields
        // RunningWorkspacesInRepositoryUpdate values.
        val __channel = circlet.platform.api.FluxId<circlet.rd.api.RunningWorkspacesInRepositoryUpdate>(
            "RdWorkspaceService::getRunningWorkspacesInRepositoryChannel/${__service.nextId()}"
        )
        val workspaceChannel = channel<circlet.rd.api.RunningWorkspacesInRepositoryUpdate>(__channel,
                __service, lifetime, {
                val context = circlet.platform.client.CallContext(__service)
                circlet.platform.client.ParseResult(
                    it.payload.parse_RunningWorkspacesInRepositoryUpdate(context),
                    context)
        })

        // The initial reply is a list, possibly empty, returned next to the channel as the
        // starting snapshot for the updates that follow.
        val __initialRaw = __service.makeCallNotNull<kotlin.collections.List<circlet.rd.api.RunningWorkspacesInRepositoryInitialRecord>>(
            "flux/RdWorkspaceService",
            "getRunningWorkspacesInRepositoryChannel",
            _payload,
            false,
            circlet.platform.api.PacketMeta(fluxId = __channel.fluxId),
            RdWorkspaceServiceProxyGetRunningWorkspacesInRepositoryChannelInitialClosure
        )
        val initial = __initialRaw
        return circlet.platform.api.InitializedChannel(workspaceChannel, initial)
    }

    /**
     * Both the updates and the initial value have the type Maybe of a workspace Ref, so the
     * initial reply and each later message are decoded to the same type. The merge request is
     * named by project and number.
     */
    override suspend fun getWorkspaceForMergeRequestChannel(
        lifetime: libraries.coroutines.extra.LifetimeSource,
        projectKey: circlet.client.api.ProjectKey,
        mergeRequestNumber: kotlin.Int
    ): circlet.platform.api.InitializedChannel<runtime.reactive.Maybe<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>>, runtime.reactive.Maybe<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>>> {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        run {
            val projectKey_value = __builder_.putContext("projectKey")
            val projectKey_value_node = projectKey_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                projectKey_value_node,
                projectKey_value.factory,
                projectKey_value.mapper
            )
            projectKey?.let { it1 ->
                it1.jsonify_ProjectKey(
                    __builder_,
                    __service.registry
                )
            }
            projectKey_value.nodeSetter(projectKey_value_node)
        }

        // An Int written next to the nested projectKey; these two keys are the whole request.
        mergeRequestNumber.let { __builder_.put("mergeRequestNumber", it) }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        val __channel = circlet.platform.api.FluxId<runtime.reactive.Maybe<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>>>(
            "RdWorkspaceService::getWorkspaceForMergeRequestChannel/${__service.nextId()}"
        )
        val workspaceChannel = channel<runtime.reactive.Maybe<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>>>(__channel,
                __service, lifetime, {
                val context = circlet.platform.client.CallContext(__service)
                // Uses parse_Maybe_Ref_Rd_Workspace, which decodes to the same type as the Initial
                // closure's result.
                circlet.platform.client.ParseResult(
                    it.payload.parse_Maybe_Ref_Rd_Workspace(context),
                    context)
        })

        val __initialRaw = __service.makeCallNotNull<runtime.reactive.Maybe<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>>>(
            "flux/RdWorkspaceService",
            "getWorkspaceForMergeRequestChannel",
            _payload,
            false,
            circlet.platform.api.PacketMeta(fluxId = __channel.fluxId),
            RdWorkspaceServiceProxyGetWorkspaceForMergeRequestChannelInitialClosure
        )
        val initial = __initialRaw
        return circlet.platform.api.InitializedChannel(workspaceChannel, initial)
    }

    /**
     * Single-id request whose nullable preview comes back from makeCall through
     * RdWorkspaceServiceProxyGetWorkspacePreviewClosure2. A null result is returned as is.
     */
    override suspend fun getWorkspacePreview(workspaceId: kotlin.String): circlet.rd.api.RdWorkspacePreview? {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        workspaceId.let { __builder_.put("workspaceId", it) }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        return __service.makeCall<circlet.rd.api.RdWorkspacePreview>(
            "RdWorkspaceService",
            "getWorkspacePreview",
            _payload,
            true,
            parser = RdWorkspaceServiceProxyGetWorkspacePreviewClosure2
        )
    }

    /**
     * Differs from getProjectWorkspacesByRepositoryId by taking one optional stateFilter object
     * instead of a states collection. Its key is stateFilter, not states, so the two methods send
     * different request shapes for the same intent.
     */
    override suspend fun getWorkspacesByRepositoryId(
        projectIdentifier: circlet.client.api.ProjectIdentifier,
        repositoryId: kotlin.String?,
        stateFilter: circlet.rd.api.RdWorkspaceStateFilter?,
        ideTypeId: kotlin.String?,
        batchInfo: runtime.batch.BatchInfo?,
        ownerFilter: circlet.rd.api.RdWorkspaceOwnerFilter?
    ): runtime.batch.Batch<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>> {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        run {
            val projectIdentifier_value = __builder_.putContext("projectIdentifier")
            val projectIdentifier_value_node = projectIdentifier_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                projectIdentifier_value_node,
                projectIdentifier_value.factory,
                projectIdentifier_value.mapper
            )
            projectIdentifier?.let { it1 ->
                it1.jsonify_ProjectIdentifier(
                    __builder_,
                    __service.registry
                )
            }
            projectIdentifier_value.nodeSetter(projectIdentifier_value_node)
        }

        repositoryId?.let { __builder_.put("repositoryId", it) }

        // Written straight into the putContext context, like ownerFilter, with no intermediate
        // object node. A null filter leaves the key out.
        stateFilter?.let {
            val stateFilter_value = __builder_.putContext("stateFilter")

            it.jsonify_RdWorkspaceStateFilter(
                stateFilter_value,
                __service.registry
            )
        }

        ideTypeId?.let { __builder_.put("ideTypeId", it) }

        batchInfo?.let {
            val batchInfo_value = __builder_.putContext("batchInfo")
            val batchInfo_value_node = batchInfo_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                batchInfo_value_node,
                batchInfo_value.factory,
                batchInfo_value.mapper
            )
            it.jsonify_BatchInfo(
                __builder_,
                __service.registry
            )

            batchInfo_value.nodeSetter(batchInfo_value_node)
        }

        ownerFilter?.let {
            val ownerFilter_value = __builder_.putContext("ownerFilter")

            it.jsonify_RdWorkspaceOwnerFilter(
                ownerFilter_value,
                __service.registry
            )
        }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        return __service.makeCallNotNull<runtime.batch.Batch<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>>>(
            "RdWorkspaceService",
            "getWorkspacesByRepositoryId",
            _payload,
            true,
            parser = RdWorkspaceServiceProxyGetWorkspacesByRepositoryIdClosure2
        )
    }

    /**
     * Same as getWorkspacesByRepositoryId but with a required repositoryName string in place of
     * the optional repositoryId.
     */
    override suspend fun getWorkspacesByRepositoryName(
        projectIdentifier: circlet.client.api.ProjectIdentifier,
        repositoryName: kotlin.String,
        stateFilter: circlet.rd.api.RdWorkspaceStateFilter?,
        ideTypeId: kotlin.String?,
        batchInfo: runtime.batch.BatchInfo?,
        ownerFilter: circlet.rd.api.RdWorkspaceOwnerFilter?
    ): runtime.batch.Batch<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>> {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        run {
            val projectIdentifier_value = __builder_.putContext("projectIdentifier")
            val projectIdentifier_value_node = projectIdentifier_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                projectIdentifier_value_node,
                projectIdentifier_value.factory,
                projectIdentifier_value.mapper
            )
            projectIdentifier?.let { it1 ->
                it1.jsonify_ProjectIdentifier(
                    __builder_,
                    __service.registry
                )
            }
            projectIdentifier_value.nodeSetter(projectIdentifier_value_node)
        }

        repositoryName.let { __builder_.put("repositoryName", it) }

        stateFilter?.let {
            val stateFilter_value = __builder_.putContext("stateFilter")

            it.jsonify_RdWorkspaceStateFilter(
                stateFilter_value,
                __service.registry
            )
        }

        ideTypeId?.let { __builder_.put("ideTypeId", it) }

        batchInfo?.let {
            val batchInfo_value = __builder_.putContext("batchInfo")
            val batchInfo_value_node = batchInfo_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                batchInfo_value_node,
                batchInfo_value.factory,
                batchInfo_value.mapper
            )
            it.jsonify_BatchInfo(
                __builder_,
                __service.registry
            )

            batchInfo_value.nodeSetter(batchInfo_value_node)
        }

        ownerFilter?.let {
            val ownerFilter_value = __builder_.putContext("ownerFilter")

            it.jsonify_RdWorkspaceOwnerFilter(
                ownerFilter_value,
                __service.registry
            )
        }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        return __service.makeCallNotNull<runtime.batch.Batch<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>>>(
            "RdWorkspaceService",
            "getWorkspacesByRepositoryName",
            _payload,
            true,
            parser = RdWorkspaceServiceProxyGetWorkspacesByRepositoryNameClosure2
        )
    }

    /**
     * The stateFilter counterpart of getProjectWorkspaces. It handles projectIdentifier,
     * ideTypeId, batchInfo and ownerFilter the same way and sends stateFilter in place of the
     * states array.
     */
    override suspend fun getWorkspacesInProject(
        projectIdentifier: circlet.client.api.ProjectIdentifier,
        stateFilter: circlet.rd.api.RdWorkspaceStateFilter?,
        ideTypeId: kotlin.String?,
        batchInfo: runtime.batch.BatchInfo?,
        ownerFilter: circlet.rd.api.RdWorkspaceOwnerFilter?
    ): runtime.batch.Batch<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>> {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        run {
            val projectIdentifier_value = __builder_.putContext("projectIdentifier")
            val projectIdentifier_value_node = projectIdentifier_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                projectIdentifier_value_node,
                projectIdentifier_value.factory,
                projectIdentifier_value.mapper
            )
            projectIdentifier?.let { it1 ->
                it1.jsonify_ProjectIdentifier(
                    __builder_,
                    __service.registry
                )
            }
            projectIdentifier_value.nodeSetter(projectIdentifier_value_node)
        }

        stateFilter?.let {
            val stateFilter_value = __builder_.putContext("stateFilter")

            it.jsonify_RdWorkspaceStateFilter(
                stateFilter_value,
                __service.registry
            )
        }

        ideTypeId?.let { __builder_.put("ideTypeId", it) }

        batchInfo?.let {
            val batchInfo_value = __builder_.putContext("batchInfo")
            val batchInfo_value_node = batchInfo_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                batchInfo_value_node,
                batchInfo_value.factory,
                batchInfo_value.mapper
            )
            it.jsonify_BatchInfo(
                __builder_,
                __service.registry
            )

            batchInfo_value.nodeSetter(batchInfo_value_node)
        }

        ownerFilter?.let {
            val ownerFilter_value = __builder_.putContext("ownerFilter")

            it.jsonify_RdWorkspaceOwnerFilter(
                ownerFilter_value,
                __service.registry
            )
        }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        return __service.makeCallNotNull<runtime.batch.Batch<circlet.platform.api.Ref<circlet.rd.api.Rd_Workspace>>>(
            "RdWorkspaceService",
            "getWorkspacesInProject",
            _payload,
            true,
            parser = RdWorkspaceServiceProxyGetWorkspacesInProjectClosure2
        )
    }

    /**
     * Channel counterpart of getWorkspacesInProject, keyed by projectKey. It shares the update
     * type, initial record type and per-update parser with getProjectWorkspacesChannel. It differs
     * in sending stateFilter instead of states, and in its method name, flux id and Initial
     * closure.
     */
    override suspend fun getWorkspacesInProjectChannel(
        lifetime: libraries.coroutines.extra.LifetimeSource,
        projectKey: circlet.client.api.ProjectKey,
        stateFilter: circlet.rd.api.RdWorkspaceStateFilter?,
        ideTypeId: kotlin.String?,
        initialBatchSize: kotlin.Int?,
        ownerFilter: circlet.rd.api.RdWorkspaceOwnerFilter?
    ): circlet.platform.api.InitializedChannel<circlet.rd.api.WorkspaceInProjectUpdate, circlet.rd.api.WorkspacesInProjectInitialRecord> {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        run {
            val projectKey_value = __builder_.putContext("projectKey")
            val projectKey_value_node = projectKey_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                projectKey_value_node,
                projectKey_value.factory,
                projectKey_value.mapper
            )
            projectKey?.let { it1 ->
                it1.jsonify_ProjectKey(
                    __builder_,
                    __service.registry
                )
            }
            projectKey_value.nodeSetter(projectKey_value_node)
        }

        stateFilter?.let {
            val stateFilter_value = __builder_.putContext("stateFilter")

            it.jsonify_RdWorkspaceStateFilter(
                stateFilter_value,
                __service.registry
            )
        }

        ideTypeId?.let { __builder_.put("ideTypeId", it) }

        // Sent only when given. As in getProjectWorkspacesChannel, this channel request has no
        // batchInfo key.
        initialBatchSize?.let { __builder_.put("initialBatchSize", it) }

        ownerFilter?.let {
            val ownerFilter_value = __builder_.putContext("ownerFilter")

            it.jsonify_RdWorkspaceOwnerFilter(
                ownerFilter_value,
                __service.registry
            )
        }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        // The method name inside the flux id keeps this channel's id apart from
        // getProjectWorkspacesChannel's, even though both carry the same update type.
        val __channel = circlet.platform.api.FluxId<circlet.rd.api.WorkspaceInProjectUpdate>(
            "RdWorkspaceService::getWorkspacesInProjectChannel/${__service.nextId()}"
        )
        val workspaceChannel = channel<circlet.rd.api.WorkspaceInProjectUpdate>(__channel,
                __service, lifetime, {
                val context = circlet.platform.client.CallContext(__service)
                circlet.platform.client.ParseResult(
                    it.payload.parse_WorkspaceInProjectUpdate(context),
                    context)
        })

        // Decoded by RdWorkspaceServiceProxyGetWorkspacesInProjectChannelInitialClosure into the
        // same record type that getProjectWorkspacesChannel returns.
        val __initialRaw = __service.makeCallNotNull<circlet.rd.api.WorkspacesInProjectInitialRecord>(
            "flux/RdWorkspaceService",
            "getWorkspacesInProjectChannel",
            _payload,
            false,
            circlet.platform.api.PacketMeta(fluxId = __channel.fluxId),
            RdWorkspaceServiceProxyGetWorkspacesInProjectChannelInitialClosure
        )
        val initial = __initialRaw
        return circlet.platform.api.InitializedChannel(workspaceChannel, initial)
    }

    /**
     * A command like activateWorkspace: only workspaceId is sent and nothing is returned.
     */
    override suspend fun hibernateWorkspace(workspaceId: kotlin.String) {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        workspaceId.let { __builder_.put("workspaceId", it) }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        __service.makeCall(
            "RdWorkspaceService",
            "hibernateWorkspace",
            _payload,
            true
        )
    }

    /**
     * Same one-key request, but the reply is required and is decoded into OpenInIDELinks by its
     * closure through makeCallNotNull.
     */
    override suspend fun openInIdeLinks(workspaceId: kotlin.String): circlet.rd.api.OpenInIDELinks {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        workspaceId.let { __builder_.put("workspaceId", it) }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        return __service.makeCallNotNull<circlet.rd.api.OpenInIDELinks>(
            "RdWorkspaceService",
            "openInIdeLinks",
            _payload,
            true,
            parser = RdWorkspaceServiceProxyOpenInIdeLinksClosure2
        )
    }

    /**
     * The workspace is identified by a WorkspaceIdentifier object rather than a plain id string.
     * It is therefore written as a nested object through jsonify_WorkspaceIdentifier under the key
     * workspace.
     */
    override suspend fun reloadWorkspaceConfig(workspace: circlet.rd.api.WorkspaceIdentifier) {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        run {
            val workspace_value = __builder_.putContext("workspace")
            val workspace_value_node = workspace_value.factory.objectNode()
            val __builder_ = runtime.json.JsonBuilderContext(
                workspace_value_node,
                workspace_value.factory,
                workspace_value.mapper
            )
            // workspace has a non-null type, so this block always runs and the nested object is
            // always filled before nodeSetter gets it.
            workspace?.let { it1 ->
                it1.jsonify_WorkspaceIdentifier(
                    __builder_,
                    __service.registry
                )
            }
            workspace_value.nodeSetter(workspace_value_node)
        }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        __service.makeCall(
            "RdWorkspaceService",
            "reloadWorkspaceConfig",
            _payload,
            true
        )
    }

    /**
     * Sends the same payload as hibernateWorkspace and activateWorkspace for the same id. The
     * method name passed to makeCall is the only difference between these requests.
     */
    override suspend fun restartWorkspace(workspaceId: kotlin.String) {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        workspaceId.let { __builder_.put("workspaceId", it) }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        __service.makeCall(
            "RdWorkspaceService",
            "restartWorkspace",
            _payload,
            true
        )
    }

    /**
     * shared goes through the Boolean overload of put and is written on every call. false is sent
     * explicitly next to workspaceId, not left out.
     */
    override suspend fun share(workspaceId: kotlin.String, shared: kotlin.Boolean) {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        workspaceId.let { __builder_.put("workspaceId", it) }

        shared.let { __builder_.put("shared", it) }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        __service.makeCall(
            "RdWorkspaceService",
            "share",
            _payload,
            true
        )
    }

    /**
     * Writes workspaceId and a nested ideVersion object built by jsonify_PreferredIdeVersion. The
     * outer run only scopes these steps and adds no level to the JSON, so both keys sit on the
     * root object.
     */
    override suspend fun updateIdeVersion(workspaceId: kotlin.String, ideVersion: circlet.rd.api.ide.versions.PreferredIdeVersion) {
        val __factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = runtime.json.jackson
        val __builder_ = runtime.json.JsonBuilderContext(
            __node,
            __factory,
            __mapper
        )
        run {
            // Inside the outer run, __builder_ is still the root context, because no shadowing val
            // is declared at this level.
            workspaceId.let { __builder_.put("workspaceId", it) }

            run {
                val ideVersion_value = __builder_.putContext("ideVersion")
                val ideVersion_value_node = ideVersion_value.factory.objectNode()
                val __builder_ = runtime.json.JsonBuilderContext(
                    ideVersion_value_node,
                    ideVersion_value.factory,
                    ideVersion_value.mapper
                )
                // ideVersion has a non-null type, so its object is always written under the key
                // ideVersion.
                ideVersion?.let { it1 ->
                    it1.jsonify_PreferredIdeVersion(
                        __builder_,
                        __service.registry
                    )
                }
                ideVersion_value.nodeSetter(ideVersion_value_node)
            }
        }

        val _payload = runtime.json.JsonObjectWrapper(__node)
        // Like the other commands, this returns nothing and only suspends until makeCall finishes
        // or throws.
        __service.makeCall(
            "RdWorkspaceService",
            "updateIdeVersion",
            _payload,
            true
        )
    }

}

/**
 * The workspace service of the server [api] talks to.
 */
fun rdWorkspaceService(api: circlet.platform.client.ApiService): circlet.rd.api.RdWorkspaceService = RdWorkspaceServiceProxy(api)
