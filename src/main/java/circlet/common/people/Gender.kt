package circlet.common.people

import circlet.platform.api.serialization.ApiSerializable

/**
 * A member's gender, as a profile gives it.
 */
@ApiSerializable
enum class Gender
