package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The combined status of the external checks of a commit. This client reads none of its fields.
 */
@ApiSerializable
class OverallCommitStatus
