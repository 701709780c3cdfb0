@file:Suppress("RemoveRedundantBackticks", "DuplicatedCode")

package circlet.code.api.impl

import circlet.code.api.CodeReviewService
import circlet.code.api.MergeRequestRecord
import circlet.code.api.SafeMergeMessage
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.api.Ref
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel

import com.fasterxml.jackson.databind.node.JsonNodeFactory

import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

internal class CodeReviewServiceProxy : CodeReviewService {
    public override suspend fun stopSafeMergeRequest(
        lifetime: libraries.coroutines.extra.LifetimeSource,
        project: circlet.client.api.ProjectIdentifier,
        mergeRequestId: circlet.client.api.ReviewIdentifier): InitializedChannel<SafeMergeMessage, SafeMergeMessage> {
        val _payloadRoot = run {
            val factory = JsonNodeFactory(false)
            val _json_node = factory.objectNode()
            val _json_builder = JsonBuilderContext(_json_node, factory, jackson)
            run {
                val `project$` = _json_builder.putContext("project")
                val _sub_node = `project$`.factory.objectNode()
                val _sub_builder = JsonBuilderContext(_sub_node, `project$`.factory, `project$`.mapper)
                if (project != null) jsonify_ProjectIdentifier(project, _sub_builder, __service.registry)
                `project$`.nodeSetter(_sub_node)
            }

            run {
                val `mergeRequestId$` = _json_builder.putContext("mergeRequestId")
                val _sub_node = `mergeRequestId$`.factory.objectNode()
                val _sub_builder = JsonBuilderContext(_sub_node, `mergeRequestId$`.factory, `mergeRequestId$`.mapper)
                if (mergeRequestId != null) jsonify_ReviewIdentifier(mergeRequestId, _sub_builder, __service.registry)
                `mergeRequestId$`.nodeSetter(_sub_node)
            }
            JsonObjectWrapper(_json_node)
        }
        val _fluxId = FluxId("CodeReviewService::stopSafeMergeRequest/${__service.nextId()}")
        // The channel is opened first, then the flux call returns its initial value
        val _channel = _fluxId.channel(__service, lifetime) { packet ->
            val context = CallContext(__service)
            ParseResult(parse_SafeMergeMessage(packet.payload, context), context)
        }
        val _initial = __service.makeCallNotNull<SafeMergeMessage, SafeMergeMessage>("flux/CodeReviewService", "stopSafeMergeRequest", _payloadRoot, _promise = false, _meta = PacketMeta(fluxId = _fluxId.fluxId), { json, context -> parse_SafeMergeMessage(json, context) })
        return InitializedChannel(_channel, _initial)
    }

    public override suspend fun submitPendingMessages(reviewId: kotlin.String): Unit {
        val _payloadRoot = run {
            val factory = JsonNodeFactory(false)
            val _json_node = factory.objectNode()
            val _json_builder = JsonBuilderContext(_json_node, factory, jackson)
            run {
                _json_builder.put("reviewId", reviewId)
            }

            JsonObjectWrapper(_json_node)
        }
        __service.makeCall("CodeReviewService", "submitPendingMessages", _payloadRoot, _promise = true)
    }

    public override suspend fun subscribeMergeRequestCreated(
        lifetime: libraries.coroutines.extra.LifetimeSource,
        project: circlet.client.api.ProjectIdentifier,
        repositoryName: kotlin.String,
        branchHeads: kotlin.collections.List<kotlin.String>): InitializedChannel<Ref<MergeRequestRecord>, kotlin.collections.List<Ref<MergeRequestRecord>>> {
        val _payloadRoot = run {
            val factory = JsonNodeFactory(false)
            val _json_node = factory.objectNode()
            val _json_builder = JsonBuilderContext(_json_node, factory, jackson)
            run {
                val `project$` = _json_builder.putContext("project")
                val _sub_node = `project$`.factory.objectNode()
                val _sub_builder = JsonBuilderContext(_sub_node, `project$`.factory, `project$`.mapper)
                if (project != null) jsonify_ProjectIdentifier(project, _sub_builder, __service.registry)
                `project$`.nodeSetter(_sub_node)
            }

            _json_builder.put("repositoryName", repositoryName)
            _json_builder.putArray("branchHeads") {
                for (tmp0 in branchHeads)
                {
                    push(tmp0)
                }
            }
            JsonObjectWrapper(_json_node)
        }
        val _fluxId = FluxId("CodeReviewService::subscribeMergeRequestCreated/${__service.nextId()}")
        val _channel = _fluxId.channel(__service, lifetime) { packet ->
            val context = CallContext(__service)
            ParseResult(parse_Ref_MergeRequestRecord(packet.payload, context), context)
        }
        val _initial = __service.makeCallNotNull<List<Ref<MergeRequestRecord>>, kotlin.collections.List<Ref<MergeRequestRecord>>>("flux/CodeReviewService", "subscribeMergeRequestCreated", _payloadRoot, _promise = false, _meta = PacketMeta(fluxId = _fluxId.fluxId), { json, context -> parse_List_Ref_MergeRequestRecord(json, context) })
        return InitializedChannel(_channel, _initial)
    }

    public override suspend fun suggestMergeRequestSquashMessage(mergeRequestId: kotlin.String): kotlin.String {
        val _payloadRoot = run {
            val factory = JsonNodeFactory(false)
            val _json_node = factory.objectNode()
            val _json_builder = JsonBuilderContext(_json_node, factory, jackson)
            run {
                _json_builder.put("mergeRequestId", mergeRequestId)
            }

            JsonObjectWrapper(_json_node)
        }
        val _result = __service.makeCallNotNull<kotlin.String, kotlin.String>("CodeReviewService", "suggestMergeRequestSquashMessage", _payloadRoot, _promise = true) { json, context -> parse_String(json, context) }
        return _result
    }

    public override suspend fun toggleCodeDiscussionResolvability(discussionId: kotlin.String, resolvable: kotlin.Boolean): Unit {
        val _payloadRoot = run {
            val factory = JsonNodeFactory(false)
            val _json_node = factory.objectNode()
            val _json_builder = JsonBuilderContext(_json_node, factory, jackson)
            run {
                _json_builder.put("discussionId", discussionId)
                _json_builder.put("resolvable", resolvable)
            }

            JsonObjectWrapper(_json_node)
        }
        __service.makeCall("CodeReviewService", "toggleCodeDiscussionResolvability", _payloadRoot, _promise = true)
    }
}
