// Stand-in for the form builder's horizontal placement of a component in its cell.
package com.intellij.ui.dsl.gridLayout

enum class HorizontalAlign {
    LEFT,
    CENTER,
    RIGHT,
    FILL
}
