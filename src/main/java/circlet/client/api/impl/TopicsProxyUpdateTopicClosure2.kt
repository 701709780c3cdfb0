/*
 * Parses a JSON element into a Ref to a Topic by handing it and the call context to
 * parse_Ref_Topic.
 */
package circlet.client.api.impl

import circlet.client.api.Topic
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TopicsProxyUpdateTopicClosure2 : (JsonElement, CallContext) -> Ref<Topic> {
    override fun invoke(json: JsonElement, context: CallContext): Ref<Topic> = parse_Ref_Topic(json, context)
}
