package libraries.klogging

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.slf4j.MDCContext

/**
 * Temporarily sets [newMDCEntries] into the thread-local logging context ([MDC]), executes [action] and then restores the [MDC] to its previous state.
 *
 * @param [newMDCEntries] Pairs of [MDCKey]s and their values to set in the logging context. Supports setting multiple values at the same time.
 * @param [action] A function to be executed with the temporary logging context.
 * @return The return value of [action].
 */
fun <T> MDC.syncWith(vararg newMDCEntries: Pair<MDCKey, String?>, action: () -> T) =
        syncWith(newMDCEntries.toMap(), action)

/**
 * Temporarily adds [newMDCEntries] into the thread-local logging context ([MDC]), executes [action] and then restores the [MDC] to its previous state.
 *
 * @param [newMDCEntries] A [Map] of [MDCKey]s and their values to add to the logging context. Supports setting multiple values at the same time.
 * @param [action] A function to be executed with the temporary logging context.
 * @return The return value of [action].
 */
fun <T> MDC.syncWith(newMDCEntries: Map<out MDCKey, String?>, action: () -> T) =
        LinkedHashMap<String, String?>(newMDCEntries.size).also { newEntryStringMap -> newMDCEntries.forEach { newEntryStringMap[it.key.id] = it.value } }
                .let { syncWithImplementation(it, action) }

/**
 * Temporarily sets [newMDCEntries] into the coroutine logging context ([MDCContext]) as part of the [coroutineContext], executes [action] and then restores the [MDCContext] to its previous state.
 *
 * @param [newMDCEntries] Pairs of [MDCKey]s and their values to set in the logging context. Supports setting multiple values at the same time; a `null` value removes the key.
 * @param [action] A function to be executed with the temporary coroutine logging context.
 * @return The return value of [action].
 */
suspend inline fun <T> MDC.with(vararg newMDCEntries: Pair<MDCKey, String?>, crossinline action: suspend CoroutineScope.() -> T) =
        with(newMDCEntries.toMap(), action)

/**
 * Temporarily adds [newMDCEntries] to the coroutine logging context ([MDCContext]) as part of the [coroutineContext], executes [action] and then restores the [MDCContext] to its previous state.
 *
 * @param [newMDCEntries] A [Map] of [MDCKey]s and their values to add to the logging context. Supports setting multiple values at the same time; a `null` value removes the key.
 * @param [action] A function to be executed with the temporary coroutine logging context.
 * @return The return value of [action].
 */
suspend inline fun <T> MDC.with(newMDCEntries: Map<out MDCKey, String?>, crossinline action: suspend CoroutineScope.() -> T): T {

    // Converts keys to their string ids in insertion order. If two MDCKeys share an id, the later
    // entry wins.
    val newEntryStringMap = LinkedHashMap<String, String?>(newMDCEntries.size).also { newMap ->
        newMDCEntries.forEach { newMap[it.key.id] = it.value }
    }

    // Separate entries which need removal vs value changes
    val entriesToRemove = mutableListOf<String>()
    // Holds non-null values only, so the later map addition never puts a null into the context.
    val entriesToValueUpdate = mutableMapOf<String, String>()
    // A null value means "remove this key", because MDCContext's map cannot hold null values.
    // Every other value is applied as an update.
    newEntryStringMap.forEach { newEntry ->
        newEntry.value.let { newEntryValue ->
            if (newEntryValue === null) {
                entriesToRemove.add(newEntry.key)
            } else {
                entriesToValueUpdate[newEntry.key] = newEntryValue
            }
        }
    }

    // Reads the caller's coroutine MDC map, or starts from an empty map when no MDCContext is
    // present. Removals are applied before updates, so a key can't be both removed and set; e.g.
    // {a=1, b=2} with b→null and c→3 gives {a=1, c=3}. The change is scoped to withContext, so the
    // outer context's map is untouched once action returns or throws.
    return (coroutineContext[MDCContext]?.contextMap ?: mapOf())
            .let { mdcContextMap ->
                (mdcContextMap - entriesToRemove) + entriesToValueUpdate
            }
            .let { modifiedContextMap ->
                withContext(MDCContext(modifiedContextMap)) {
                    // Runs inside the new MDCContext, which also installs these values into the
                    // thread-local MDC on every thread the coroutine resumes on.
                    action()
                }
            }
}

/**
 * The thread-local logging context, kept by slf4j's MDC.
 */
object MDC {
    /**
     * A copy of a thread's logging context, to be applied on another thread.
     */
    class StickyMDC(private val contextMap: Map<String, String>?) {
        /**
         * Runs [action] with the copied context in place of the current thread's, then restores it.
         */
        fun <T> syncWrapped(action: () -> T): T {
            val previous = org.slf4j.MDC.getCopyOfContextMap()
            setContextMap(contextMap)
            try {
                return action()
            } finally {
                setContextMap(previous)
            }
        }
    }

    fun copy(): StickyMDC = StickyMDC(org.slf4j.MDC.getCopyOfContextMap())

    /**
     * Sets [entries] (a null value removes its key) for the run of [action], then puts back the
     * values those keys had before.
     */
    fun <T> syncWithImplementation(entries: Map<String, String?>, action: () -> T): T {
        val previous = entries.keys.associateWith { org.slf4j.MDC.get(it) }
        entries.forEach { (key, value) -> put(key, value) }
        try {
            return action()
        } finally {
            previous.forEach { (key, value) -> put(key, value) }
        }
    }

    private fun put(key: String, value: String?) {
        if (value == null) org.slf4j.MDC.remove(key) else org.slf4j.MDC.put(key, value)
    }

    private fun setContextMap(contextMap: Map<String, String>?) {
        if (contextMap == null) org.slf4j.MDC.clear() else org.slf4j.MDC.setContextMap(contextMap)
    }
}
