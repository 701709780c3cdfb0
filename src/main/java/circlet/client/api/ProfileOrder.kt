package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The order Profiles.profiles lists profiles in.
 */
@ApiSerializable
enum class ProfileOrder
