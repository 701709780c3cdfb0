package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * What an application sends for a link it unfurls. On the wire the subclass travels as
 * "className".
 */
@ApiSerializable
sealed class ApplicationUnfurlContent {
    /**
     * A message shown in place of the unfurl. This client sets none of its fields.
     */
    class Message : ApplicationUnfurlContent()
}
