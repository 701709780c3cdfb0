/*
 * Callback that repaints the given combo box on each warmup snapshot it receives, ignoring the
 * snapshot's content and null alike.
 */
package com.intellij.space.gateway.rd.ide

import circlet.rd.api.RdWarmupSnapshot
import com.intellij.openapi.ui.ComboBox

internal class RepaintOnWarmupChange(private val comboBox: ComboBox<*>) : (RdWarmupSnapshot?) -> Unit {
  override fun invoke(it: RdWarmupSnapshot?) {
    comboBox.repaint()
  }
}
