package circlet.client.api.impl

import circlet.client.api.ProjectForProfilePage
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the member's projects as the profile page shows them.
 */
internal object ProjectsProxyMemberProjectsClosure2 : (JsonElement, CallContext) -> Array<ProjectForProfilePage> {
    /**
     * The context is passed on unchanged, and no reading or conversion happens in this object.
     */
    override fun invoke(json: JsonElement, context: CallContext): Array<ProjectForProfilePage> = parse_Array_ProjectForProfilePage(json, context)
}
