package circlet.code.review

import circlet.code.api.ExternalCheckDTO

/**
 * A commit status; [required] when the quality gate needs it to pass.
 */
data class CommitStatusListItem(val status: ExternalCheckDTO, val required: Boolean)
