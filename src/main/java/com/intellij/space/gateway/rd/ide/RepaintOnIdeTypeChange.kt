/*
 * Callback that repaints the given combo box each time it receives an IDE type value; the value
 * itself, even null, is ignored.
 */
package com.intellij.space.gateway.rd.ide

import com.intellij.openapi.ui.ComboBox
import com.intellij.space.gateway.rd.IdeTypeDetails

internal class RepaintOnIdeTypeChange(private val comboBox: ComboBox<*>) : (IdeTypeDetails?) -> Unit {
  override fun invoke(it: IdeTypeDetails?) {
    comboBox.repaint()
  }
}
