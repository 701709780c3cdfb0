// Stand-in for the older form builder's component flags: grow fills the cell, push takes the space left over.
package com.intellij.ui.layout

@Suppress("EnumEntryName")
enum class CCFlags {
    grow,
    push
}
