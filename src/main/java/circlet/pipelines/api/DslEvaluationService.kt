/*
 * Declares suspend calls that read the script evaluation config and follow the latest evaluation
 * of a repository through channels tied to a LifetimeSource, plus a call that reruns an
 * evaluation.
 */
package circlet.pipelines.api

import circlet.client.api.ProjectKey
import circlet.pipelines.types.Branch
import circlet.platform.api.Api
import circlet.platform.api.InitializedChannel
import libraries.coroutines.extra.LifetimeSource

/**
 * Evaluation of the automation scripts in repositories; the channels deliver null while no
 * evaluation is known.
 */
interface DslEvaluationService : Api {
    /**
     * Returns the compiler opt-ins and the library coordinates that clients compile scripts
     * against.
     */
    suspend fun config(): DslEvaluationConfig

    /**
     * The three latestStatus calls differ only in how the script version is picked: by a blob
     * here, and by a branch or a commit below.
     */
    suspend fun latestStatusByBlob(
        lifetime: LifetimeSource,
        projectKey: ProjectKey,
        repoName: String,
        blob: String
    ): InitializedChannel<AbstractDslEvaluationDTO?, AbstractDslEvaluationDTO?>

    suspend fun latestStatusByBranch(
        lifetime: LifetimeSource,
        projectKey: ProjectKey,
        repoName: String,
        branch: Branch
    ): InitializedChannel<AbstractDslEvaluationDTO?, AbstractDslEvaluationDTO?>

    suspend fun latestStatusByCommit(
        lifetime: LifetimeSource,
        projectKey: ProjectKey,
        repoName: String,
        commit: String
    ): InitializedChannel<AbstractDslEvaluationDTO?, AbstractDslEvaluationDTO?>

    suspend fun rerunScriptEvaluation(finishedScriptEvaluationId: String)
}
