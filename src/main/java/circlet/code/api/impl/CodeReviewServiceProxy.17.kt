package circlet.code.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.code.api.CodeReviewService
import circlet.code.api.ReviewCommitIn
import circlet.code.api.ReviewListQuickFilter
import circlet.code.api.ReviewListQuickFilterStats
import circlet.code.api.SuggestedReviewers
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.api.Ref
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel

import libraries.coroutines.extra.LifetimeSource

import runtime.json.jsonObjectNode

/**
 * Each method packs its arguments into a JSON object under fixed key names and sends it through
 * __service, parsing the reply into the declared return type.
 */
private class CodeReviewServiceProxy : CodeReviewService {

    override suspend fun getReviewStatsLive(
        lifetime: LifetimeSource,
        project: ProjectIdentifier?,
        filters: List<ReviewListQuickFilter>
    ): InitializedChannel<List<ReviewListQuickFilterStats>, List<ReviewListQuickFilterStats>> {
        val __payload = jsonObjectNode {
            // The project is optional and only sent when given
            if (project != null) {
                "project".putValue {
                    value {
                        jsonify_ProjectIdentifier(
                            project,
                            this,
                            __service.registry
                        )
                    }
                }
            }

            "filters".putArray {
                // An empty filter list still sends "filters" as an empty array, so the key is
                // always present.
                for (__value in filters) {
                    pushValue {
                        jsonify_ReviewListQuickFilter(
                            __value,
                            this,
                            __service.registry
                        )
                    }
                }
            }
        }
        // nextId() makes the flux id unique per call, e.g.
        // "CodeReviewService::getReviewStatsLive/7", so concurrent live subscriptions do not share
        // updates.
        val __fluxId = FluxId<List<ReviewListQuickFilterStats>>("CodeReviewService::getReviewStatsLive/" + __service.nextId())
        // The channel is created before the initial call, and that call carries the same flux id
        // in its PacketMeta, which links later packets to this channel.
        val __channel =
            channel(__fluxId, __service, lifetime) { p ->
                val c = CallContext(__service)
                // Each pushed packet gets its own CallContext, which is returned together with the
                // parsed list.
                ParseResult(parse_List_ReviewListQuickFilterStats(p.payload, c), c)
            }
        // This call goes to the "flux/" path and its reply gives the starting value, parsed the
        // same way as the pushed updates.
        val __initial = __service.makeCallNotNull(
            "flux/CodeReviewService",
            "getReviewStatsLive",
            __payload,
            false,
            PacketMeta(fluxId = __fluxId.fluxId)
        ) { json, context -> parse_List_ReviewListQuickFilterStats(json, context) }
        // Callers get the first value and the stream of later updates as one object.
        return InitializedChannel(__channel, __initial)
    }

    override suspend fun getReviewUnreadRevisions(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier
    ): List<ReviewCommitIn> {
        val __payload = jsonObjectNode {
            "project".putValue {
                value {
                    jsonify_ProjectIdentifier(
                        project,
                        this,
                        __service.registry
                    )
                }
            }

            "reviewId".putValue {
                value {
                    jsonify_ReviewIdentifier(
                        reviewId,
                        this,
                        __service.registry
                    )
                }
            }
        }
        return __service.makeCallNotNull(
            "CodeReviewService",
            "getReviewUnreadRevisions",
            __payload,
            true
        ) { json, context -> parse_List_ReviewCommitIn(json, context) }
    }

    override suspend fun getSuggestedReviewers(
        project: ProjectIdentifier,
        reviewId: ReviewIdentifier
    ): List<Ref<TD_MemberProfile>> {
        val __payload = jsonObjectNode {
            "project".putValue {
                value {
                    jsonify_ProjectIdentifier(
                        project,
                        this,
                        __service.registry
                    )
                }
            }

            "reviewId".putValue {
                value {
                    jsonify_ReviewIdentifier(
                        reviewId,
                        this,
                        __service.registry
                    )
                }
            }
        }
        return __service.makeCallNotNull(
            "CodeReviewService",
            "getSuggestedReviewers",
            __payload,
            true
        ) { json, context -> parse_List_Ref_TD_MemberProfile(json, context) }
    }

    override suspend fun getSuggestedReviewersForMergeRequest(
        project: ProjectIdentifier,
        repository: String,
        sourceBranchHead: String,
        targetBranchHead: String
    ): SuggestedReviewers {
        val __payload = jsonObjectNode {
            "project".putValue {
                value {
                    jsonify_ProjectIdentifier(
                        project,
                        this,
                        __service.registry
                    )
                }
            }

            // The plain strings are stored as ordinary JSON values, unlike the project, which is
            // written through the registry-aware jsonify helper.
            put("repository", repository)
            put("sourceBranchHead", sourceBranchHead)
            put("targetBranchHead", targetBranchHead)
        }
        return __service.makeCallNotNull(
            "CodeReviewService",
            "getSuggestedReviewersForMergeRequest",
            __payload,
            true
        ) { json, context -> parse_SuggestedReviewers(json, context) }
    }
}
