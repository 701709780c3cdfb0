/*
 * Gives a warm-up snapshot combo box the same minimum and preferred width that the factory uses
 * for IDE combo boxes.
 */
package com.intellij.space.gateway.rd

import com.intellij.openapi.ui.ComboBox

internal object SpaceCreateRdWorkspaceComponentFactoryWarmupSnapshotClosure2x1 : (ComboBox<SpaceRdWarmupSnapshotVM?>) -> Unit {
  override fun invoke(comboBox: ComboBox<SpaceRdWarmupSnapshotVM?>) {
    comboBox.setMinimumAndPreferredWidth(SpaceCreateRdWorkspaceComponentFactory.IDE_COMBO_BOX_WIDTH)
  }
}
