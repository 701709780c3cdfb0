// Stand-in for the launcher host's UI as connectors reach it.
package com.jetbrains.gateway.api

import com.intellij.openapi.components.service

interface GatewayUI {
    /** Back to the host's start screen, closing the connector view shown. */
    fun reset()

    /** Brings up the recent-connections tab of the connector with [connectorId]. */
    fun showRecentConnections(connectorId: String)

    companion object {
        fun getInstance(): GatewayUI = service()
    }
}
