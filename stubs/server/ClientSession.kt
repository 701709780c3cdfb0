package server

import circlet.platform.api.Packet
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.api.services.impl.jsonify_Packet
import org.eclipse.jetty.websocket.api.Callback
import org.eclipse.jetty.websocket.api.Session
import runtime.json.JsonElement
import runtime.json.jsonObjectNode
import runtime.json.text

/**
 * One websocket connection of a client signed in as [subject] with [token].
 */
class ClientSession(internal val socket: Session, val token: String, val subject: String) {
    /**
     * The API versions the client announced ("apiVersion" packets), by service.
     */
    val apiVersions: MutableMap<String, String> = linkedMapOf()

    internal val fluxes = HashMap<String, FluxCall>()

    fun push(pushId: String, payload: JsonElement) = send(Packet(0, pushId, payload))

    internal fun send(packet: Packet) {
        if (!socket.isOpen) return
        val json = jsonObjectNode { packet.jsonify_Packet(this, ExtendableSerializationRegistry.global) }
        socket.sendText(json.text(), Callback.NOOP)
    }

    internal fun terminateFlux(pushId: String) {
        fluxes.remove(pushId)?.terminations?.forEach { it() }
    }

    internal fun terminateAll() {
        fluxes.keys.toList().forEach { terminateFlux(it) }
    }
}
