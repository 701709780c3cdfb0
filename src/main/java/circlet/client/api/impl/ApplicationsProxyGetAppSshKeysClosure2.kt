/*
 * Turns a JSON element into a List<ES_SshKey> by passing the element and the call context straight
 * to parse_List_ES_SshKey.
 */
package circlet.client.api.impl

import circlet.client.api.apps.ES_SshKey
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ApplicationsProxyGetAppSshKeysClosure2 : (JsonElement, CallContext) -> List<ES_SshKey> {
    override fun invoke(json: JsonElement, context: CallContext): List<ES_SshKey> = parse_List_ES_SshKey(json, context)
}
