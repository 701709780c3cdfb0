// Stand-in for the IDE platform's font helpers.
package com.intellij.util

object FontUtil {
    /** A space followed by a thin space. */
    fun spaceAndThinSpace(): String = " \u2009"
}
