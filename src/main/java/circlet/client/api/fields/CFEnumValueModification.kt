package circlet.client.api.fields

import circlet.platform.api.serialization.ApiSerializable

/**
 * A change of the values of an enumeration custom field. This client sets none of its fields.
 */
@ApiSerializable
class CFEnumValueModification
