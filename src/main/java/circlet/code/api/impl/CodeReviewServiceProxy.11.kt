package circlet.code.api.impl

import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.code.api.ApprovalRule
import circlet.code.api.CodeReviewService
import circlet.code.api.DiscussionEvent
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.api.ReviewParticipantMatchingApprovalRules
import circlet.platform.api.CallContext
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.Packet
import circlet.platform.api.PacketMeta
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.BatchInfo
import runtime.json.jsonObjectNode

@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE", "RemoveExplicitTypeArguments", "USELESS_CAST")
public class CodeReviewServiceProxy : CodeReviewService {
  public override suspend fun getMatchingApprovalRules(
    project: ProjectIdentifier,
    repositoryName: kotlin.String,
    rules: List<ApprovalRule>,
    users: List<ProfileIdentifier>,
  ): List<ReviewParticipantMatchingApprovalRules> {
    val payload = jsonObjectNode {
      "project".putValue {
        value {
          project?.jsonify_ProjectIdentifier(this, __service.registry)
        }
      }
      put("repositoryName", repositoryName)
      "rules".putArray {
        // Rules are sent in list order; an empty list still sends an empty array rather than
        // omitting the key.
        rules.forEach {
          pushValue {
            value {
              it.jsonify_ApprovalRule(this, __service.registry)
            }
          }
        }
      }
      "users".putArray {
        users.forEach {
          pushValue {
            value {
              it.jsonify_ProfileIdentifier(this, __service.registry)
            }
          }
        }
      }
    }
    // The call uses streaming mode and fails rather than returning null, as makeCallNotNull
    // requires a result.
    return __service.makeCallNotNull(
          source = "CodeReviewService",
          method = "getMatchingApprovalRules",
          payload = payload,
          streamingCall = true,
          responseDeserializer = ::matchingApprovalRulesFunction
        )
  }

  public override suspend fun getMergeRequestCodeDiscussionsLive(
    lifetime: LifetimeSource,
    batchInfo: BatchInfo,
    project: ProjectIdentifier,
    reviewId: ReviewIdentifier,
    sourceBranchRef: kotlin.String,
    targetBranchRef: kotlin.String,
  ): InitializedChannel<DiscussionEvent, List<PropagatedCodeDiscussion>> {
    val payload = jsonObjectNode {
      "batchInfo".putValue {
        value {
          batchInfo?.jsonify_BatchInfo(this, __service.registry)
        }
      }
      "project".putValue {
        value {
          project?.jsonify_ProjectIdentifier(this, __service.registry)
        }
      }
      "reviewId".putValue {
        value {
          reviewId?.jsonify_ReviewIdentifier(this, __service.registry)
        }
      }
      put("sourceBranchRef", sourceBranchRef)
      put("targetBranchRef", targetBranchRef)
    }
    
    // The id is unique per call through nextId, so two live subscriptions never share a channel.
    val fluxId = FluxId("CodeReviewService::getMergeRequestCodeDiscussionsLive/" + __service.nextId())
    
    // The channel is opened before the initial call so that no event sent for this flux id is missed.
    val channel = channel(
          fluxId = fluxId,
          service = __service,
          lifetime = lifetime,
          parser = { packet: Packet ->
            val context = CallContext(__service)
            ParseResult(parse_DiscussionEvent(packet.payload, context as CallContext), context as CallContext)
          }
        )
    
    // The initial call returns the current discussions; the channel then delivers only
    // DiscussionEvent updates.
    val initial = __service.makeCallNotNull(
          source = "flux/CodeReviewService",
          method = "getMergeRequestCodeDiscussionsLive",
          payload = payload,
          streamingCall = false,
          meta = PacketMeta(id = fluxId.fluxId),
          responseDeserializer = ::getMergeRequestCodeDiscussionsLiveInitialFunction
        )
    
    return InitializedChannel(channel, initial)
  }
}
