package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A file diff with both sides in one column. This client reads none of its fields.
 */
@ApiSerializable
class InlineDiff : FileContentDiff
