/*
 * Reads a VerifiedSelectedIdeVersion, whose cases carry a SelectedIdeVersion, unlike the
 * VerifiedPreferredIdeVersion result of the GetPreferredIdeVersion closure.
 */
package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.rd.api.ide.versions.VerifiedSelectedIdeVersion
import runtime.json.JsonElement

internal object RdConfigServiceProxyGetPreferredVersionClosure2 : (JsonElement, CallContext) -> VerifiedSelectedIdeVersion {
    override fun invoke(json: JsonElement, context: CallContext): VerifiedSelectedIdeVersion = json.parse_VerifiedSelectedIdeVersion(context)
}
