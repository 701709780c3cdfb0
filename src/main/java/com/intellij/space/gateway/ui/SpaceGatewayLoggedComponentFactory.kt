package com.intellij.space.gateway.ui

import circlet.workspaces.Workspace
import com.intellij.space.gateway.SpaceGatewayConnectionService
import com.intellij.space.gateway.SpaceGatewayIcons
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.gateway.rd.list.SpaceGatewayRdManagingComponentFactory
import com.intellij.space.ui.horizontalPanel
import com.intellij.ui.components.ActionLink
import com.intellij.util.ui.JBFont
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.components.BorderLayoutPanel
import java.awt.BorderLayout
import java.awt.Component
import javax.swing.JComponent
import javax.swing.JLabel
import libraries.coroutines.extra.Lifetime

/**
 * The screen of a signed-in user: who is signed in where, with a way to sign out, above the
 * user's dev environments.
 */
object SpaceGatewayLoggedComponentFactory {
  /**
   * [setContentCallback] shows another screen in place of this one, [rollbackContentCallback]
   * brings this one back; the screen lives as long as [lifetime].
   */
  fun create(
    lifetime: Lifetime,
    workspace: Workspace,
    rollbackContentCallback: () -> Unit,
    setContentCallback: (Component) -> Unit
  ): JComponent {
    // Read once, so the header keeps this name even if the profile changes later.
    val profileName = workspace.me.value.name
    val header = horizontalPanel(10).apply {
      border = JBUI.Borders.empty(16, 24, 8, 24)
      add(JLabel(SpaceGatewayBundle.message("login.page.title"), SpaceGatewayIcons.Main_16, JLabel.LEADING).apply {
        font = JBFont.h3().asBold()
      })
      // The name is the first and last name, joined by one space.
      add(JLabel(SpaceGatewayBundle.message("logged.panel.signed.in.label", workspace.server,
                                            "${profileName.firstName} ${profileName.lastName}")).apply {
        foreground = UIUtil.getContextHelpForeground()
      }, "RIGHT")
      add(ActionLink(SpaceGatewayBundle.message("logged.panel.sign.out.link")) {
        // Nothing is replaced here; the welcome tab follows the connection status and swaps this
        // screen out once the user is signed out.
        SpaceGatewayConnectionService.getInstance().signOut()
      }, "RIGHT")
    }
    return BorderLayoutPanel().apply {
      isOpaque = false
      add(header, BorderLayout.NORTH)
      addToCenter(createWorkspacesComponent(lifetime, workspace, rollbackContentCallback, setContentCallback))
    }
  }

  /**
   * The user's dev environments: their list, with its actions, and the create form, which show in
   * this part of the screen.
   */
  private fun createWorkspacesComponent(
    lifetime: Lifetime,
    workspace: Workspace,
    rollbackContentCallback: () -> Unit,
    setContentCallback: (Component) -> Unit
  ): JComponent = SpaceGatewayRdManagingComponentFactory.create(lifetime, workspace)
}
