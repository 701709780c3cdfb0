// Stand-in for the form builder's extra space above a row.
package com.intellij.ui.dsl.builder

enum class TopGap(internal val size: Int) {
    MEDIUM(12)
}
