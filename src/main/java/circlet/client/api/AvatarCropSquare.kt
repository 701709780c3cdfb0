package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The square of a picture that a profile's avatar shows.
 */
@ApiSerializable
class AvatarCropSquare
