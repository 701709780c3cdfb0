package circlet.m2.ui

/**
 * An icon drawn in a colour of its contact's own.
 */
interface ColoredChatIcon {
    /**
     * Initials use it; ContactColor.of gives each id its colour.
     */
    val color: ContactColor
}
