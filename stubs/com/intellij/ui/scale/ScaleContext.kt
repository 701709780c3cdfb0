// Stand-in for the IDE platform's scale of the screen a component is on.
package com.intellij.ui.scale

import java.awt.Component

class ScaleContext private constructor(private val sysScale: Double) {
    fun getScale(type: ScaleType): Double = when (type) {
        ScaleType.SYS_SCALE -> sysScale
    }

    companion object {
        fun create(component: Component?): ScaleContext = ScaleContext(JBUIScale.sysScale(component?.graphicsConfiguration))
    }
}
