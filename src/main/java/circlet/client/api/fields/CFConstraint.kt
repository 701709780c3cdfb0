package circlet.client.api.fields

import circlet.platform.api.serialization.ApiSerializable

/**
 * A constraint on the values of a custom field. This client sets none of its fields.
 */
@ApiSerializable
class CFConstraint
