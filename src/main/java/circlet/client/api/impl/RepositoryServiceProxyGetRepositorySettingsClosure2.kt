/*
 * Decodes a JSON element into RepositorySettings by handing the element and call context to
 * parse_RepositorySettings.
 */
package circlet.client.api.impl

import circlet.client.api.RepositorySettings
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object RepositoryServiceProxyGetRepositorySettingsClosure2 : (JsonElement, CallContext) -> RepositorySettings {
    override fun invoke(json: JsonElement, context: CallContext): RepositorySettings = parse_RepositorySettings(json, context)
}
