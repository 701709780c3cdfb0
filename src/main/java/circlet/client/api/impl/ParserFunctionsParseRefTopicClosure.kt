/*
 * Singleton function object that delegates Topic parsing to parse_Topic.
 */
package circlet.client.api.impl

import circlet.client.api.Topic
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParserFunctionsParseRefTopicClosure : (JsonElement, CallContext)->Topic {
    /**
     * Returns parse_Topic's result for the same json and context.
     */
    override fun invoke(json: JsonElement, context: CallContext): Topic = parse_Topic(json, context)
}
