package circlet.code.review

import circlet.client.api.ProjectIdentifier
import circlet.code.api.ReviewListQuickFilter
import circlet.code.api.impl.codeReviewService
import circlet.platform.client.KCircletClient
import circlet.platform.client.durableInitializedFluxChannel
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.mutableProperty
import runtime.ui

interface ReviewListCounters {
    /**
     * The number of reviews each quick filter finds; empty until the server has answered.
     */
    val reviewCounts: Property<Map<ReviewListQuickFilter, Int>>
}

/**
 * The live counts of [filters] among the reviews of [project] (of all projects when null), kept
 * while [lifetimed] lasts and renewed on every connection.
 */
fun reviewCounts(
    lifetimed: Lifetimed,
    client: KCircletClient,
    project: ProjectIdentifier?,
    filters: List<ReviewListQuickFilter>
): Property<Map<ReviewListQuickFilter, Int>> {
    // Empty until the first snapshot, so a filter missing from the map means not yet counted.
    val counts: MutableProperty<Map<ReviewListQuickFilter, Int>> = mutableProperty(emptyMap())
    val subscriptions = durableInitializedFluxChannel(lifetimed.lifetime, client) { lt ->
        codeReviewService(client.api).getReviewCountsLive(lt, project, filters)
    }
    // Runs on ui, so observers of counts see changes there.
    lifetimed.launch(ui) {
        for (subscription in subscriptions) {
            // Each new subscription replaces the counts with its snapshot, dropping earlier
            // values.
            counts.value = subscription.initial.toMap()
            for (update in subscription.channel) {
                // Every update replaces the whole map, so a filter missing from it drops out.
                counts.value = update.toMap()
            }
        }
    }
    return counts
}
