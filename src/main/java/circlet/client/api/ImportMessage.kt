package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A message brought in from another system.
 */
@ApiSerializable
class ImportMessage
