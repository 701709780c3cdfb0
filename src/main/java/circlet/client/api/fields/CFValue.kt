package circlet.client.api.fields

import circlet.platform.api.serialization.ApiSerializable

/**
 * A value a custom field holds. This client reads none of its fields.
 */
@ApiSerializable
class CFValue
