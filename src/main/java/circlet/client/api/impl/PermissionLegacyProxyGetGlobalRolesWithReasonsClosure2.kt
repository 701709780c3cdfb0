package circlet.client.api.impl

import circlet.client.api.TD_Team
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

/**
 * Produces an array of triples, each holding a String, a Boolean and an array of team refs. It
 * does so by delegating the JSON element and call context to
 * parse_Array_Triple_String_Boolean_Array_Ref_TD_Team and adds no checks of its own.
 */
internal object PermissionLegacyProxyGetGlobalRolesWithReasonsClosure2 : Function2<JsonElement, CallContext, Array<Triple<String, Boolean, Array<Ref<TD_Team>>>>> {
    override fun invoke(json: JsonElement, context: CallContext): Array<Triple<String, Boolean, Array<Ref<TD_Team>>>> {
        return parse_Array_Triple_String_Boolean_Array_Ref_TD_Team(json, context)
    }
}
