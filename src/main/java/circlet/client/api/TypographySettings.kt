package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The font settings of a member. This client reads none of its fields.
 */
@ApiSerializable
class TypographySettings
