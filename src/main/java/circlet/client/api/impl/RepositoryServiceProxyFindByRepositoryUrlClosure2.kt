/*
 * Parses a JSON element into a nullable Pair of String and ProjectKey list through
 * parse_Pair_String_List_ProjectKey, passing the call context along.
 */
package circlet.client.api.impl

import circlet.client.api.ProjectKey
import circlet.platform.api.CallContext
import kotlin.Pair
import runtime.json.JsonElement

internal object RepositoryServiceProxyFindByRepositoryUrlClosure2 : (JsonElement, CallContext) -> Pair<String, List<ProjectKey>>? {
    override fun invoke(json: JsonElement, context: CallContext): Pair<String, List<ProjectKey>>? = parse_Pair_String_List_ProjectKey(json, context)
}
