package circlet.m2.ui

/**
 * How a contact or a go-to item is drawn in lists.
 */
sealed class ChatIcon {
    /**
     * A glyph of an icon font; [foreground] and [background] are CSS colours, null for the list's own.
     */
    class FontIcon(
        val icon: platform.client.ui.FontIcon,
        val foreground: String? = null,
        val background: String? = null
    ) : ChatIcon()

    /**
     * The initials of a member on a badge of their colour.
     */
    class Initials(val text: String, override val color: ContactColor) : ChatIcon(), ColoredChatIcon
}
