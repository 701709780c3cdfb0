package com.intellij.space.gateway.rd.branches

import circlet.client.api.BranchInfo
import com.intellij.ui.ColoredListCellRenderer
import javax.swing.JList

/**
 * Shows a branch by its short name ("main" for "refs/heads/main").
 */
class SpaceRdBranchSelectorRenderer : ColoredListCellRenderer<BranchInfo>() {
  override fun customizeCellRenderer(list: JList<out BranchInfo>, value: BranchInfo?, index: Int, selected: Boolean, hasFocus: Boolean) {
    // A null value, as for an empty model, draws an empty cell.
    if (value != null) append(value.displayName)
  }
}
