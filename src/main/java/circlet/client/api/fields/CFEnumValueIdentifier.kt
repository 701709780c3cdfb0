package circlet.client.api.fields

import circlet.platform.api.serialization.ApiSerializable

/**
 * Names a value of an enumeration custom field. This client sets none of its fields.
 */
@ApiSerializable
class CFEnumValueIdentifier
