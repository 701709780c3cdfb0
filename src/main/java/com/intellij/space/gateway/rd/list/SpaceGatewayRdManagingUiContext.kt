package com.intellij.space.gateway.rd.list

import circlet.workspaces.Workspace
import com.intellij.space.ui.panel.SpaceComponentWrapper
import javax.swing.JComponent
import libraries.coroutines.extra.Lifetime
import runtime.reactive.SequentialLifetimes

/**
 * Where the dev environment screens of [workspace] show, one at a time, each for as long as it is
 * shown: the list and the create form.
 */
class SpaceGatewayRdManagingUiContext(lifetime: Lifetime, val workspace: Workspace) {
  private val screenLifetimes = SequentialLifetimes(lifetime)

  val component: SpaceComponentWrapper = SpaceComponentWrapper()

  fun showRdManagingComponent() {
    show { SpaceGatewayRdManagingComponentFactory.createListComponent(it, this) }
  }

  internal fun show(createScreen: (Lifetime) -> JComponent) {
    // next() is called before the screen is built, which ends the previous screen's lifetime, so
    // only one screen is live at a time.
    component.setContent(createScreen(screenLifetimes.next()))
  }
}
