package platform.client.ui

/**
 * An icon of [typeface] known only by [name], e.g. one a server names: drawn with the glyph
 * registered under that name, or with [defaultChar] when the font has none.
 */
class AnyFontIcon(
    override val name: String,
    private val defaultChar: Char,
    override val typeface: SimpleFontIconTypeface
) : FontIcon {
    /**
     * Looked up on every read, so a glyph registered after this icon was made is still picked up.
     */
    override val char: Char
        get() = typeface.icon(name)?.char ?: defaultChar
}
