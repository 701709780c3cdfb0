// Stand-in for the launcher host's view of a connector: the component the host shows for it.
package com.jetbrains.gateway.api

import javax.swing.JComponent

interface GatewayConnectorView {
    val component: JComponent
}
