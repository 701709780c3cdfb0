package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Arena references the test service echoes. This client reads none of its fields.
 */
@ApiSerializable
class TestArenaRefResult
