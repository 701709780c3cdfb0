package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A project tag with the number of projects that use it. This client reads none of its fields.
 */
@ApiSerializable
class PR_Tag
