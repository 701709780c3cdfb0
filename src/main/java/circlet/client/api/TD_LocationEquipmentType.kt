package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A kind of equipment a location can have.
 */
@ApiSerializable
class TD_LocationEquipmentType
