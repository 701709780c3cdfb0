/*
 * Singleton function reading a JSON element as a non-null Boolean through parse_Boolean with the
 * call context.
 */
package circlet.pipelines.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobServiceProxyExistsClosure2 : (JsonElement, CallContext) -> Boolean {
    override fun invoke(json: JsonElement, context: CallContext): Boolean = json.parse_Boolean(context)
}
