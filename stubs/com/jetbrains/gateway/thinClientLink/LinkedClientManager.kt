// Stand-in for the launcher host's start of a thin client: it logs the join link it would open.
package com.jetbrains.gateway.thinClientLink

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Signal
import java.net.URI

@Service
class LinkedClientManager {
    /**
     * Starts a client joining [initialLink]; [linkChanged], when given, brings later links to join. No client
     * is at hand here: the link is logged, the client counts as started at once and as closed when [lifetime] ends.
     */
    fun startNewClient(lifetime: Lifetime, initialLink: URI, linkChanged: Signal<URI>?, onStarted: () -> Unit): ThinClientHandle {
        LOG.info("Starting the thin client with the join link $initialLink")
        val handle = ThinClientHandle()
        linkChanged?.advise(lifetime) { LOG.info("The thin client's join link is now $it") }
        lifetime.onTermination {
            LOG.info("The thin client for $initialLink is closed")
            handle.clientClosed.fire(Unit)
        }
        onStarted()
        return handle
    }

    companion object {
        private val LOG = Logger.getInstance(LinkedClientManager::class.java)

        fun getInstance(): LinkedClientManager = service()
    }
}
