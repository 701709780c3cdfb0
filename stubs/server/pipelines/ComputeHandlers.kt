package server.pipelines

import circlet.pipelines.api.ComputePoolProjectConfigurationDTO
import circlet.pipelines.api.impl.jsonify_ComputePoolProjectConfigurationDTO
import circlet.pipelines.api.impl.parse_List_ComputePoolProjectConfigurationItemDTO
import circlet.pipelines.api.impl.parse_ProjectIdentifier
import circlet.client.api.ProjectIdentifier
import runtime.json.get
import runtime.json.jsonObjectNode
import server.StandInServer
import server.notFound

/**
 * ComputeTaskExecutionService and ComputePoolsService: the steps of compute tasks, and which pools
 * a project uses.
 */
internal fun StandInServer.computeHandlers() {
    // The whole list of steps first, then again whenever it changes.
    flux("ComputeTaskExecutionService/computeExecutionStepsChannel") { payload ->
        val taskId = payload.string("computeTaskId")
        val steps = store.computeTasks[taskId] ?: throw notFound("Compute task $taskId is not found")
        onChange(store.computeTasks) { change ->
            if (change.id == taskId) change.new?.let { push(it.toJson(registry)) }
        }
        steps.toJson(registry)
    }

    rpc("ComputePoolsService/resolveProjectConfiguration") { payload ->
        val projectId = payload["projectId"]!!.parse_ProjectIdentifier(context).key()
        val configuration = store.poolConfigurations[projectId] ?: ComputePoolProjectConfigurationDTO(emptyList())
        jsonObjectNode { configuration.jsonify_ComputePoolProjectConfigurationDTO(this, registry) }
    }

    rpc("ComputePoolsService/updateProjectConfiguration") { payload ->
        val projectId = payload["projectId"]!!.parse_ProjectIdentifier(context).key()
        val pools = payload["configurationOverride"]!!.parse_List_ComputePoolProjectConfigurationItemDTO(context)
        store.poolConfigurations.put(projectId, ComputePoolProjectConfigurationDTO(pools))
        null
    }
}

/**
 * The project's key in the store: the demo project answers to its id and to its key.
 */
private fun ProjectIdentifier.key(): String = when (this) {
    is ProjectIdentifier.Id -> id
    is ProjectIdentifier.Key -> if (key == DEMO_PROJECT_KEY) DEMO_PROJECT_ID else key
}
