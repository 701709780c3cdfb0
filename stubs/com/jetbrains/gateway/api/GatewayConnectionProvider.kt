// Stand-in for the launcher host's handler of connection links (the first that accepts a link's parameters).
package com.jetbrains.gateway.api

import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

interface GatewayConnectionProvider {
    fun isApplicable(parameters: Map<String, String>): Boolean

    /** The title of the window the connection is shown in. */
    fun getConnectionHandleTitle(): String

    /**
     * Starts the connection [parameters] ask for and returns what the host shows in the connection's
     * window (null: the parameters are not enough). Closing the window ends [lifetime].
     */
    fun connect(lifetime: Lifetime, parameters: Map<String, String>, context: CustomConnectionFrameContext): JComponent?
}
