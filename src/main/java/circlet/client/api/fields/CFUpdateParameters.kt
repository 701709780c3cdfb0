package circlet.client.api.fields

import circlet.platform.api.serialization.ApiSerializable

/**
 * The parameters of a custom field being changed. This client sets none of its fields.
 */
@ApiSerializable
class CFUpdateParameters
