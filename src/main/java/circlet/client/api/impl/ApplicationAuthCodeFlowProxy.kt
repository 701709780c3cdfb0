/*
 * Requests a token for an application and scope through ApiService and parses the reply into an
 * ApplicationExecutionResult. The proxy builds a JSON object with the application under a context
 * key and the scope as a plain string. It then passes that object to the service together with the
 * interface and method names.
 */
package circlet.client.api.impl

import circlet.client.api.apps.ApplicationAuthCodeFlow
import circlet.client.api.apps.ApplicationExecutionResult
import circlet.client.api.apps.ApplicationIdentifier
import circlet.platform.client.ApiService
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

internal class ApplicationAuthCodeFlowProxy(val __service: ApiService) : ApplicationAuthCodeFlow {
    init {
        __service.registerVersion("ApplicationAuthCodeFlow", "263e6e8c60e1ef35215d16b825293e68df2ac869")
    }

    override suspend fun issueToken(application: ApplicationIdentifier, scope: String): ApplicationExecutionResult {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            putContext("application").value {
                if (application != null) {
                    jsonify_ApplicationIdentifier(application, this, __service.registry)
                }
            }
            put("scope", scope)
        })
        // Because this is the not-null call variant, the result is always the parsed
        // ApplicationExecutionResult, never null.
        return __service.makeCallNotNull("ApplicationAuthCodeFlow", "issueToken", _payload, true) { json, context ->
            parse_ApplicationExecutionResult(json, context)
        }
    }
}

/**
 * Each call builds a new proxy, so the init block registers the version again every time.
 */
fun ApiService.applicationAuthCodeFlow(): ApplicationAuthCodeFlow = ApplicationAuthCodeFlowProxy(this)
