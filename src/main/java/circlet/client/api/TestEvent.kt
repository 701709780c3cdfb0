package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A sealed value the test service echoes. This client names none of its classes.
 */
@ApiSerializable
sealed class TestEvent
