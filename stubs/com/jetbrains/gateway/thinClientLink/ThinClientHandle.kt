// Stand-in for the launcher host's handle on a thin client it started.
package com.jetbrains.gateway.thinClientLink

import com.jetbrains.rd.util.reactive.Signal

class ThinClientHandle internal constructor() {
    /** Fired once the client has closed. */
    val clientClosed: Signal<Unit> = Signal()
}
