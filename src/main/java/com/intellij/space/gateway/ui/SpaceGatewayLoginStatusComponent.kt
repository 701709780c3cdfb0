/*
 * Rebuilds the sign-in area each time the connection service reports a new status. While
 * connecting, it shows the server and a cancel link. Otherwise it shows a form with the server
 * field, whose text starts from the saved server settings, and the log-in button, plus the error
 * text after a failed attempt. Each rebuild throws away the previous form, so anything typed is
 * replaced by the saved server. Logging in hands the field's text and the parent component to the
 * service's authorize call, whose completion callback runs openTokenPageCallback.
 */
package com.intellij.space.gateway.ui

import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.space.gateway.SpaceGatewayConnectionService
import com.intellij.space.gateway.SpaceGatewayConnectionService.ConnectionStatus
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.settings.SpaceSettings
import com.intellij.space.ui.horizontalPanel
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.panels.VerticalLayout
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTextField
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener
import kotlinx.coroutines.flow.collect

/**
 * The sign-in form: the server's address and a log-in button, the error of a failed sign-in, and
 * while signing in, what it waits for with a way to cancel. Once the user has signed in,
 * [openTokenPageCallback] brings up where the signed-in user goes on.
 */
internal class SpaceGatewayLoginStatusComponent(
  lifetime: Lifetime,
  private val parent: Component,
  private val openTokenPageCallback: () -> Unit
) : BorderLayoutPanel() {

  init {
    isOpaque = false
    lifetime.launchOnUi {
      SpaceGatewayConnectionService.getInstance().connectionStatus.collect { status ->
        removeAll()
        addToCenter(when (status) {
          is ConnectionStatus.Connecting -> createConnectingView(status)
          is ConnectionStatus.ConnectingError -> createLoginForm(status.error)
          else -> createLoginForm(null)
        })
        // removeAll and addToCenter change the hierarchy after it was laid out, so revalidate lays
        // it out again and repaint clears what the old view drew.
        revalidate()
        repaint()
      }
    }
  }

  private fun createLoginForm(error: String?): JComponent {
    val serverField = JTextField(SpaceSettings.getInstance().serverSettings.server, 30)
    val logInButton = JButton(SpaceGatewayBundle.message("login.panel.log.in.button"))
    // Shared by pressing Enter in the field and clicking the button; a blank or whitespace-only
    // address does nothing, e.g. "  " never reaches authorize.
    val logIn = {
      if (serverField.text.isNotBlank()) {
        SpaceGatewayConnectionService.getInstance().authorize(serverField.text, parent) { openTokenPageCallback() }
      }
    }
    // The button starts in step with the field's initial text, and the document listener keeps it
    // in step on every edit.
    logInButton.isEnabled = serverField.text.isNotBlank()
    serverField.document.addDocumentListener(object : DocumentListener {
      override fun insertUpdate(e: DocumentEvent) = changed()
      override fun removeUpdate(e: DocumentEvent) = changed()
      override fun changedUpdate(e: DocumentEvent) = changed()
      private fun changed() {
        logInButton.isEnabled = serverField.text.isNotBlank()
      }
    })
    serverField.addActionListener { logIn() }
    logInButton.addActionListener { logIn() }

    return JPanel(VerticalLayout(8)).apply {
      isOpaque = false
      add(horizontalPanel(8).apply {
        add(JLabel(SpaceGatewayBundle.message("login.panel.server.url.label")))
        add(serverField)
        add(logInButton)
      })
      // Only the ConnectingError status passes an error; every other status that is not Connecting
      // shows the bare form.
      if (error != null) {
        add(JLabel(error).apply { foreground = UIUtil.getErrorForeground() })
      }
    }
  }

  private fun createConnectingView(status: ConnectionStatus.Connecting): JComponent =
    JPanel(VerticalLayout(8)).apply {
      isOpaque = false
      add(horizontalPanel(8).apply {
        add(JLabel(SpaceGatewayBundle.message("login.panel.connecting.to.server.label", status.server)))
        add(ActionLink(SpaceGatewayBundle.message("login.panel.cancel.link")) { status.cancel() })
      })
      add(JLabel(SpaceGatewayBundle.message("login.panel.continue.in.browser")).apply {
        foreground = UIUtil.getContextHelpForeground()
      })
    }
}
