// Stand-in for the IDE platform's kinds of scale.
package com.intellij.ui.scale

enum class ScaleType {
    SYS_SCALE
}
