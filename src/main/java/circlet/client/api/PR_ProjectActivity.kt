package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A project with its latest activity, as the project list pages it. This client reads none of its fields.
 */
@ApiSerializable
class PR_ProjectActivity
