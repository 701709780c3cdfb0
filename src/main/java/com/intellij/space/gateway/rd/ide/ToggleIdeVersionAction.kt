/*
 * Toggle action that switches the IDE view model to a custom IDE version, and is enabled only
 * while other versions are available.
 */
package com.intellij.space.gateway.rd.ide

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.ToggleAction
import com.intellij.openapi.project.DumbAware
import com.intellij.space.gateway.messages.SpaceGatewayBundle

internal class ToggleIdeVersionAction(private val ideVm: SpaceCreateRdIdeVm) :
  ToggleAction(SpaceGatewayBundle.message("create.env.action.use.custom.ide.version.text")),
  DumbAware {
  /**
   * Selected means the view model currently holds a non-null other-versions model.
   */
  override fun isSelected(e: AnActionEvent): Boolean = ideVm.useOtherIdeVersionsVm.value != null

  override fun setSelected(e: AnActionEvent, state: Boolean) = ideVm.toggleUseOtherVersions(state)

  override fun update(e: AnActionEvent) {
    super.update(e)

    // Assigned after super.update, so this value is the one that stands.
    e.presentation.isEnabled = ideVm.otherIdeVersionsAvailable.value
  }
}
