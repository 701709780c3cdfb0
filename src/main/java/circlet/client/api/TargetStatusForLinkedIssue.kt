package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The status [issueStatusId] a linked issue moves to when its merge request is merged; null keeps
 * the issue's status.
 */
@ApiSerializable
data class TargetStatusForLinkedIssue(val issueId: String, val issueStatusId: String?)
