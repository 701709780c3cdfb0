/*
 * Builds a Ref<CustomField> by passing the JSON element and call context to parse_Ref_CustomField;
 * the object keeps no state between calls.
 */
package circlet.client.api.impl

import circlet.client.api.fields.CustomField
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object CustomFieldsServiceProxyCreateCustomFieldClosure2 : (JsonElement, CallContext) -> Ref<CustomField> {
    override fun invoke(json: JsonElement, context: CallContext): Ref<CustomField> = parse_Ref_CustomField(json, context)
}
