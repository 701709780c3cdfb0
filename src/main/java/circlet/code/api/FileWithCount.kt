package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The discussions on one file.
 */
@ApiSerializable
data class FileWithCount(val file: String, val counter: DiscussionCounter)
