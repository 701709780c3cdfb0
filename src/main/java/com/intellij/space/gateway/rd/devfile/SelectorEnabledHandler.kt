/*
 * Copies each received enabled flag onto the combo box it wraps.
 */
package com.intellij.space.gateway.rd.devfile

import com.intellij.openapi.ui.ComboBox

internal class SelectorEnabledHandler(private val box: ComboBox<*>) : (Boolean) -> Unit {
  override fun invoke(isEnabled: Boolean) {
    box.isEnabled = isEnabled
  }
}
