package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The details of one of the asked contacts.
 */
@ApiSerializable
class ContactDetailsResponse
