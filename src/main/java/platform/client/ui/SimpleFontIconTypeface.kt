package platform.client.ui

/**
 * An icon font: the font [fontFamily] in the resource [resourcePath] next to [resourceClass], and
 * the glyphs registered in it by name.
 */
abstract class SimpleFontIconTypeface(
    val resourceClass: Any,
    val fontFamily: String,
    val resourcePath: String
) {
    /**
     * Keyed by name; a later addIcon with the same name replaces the earlier glyph.
     */
    private val icons = HashMap<String, FontIcon>()

    protected fun addIcon(name: String, char: Char): FontIcon {
        val icon = Glyph(name, char, this)
        icons[name] = icon
        return icon
    }

    /**
     * The glyph registered under [name], or null.
     */
    fun icon(name: String): FontIcon? = icons[name]

    /**
     * Private, so glyphs of a font can only be made through addIcon.
     */
    private class Glyph(override val name: String, override val char: Char, override val typeface: SimpleFontIconTypeface) : FontIcon
}
