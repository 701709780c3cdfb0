package circlet.pipelines.api

/**
 * What a Kotlin script action shows, whether it ran on a host or in a container.
 */
interface CommonKotlinScriptActionOverview {
    /**
     * Only displayName may be null; the finish state is always sent.
     */
    val displayName: String?
    val finishState: ExecutionStepFinishStateDTO
}
