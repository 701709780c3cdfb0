/*
 * Calls parse_Ref_PR_Project, the same parser as the get-by-id and get-by-key closures, so all
 * three give one Ref<PR_Project>.
 */
package circlet.client.api.impl

import circlet.client.api.PR_Project
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

/**
 * The reply names the edited project.
 */
internal object ProjectsProxyEditProjectClosure2 : (JsonElement, CallContext) -> Ref<PR_Project> {
    override fun invoke(json: JsonElement, context: CallContext): Ref<PR_Project> = parse_Ref_PR_Project(json, context)
}
