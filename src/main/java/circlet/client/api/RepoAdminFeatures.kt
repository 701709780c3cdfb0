package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The administration features a repository offers. This client reads none of its fields.
 */
@ApiSerializable
class RepoAdminFeatures
