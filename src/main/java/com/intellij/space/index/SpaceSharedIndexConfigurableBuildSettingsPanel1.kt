/*
 * Builds a settings row that embeds the shared-index component in a full-width row and sends the
 * global modified, apply and reset checks to it.
 */
package com.intellij.space.index

import com.intellij.ui.layout.Row
import com.intellij.ui.layout.fullRow

internal class SpaceSharedIndexConfigurableBuildSettingsPanel(
  private val spaceConfigurable: SpaceSharedIndexesConfigurableComponent) : (Row) -> Unit {
  override fun invoke(titledRow: Row) = titledRow.run {
    fullRow { spaceConfigurable() }
    onGlobalIsModified { spaceConfigurable.isModified }
    onGlobalApply { spaceConfigurable.apply() }
    onGlobalReset { spaceConfigurable.reset() }
  }
}
