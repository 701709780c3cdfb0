/*
 * A singleton (JsonElement, CallContext) function that turns the reply into a List of
 * NavBarMenuItem through parse_List_NavBarMenuItem.
 */
package circlet.client.api.impl

import circlet.client.api.NavBarMenuItem
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object SettingsProxyNavBarMenuItemsClosure2 : (JsonElement, CallContext) -> List<NavBarMenuItem> {
    override fun invoke(json: JsonElement, context: CallContext): List<NavBarMenuItem> = parse_List_NavBarMenuItem(json, context)
}
