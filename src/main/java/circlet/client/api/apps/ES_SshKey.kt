package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * An SSH key of an application. This client reads none of its fields.
 */
@ApiSerializable
class ES_SshKey
