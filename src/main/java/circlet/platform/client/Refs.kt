package circlet.platform.client

import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.RefResolver
import kotlin.reflect.KClass
import runtime.reactive.Property

/**
 * The record, which must already be held by the client's arenas.
 */
fun <T : ARecord> Ref<T>.resolve(): T = resolveWith(null)

/**
 * Null for a ref with no resolver, and for a record that is not held.
 */
fun <T : ARecord> Ref<T>.resolveOrNull(): T? = resolver?.resolveOrNull(this)

/**
 * The record, fetched from the server when the client does not hold it yet.
 */
suspend fun <T : ARecord> Ref<T>.resolveOrFetch(): T {
    // Fails for a ref whose resolver is not an ArenaManager, before any fetch.
    arenaManager().resolveRefsOrFetch(listOf(this), false)
    return resolve()
}

/**
 * Null when the server cannot resolve the ref either.
 */
suspend fun <T : ARecord> Ref<T>.resolveOrFetchOrNull(): T? {
    // With acceptUnresolved true, the server failing to resolve gives null, not an error.
    arenaManager().resolveRefsOrFetch(listOf(this), true)
    return resolveOrNull()
}

/**
 * The record as it changes; it must already be held.
 */
fun <T : ARecord> Ref<T>.property(): Property<T> = arenaManager().property(this)

suspend fun <T : ARecord> Ref<T>.propertyFetch(): Property<T> {
    arenaManager().resolveRefsOrFetch(listOf(this), false)
    return property()
}

fun <T : ARecord> T.toRef(resolver: RefResolver): Ref<T> = Ref(id, arenaId, resolver)

/**
 * A ref to the record of class [extension] that extends this one: it has the same id, in the arena
 * "<arenaId>:<extension's simple name>".
 */
fun <T : ARecord, E : ARecord> Ref<T>.toExtensionRef(extension: KClass<E>): Ref<E> =
    Ref(id, "$arenaId:${extension.simpleName}", resolver)

/**
 * Resolves the refs in what [body] returns: a ref, or refs in a collection or among a map's values.
 */
suspend fun <T> ArenaManager.resolveRefsOrFetch(body: () -> T): T {
    // body runs before any fetch; refs nested deeper, or used as map keys, are not fetched.
    val result = body()
    val refs = when (result) {
        is Ref<*> -> listOf(result)
        is Collection<*> -> result.filterIsInstance<Ref<*>>()
        is Map<*, *> -> result.values.filterIsInstance<Ref<*>>()
        else -> emptyList()
    }
    @Suppress("UNCHECKED_CAST")
    resolveRefsOrFetch(refs as List<Ref<ARecord>>, false)
    return result
}

/**
 * A ref of another resolver cannot be fetched here, so it fails.
 */
private fun Ref<*>.arenaManager(): ArenaManager =
    resolver as? ArenaManager ?: error("$this is not a ref of the client's arenas")
