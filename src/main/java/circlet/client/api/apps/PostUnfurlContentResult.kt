package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * What the server did with one posted unfurl. This client reads none of its fields.
 */
@ApiSerializable
class PostUnfurlContentResult
