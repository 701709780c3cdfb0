/*
 * A singleton parser function that reads one commit and its optional review number through
 * parse_GitCommitWithReviewNumber.
 */
package circlet.code.api.impl

import circlet.code.api.GitCommitWithReviewNumber
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object CodeViewInternalServiceProxyGetCommitWithReviewIdClosure2 : (JsonElement, CallContext) -> GitCommitWithReviewNumber {
    override fun invoke(json: JsonElement, context: CallContext): GitCommitWithReviewNumber = parse_GitCommitWithReviewNumber(json, context)
}
