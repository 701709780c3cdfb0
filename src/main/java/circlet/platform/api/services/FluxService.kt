package circlet.platform.api.services

import circlet.platform.api.Api

/**
 * Ends subscriptions the client no longer listens to.
 */
interface FluxService : Api {
    /**
     * Takes several ids, so many subscriptions end in one call.
     */
    suspend fun terminateFluxes(fluxIds: List<String>)
}
