/*
 * Implements DslEvaluationService on the client by turning each call's arguments into a Jackson
 * ObjectNode tree and sending it through the supplied ApiService. config and rerunScriptEvaluation
 * are one-shot calls to "DslEvaluationService". The three latestStatus methods open a channel
 * keyed by a fresh FluxId, then make an initial call to "flux/DslEvaluationService" carrying that
 * id, and return both wrapped in an InitializedChannel. Every method builds its own factory and
 * root node, so calls share no mutable state beyond the ApiService.
 */
package circlet.pipelines.api.impl

import circlet.client.api.ProjectKey
import circlet.pipelines.api.AbstractDslEvaluationDTO
import circlet.pipelines.api.DslEvaluationConfig
import circlet.pipelines.api.DslEvaluationService
import circlet.pipelines.types.Branch
import circlet.platform.api.CallContext
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.Packet
import circlet.platform.api.PacketMeta
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel

import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode

import libraries.coroutines.extra.LifetimeSource

import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.JsonValueBuilderContext
import runtime.json.jackson

/**
 * Holds no state of its own; all transport, id generation and the type registry come from
 * __service.
 */
internal class DslEvaluationServiceProxy(val `__service`: ApiService) : DslEvaluationService {
    init {
        // Runs once per constructed proxy, before any method can be called, so the service knows
        // this interface's version identifier before the first request.
        `__service`.registerVersion("DslEvaluationService", "5faf081ada72e0669d00f1c71cefac22e927bebd")
    }

    /**
     * Sends an empty JSON object as the payload and parses the non-null reply with
     * parse_DslEvaluationConfig, using the context the service hands to the lambda.
     */
    override suspend fun config(): DslEvaluationConfig {
        // With false, Jackson's factory keeps its default handling of decimal numbers rather than
        // exact BigDecimal normalisation.
        val `_factory`: JsonNodeFactory = JsonNodeFactory(false)
        val `rootNode`: ObjectNode = _factory.objectNode()
        val rootBuilder: JsonBuilderContext = JsonBuilderContext(rootNode, _factory, jackson)
        val `_payload`: JsonObject = JsonObjectWrapper(rootNode)
        return __service.makeCallNotNull("DslEvaluationService", "config", _payload, true) { json, context ->
            json.parse_DslEvaluationConfig(context)
        }
    }

    /**
     * Payload is {"projectKey": {...}, "repoName": ..., "blob": ...}. The channel delivers later
     * updates, and the makeCallNotNull result is the initial value parsed by the closure.
     */
    override suspend fun latestStatusByBlob(
        lifetime: LifetimeSource,
        projectKey: ProjectKey,
        repoName: String,
        blob: String
    ): InitializedChannel<AbstractDslEvaluationDTO?, AbstractDslEvaluationDTO?> {
        val `_factory`: JsonNodeFactory = JsonNodeFactory(false)
        val `rootNode`: ObjectNode = _factory.objectNode()
        val rootBuilder: JsonBuilderContext = JsonBuilderContext(rootNode, _factory, jackson)
        rootBuilder.run {
            // projectKey is written as a nested object: putContext reserves the field, and
            // jsonify_ProjectKey fills a separate node through objBuilder using the service
            // registry.
            val `projectKeyContext`: JsonValueBuilderContext = putContext("projectKey")
            val `objNode`: ObjectNode = projectKeyContext.factory.objectNode()
            val objBuilder: JsonBuilderContext = JsonBuilderContext(
                objNode,
                projectKeyContext.factory,
                projectKeyContext.mapper
            )
            if (projectKey != null) {
                projectKey.jsonify_ProjectKey(objBuilder, __service.registry)
            }
            // nodeSetter places the nested node under "projectKey" in the root payload.
            projectKeyContext.nodeSetter(objNode)
            put("repoName", repoName)
            put("blob", blob)
        }
        val `_payload`: JsonObject = JsonObjectWrapper(rootNode)
        // The id joins the method path and __service.nextId(); if nextId returns 7, the id is
        // "DslEvaluationService::latestStatusByBlob/7". The same fluxId goes into PacketMeta of
        // the initial call, tying that call to this channel.
        val `id`: FluxId<AbstractDslEvaluationDTO> = FluxId("DslEvaluationService::latestStatusByBlob/${__service.nextId()}")
        // The channel lives as long as lifetime. Each pushed packet gets a fresh CallContext, and
        // its payload is parsed into AbstractDslEvaluationDTO and returned with that context in a
        // ParseResult.
        return InitializedChannel(channel(id, __service, lifetime) { packet: Packet ->
            val context: CallContext = CallContext(__service)
            ParseResult(packet.payload.parse_AbstractDslEvaluationDTO(context), context)
        }, `__service`.makeCallNotNull(
            "flux/DslEvaluationService", "latestStatusByBlob", _payload, false,
            PacketMeta(fluxId = id.fluxId), DslEvaluationServiceProxyLatestStatusByBlobInitialClosure
        ))
    }

