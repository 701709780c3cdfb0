/*
 * Reads a VerifiedPreferredIdeVersion through its parser; the similarly named GetPreferredVersion
 * closure yields a VerifiedSelectedIdeVersion instead.
 */
package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.rd.api.ide.versions.VerifiedPreferredIdeVersion
import runtime.json.JsonElement

internal object RdConfigServiceProxyGetPreferredIdeVersionClosure2 : (JsonElement, CallContext) -> VerifiedPreferredIdeVersion {
    override fun invoke(json: JsonElement, context: CallContext): VerifiedPreferredIdeVersion = json.parse_VerifiedPreferredIdeVersion(context)
}
