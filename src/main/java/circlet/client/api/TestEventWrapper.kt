package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A TestEvent wrapped in a class, as the test service echoes it. This client reads none of its
 * fields.
 */
@ApiSerializable
class TestEventWrapper
