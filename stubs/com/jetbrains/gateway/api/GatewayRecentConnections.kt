// Stand-in for the launcher host's recent-connections tab of a connector.
package com.jetbrains.gateway.api

import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

interface GatewayRecentConnections {
    /** The tab's content, living as long as [lifetime]. */
    fun createRecentsView(lifetime: Lifetime): JComponent
}
