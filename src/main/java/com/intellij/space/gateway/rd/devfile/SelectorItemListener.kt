/*
 * Forwards the combo box's current selection to the view model on each item event.
 */
package com.intellij.space.gateway.rd.devfile

import com.intellij.openapi.ui.ComboBox
import java.awt.event.ItemEvent
import java.awt.event.ItemListener

internal class SelectorItemListener(private val updateSelectedDevFile: UpdateSelectedDevFile,
                                    private val box: ComboBox<*>) : ItemListener {
  /**
   * Reads box.selectedItem rather than e.item, so the deselect event sent with a change also
   * passes the current selection, and the update may run twice.
   */
  override fun itemStateChanged(e: ItemEvent) {
    updateSelectedDevFile(box.selectedItem)
  }
}
