package circlet.client.api.fields

import circlet.platform.api.serialization.ApiSerializable

/**
 * Names the kind of entity custom fields extend. This client sets none of its fields.
 */
@ApiSerializable
class CFEntityTypeIdentifier
