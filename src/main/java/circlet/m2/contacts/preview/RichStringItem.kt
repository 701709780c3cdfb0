package circlet.m2.contacts.preview

/**
 * A piece of a line of rich text.
 */
sealed class RichStringItem {
    /**
     * ContactPreview sets bold for unread names and secondary for last messages.
     */
    data class Text(val text: String, val bold: Boolean, val secondary: Boolean) : RichStringItem()
}
