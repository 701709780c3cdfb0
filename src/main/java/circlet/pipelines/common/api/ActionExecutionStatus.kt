package circlet.pipelines.common.api

/**
 * The state of one action of a step. No constant is named by this code base; the server's names
 * must be added here before such a value can be read.
 */
enum class ActionExecutionStatus
