package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A sealed value with an object subclass, as the test service echoes it. This client names none of
 * its classes.
 */
@ApiSerializable
sealed class WithObject
