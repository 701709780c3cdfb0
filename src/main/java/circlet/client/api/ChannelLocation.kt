package circlet.client.api

import runtime.routing.Location

/**
 * The place of a chat, or of a message in it.
 */
class ChannelLocation(location: String, parameters: Map<String, String?> = emptyMap()) : Location(location, parameters)
