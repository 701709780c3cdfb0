package circlet.code.api.impl

import circlet.client.api.GitCommitChange
import circlet.client.api.ProjectIdentifier
import circlet.code.api.CodeReviewService
import circlet.code.api.DiscussionEvent
import circlet.code.api.FileWithCount
import circlet.code.api.PropagatedCodeDiscussion
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel

import libraries.coroutines.extra.LifetimeSource

import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

// Flux-based review calls: each builds a JSON request payload and opens a channel
// for discussion counters or for the discussions of a change.
internal class CodeReviewServiceProxy : CodeReviewService {
    override suspend fun getDiscussionCounters(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repository: String,
        revisions: List<String>
    ): InitializedChannel<List<FileWithCount>, List<FileWithCount>> {
        val _payload = JsonObjectWrapper(
            jsonObjectNode {
                "project".putValue {
                    value {
                        if (project != null) {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                }
                put("repository", repository)
                "revisions".putArray {
                    for (revision in revisions) {
                        push(revision)
                    }
                }
            }
        )
        // nextId() gives each call its own flux id, for example
        // "CodeReviewService::getDiscussionCounters/7", so concurrent calls do not share a
        // channel.
        val fluxId = FluxId<List<FileWithCount>>("CodeReviewService::getDiscussionCounters/${__service.nextId()}")
        // The channel is opened before the call is made, so the flux id sent as channelId in
        // PacketMeta already has a listener bound to it.
        val _channel = channel(
            fluxId,
            __service,
            lifetime,
            {
                // Each pushed packet is parsed with a fresh CallContext, and that context is
                // returned alongside the parsed value.
                val context = CallContext(__service)
                ParseResult(parse_List_FileWithCount(it.payload, context), context)
            }
        )
        val initial = __service.makeCallNotNull(
            "flux/CodeReviewService",
            "getDiscussionCounters",
            _payload,
            false,
            PacketMeta(channelId=fluxId.fluxId),
            { payload, context -> parse_List_FileWithCount(payload, context) }
        )

        // The caller receives both the first reply and the live channel, and the channel stays
        // open for the given lifetime.
        return InitializedChannel(_channel, initial)
    }

    override suspend fun getDiscussionCountersForMergePreview(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repository: String,
        sourceBranchRef: String
    ): InitializedChannel<List<FileWithCount>, List<FileWithCount>> {
        val _payload = JsonObjectWrapper(
            jsonObjectNode {
                "project".putValue {
                    value {
                        if (project != null) {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                }
                put("repository", repository)
                // The merge preview request is keyed by the source branch ref, not by a revision
                // list.
                put("sourceBranchRef", sourceBranchRef)
            }
        )
        // This id uses the merge preview method name, so its channel ids stay distinct from
        // getDiscussionCounters ids.
        val fluxId = FluxId<List<FileWithCount>>("CodeReviewService::getDiscussionCountersForMergePreview/${__service.nextId()}")
        val _channel = channel(
            fluxId,
            __service,
            lifetime,
            {
                val context = CallContext(__service)
                ParseResult(parse_List_FileWithCount(it.payload, context), context)
            }
        )
        val initial = __service.makeCallNotNull(
            "flux/CodeReviewService",
            "getDiscussionCountersForMergePreview",
            _payload,
            false,
            PacketMeta(channelId=fluxId.fluxId),
            { payload, context -> parse_List_FileWithCount(payload, context) }
        )

        return InitializedChannel(_channel, initial)
    }

    override suspend fun getDiscussionsForChange(
        lifetime: LifetimeSource,
        project: ProjectIdentifier,
        repository: String,
        revisions: List<String>,
        change: GitCommitChange
    ): InitializedChannel<DiscussionEvent, List<PropagatedCodeDiscussion>> {
        val _payload = JsonObjectWrapper(
            jsonObjectNode {
                "project".putValue {
                    value {
                        if (project != null) {
                            jsonify_ProjectIdentifier(project, this, __service.registry)
                        }
                    }
                }
                put("repository", repository)
                "revisions".putArray {
                    for (revision in revisions) {
                        push(revision)
                    }
                }
                "change".putValue {
                    value {
                        if (change != null) {
                            jsonify_GitCommitChange(change, this, __service.registry)
                        }
                    }
                }
            }
        )
        // Updates on this channel are single DiscussionEvent packets, while the initial reply
        // below is the full List<PropagatedCodeDiscussion>, so the two use different parsers.
        val fluxId = FluxId<DiscussionEvent>("CodeReviewService::getDiscussionsForChange/${__service.nextId()}")
        val _channel = channel(
            fluxId,
            __service,
            lifetime,
            {
                val context = CallContext(__service)
                ParseResult(parse_DiscussionEvent(it.payload, context), context)
            }
        )
        val initial = __service.makeCallNotNull(
            "flux/CodeReviewService",
            "getDiscussionsForChange",
            _payload,
            false,
            PacketMeta(channelId=fluxId.fluxId),
            { payload, context -> parse_List_PropagatedCodeDiscussion(payload, context) }
        )

        return InitializedChannel(_channel, initial)
    }
}
