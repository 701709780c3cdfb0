/*
 * Client proxy for FluxService. terminateFluxes builds a JSON object holding the ids under
 * "fluxIds" and sends it through the ApiService as the FluxService/terminateFluxes call.
 * fluxService wraps an ApiService in this proxy.
 */
package circlet.platform.api.services.impl

import circlet.platform.api.services.FluxService
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

internal class FluxServiceProxy(val __service: ApiService) : FluxService {
    override suspend fun terminateFluxes(fluxIds: List<String>) {
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        // The builder writes into __node, so the list added under "fluxIds" ends up in the object
        // that makeCall sends.
        val __builder = JsonBuilderContext(__node, __factory, jackson)
        fluxIds.jsonify_List_String(__builder.putContext("fluxIds"), __service.registry)
        // Not retried: a flux that outlives a lost connection is gone anyway.
        __service.makeCall("FluxService", "terminateFluxes", JsonObjectWrapper(__node), false)
    }
}

fun fluxService(apiService: ApiService): FluxService = FluxServiceProxy(apiService)
