/*
 * Parses a JSON element into a list of Ref to Topic by passing the element and the call context to
 * parse_List_Ref_Topic.
 */
package circlet.client.api.impl

import circlet.client.api.Topic
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TopicsProxyGetProjectTopicsClosure2 : (JsonElement, CallContext) -> List<Ref<Topic>> {
    override fun invoke(json: JsonElement, context: CallContext): List<Ref<Topic>> = parse_List_Ref_Topic(json, context)
}
