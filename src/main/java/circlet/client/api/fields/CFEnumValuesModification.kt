package circlet.client.api.fields

import circlet.platform.api.serialization.ApiSerializable

/**
 * Changes of the values of an open enumeration custom field. This client sets none of its fields.
 */
@ApiSerializable
class CFEnumValuesModification
