/*
 * Forwards each ApplicationsMC method to the ApiService as a remote call named by interface and
 * method, sending a JSON object built from the arguments and parsing the response with a matching
 * parse function.
 */
package circlet.client.api.impl

import circlet.client.api.apps.Action
import circlet.client.api.apps.ApplicationExecutionResult
import circlet.client.api.apps.ApplicationsMC
import circlet.client.api.apps.CommandDetail
import circlet.platform.client.ApiService
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

internal class ApplicationsMCProxy(val __service: ApiService) : ApplicationsMC {
    init {
        // Runs at construction, so this registration happens before any call made through this
        // proxy.
        __service.registerVersion("ApplicationsMC", "9224ac110bbdfefc15b0dd02c4cd4318de8409e7")
    }

override suspend fun executeAction(action: Action): ApplicationExecutionResult {
        // The action is written through the service registry as the value of the payload's single
        // "action" field.
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "action".putValue {
                value {
                    jsonify_Action(action, this, __service.registry)
                }
            }
        })
        return __service.makeCallNotNull("ApplicationsMC", "executeAction", _payload, true) { json, context ->
            parse_ApplicationExecutionResult(json, context)
        }
    }

override suspend fun listCommands(application: String): List<CommandDetail> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("application", application)
        })
        return __service.makeCallNotNull("ApplicationsMC", "listCommands", _payload, true) { json, context ->
            parse_List_CommandDetail(json, context)
        }
    }

}

/**
 * Builds a new proxy on every call, so each call also repeats the version registration.
 */
fun ApiService.applicationsMC(): ApplicationsMC = ApplicationsMCProxy(this)
