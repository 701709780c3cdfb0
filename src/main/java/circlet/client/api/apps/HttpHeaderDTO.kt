package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * A header of a recorded HTTP request or response. This client reads none of its fields.
 */
@ApiSerializable
class HttpHeaderDTO
