/*
 * Builds one CustomFieldData through parse_CustomFieldData, the same parser the create-field
 * reader uses; the context passes through unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.fields.CustomFieldData
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object CustomFieldsApiProxyGetSingleCustomFieldClosure2 : (JsonElement, CallContext) -> CustomFieldData {
    override fun invoke(json: JsonElement, context: CallContext): CustomFieldData = parse_CustomFieldData(json, context)
}
