package runtime.net

import runtime.json.JsonElement

/**
 * Sealed, so a when over the three kinds needs no else branch.
 */
sealed class WebSocketMessage

class WebSocketTextMessage(val message: String) : WebSocketMessage()

class WebSocketBinaryMessage(val message: ByteArray) : WebSocketMessage()

/**
 * Sent as text; received text frames are parsed into this form.
 */
class WebSocketJsonMessage(val json: JsonElement) : WebSocketMessage()
