/*
 * Declares suspend calls for compute pools: creating and editing custom pools from a
 * ComputePoolFormDTO, attaching workers, setting pool defaults and per-project overrides, and
 * following pools through channels bound to a LifetimeSource. Each call that names a pool takes a
 * ComputePoolIdentifier, which is either an id or a key.
 */
package circlet.pipelines.api

import circlet.client.api.ProjectIdentifier
import circlet.platform.api.Api
import circlet.platform.api.InitializedChannel
import libraries.coroutines.extra.LifetimeSource

/**
 * Compute pools: the groups of workers and cloud machines steps run on, and which projects use
 * them.
 */
interface ComputePoolsService : Api {
    suspend fun attachWorkersToPool(computePoolId: ComputePoolIdentifier, workerIds: Collection<String>)

    /**
     * Returns the identifier that the other calls use to address the new pool.
     */
    suspend fun createCustomPool(form: ComputePoolFormDTO): ComputePoolIdentifier

    /**
     * The channel is tied to lifetime and carries ComputePoolChangedEvent values, which include
     * NotAccessible for a pool that can no longer be seen.
     */
    suspend fun find(lifetime: LifetimeSource, computePoolId: ComputePoolIdentifier): InitializedChannel<ComputePoolChangedEvent, ComputePoolDTO>

    suspend fun findAll(lifetime: LifetimeSource): InitializedChannel<List<ComputePoolDTO>, List<ComputePoolDTO>>

    suspend fun resolveProjectConfiguration(projectId: ProjectIdentifier): ComputePoolProjectConfigurationDTO

    suspend fun updateCustomPool(computePoolId: ComputePoolIdentifier, form: ComputePoolFormDTO)

    /**
     * configurationOverride lists ComputePoolProjectConfigurationItemDTO entries; pools the
     * project does not configure get the defaults held in ComputePoolStateDTO.
     */
    suspend fun updateProjectConfiguration(projectId: ProjectIdentifier, configurationOverride: List<ComputePoolProjectConfigurationItemDTO>)

    suspend fun updateState(computePoolId: ComputePoolIdentifier, state: ComputePoolStateDTO)
}
