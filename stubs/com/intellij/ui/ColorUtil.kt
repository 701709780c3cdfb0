// Stand-in for the IDE platform's colour helpers.
package com.intellij.ui

import java.awt.Color

object ColorUtil {
    /** The colour as six hex digits, "rrggbb". */
    fun toHex(c: Color): String = "%02x%02x%02x".format(c.red, c.green, c.blue)
}
