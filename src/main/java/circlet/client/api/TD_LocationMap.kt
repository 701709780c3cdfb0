package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The floor map of a location: the picture [mapPictureId] shows it.
 */
@ApiSerializable
data class TD_LocationMap(
    val id: String,
    val mapPictureId: String
)
