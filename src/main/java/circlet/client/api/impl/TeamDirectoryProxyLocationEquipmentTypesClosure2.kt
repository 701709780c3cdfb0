/*
 * A stateless Function2 singleton that converts a JsonElement with its CallContext into an
 * Array<TD_LocationEquipmentType>, returning exactly what parse_Array_TD_LocationEquipmentType
 * yields.
 */
package circlet.client.api.impl

import circlet.client.api.TD_LocationEquipmentType
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TeamDirectoryProxyLocationEquipmentTypesClosure2: Function2<JsonElement, CallContext, Array<TD_LocationEquipmentType>> {
    override fun invoke(json: JsonElement, context: CallContext): Array<TD_LocationEquipmentType> = parse_Array_TD_LocationEquipmentType(json, context)
}
