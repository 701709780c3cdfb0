/*
 * Reads one IdeVersionDetails via parse_IdeVersionDetails, the same parser
 * RdConfigServiceProxyFindLatestBuildClosure2 uses.
 */
package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.rd.api.ide.versions.IdeVersionDetails
import runtime.json.JsonElement

internal object RdConfigServiceProxyLatestBuildClosure2 : (JsonElement, CallContext) -> IdeVersionDetails {
    override fun invoke(json: JsonElement, context: CallContext): IdeVersionDetails = json.parse_IdeVersionDetails(context)
}
