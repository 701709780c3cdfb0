/*
 * Wraps a parser as a function object that a remote call can use to turn its JSON response,
 * together with the call context, into a nullable list of UI extensions.
 */
package circlet.client.api.impl

import circlet.client.api.apps.AppUiExtensionApi
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ApplicationUiExtensionsProxyGetUiExtensionsClosure2 : ((JsonElement, CallContext) -> List<AppUiExtensionApi>?) {
    override fun invoke(json: JsonElement, context: CallContext): List<AppUiExtensionApi>? {
        return parse_ListNullable_AppUiExtensionApi(json, context)
    }
}
