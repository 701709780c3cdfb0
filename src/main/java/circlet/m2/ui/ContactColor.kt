package circlet.m2.ui

/**
 * The colours contact badges are drawn in. [Grey] is for contacts that are gone (left or archived).
 */
enum class ContactColor {
    /**
     * Grey must stay last: of() takes ids modulo its ordinal.
     */
    Red, Orange, Green, Teal, Blue, Purple, Grey;

    /**
     * A hash of -7 gives floorMod(-7, 6) = 5, Purple.
     */
    companion object {
        /**
         * The colour of the contact [id]: the same id always gets the same colour, never grey.
         */
        fun of(id: String): ContactColor = values()[Math.floorMod(id.hashCode(), Grey.ordinal)]
    }
}
