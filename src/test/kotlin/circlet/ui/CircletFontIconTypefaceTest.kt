/*
 * Checks that AnyFontIcon, given CircletFontIconTypeface, turns an icon name into that typeface's
 * glyph character, and uses the default character passed to it when the typeface has no icon of
 * that name.
 */
package circlet.ui

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import platform.client.ui.AnyFontIcon

class CircletFontIconTypefaceTest {
    @Test
    fun `an icon named by the server is drawn with the glyph of that name, else with the default`() {
        assertEquals(CircletFontIconTypeface.CREATE_OUTLINE_SMALL.char, AnyFontIcon("create-outline-small", 'a', CircletFontIconTypeface).char)
        assertEquals('\ue913', AnyFontIcon("hourglass-small", 'a', CircletFontIconTypeface).char)
        assertEquals('\uea2d', AnyFontIcon("zoom-out", 'a', CircletFontIconTypeface).char)
        // An unknown name gives back exactly the second argument, here 'a'.
        assertEquals('a', AnyFontIcon("no-such-icon", 'a', CircletFontIconTypeface).char)
    }
}
