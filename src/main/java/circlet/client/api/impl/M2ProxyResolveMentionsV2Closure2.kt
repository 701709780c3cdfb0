/*
 * A stateless singleton function that turns a JSON element into a nested List of EntityMention
 * lists by forwarding both arguments to parse_List_List_EntityMention.
 */
package circlet.client.api.impl

import circlet.client.api.EntityMention
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object M2ProxyResolveMentionsV2Closure2 : (JsonElement, CallContext) -> List<List<EntityMention>> {
    override fun invoke(json: JsonElement, context: CallContext): List<List<EntityMention>> = parse_List_List_EntityMention(json, context)
}
