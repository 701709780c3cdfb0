/*
 * Stateless function object that parses a JSON element with parse_AbstractDslEvaluationDTO; it
 * shares that parser and its nullable result with the blob variant.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.AbstractDslEvaluationDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object DslEvaluationServiceProxyLatestStatusByBranchInitialClosure : (JsonElement, CallContext) -> AbstractDslEvaluationDTO? {
    override fun invoke(json: JsonElement, context: CallContext): AbstractDslEvaluationDTO? = json.parse_AbstractDslEvaluationDTO(context)
}
