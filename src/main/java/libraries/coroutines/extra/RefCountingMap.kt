/*
 * Caches one value per key, built on first request by getOrCreate under a per-key Mutex, then
 * records each caller's usage lifetime in that value's RefCounter. Each value gets a lifetime
 * nested in the map's lifetime. When RefCounter invokes its callback and cleanupValues is set, a
 * coroutine launched on the given context removes the unused entry and terminates its lifetime.
 */
package libraries.coroutines.extra

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import libraries.klogging.KLoggers
import libraries.klogging.catch

private val log = KLoggers.logger(RefCountingMap::class)

class RefCountingMap<K : Any, V>(
    private val lifetime : Lifetime,
    private val context : CoroutineContext,
    private val cleanupValues : Boolean = true) {

    private val locks = ConcurrentHashMap<K, Mutex>()
    private val values = ConcurrentHashMap<K, RefCountingValue<V>>()

    private val _size = AtomicInteger(0)
    val size get() = _size.get()

    val keysInUse get() = values
        .filter{ it.value.refs.isInUse() }
        .map { it.key }
        .toSet()

    suspend fun getOrCreate(
        usageLifetime : Lifetime,
        key : K,
        valueConstructor : suspend (lifetime : Lifetime) -> V) : V {

        // Same-key callers queue on one Mutex, so a value is constructed only once per entry.
        val lock = locks.computeIfAbsent(key) { Mutex() }
        return lock.withLock {
            val rcValue = values[key] ?: run {
                val rcValue = doCreate(key, valueConstructor)
                values.putIfAbsent(key, rcValue) ?: rcValue
            }
            rcValue.refs.addRef(usageLifetime)
            rcValue.value
        }
    }


    suspend fun clear() {
        // Locks are never removed, so this walks keys whose values may already be gone; remove
        // returns null for them.
        for (key in locks.keys) {
            remove(key, true)?.lifetime?.terminate()
        }
    }

    private suspend fun remove(key: K, force : Boolean = false) : RefCountingValue<V>? {
        val lock = locks[key] ?: return null
        return lock.withLock {
            val rcValue = values[key]
            // Unforced removal rechecks usage under the lock, so a reference added after the
            // callback keeps the entry.
            if (rcValue != null && (force || rcValue.refs.isNotInUse())) {
                values.remove(key)
                _size.decrementAndGet()
                rcValue
            } else { null }
        }
    }

    private suspend fun doCreate(key : K, valueConstructor : suspend (lifetime : Lifetime) -> V): RefCountingValue<V> {
        val valueLifetime = lifetime.nested()

        val refs = RefCounter {
            if (cleanupValues) lifetime.launch(context) {
                log.catch {
                    // clean up
                    remove(key)?.lifetime?.terminate()
                }
            }
        }
        _size.incrementAndGet()

        val v = valueConstructor(valueLifetime)
        return RefCountingValue(valueLifetime, refs, v)
    }
}
