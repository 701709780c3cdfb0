/*
 * Renders warm-up snapshot choices in list cells, showing the null-snapshot entry as the none
 * label and a real snapshot as its branch and creation date.
 */
package com.intellij.space.gateway.rd

import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.ui.ColoredListCellRenderer
import com.intellij.ui.SimpleTextAttributes
import com.intellij.util.FontUtil
import javax.swing.JList

/**
 * Shows a snapshot by its branch and the day it was made.
 */
class SpaceRdWarmupSnapshotRenderer : ColoredListCellRenderer<SpaceRdWarmupSnapshotVM>() {
  override fun customizeCellRenderer(list: JList<out SpaceRdWarmupSnapshotVM>, value: SpaceRdWarmupSnapshotVM?, index: Int,
                                     selected: Boolean, hasFocus: Boolean) {
    // A null value, such as an empty selection, renders as a blank cell.
    if (value == null) return
    val snapshot = value.snapshot
    if (snapshot == null) {
      append(SpaceGatewayBundle.message("rd.create.warmup.none"))
      return
    }
    append(snapshot.branch)
    append(FontUtil.spaceAndThinSpace())
    // Keeps only the text before the first T, the date part of the timestamp, and a value without
    // a T is shown whole.
    append(snapshot.createdAt.value.substringBefore('T'), SimpleTextAttributes.GRAYED_ATTRIBUTES)
  }
}
