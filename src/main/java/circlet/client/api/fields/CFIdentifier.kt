package circlet.client.api.fields

import circlet.platform.api.serialization.ApiSerializable

/**
 * Names a custom field. This client sets none of its fields.
 */
@ApiSerializable
class CFIdentifier
