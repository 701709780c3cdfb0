// Stand-in for the host's signal: listeners advised for a lifetime get every fired value.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

class Signal<T> {
    private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

    /** Calls [handler] for each value fired until [lifetime] ends. */
    fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
        listeners.add(handler)
        lifetime.onTermination { listeners.remove(handler) }
    }

    fun fire(value: T) {
        listeners.forEach { it(value) }
    }
}
