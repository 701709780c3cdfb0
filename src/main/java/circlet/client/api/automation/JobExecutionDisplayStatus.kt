package circlet.client.api.automation

/**
 * The state of a run as the UI groups it. No constant is named by this code base; names the
 * client does not know read as null (parse_JobExecutionDisplayStatusNullable).
 */
enum class JobExecutionDisplayStatus
