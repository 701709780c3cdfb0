/*
 * Builds the empty-state view for a welcome screen tab: a bold heading, then a centered block with
 * a large icon, a description, a browser link and a log-in button. The Kotlin UI DSL panel is
 * built once in the constructor, given the welcome screen background and an empty border, and
 * placed in the center of this BorderLayoutPanel. Its only outward effects are the link, which
 * also logs an explore-click event, and the button, which calls the supplied onLogInAction.
 */
package com.intellij.space.gateway.ui

import com.intellij.ide.ui.laf.darcula.ui.DarculaButtonUI
import com.intellij.openapi.wm.impl.welcomeScreen.WelcomeScreenUIManager
import com.intellij.space.gateway.SpaceGatewayIcons
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.gateway.statistics.GatewayScreen
import com.intellij.space.gateway.statistics.SpaceGatewayCounterCollector
import com.intellij.ui.dsl.builder.BottomGap
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.gridLayout.Gaps
import com.intellij.ui.dsl.gridLayout.HorizontalAlign
import com.intellij.util.ui.JBFont
import com.intellij.util.ui.components.BorderLayoutPanel
import javax.swing.BorderFactory

/**
 * Empty state of the Space welcome screen tab, offering a link to explore Space and a log-in button.
 */
class SpaceGatewayWelcomeScreenTabEmptyComponent(onLogInAction: () -> Unit) : BorderLayoutPanel() {
  init {
    // Two nested panels let the heading and the centered block each take their own custom gaps.
    val dialogPanel = panel {
      // Extra panel to have proper gaps between custom margins
      panel {
        row {
          label(SpaceGatewayBundle.message("welcome.screen.tab.empty.state.title"))
            .applyToComponent {
              font = JBFont.h3().asBold()
            }
        }
      }.customize(Gaps(top = 20, left = 24))

      panel {
        row {
          icon(SpaceGatewayIcons.Main_64)
            .horizontalAlign(HorizontalAlign.CENTER)
        }
        row {
          label(SpaceGatewayBundle.message("welcome.screen.tab.empty.state.description"))
            .horizontalAlign(HorizontalAlign.CENTER)
            .customize(Gaps())
        }
        row {
          browserLink(SpaceGatewayBundle.message("space.promo.explore.space.button"),
                      SpaceGatewayExplorePlace.MAIN_SPACE.exploreUrl)
            .horizontalAlign(HorizontalAlign.CENTER)
            .applyToComponent {
              // The link still opens exploreUrl by itself; this extra listener only records the
              // click for the welcome screen.
              addActionListener { SpaceGatewayCounterCollector.EXPLORE_CLICKED.log(GatewayScreen.SPACE_WELCOME) }
            }
        }.bottomGap(BottomGap.MEDIUM)
        row {
          // The callback runs on each press, and this component keeps no log-in state of its own.
          button(SpaceGatewayBundle.message("welcome.screen.tab.empty.state.log.in.button")) { onLogInAction() }
            .horizontalAlign(HorizontalAlign.CENTER)
            .applyToComponent {
              // Non-opaque so the welcome screen background shows around the button; the client
              // property gives it the default-button look.
              isOpaque = false
              putClientProperty(DarculaButtonUI.DEFAULT_STYLE_KEY, true)
            }
        }.topGap(TopGap.MEDIUM)
      }.customize(Gaps(top = 137, left = 150, right = 150))
    }
    // Without this the panel would paint the default panel color instead of the welcome screen
    // background.
    dialogPanel.background = WelcomeScreenUIManager.getMainAssociatedComponentBackground()
    dialogPanel.border = BorderFactory.createEmptyBorder()
    addToCenter(dialogPanel)
  }
}
