/*
 * Reads a JSON element into a non-null Ref<AbsenceReasonRecord> with
 * parse_Ref_AbsenceReasonRecord, passing the CallContext along; the object holds no state.
 */
package circlet.client.api.impl

import circlet.client.api.AbsenceReasonRecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object AbsenceProxyAlterAbsenceReasonClosure2 : (JsonElement, CallContext) -> Ref<AbsenceReasonRecord> {
    override fun invoke(json: JsonElement, context: CallContext): Ref<AbsenceReasonRecord> = parse_Ref_AbsenceReasonRecord(json, context)
}
