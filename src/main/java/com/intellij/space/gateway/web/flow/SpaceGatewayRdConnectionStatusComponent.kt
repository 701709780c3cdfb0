/*
 * Shows a header with the dev environment's name, project and repository, and below it a panel
 * replaced with a new view on each value of the view model's status flow. Progress states get a
 * label and an indeterminate bar. A hibernated environment gets a start link when the status
 * carries an action. A failure gets an error label and a browser link to the environment's page,
 * and Connected gets a plain label. Collecting runs on the UI dispatcher for as long as the
 * lifetime lasts.
 */
package com.intellij.space.gateway.web.flow

import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.gateway.web.flow.SpaceGatewayOpenInIdeStatusVm.Status
import com.intellij.space.runtime.spaceUIDispatcher
import com.intellij.space.ui.panel.SpaceComponentWrapper
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.BrowserLink
import com.intellij.ui.components.JBLabel
import com.intellij.ui.components.panels.VerticalLayout
import com.intellij.util.ui.JBFont
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.gateway.api.CustomConnectionFrameContext
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.JProgressBar
import javax.swing.SwingConstants
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.launch

/**
 * The dev environment of a link (its name, project and repository) and how far connecting to it
 * has come, with what the user can do at that point: start a hibernated dev environment, or look
 * at a failed one in the browser.
 */
internal class SpaceGatewayRdConnectionStatusComponent(
  lifetime: Lifetime,
  private val statusVm: SpaceGatewayOpenInIdeStatusVm,
  context: CustomConnectionFrameContext
) : BorderLayoutPanel() {
  private val statusPanel = SpaceComponentWrapper()

  init {
    isOpaque = false
    border = JBUI.Borders.empty(24)
    val workspace = statusVm.workspaceInfo
    val header = JPanel(VerticalLayout(6)).apply {
      isOpaque = false
      add(JBLabel(workspace.name).apply { font = JBFont.h3().asBold() })
      add(JBLabel("${statusVm.projectInfo.name} / ${workspace.vcsData.repoName}").apply { foreground = UIUtil.getContextHelpForeground() })
    }
    add(header, BorderLayout.NORTH)
    addToCenter(statusPanel)

    lifetime.launch(spaceUIDispatcher) {
      // A StateFlow delivers its current value first, so the panel is filled right away and then
      // again after each change.
      statusVm.status.collect { statusPanel.setContent(createStatusComponent(it)) }
    }
  }

  private fun createStatusComponent(status: Status): JComponent {
    val panel = JPanel(VerticalLayout(8, SwingConstants.LEFT)).apply {
      isOpaque = false
      border = JBUI.Borders.empty(16, 0)
    }
    when (status) {
      Status.ConnectingToDevEnv -> panel.addProgress(SpaceGatewayBundle.message("connection.status.connecting.to.dev.env"))
      is Status.DevEnvStatus.InProgress ->
        panel.addProgress(SpaceGatewayBundle.message("connection.status.dev.env.in.progress", status.status.visibleString))
      is Status.DevEnvStatus.Hibernated -> {
        panel.add(JBLabel(SpaceGatewayBundle.message("connection.status.dev.env.hibernated")))
        // A Hibernated status without an action shows the label alone.
        status.activateAndConnect?.let { activate ->
          panel.add(ActionLink(SpaceGatewayBundle.message("connection.status.start.and.connect")) { activate() })
        }
      }
      Status.DevEnvStatus.Failed -> {
        panel.add(JBLabel(SpaceGatewayBundle.message("connection.status.dev.env.failed")).apply { foreground = UIUtil.getErrorForeground() })
        // In SpaceGatewayOpenInIdeStatusVmImpl, devEnvLink is built from the server's base URL,
        // the project key and the environment number.
        panel.add(BrowserLink(SpaceGatewayBundle.message("connection.status.open.in.browser"), statusVm.devEnvLink))
      }
      Status.ConnectingToJetBrainsClient -> panel.addProgress(SpaceGatewayBundle.message("connection.status.connecting.to.client"))
      Status.Connected -> panel.add(JBLabel(SpaceGatewayBundle.message("connection.status.connected")))
    }
    return panel
  }

  /**
   * Puts a label above an indeterminate bar, which animates without a known end, for stages that
   * have no measured progress.
   */
  private fun JPanel.addProgress(text: String) {
    add(JBLabel(text))
    add(JProgressBar().apply { isIndeterminate = true })
  }
}
