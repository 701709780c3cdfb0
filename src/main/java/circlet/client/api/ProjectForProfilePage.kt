package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A project as a profile page lists it. This client reads none of its fields.
 */
@ApiSerializable
class ProjectForProfilePage
