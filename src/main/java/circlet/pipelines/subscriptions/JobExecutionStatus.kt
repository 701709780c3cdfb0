package circlet.pipelines.subscriptions

/**
 * The state of a run in subscription events. No constant is named by this code base; names the
 * client does not know read as null (parse_JobExecutionStatusNullable).
 */
enum class JobExecutionStatus
