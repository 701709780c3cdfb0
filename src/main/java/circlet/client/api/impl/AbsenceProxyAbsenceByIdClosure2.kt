/*
 * Reads a JSON element into a nullable Ref<AbsenceRecord> with parse_RefNullable_AbsenceRecord,
 * passing the CallContext along; the object holds no state.
 */
package circlet.client.api.impl

import circlet.client.api.AbsenceRecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object AbsenceProxyAbsenceByIdClosure2 : (JsonElement, CallContext) -> Ref<AbsenceRecord>? {
    override fun invoke(json: JsonElement, context: CallContext): Ref<AbsenceRecord>? = parse_RefNullable_AbsenceRecord(json, context)
}
