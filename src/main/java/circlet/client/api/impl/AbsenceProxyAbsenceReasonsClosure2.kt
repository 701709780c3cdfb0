/*
 * Reads a JSON element into a List of Ref<AbsenceReasonRecord> with
 * parse_List_Ref_AbsenceReasonRecord, passing the CallContext along; the object holds no state.
 */
package circlet.client.api.impl

import circlet.client.api.AbsenceReasonRecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object AbsenceProxyAbsenceReasonsClosure2 : (JsonElement, CallContext) -> List<Ref<AbsenceReasonRecord>> {
    override fun invoke(json: JsonElement, context: CallContext): List<Ref<AbsenceReasonRecord>> = parse_List_Ref_AbsenceReasonRecord(json, context)
}
