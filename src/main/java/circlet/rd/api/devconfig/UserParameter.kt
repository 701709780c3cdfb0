package circlet.rd.api.devconfig

import circlet.platform.api.serialization.ApiSerializable

/**
 * A value a devfile asks the user for; its value is the user's, so only the name travels.
 */
@ApiSerializable
data class UserParameter(val name: String, val description: String?)
