/*
 * Models step actions that run in a container as a sealed pair of immutable records, so a `when`
 * over the base type needs only a shell-script and a Kotlin-script case.
 */
package circlet.pipelines.api

sealed class StepExecutionContainerActionOverviewDTOBase : StepExecutionActionOverviewDTOBase() {
    /**
     * Content and location are both nullable, while args is a non-null list that may be empty.
     */
    data class ShellScript(
        override val displayName: String?,
        override val finishState: ExecutionStepFinishStateDTO,
        override val content: String?,
        override val location: String?,
        override val args: List<String>
    ) : StepExecutionContainerActionOverviewDTOBase(), CommonShellScriptActionOverview

    /**
     * Holds only the shared name and finish state, with no script content.
     */
    data class KotlinScript(
        override val displayName: String?,
        override val finishState: ExecutionStepFinishStateDTO,
    ) : StepExecutionContainerActionOverviewDTOBase(), CommonKotlinScriptActionOverview
}
