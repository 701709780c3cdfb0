package circlet.pipelines.common.api

/**
 * The kind of an action inside a step.
 */
enum class StepActionType {
    /**
     * There are exactly two kinds of action, so a when over this enum must cover both.
     */
    SHELL_SCRIPT,
    KOTLIN_SCRIPT
}
