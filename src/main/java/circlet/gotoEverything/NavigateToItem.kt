package circlet.gotoEverything

import runtime.routing.Location

/**
 * Choosing the item [key] opens [location]; [data] is what the item was made from.
 */
data class NavigateToItem(val key: String, override val location: Location, val data: Any?) : GotoItemDetailsWithLocation
