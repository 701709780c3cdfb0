package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * The last error the server got when it sent an application its initial payload. This client reads
 * none of its fields.
 */
@ApiSerializable
class AppConnectionError
