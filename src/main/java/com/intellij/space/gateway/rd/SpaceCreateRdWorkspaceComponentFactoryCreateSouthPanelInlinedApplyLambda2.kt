package com.intellij.space.gateway.rd

import java.awt.event.ActionEvent
import java.awt.event.ActionListener

/**
 * Create: the form's values go to the view model, which creates the dev environment, and the list
 * comes back once the server has it. A failed check of the form (a repository with no branches,
 * say) creates nothing.
 */
internal class SpaceCreateRdWorkspaceComponentFactoryCreateSouthPanelInlinedApplyLambda2(
  private val factory: SpaceCreateRdWorkspaceComponentFactory
) : ActionListener {
  override fun actionPerformed(e: ActionEvent) {
    // Validation runs before apply, so a form with errors leaves the view model unchanged.
    if (factory.centerPanel.validateAll().isNotEmpty()) return
    // Apply must come before create, which reads the bound values from the view model.
    factory.centerPanel.apply()
    factory.rdWorkspaceVm.create { factory.uiContext.showRdManagingComponent() }
  }
}
