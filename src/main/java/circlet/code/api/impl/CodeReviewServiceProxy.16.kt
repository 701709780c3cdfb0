package circlet.code.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.code.api.ChangeInReview
import circlet.code.api.CodeReviewDetailedInfo
import circlet.code.api.CodeReviewService
import circlet.code.api.ReviewListQuickFilter
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel

import libraries.coroutines.extra.LifetimeSource

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.jsonObjectNode

@Suppress("UNUSED_VARIABLE", "NAME_SHADOWING", "MemberVisibilityCanBePrivate", "RedundantVisibilityModifier")
internal class CodeReviewServiceProxy : CodeReviewService {
    public override suspend fun getReviewCountsLive(lifetime: LifetimeSource, project: ProjectIdentifier?, filters: List<circlet.code.api.ReviewListQuickFilter>?): InitializedChannel<List<Pair<ReviewListQuickFilter, Int>>, List<Pair<ReviewListQuickFilter, Int>>> {
        val _payload = jsonObjectNode {
            // A null project leaves the key out of the payload rather than writing null. The same
            // applies to filters.
            project?.let { project ->
                putValue("project") {
                    value {
                        jsonify_ProjectIdentifier(project, this, __service.registry)
                    }
                }
            }
            filters?.let { filters ->
                putArray("filters") {
                    // An empty filter list still writes an empty "filters" array.
                    filters.forEach { filter ->
                        pushValue {
                            jsonify_ReviewListQuickFilter(filter, this, __service.registry)
                        }
                    }
                }
            }
        }
        // nextId() makes each call's flux id unique, so several live subscriptions from this proxy
        // never share one channel.
        val _fluxId = FluxId<List<Pair<ReviewListQuickFilter, Int>>>("CodeReviewService::getReviewCountsLive/${__service.nextId()}")
        // The channel is bound to the flux id and lifetime before the call is made, so it already
        // exists when updates for this id arrive.
        val _channel = channel(_fluxId, __service, lifetime) {
            val context = CallContext(__service)
            // Each incoming update is parsed with a fresh CallContext, using the same parser as
            // the initial result.
            ParseResult(parse_List_Pair_ReviewListQuickFilter_Int(it.payload, context), context)
        }
        // The meta carries the flux id so the call is linked to the channel above.
        val _meta = PacketMeta(fluxId = _fluxId.fluxId)
        val r = __service.makeCallNotNull("flux/CodeReviewService", "getReviewCountsLive", _payload, false, _meta) { json, context ->
            parse_List_Pair_ReviewListQuickFilter_Int(json, context)
        }
        // r is the first value and the channel carries later ones.
        return InitializedChannel(_channel, r)
    }

    public override suspend fun getReviewDetails(project: ProjectIdentifier, reviewId: ReviewIdentifier): CodeReviewDetailedInfo {
        val _payload = jsonObjectNode {
            putValue("project") {
                value {
                    jsonify_ProjectIdentifier(project, this, __service.registry)
                }
            }
            putValue("reviewId") {
                value {
                    jsonify_ReviewIdentifier(reviewId, this, __service.registry)
                }
            }
        }
        return __service.makeCallNotNull("CodeReviewService", "getReviewDetails", _payload, true) { json, context ->
            parse_CodeReviewDetailedInfo(json, context)
        }
    }

    public override suspend fun getReviewFiles(batchInfo: BatchInfo, project: ProjectIdentifier, reviewId: ReviewIdentifier): Batch<ChangeInReview> {
        val _payload = jsonObjectNode {
            putValue("batchInfo") {
                value {
                    jsonify_BatchInfo(batchInfo, this, __service.registry)
                }
            }
            putValue("project") {
                value {
                    jsonify_ProjectIdentifier(project, this, __service.registry)
                }
            }
            putValue("reviewId") {
                value {
                    jsonify_ReviewIdentifier(reviewId, this, __service.registry)
                }
            }
        }
        return __service.makeCallNotNull("CodeReviewService", "getReviewFiles", _payload, true) { json, context ->
            parse_Batch_ChangeInReview(json, context)
        }
    }

}