    /**
     * Same flow as latestStatusByBlob, but the branch is sent as a nested object instead of a
     * plain string.
     */
    override suspend fun latestStatusByBranch(
        lifetime: LifetimeSource,
        projectKey: ProjectKey,
        repoName: String,
        branch: Branch
    ): InitializedChannel<AbstractDslEvaluationDTO?, AbstractDslEvaluationDTO?> {
        val `_factory`: JsonNodeFactory = JsonNodeFactory(false)
        val `rootNode`: ObjectNode = _factory.objectNode()
        val rootBuilder: JsonBuilderContext = JsonBuilderContext(rootNode, _factory, jackson)
        rootBuilder.run {
            val `projectKeyContext`: JsonValueBuilderContext = putContext("projectKey")
            val `objNode`: ObjectNode = projectKeyContext.factory.objectNode()
            val objBuilder: JsonBuilderContext = JsonBuilderContext(
                objNode,
                projectKeyContext.factory,
                projectKeyContext.mapper
            )
            if (projectKey != null) {
                projectKey.jsonify_ProjectKey(objBuilder, __service.registry)
            }
            projectKeyContext.nodeSetter(objNode)
            put("repoName", repoName)
            // branch follows the same nested-object pattern as projectKey, filled by
            // jsonify_Branch and attached through nodeSetter.
            val `branchContext`: JsonValueBuilderContext = putContext("branch")
            val `branchObjNode`: ObjectNode = branchContext.factory.objectNode()
            val branchObjBuilder: JsonBuilderContext = JsonBuilderContext(
                branchObjNode,
                branchContext.factory,
                branchContext.mapper
            )
            if (branch != null) {
                branch.jsonify_Branch(branchObjBuilder, __service.registry)
            }
            branchContext.nodeSetter(branchObjNode)
        }
        val `_payload`: JsonObject = JsonObjectWrapper(rootNode)
        // The id prefix names this method, so ids from different latestStatus methods differ even
        // when nextId values collide.
        val `id`: FluxId<AbstractDslEvaluationDTO> = FluxId("DslEvaluationService::latestStatusByBranch/${__service.nextId()}")
        // The initial call uses its own closure object, while pushed packets use the same parsing
        // as the other latestStatus methods.
        return InitializedChannel(channel(id, __service, lifetime) { packet: Packet ->
            val context: CallContext = CallContext(__service)
            ParseResult(packet.payload.parse_AbstractDslEvaluationDTO(context), context)
        }, `__service`.makeCallNotNull(
            "flux/DslEvaluationService", "latestStatusByBranch", _payload, false,
            PacketMeta(fluxId = id.fluxId), DslEvaluationServiceProxyLatestStatusByBranchInitialClosure
        ))
    }

    /**
     * Same flow as latestStatusByBlob, with the commit sent as a plain string field.
     */
    override suspend fun latestStatusByCommit(
        lifetime: LifetimeSource,
        projectKey: ProjectKey,
        repoName: String,
        commit: String
    ): InitializedChannel<AbstractDslEvaluationDTO?, AbstractDslEvaluationDTO?> {
        val `_factory`: JsonNodeFactory = JsonNodeFactory(false)
        val `rootNode`: ObjectNode = _factory.objectNode()
        val rootBuilder: JsonBuilderContext = JsonBuilderContext(rootNode, _factory, jackson)
        rootBuilder.run {
            val `projectKeyContext`: JsonValueBuilderContext = putContext("projectKey")
            val `objNode`: ObjectNode = projectKeyContext.factory.objectNode()
            val objBuilder: JsonBuilderContext = JsonBuilderContext(
                objNode,
                projectKeyContext.factory,
                projectKeyContext.mapper
            )
            if (projectKey != null) {
                projectKey.jsonify_ProjectKey(objBuilder, __service.registry)
            }
            projectKeyContext.nodeSetter(objNode)
            put("repoName", repoName)
            put("commit", commit)
        }
        val `_payload`: JsonObject = JsonObjectWrapper(rootNode)
        // A new nextId is taken per call, so two subscriptions to the same commit get distinct
        // channels.
        val `id`: FluxId<AbstractDslEvaluationDTO> = FluxId("DslEvaluationService::latestStatusByCommit/${__service.nextId()}")
        return InitializedChannel(channel(id, __service, lifetime) { packet: Packet ->
            val context: CallContext = CallContext(__service)
            ParseResult(packet.payload.parse_AbstractDslEvaluationDTO(context), context)
        }, `__service`.makeCallNotNull(
            "flux/DslEvaluationService", "latestStatusByCommit", _payload, false,
            PacketMeta(fluxId = id.fluxId), DslEvaluationServiceProxyLatestStatusByCommitInitialClosure
        ))
    }

    /**
     * Payload holds one string field. The value from makeCall is not used, so the method completes
     * with Unit once the call returns.
     */
    override suspend fun rerunScriptEvaluation(finishedScriptEvaluationId: String) {
        val `_factory`: JsonNodeFactory = JsonNodeFactory(false)
        val `rootNode`: ObjectNode = _factory.objectNode()
        val rootBuilder: JsonBuilderContext = JsonBuilderContext(rootNode, _factory, jackson)
        rootBuilder.run {
            put("finishedScriptEvaluationId", finishedScriptEvaluationId)
        }
        val `_payload`: JsonObject = JsonObjectWrapper(rootNode)
        __service.makeCall("DslEvaluationService", "rerunScriptEvaluation", _payload, true)
    }
}

/**
 * Each call builds a new proxy, which repeats the version registration in init.
 */
fun dslEvaluationService(api: ApiService): DslEvaluationService = DslEvaluationServiceProxy(api)
