package circlet.client.api.auth.modules

import circlet.platform.api.serialization.ApiSerializable

/**
 * How many profiles sign in with an authentication module. This client reads none of its fields.
 */
@ApiSerializable
class AuthModuleUsage
