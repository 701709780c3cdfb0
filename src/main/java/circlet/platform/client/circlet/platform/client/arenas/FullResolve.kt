package circlet.platform.client.circlet.platform.client.arenas

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Marks a context whose ref resolves ask the server for the records together with everything they
 * refer to.
 */
private object FullResolveElement : AbstractCoroutineContextElement(FullResolveKey)

private object FullResolveKey : CoroutineContext.Key<FullResolveElement>

/**
 * True inside [withFullResolve], and in coroutines started there that inherit the context.
 */
val CoroutineContext.fullResolve: Boolean
    get() = this[FullResolveKey] != null

/**
 * Every ref resolve run in [block] asks for full records.
 */
suspend fun <T> withFullResolve(block: suspend () -> T): T = withContext(FullResolveElement) { block() }
