/*
 * Parses a JSON element into a TestEventWrapper by handing the element and the call context to
 * parse_TestEventWrapper.
 */
package circlet.client.api.impl

import circlet.client.api.TestEventWrapper
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TestServicesProxyTestSealed2Closure2 : (JsonElement, CallContext) -> TestEventWrapper {
    override fun invoke(json: JsonElement, context: CallContext): TestEventWrapper = parse_TestEventWrapper(json, context)
}
