// Stand-in for the form builder's extra space below a row.
package com.intellij.ui.dsl.builder

enum class BottomGap(internal val size: Int) {
    MEDIUM(12)
}
