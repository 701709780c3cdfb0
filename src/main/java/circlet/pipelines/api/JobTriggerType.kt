package circlet.pipelines.api

/**
 * What started a job run, as a filter. No constant is named by this code base; names the client
 * does not know read as null (parse_JobTriggerTypeNullable).
 */
enum class JobTriggerType
