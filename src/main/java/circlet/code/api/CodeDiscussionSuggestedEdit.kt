package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The edit a discussion suggests; [status] is null while it is open.
 */
@ApiSerializable
data class CodeDiscussionSuggestedEdit(val status: CodeDiscussionSuggestedEditState?)
