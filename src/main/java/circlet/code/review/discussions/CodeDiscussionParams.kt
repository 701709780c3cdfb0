package circlet.code.review.discussions

import circlet.code.api.CodeDiscussionAnchor
import circlet.code.api.DiffContext

/**
 * Where a new discussion goes: its first and last line, and the diff it was started in, if any.
 */
data class CodeDiscussionParams(val anchor: CodeDiscussionAnchor, val endAnchor: CodeDiscussionAnchor?, val diffContext: DiffContext?)
