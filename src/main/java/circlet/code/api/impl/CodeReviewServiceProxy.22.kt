package circlet.code.api.impl

import circlet.client.api.MergeSelectOptions
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.code.api.CodeReviewService
import circlet.code.api.ReviewCommitIn
import circlet.code.api.SafeMergeMessage
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel
import libraries.coroutines.extra.LifetimeSource
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

/**
 * Each method packs its arguments into a JSON object under fixed field names and sends it with the
 * service and method names. These strings form the call contract, so renaming a Kotlin parameter
 * does not change the payload.
 */
internal class CodeReviewServiceProxy : CodeReviewService {

    override suspend fun reopenSuggestedEdit(project: ProjectIdentifier, discussionId: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
                "project".putValue {
                        value {
                                jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                }
                put("discussionId", discussionId)
        })
        __service.makeCall("CodeReviewService", "reopenSuggestedEdit", _payload, true)
    }

    override suspend fun replaceRevisionsInReview(project: ProjectIdentifier, reviewId: ReviewIdentifier, revisions: List<Pair<ReviewCommitIn, String>>) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
                "project".putValue {
                        value {
                                jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                }
                "reviewId".putValue {
                        value {
                                jsonify_ReviewIdentifier(reviewId, this, __service.registry)
                        }
                }
                "revisions".putArray {
                        // Revisions are pushed in list order as one array element per pair. An
                        // empty list still sends an empty "revisions" array.
                        revisions.forEach {
                                pushValue {
                                        value {
                                                jsonify_Pair_ReviewCommitIn_String(it, this, __service.registry)
                                        }
                                }
                        }
                }
        })
        __service.makeCall("CodeReviewService", "replaceRevisionsInReview", _payload, true)
    }

    override suspend fun resolveCodeDiscussion(discussionId: String, value: Boolean) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
                // Both true and false are sent explicitly, so one call covers resolving and
                // unresolving.
                put("discussionId", discussionId)
                put("value", value)
        })
        __service.makeCall("CodeReviewService", "resolveCodeDiscussion", _payload, true)
    }

    override suspend fun resumeReview(reviewId: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
                put("reviewId", reviewId)
        })
        __service.makeCall("CodeReviewService", "resumeReview", _payload, true)
    }

    override suspend fun startSafeMergeRequest(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        mergeRequestId: ReviewIdentifier,
        mergeOptions: MergeSelectOptions
    ): InitializedChannel<SafeMergeMessage, SafeMergeMessage> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
                "project".putValue {
                        value {
                                jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                }
                "mergeRequestId".putValue {
                        value {
                                jsonify_ReviewIdentifier(mergeRequestId, this, __service.registry)
                        }
                }
                "mergeOptions".putValue {
                        value {
                                jsonify_MergeSelectOptions(mergeOptions, this, __service.registry)
                        }
                }
        })
        // The channel is opened before the initial call so that no flux message is missed.
        val fluxId = FluxId("CodeReviewService::startSafeMergeRequest/" + __service.nextId())
        // Each incoming packet gets its own CallContext, so one packet's parse state is never
        // shared with another's.
        val _ch = channel<SafeMergeMessage, SafeMergeMessage>(fluxId, __service, lifetime) { packet ->
            val _context = CallContext(__service)
            ParseResult(parse_SafeMergeMessage(packet.payload, _context), _context)
        }
        // The first response comes back through the "flux/" route, and its PacketMeta carries the
        // same fluxId, which ties the stream to this channel. makeCallNotNull requires that first
        // response to parse to a non-null SafeMergeMessage.
        val _initial = __service.makeCallNotNull("flux/CodeReviewService", "startSafeMergeRequest", _payload, false, PacketMeta(fluxId = fluxId.fluxId)) { json, context ->
            parse_SafeMergeMessage(json, context)
        }
        // The caller gets both the open channel and the first message. The channel lives until the
        // given lifetime ends.
        return InitializedChannel(_ch, _initial)
    }
}
