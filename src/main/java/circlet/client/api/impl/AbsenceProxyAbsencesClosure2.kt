/*
 * Reads a JSON element into a Batch page of Ref<AbsenceRecord> with parse_Batch_Ref_AbsenceRecord,
 * passing the CallContext along; the object holds no state.
 */
package circlet.client.api.impl

import circlet.client.api.AbsenceRecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.json.JsonElement

internal object AbsenceProxyAbsencesClosure2 : (JsonElement, CallContext) -> Batch<Ref<AbsenceRecord>> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<Ref<AbsenceRecord>> = parse_Batch_Ref_AbsenceRecord(json, context)
}
