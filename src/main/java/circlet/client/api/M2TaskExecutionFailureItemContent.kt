package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Deprecated, we do not send new notifications of this type, kept for backward compatibility
 */
@Deprecated(
    message = "We do not send new notifications of this type, kept for backward compatibility",
    replaceWith = ReplaceWith("JobExecutionNotificationItem")
)
/**
 * Field names and types should stay unchanged so that already stored items of this shape still
 * deserialize.
 */
@ApiSerializable
data class M2TaskExecutionFailureItemContent(
    val taskExecutionId: String,
    val taskExecutionName: String,
    val repoName: String,
    val branchName: String,
    val commit: String,
    val shortCommitMessage: String,
    val project: ProjectKey,
    val finishDateTime: Long,
    val triggerInfo: String,
    val details: String
) : M2ItemContentDetails
