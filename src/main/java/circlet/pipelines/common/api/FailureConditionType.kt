package circlet.pipelines.common.api

/**
 * Why an execution failed, as subscription events report it. No constant is named by this code
 * base; the server's names must be added here before such a value can be read.
 */
enum class FailureConditionType
