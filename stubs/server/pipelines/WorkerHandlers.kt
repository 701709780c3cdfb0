package server.pipelines

import circlet.pipelines.api.impl.jsonify_Batch_String
import circlet.pipelines.api.impl.jsonify_WorkersConfigDTO
import circlet.pipelines.api.impl.parse_BatchInfo
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.get
import runtime.json.jsonObjectNode
import runtime.json.stringValue
import server.StandInServer

/**
 * WorkerService: the set-up of self-hosted workers and the tags in use.
 */
internal fun StandInServer.workerHandlers() {
    rpc("WorkerService/config") {
        jsonObjectNode { store.workersConfig[SINGLE]!!.jsonify_WorkersConfigDTO(this, registry) }
    }

    // Tag names containing the term, only exclusive or only shared ones when exclusive is given.
    rpc("WorkerService/getUniqueTags") { payload ->
        val term = payload["term"]?.asValue()?.stringValue()
        val exclusive = payload["exclusive"]?.asValue()?.boolValue()
        val names = store.workerTags.all()
            .filter { (term == null || it.name.contains(term, ignoreCase = true)) && (exclusive == null || it.exclusive == exclusive) }
            .map { it.name }
            .sorted()
        val batch = page(names, payload["batchInfo"]!!.parse_BatchInfo(context))
        jsonObjectNode { batch.jsonify_Batch_String(this, registry) }
    }
}
