/*
 * Reads a JSON element into a non-null Ref<AbsenceRecord> with parse_Ref_AbsenceRecord, passing
 * the CallContext along; it holds no state.
 */
package circlet.client.api.impl

import circlet.client.api.AbsenceRecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object AbsenceProxyAlterAbsenceClosure2 : (JsonElement, CallContext) -> Ref<AbsenceRecord> {
    override fun invoke(json: JsonElement, context: CallContext): Ref<AbsenceRecord> = parse_Ref_AbsenceRecord(json, context)
}
