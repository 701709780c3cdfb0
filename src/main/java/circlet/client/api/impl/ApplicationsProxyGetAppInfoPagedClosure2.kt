/*
 * Converts a JSON element into one Batch<AppInfo> page by handing the element and call context to
 * parse_Batch_AppInfo, which builds the batch.
 */
package circlet.client.api.impl

import circlet.client.api.apps.AppInfo
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object ApplicationsProxyGetAppInfoPagedClosure2 : (JsonElement, CallContext) -> Batch<AppInfo> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<AppInfo> = parse_Batch_AppInfo(json, context)
}
