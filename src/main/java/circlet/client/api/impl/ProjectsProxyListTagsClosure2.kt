package circlet.client.api.impl

import circlet.client.api.PR_Tag
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the whole list of tags at once.
 */
internal object ProjectsProxyListTagsClosure2 : (JsonElement, CallContext) -> List<PR_Tag> {
    /**
     * Nothing here catches errors, so any failure in parse_List_PR_Tag reaches the caller.
     */
    override fun invoke(json: JsonElement, context: CallContext): List<PR_Tag> = parse_List_PR_Tag(json, context)
}
