/*
 * Picks the enum's dark-theme hex when darkMode is true, otherwise the light one.
 */
@file:JvmName("SyntaxMarkupColorKt")

package platform.common

fun SyntaxMarkupColor.getColor(darkMode: Boolean): String =
    if (darkMode) darkColor else color
