package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The echo of the default and nullable parameters of the test service. This client reads none of
 * its fields.
 */
@ApiSerializable
class DefaultAndNullableResult
