// Stand-in for the form builder's scope of an input check: it makes the failure for the checked component.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.ValidationInfo
import javax.swing.JComponent

class ValidationInfoBuilder internal constructor(private val component: JComponent) {
    fun error(message: String): ValidationInfo = ValidationInfo(message, component)
}
