// Stand-in for the launcher host's connector: a way of connecting the host lists and opens.
package com.jetbrains.gateway.api

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import javax.swing.Icon
import javax.swing.JComponent

interface GatewayConnector {
    fun getIcon(): Icon

    fun getTitle(): String

    /** The text of the button that opens the connector. */
    fun getActionText(): String

    fun getDescription(): String

    /** Shown beside the title, when there is one. */
    fun getTitleAdornment(): JComponent?

    /** What opening the connector shows (or does), for as long as [lifetime] lasts. */
    fun createView(lifetime: Lifetime): GatewayConnectorView

    /** The connector's recent-connections tab; [setContentCallback] replaces what the tab shows. */
    fun getRecentConnections(setContentCallback: (Component) -> Unit): GatewayRecentConnections?

    fun getDocumentationAction(): GatewayConnectorDocumentationPage?

    fun getConnectorId(): String

    fun isAvailable(): Boolean
}
