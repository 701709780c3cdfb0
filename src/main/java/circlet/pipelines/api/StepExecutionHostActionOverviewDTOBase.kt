/*
 * Models step actions that run on a host, adding host requirements to each variant and a type tag.
 * The sealed base keeps the variants to these two records, and each fixes its type by its class.
 */
package circlet.pipelines.api

import circlet.pipelines.common.api.StepActionType

sealed class StepExecutionHostActionOverviewDTOBase : StepExecutionActionOverviewDTOBase(), ExecutionOverviewDTOBase.WithHostRequirements {
    /**
     * Each subclass computes this instead of taking it as a constructor parameter, so it stays out
     * of equals, hashCode, copy and toString.
     */
    abstract val type: StepActionType

    data class ShellScript(
        override val displayName: String?,
        override val finishState: ExecutionStepFinishStateDTO,
        override val requirements: HostRequirementsDTO,
        override val content: String?,
        override val location: String?,
        override val args: List<String>
    ) : StepExecutionHostActionOverviewDTOBase(), CommonShellScriptActionOverview {
        override val type get() = StepActionType.SHELL_SCRIPT
    }

    data class KotlinScript(
        override val displayName: String?,
        override val finishState: ExecutionStepFinishStateDTO,
        override val requirements: HostRequirementsDTO
    ) : StepExecutionHostActionOverviewDTOBase(), CommonKotlinScriptActionOverview {
        override val type get() = StepActionType.KOTLIN_SCRIPT
    }
}
