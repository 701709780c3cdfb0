package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * A link pattern an application asks to unfurl. This client sets none of its fields.
 */
@ApiSerializable
class ApplicationUnfurlPatternRequest
