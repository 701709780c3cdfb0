package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A value the test service keeps in its cache. This client reads none of its fields.
 */
@ApiSerializable
class Cached
