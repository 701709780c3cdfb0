/*
 * A stateless function object that converts a JsonElement with its CallContext into an
 * Array<TD_LocationWithTimeZone>, returning unchanged whatever parse_Array_TD_LocationWithTimeZone
 * produces.
 */
package circlet.client.api.impl

import circlet.client.api.TD_LocationWithTimeZone
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TeamDirectoryProxyLocationsWithTimeZoneClosure2: Function2<JsonElement, CallContext, Array<TD_LocationWithTimeZone>> {
    override fun invoke(json: JsonElement, context: CallContext): Array<TD_LocationWithTimeZone> = parse_Array_TD_LocationWithTimeZone(json, context)
}
