package circlet.platform.client.arenas

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Counts, for one call, how many round trips resolving its refs took and which refs each asked for.
 */
class ResolveStats {
    /**
     * Round trips made to resolve refs.
     */
    var hops: Int = 0
    /**
     * Refs asked for in all.
     */
    var refs: Int = 0
    /**
     * The refs asked for, one list per round trip, in order.
     */
    val refsSequence: MutableList<List<String>> = mutableListOf()
}

/**
 * Carries the [ResolveStats] that resolves running in this context add to.
 */
class ResolveStatsContextElement(val stats: ResolveStats) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<ResolveStatsContextElement>
}
