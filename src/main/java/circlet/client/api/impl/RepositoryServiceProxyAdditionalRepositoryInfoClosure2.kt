/*
 * Converts a JSON element into one AdditionalRepositoryInfo, passing the element and call context
 * unchanged to parse_AdditionalRepositoryInfo.
 */
package circlet.client.api.impl

import circlet.client.api.AdditionalRepositoryInfo
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object RepositoryServiceProxyAdditionalRepositoryInfoClosure2 : (JsonElement, CallContext) -> AdditionalRepositoryInfo {
    override fun invoke(json: JsonElement, context: CallContext): AdditionalRepositoryInfo = parse_AdditionalRepositoryInfo(json, context)
}
