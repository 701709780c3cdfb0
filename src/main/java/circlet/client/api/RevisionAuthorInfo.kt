package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Who made the revision an external status is about.
 */
@ApiSerializable
class RevisionAuthorInfo
