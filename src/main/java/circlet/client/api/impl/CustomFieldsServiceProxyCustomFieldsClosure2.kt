/*
 * Turns the JSON element into a List<Ref<CustomField>> by delegating to
 * parse_List_Ref_CustomField, yielding references rather than full field data.
 */
package circlet.client.api.impl

import circlet.client.api.fields.CustomField
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object CustomFieldsServiceProxyCustomFieldsClosure2 : (JsonElement, CallContext) -> List<Ref<CustomField>> {
    override fun invoke(json: JsonElement, context: CallContext): List<Ref<CustomField>> = parse_List_Ref_CustomField(json, context)
}
