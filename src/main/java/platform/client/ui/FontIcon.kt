package platform.client.ui

/**
 * A glyph of an icon font: its [name] and the character it is drawn with in [typeface].
 */
interface FontIcon {
    val name: String
    /**
     * Only draws as the icon when rendered in [typeface].
     */
    val char: Char
    val typeface: SimpleFontIconTypeface
}
