package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A value with an arena the test service echoes. This client reads none of its fields.
 */
@ApiSerializable
class WithArena
