package circlet.code.api.impl

import circlet.client.api.GitMergedFile
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeReviewService
import circlet.code.api.DiscussionEvent
import circlet.code.api.PropagatedCodeDiscussion
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel
import libraries.coroutines.extra.LifetimeSource
import runtime.json.jsonObjectNode

// Client-side proxy for CodeReviewService: arguments are written into a JSON payload and sent
// through the service, flux calls also open a channel for the events that follow.
internal class CodeReviewServiceProxy(
    val __service: ApiService,
) : CodeReviewService {

    override suspend fun getDiscussionsForMergePreviewFile(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repository: String,
        file: GitMergedFile,
        sourceBranchRef: String,
        targetBranchRef: String,
    ): InitializedChannel<out DiscussionEvent, out List<PropagatedCodeDiscussion>> {
        val _parameters = jsonObjectNode {
            "project".putValue {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            put("repository", repository)
            "file".putValue {
                value {
                    if (file != null) {
                        jsonify_GitMergedFile(file, this, __service.registry)
                    }
                }
            }
            put("sourceBranchRef", sourceBranchRef)
            put("targetBranchRef", targetBranchRef)
        }
        // The id is made unique per call with nextId, so two open subscriptions to the same method
        // never share a channel.
        val id = FluxId("CodeReviewService::getDiscussionsForMergePreviewFile/" + __service.nextId())
        // The channel is created before the call is made. The call carries the same id as its
        // callId, which ties the events that follow to this channel.
        val channel = channel(id, __service, lifetime) {
            // Each incoming event is parsed with its own fresh CallContext, which is returned
            // alongside the event in the ParseResult.
            val context = CallContext(__service)
            ParseResult(parse_DiscussionEvent(it.payload, context), context)
        }
        // The channel carries the later DiscussionEvent updates, and the call result is the
        // initial list of discussions.
        return InitializedChannel(
            channel,
            __service.makeCallNotNull("flux/CodeReviewService", "getDiscussionsForMergePreviewFile", _parameters, false, PacketMeta(callId = id.fluxId), ::getDiscussionsForMergePreviewFileInitial1),
        )
    }

    override suspend fun getDiscussionsInFile(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repository: String,
        revision: String,
        filePath: String,
    ): InitializedChannel<out DiscussionEvent, out List<PropagatedCodeDiscussion>> {
        val _parameters = jsonObjectNode {
            "project".putValue {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            put("repository", repository)
            put("revision", revision)
            put("filePath", filePath)
        }
        // Same call id scheme as the merge preview method, so events from the two never mix.
        val id = FluxId("CodeReviewService::getDiscussionsInFile/" + __service.nextId())
        val channel = channel(id, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(parse_DiscussionEvent(it.payload, context), context)
        }
        return InitializedChannel(
            channel,
            __service.makeCallNotNull("flux/CodeReviewService", "getDiscussionsInFile", _parameters, false, PacketMeta(callId = id.fluxId), ::getDiscussionsInFileInitial1),
        )
    }

    override suspend fun getDiscussionsInReview(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier,
    ): List<Ref<CodeDiscussionRecord>> {
        val _parameters = jsonObjectNode {
            "project".putValue {
                value {
                    if (project != null) {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            "reviewId".putValue {
                value {
                    if (reviewId != null) {
                        jsonify_ReviewIdentifier(reviewId, this, __service.registry)
                    }
                }
            }
        }
        // This is a one-shot call with no lifetime or channel. It goes to "CodeReviewService"
        // rather than the "flux/" route and sends no PacketMeta.
        return __service.makeCallNotNull("CodeReviewService", "getDiscussionsInReview", _parameters, true, null, ::getDiscussionsInReviewInitial2)
    }
}
