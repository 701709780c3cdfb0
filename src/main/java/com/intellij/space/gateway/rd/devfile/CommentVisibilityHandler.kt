/*
 * Sets the combo box cell's comment to the empty dev file hint when told the list is empty, and
 * clears it otherwise.
 */
package com.intellij.space.gateway.rd.devfile

import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.ui.dsl.builder.Cell
import com.intellij.openapi.ui.ComboBox

internal class CommentVisibilityHandler(private val selector: Cell<ComboBox<SpaceRdDevFileComboboxModel.Item?>>) : (Boolean) -> Unit {
  override fun invoke(isEmpty: Boolean) {
    // If the cell has no comment, the safe calls skip both text updates, but the repaint still
    // runs.
    if (isEmpty) selector.comment?.text = SpaceGatewayBundle.message("empty.dev.file.hint")
    else selector.comment?.text = ""

    // refresh the combo box after the hint text changes
    selector.component.repaint()
  }
}
