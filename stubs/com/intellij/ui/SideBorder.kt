// Stand-in for the IDE platform's one-sided border; only the side flags.
package com.intellij.ui

object SideBorder {
    const val LEFT: Int = 1
    const val TOP: Int = 2
    const val RIGHT: Int = 4
    const val BOTTOM: Int = 8
}
