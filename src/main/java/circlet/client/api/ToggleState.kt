package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * One item of an ordered list of items switched on or off. This client sets none of its fields.
 */
@ApiSerializable
class ToggleState
