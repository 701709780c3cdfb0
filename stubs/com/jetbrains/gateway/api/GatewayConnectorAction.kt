// Stand-in for the launcher host's connector view that is an action: the host invokes it instead of showing it.
package com.jetbrains.gateway.api

import javax.swing.JComponent
import javax.swing.JPanel

interface GatewayConnectorAction : GatewayConnectorView {
    fun invoke()

    /** Never shown by the host; an empty panel. */
    override val component: JComponent
        get() = JPanel()
}
