/*
 * Reads a JSON element into a List of Ref<AbsenceRecord> with parse_List_Ref_AbsenceRecord,
 * passing the CallContext along; the object holds no state.
 */
package circlet.client.api.impl

import circlet.client.api.AbsenceRecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object AbsenceProxyMemberAbsencesClosure2 : (JsonElement, CallContext) -> List<Ref<AbsenceRecord>> {
    override fun invoke(json: JsonElement, context: CallContext): List<Ref<AbsenceRecord>> = parse_List_Ref_AbsenceRecord(json, context)
}
