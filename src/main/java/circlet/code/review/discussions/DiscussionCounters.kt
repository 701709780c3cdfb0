/*
 * Turns the live map of propagated discussions into a property of counters, by repository and then
 * by normalized file path. aggregateCounters resolves each record and drops archived ones. It
 * groups the rest twice and hands each file's records to counter, which tallies them by discussion
 * state. The property is recomputed from a snapshot of the map each time the map changes, while
 * the receiver's lifetime lasts.
 */
package circlet.code.review.discussions

import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.DiscussionCounter
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.api.normalizeFilePath
import circlet.platform.client.resolveOrNull
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.ObservableMutableMap
import runtime.reactive.Property
import runtime.reactive.property.map
import runtime.reactive.toMapProperty

/**
 * Counts the discussions of [discussions] by repository and then by file (normalized path);
 * discussions whose records the client does not hold, and archived ones, are not counted.
 */
fun Lifetimed.aggregateCounters(
    discussions: ObservableMutableMap<String, PropagatedCodeDiscussion>
): Property<Map<String, Map<String, DiscussionCounter>>> =
    map(discussions.toMapProperty(lifetime)) { current ->
        current.values
            .mapNotNull { propagated -> propagated.discussion.resolveOrNull()?.takeIf { !it.archived }?.let { propagated to it } }
            .groupBy { (propagated, _) -> propagated.anchor.repository }
            .mapValues { (_, inRepository) ->
                inRepository
                    .groupBy({ (propagated, _) -> normalizeFilePath(propagated.anchor.filename ?: "") }, { (_, record) -> record })
                    .mapValues { (_, records) -> records.counter() }
            }
    }

/**
 * Each state is matched against one field, so NOT_RESOLVABLE records add to none of them. For
 * example, the states RESOLVED, OPEN_SUGGESTION and NOT_RESOLVABLE give resolved 1,
 * unresolvedSuggestedEdits 1 and 0 for the rest.
 */
private fun List<CodeDiscussionRecord>.counter(): DiscussionCounter {
    val states = map { it.discussionState }
    return DiscussionCounter(
        resolved = states.count { it == DiscussionState.RESOLVED },
        unresolved = states.count { it == DiscussionState.UNRESOLVED },
        unresolvedSuggestedEdits = states.count { it == DiscussionState.OPEN_SUGGESTION },
        acceptedSuggestedEdits = states.count { it == DiscussionState.SUGGESTION_ACCEPTED },
        rejectedSuggestedEdits = states.count { it == DiscussionState.SUGGESTION_REJECTED }
    )
}
