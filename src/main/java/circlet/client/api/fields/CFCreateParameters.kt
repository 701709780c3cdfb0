package circlet.client.api.fields

import circlet.platform.api.serialization.ApiSerializable

/**
 * The parameters of a new custom field of a given type. This client sets none of its fields.
 */
@ApiSerializable
class CFCreateParameters
