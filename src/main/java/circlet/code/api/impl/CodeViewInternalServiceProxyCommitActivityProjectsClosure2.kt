/*
 * A singleton (JsonElement, CallContext) function that reads a JSON array of project refs into a
 * list. It delegates to parse_List_Ref_PR_Project.
 */
package circlet.code.api.impl

import circlet.client.api.PR_Project
import circlet.client.api.impl.parse_List_Ref_PR_Project
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object CodeViewInternalServiceProxyCommitActivityProjectsClosure2 : (JsonElement, CallContext) -> List<Ref<PR_Project>> {
    override fun invoke(json: JsonElement, context: CallContext): List<Ref<PR_Project>> = parse_List_Ref_PR_Project(json, context)
}
