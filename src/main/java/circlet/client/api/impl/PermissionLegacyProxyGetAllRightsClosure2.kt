/*
 * A stateless Function2 singleton that turns a JSON element into a DTO_RightsWithHierarchy by
 * forwarding both arguments to parse_DTO_RightsWithHierarchy and returning its result as is.
 */
package circlet.client.api.impl

import circlet.client.api.DTO_RightsWithHierarchy
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object PermissionLegacyProxyGetAllRightsClosure2 : Function2<JsonElement, CallContext, DTO_RightsWithHierarchy> {
    override fun invoke(json: JsonElement, context: CallContext): DTO_RightsWithHierarchy {
        return parse_DTO_RightsWithHierarchy(json, context)
    }
}
