package circlet.gotoEverything

import runtime.routing.Location

/**
 * Details of a go-to item that opens [location].
 */
interface GotoItemDetailsWithLocation {
    /**
     * Choosing the item opens this location; NavigateToItem is one such details.
     */
    val location: Location
}
