/*
 * Exposes the connection status as a Property that callers can watch for each change.
 */
package circlet.platform.client

import runtime.reactive.Property

interface ConnectionStatusSource {
    val connectionStatus: Property<ConnectionStatus>
}
