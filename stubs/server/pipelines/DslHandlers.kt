package server.pipelines

import circlet.pipelines.api.AbstractDslEvaluationDTO
import circlet.pipelines.api.impl.jsonify_DslEvaluationConfig
import circlet.pipelines.api.impl.parse_ProjectKey
import runtime.json.get
import runtime.json.jsonObjectNode
import server.StandInServer

/**
 * DslEvaluationService: how clients evaluate automation scripts, and the latest evaluation of a
 * script.
 */
internal fun StandInServer.dslHandlers() {
    rpc("DslEvaluationService/config") {
        jsonObjectNode { store.dslConfig[SINGLE]!!.jsonify_DslEvaluationConfig(this, registry) }
    }

    flux("DslEvaluationService/latestStatusByCommit") { payload ->
        val key = "${payload["projectKey"]!!.parse_ProjectKey(context).key}/${payload.string("repoName")}/${payload.string("commit")}"
        onChange(store.dslEvaluations) { change ->
            if (change.id == key) change.new?.let { push(it.toJson()) }
        }
        (store.dslEvaluations[key] ?: AbstractDslEvaluationDTO.NoEvaluationDTO).toJson()
    }
}
