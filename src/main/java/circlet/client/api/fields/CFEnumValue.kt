package circlet.client.api.fields

import circlet.platform.api.serialization.ApiSerializable

/**
 * A value of an enumeration custom field. This client reads none of its fields.
 */
@ApiSerializable
class CFEnumValue
