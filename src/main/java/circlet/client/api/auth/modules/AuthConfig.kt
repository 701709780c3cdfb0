package circlet.client.api.auth.modules

import circlet.platform.api.serialization.ApiSerializable

/**
 * The sign-in configuration of the organization. This client reads none of its fields.
 */
@ApiSerializable
class AuthConfig
