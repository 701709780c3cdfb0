package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A file diff with the old and the new side next to each other. This client reads none of its
 * fields.
 */
@ApiSerializable
class SideBySideDiff : FileContentDiff
