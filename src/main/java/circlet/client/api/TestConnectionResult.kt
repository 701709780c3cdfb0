package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The answer to a test of a remote repository connection. This client reads none of its fields.
 */
@ApiSerializable
class TestConnectionResult
