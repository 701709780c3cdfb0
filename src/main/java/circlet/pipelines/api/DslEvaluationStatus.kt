package circlet.pipelines.api

/**
 * The state of an automation script evaluation. No constant is named by this code base; the
 * server's names must be added here before such a value can be read.
 */
enum class DslEvaluationStatus
