package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A private project the user may ask to join. This client reads none of its fields.
 */
@ApiSerializable
class PR_PrivateProject
