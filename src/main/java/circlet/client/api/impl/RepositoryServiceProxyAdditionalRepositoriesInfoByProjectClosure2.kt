/*
 * Turns a JSON response element into a list of AdditionalRepositoryInfo by handing the element and
 * its call context to parse_List_AdditionalRepositoryInfo.
 */
package circlet.client.api.impl

import circlet.client.api.AdditionalRepositoryInfo
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object RepositoryServiceProxyAdditionalRepositoriesInfoByProjectClosure2 : (JsonElement, CallContext) -> List<AdditionalRepositoryInfo> {
    override fun invoke(json: JsonElement, context: CallContext): List<AdditionalRepositoryInfo> = parse_List_AdditionalRepositoryInfo(json, context)
}
