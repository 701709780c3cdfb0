package circlet.client.api.fields

import circlet.platform.api.serialization.ApiSerializable

/**
 * The value given to a custom field. This client sets none of its fields.
 */
@ApiSerializable
class CFInputValue
