// Stand-in for the form builder's spacing around a cell or a panel.
package com.intellij.ui.dsl.gridLayout

data class Gaps(val top: Int = 0, val left: Int = 0, val bottom: Int = 0, val right: Int = 0)
