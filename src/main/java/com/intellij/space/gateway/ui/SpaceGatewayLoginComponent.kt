/*
 * Builds a Swing panel that shows either a login view or a connected view, and swaps between them
 * each time the connection status flow emits. A SequentialLifetimes chain gives each shown view
 * its own lifetime, so the coroutines of the outgoing view end when the next status arrives. In
 * debug mode a debug row is added under the status area. When a back callback is given, a
 * separator and a back button sit at the bottom.
 */
package com.intellij.space.gateway.ui

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.space.components.SpaceWorkspaceComponent
import com.intellij.space.gateway.SpaceGatewayConnectionService
import com.intellij.space.gateway.SpaceGatewayIcons
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.gateway.spaceLifetime
import com.intellij.ui.components.panels.VerticalLayout
import com.intellij.ui.layout.CCFlags
import com.intellij.ui.layout.applyToComponent
import com.intellij.ui.layout.fullRow
import com.intellij.ui.layout.panel
import com.intellij.util.ui.JBFont
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.gateway.GatewayBundle
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes

import kotlinx.coroutines.flow.collect

import java.awt.Component

import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JPanel

class SpaceGatewayLoginComponent(
  private val lifetime: Lifetime,
  backCallback: (() -> Unit)?,
  private val rollbackContentCallback: () -> Unit,
  private val setContentCallback: (Component) -> Unit,
) : BorderLayoutPanel() {

  init {
    isOpaque = false
    val contentPanel = panel {
      row {
        // Each next() call ends the lifetime it handed out before, so only the view currently
        // shown keeps a live lifetime.
        val stateLifetimes = SequentialLifetimes(lifetime)
        val wrapper = BorderLayoutPanel().apply {
          isOpaque = false
          addToCenter(createLoginView(stateLifetimes.next()))
        }
        // The grow and push flags let the wrapper take the free space in its row.
        wrapper(CCFlags.grow, CCFlags.push)

        // Replaces the wrapper content on every connection status change
        lifetime.launchOnUi {
          SpaceGatewayConnectionService.getInstance().connectionStatus.collect { connectionStatus ->
            val nextLifetime = stateLifetimes.next()
            wrapper.removeAll()
            wrapper.addToCenter(when (connectionStatus) {
              is SpaceGatewayConnectionService.ConnectionStatus.Connected -> createConnectedState()
              else -> createLoginView(nextLifetime)
            })
            // After children are replaced, revalidate and repaint are needed for Swing to lay out
            // and draw the new view.
            wrapper.revalidate()
            wrapper.repaint()
          }
        }
      }
      if (isSpaceGatewayDebugMode()) {
        row { SpaceGatewayDebugComponent(lifetime)() }
      }
    }.apply { isOpaque = false }

    // With a null backCallback no bottom panel is built, and nothing is added at the bottom.
    val bottomPanel = backCallback?.let {
      JPanel(VerticalLayout(0)).apply {
        isOpaque = false
        val backButton = JButton(GatewayBundle.message("multistagePanel.backButton")).apply {
          isOpaque = false
          addActionListener { backCallback() }
        }
        val backButtonPanel = BorderLayoutPanel().apply {
          isOpaque = false
          // The left inset of 24 matches the 24-pixel side border of the login view.
          border = JBUI.Borders.empty(6, 24, 6, 0)
          addToLeft(backButton)
        }

        add(SpaceGatewayLoginComponents.separator())
        add(backButtonPanel)
      }
    }

    addToCenter(contentPanel)
    bottomPanel?.let { addToBottom(it) }
  }

  private fun createLoginView(loginViewLifetime: Lifetime): JComponent {
    return panel {
      row {
        label(SpaceGatewayBundle.message("login.page.title"))
          .applyToComponent {
            icon = SpaceGatewayIcons.Main_16
            font = JBFont.h3().asBold()
          }
      }.largeGapAfter()

      val promoTextRow = row { label(SpaceGatewayBundle.message("login.page.promo.text")) }

      fullRow {
        SpaceGatewayLoginStatusComponent(
          loginViewLifetime,
          parent = this@SpaceGatewayLoginComponent,
          openTokenPageCallback = { SpaceGatewayWelcomeScreenTab.openSpaceTab() }
        )()
      }

      val banner = bigPromoBanner().let { promo -> fullRow { promo() } }

      // This runs on the UI thread under the view's lifetime, so it is skipped once that view has
      // been replaced.
      loginViewLifetime.launchOnUi {
        promoTextRow.visible = true
        banner.visible = true
      }
    }.apply {
      border = JBUI.Borders.empty(21, 24)
      isOpaque = false
    }
  }

  /**
   * This uses the outer lifetime rather than a per-state one, and expects a workspace value
   * whenever the status is Connected, since !! throws on null.
   */
  private fun createConnectedState(): JComponent =
    SpaceGatewayLoggedComponentFactory.create(
      lifetime.spaceLifetime(),
      SpaceWorkspaceComponent.getInstance().workspace.value!!,
      rollbackContentCallback,
      setContentCallback
    )

  companion object {
    private val LOG = Logger.getInstance(SpaceGatewayLoginComponent::class.java)
  }
}
