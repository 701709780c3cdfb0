/*
 * Nullable-result twin of ParserFunctionsParseRefPRProjectClosure: both call parse_PR_Project with
 * the call context, and only the declared return type differs.
 */
package circlet.pipelines.api.impl

import circlet.client.api.PR_Project
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParserFunctionsParseRefNullablePRProjectClosure : (JsonElement, CallContext) -> PR_Project? {
    override fun invoke(json: JsonElement, context: CallContext): PR_Project? = json.parse_PR_Project(context)
}
