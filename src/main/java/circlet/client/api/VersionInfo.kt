package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The server version details. This client reads none of its fields.
 */
@ApiSerializable
class VersionInfo
