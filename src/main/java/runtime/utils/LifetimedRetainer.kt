/*
 * Caches one item per key, built once by a caller-supplied factory that gets a LifetimeSource
 * owned by the cache entry. Each lookup stamps the entry's access time and adds the viewer's
 * lifetime as a keeper, which is removed later when that lifetime ends. After each lookup, when
 * more entries exist than numberToKeepAlive, cleanDead may terminate and drop one entry. The map
 * and keeper lists are shared state, and the suspend paths guard them with the mutex.
 */
package runtime.utils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.LifetimeSource
import runtime.defaultTimeService
import runtime.ui

class LifetimedRetainer<TKey, TItem>(private val numberToKeepAlive: Int) {
    private val mutex = Mutex()

    public suspend fun item(viewerLifetime: Lifetime, key: TKey, value: suspend (LifetimeSource) -> TItem): TItem {
        return mutex.withLock {
            // On a miss the factory runs while the lock is held, and the new entry takes ownership
            // of the LifetimeSource passed to it.
            val wrapper = alive[key] ?: let {
                val ls = LifetimeSource()
                val answer = ItemWrapper(key, value(ls), ls)
                alive[key] = answer
                answer
            }
            touch(wrapper, viewerLifetime)

            val answer = wrapper.item
            // cleanDead removes at most one entry per call: with numberToKeepAlive 2 and three
            // entries that all have keepers, nothing is evicted and the count stays at 3.
            cleanDead() // todo: это слегка тяжелая операция для частых вызовов. Можно что-нибуть придумать

            answer
        }
    }

    public fun itemSync(viewerLifetime: Lifetime, key: TKey, value: (Lifetime) -> TItem): TItem {
        val wrapper = alive[key] ?: let {
            val ls = LifetimeSource()
            val answer = ItemWrapper(key, value(ls), ls)
            alive[key] = answer
            answer
        }
        touch(wrapper, viewerLifetime)

        val answer = wrapper.item
        cleanDead() // todo: это слегка тяжелая операция для частых вызовов. Можно что-нибуть придумать

        return answer
    }

    inner class ItemWrapper(
        val key: TKey,
        val item: TItem,
        val channelLifetime: LifetimeSource,
        var lastAccess: Long = defaultTimeService.now()
    ) {
        /**
         * One viewer can appear here several times if it touches the entry repeatedly; removeAll
         * drops every copy when it ends.
         */
        val keepers = mutableListOf<Lifetime>()
    }

    private fun touch(wrapper: ItemWrapper, viewerLifetime: Lifetime) {
        wrapper.lastAccess = defaultTimeService.now()
        // Throws IllegalStateException if the entry's lifetime was already terminated.
        check(!wrapper.channelLifetime.isTerminated) { "can't add lifetime to already terminated wrapper" }
        wrapper.keepers.add(viewerLifetime)
        // the keeper is released asynchronously under the mutex once the viewer ends
        viewerLifetime.add {
            GlobalScope.launch(ui) {
                mutex.withLock {
                    wrapper.keepers.removeAll { it == viewerLifetime }
                }
            }
        }
    }

    // сюда заходим уже в мьютексе
    private val alive = mutableMapOf<TKey, ItemWrapper>()

    /**
     * On a miss this returns null without creating an entry, but cleanDead still runs.
     */
    public fun lookupLocked(viewerLifetime: Lifetime, key: TKey): TItem? {
        val answer = alive[key]?.let {
            touch(it, viewerLifetime)
            it.item
        }

        cleanDead()

        return answer
    }

    /**
     * foo runs with the mutex held, and kotlinx Mutex is not reentrant, so foo must not call item
     * or forEach on this retainer.
     */
    public suspend fun forEach(foo: suspend (TItem) -> Unit) {
        mutex.withLock {
            alive.values.forEach { foo(it.item) }
        }
    }

    private fun cleanDead() {
        // evicts the least recently accessed entry that has no keepers
        if (alive.count() > numberToKeepAlive) {
            alive
                .filter { it.value.keepers.count() == 0 }
                .minByOrNull { it.value.lastAccess }
                ?.let {
                    // The entry's lifetime is terminated before the map drops it.
                    val aliveItem = alive[it.key]!!
                    aliveItem.channelLifetime.terminate()
                    alive.remove(it.key)
                }
        }
    }
}
