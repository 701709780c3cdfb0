package circlet.platform.api.services.impl

import circlet.platform.api.ARecord
import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asObject

/**
 * A record of a class this client does not know gives null, so the ref is dropped.
 */
internal object ParserFunctionsParseRefNullableARecordClosure : (JsonElement, CallContext) -> ARecord? {
    /**
     * Also null for an object without className, as tryDeserialize gives.
     */
    override fun invoke(json: JsonElement, context: CallContext): ARecord? = context.registry.tryDeserialize(json.asObject(), context)
}
