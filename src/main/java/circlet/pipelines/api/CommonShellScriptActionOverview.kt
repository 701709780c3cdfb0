package circlet.pipelines.api

/**
 * What a shell script action shows, whether it ran on a host or in a container.
 */
interface CommonShellScriptActionOverview {
    val displayName: String?
    val finishState: ExecutionStepFinishStateDTO
    /**
     * Content and location are each nullable; args is a list that may be empty.
     */
    val content: String?
    val location: String?
    val args: List<String>
}
