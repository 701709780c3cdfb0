/*
 * A stateless singleton function that converts a JSON element into a Ref<TD_LocationMapPoint>,
 * leaving the whole conversion, with the same call context, to parse_Ref_TD_LocationMapPoint.
 */
package circlet.client.api.impl

import circlet.client.api.TD_LocationMapPoint
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyCreateMemberLocationPointClosure2 : Function2<JsonElement, CallContext, Ref<TD_LocationMapPoint>> {
    override operator fun invoke(json: JsonElement, context: CallContext) : Ref<TD_LocationMapPoint> {
        return parse_Ref_TD_LocationMapPoint(json, context)
    }
}
