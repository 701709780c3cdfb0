/*
 * Reads a list of IdeVersionQuality from JSON through parse_List_IdeVersionQuality; being an
 * object, it is one shared instance.
 */
package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.rd.api.ide.versions.IdeVersionQuality
import runtime.json.JsonElement

internal object RdConfigServiceProxyAvailableVersionQualitiesClosure2 : (JsonElement, CallContext) -> List<IdeVersionQuality> {
    override fun invoke(json: JsonElement, context: CallContext): List<IdeVersionQuality> = json.parse_List_IdeVersionQuality(context)
}
