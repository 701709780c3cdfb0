/*
 * Builds the Swing pieces for the Space promo on the Gateway screens: a theme-aware logo and
 * empty-state images, an explore link, a clickable video banner and width-limited promo text. Each
 * image builder checks the current theme only when it is called, then picks the dark or light
 * resource path from the constants. The banner also picks a HiDPI file. It is wrapped in a
 * centered overlay label, and clicking it logs a statistics event and then opens the overview
 * video page in the browser. Both URLs carry UTM parameters, and the explore link's term depends
 * on where it is shown.
 */
package com.intellij.space.gateway.ui

import com.intellij.ide.BrowserUtil
import com.intellij.openapi.ui.panel.ComponentPanelBuilder
import com.intellij.openapi.util.NlsContexts
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.gateway.statistics.SpaceGatewayCounterCollector
import com.intellij.space.promo.getIdePromoUtmParameter
import com.intellij.ui.components.BrowserLink
import com.intellij.util.FontUtil
import com.intellij.util.ui.JBDimension
import com.intellij.util.ui.JBImageIcon
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.StartupUiUtil
import com.intellij.util.ui.components.BorderLayoutPanel
import java.awt.Color
import java.awt.Cursor
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JLabel

const val SPACE_BIG_PROMO_BANNER_NAME = "/images/spaceGatewayVideoPreview"
/**
 * A getter rather than a stored value, so the IDE UTM parameter is read again on every access.
 */
val SPACE_PROMO_VIDEO_URL: String
  get() = "https://www.jetbrains.com/remote-development/space-dev-environments/?utm_source=product&utm_medium=link&${getIdePromoUtmParameter()}&utm_content=13362-space&utm_term=rd_login-overview#features-section"
const val DARK_POSTFIX = "_dark"
const val HIDPI_POSTFIX = "@2x"
const val JETBRAINS_SPACE_LOGO = "/images/jetbrainsSpaceGateway.svg"
const val JETBRAINS_SPACE_LOGO_DARK = "/images/jetbrainsSpaceGatewayDark.svg"
const val JETBRAINS_EMPTY_REMOTE_DEV = "/images/emptyDevEnv.svg"
const val JETBRAINS_EMPTY_REMOTE_DEV_2 = "/images/emptyDevEnv2.svg"
const val JETBRAINS_EMPTY_REMOTE_DEV_DARK = "/images/emptyDevEnv_dark.svg"
const val JETBRAINS_EMPTY_REMOTE_DEV_DARK_2 = "/images/emptyDevEnv2_dark.svg"

internal fun exploreSpaceLink(place: SpaceGatewayExplorePlace): BrowserLink {
  return BrowserLink(SpaceGatewayBundle.message("space.promo.explore.space.button"),
                     place.exploreUrl).apply {
    isFocusPainted = false
  }
}

/**
 * The size is fixed at 500x285. If the image fails to load, this returns an empty transparent
 * panel with no minimum size.
 */
internal fun bigPromoBanner(): JComponent {
  val width = 500
  val height = 285
  return BorderLayoutPanel().apply {
    isOpaque = false
    bigPromoBanner(width, height)?.let {
      minimumSize = JBDimension(width, height)
      addToCenter(it)
    }
  }
}

private fun bigPromoBanner(width: Int, height: Int): JComponent? {
  val isDarcula = StartupUiUtil.isUnderDarcula()
  val themePart = if (isDarcula) DARK_POSTFIX else ""
  val retinaPart = if (StartupUiUtil.isJreHiDPI()) HIDPI_POSTFIX else ""
  return ImageLoader.loadImage("$SPACE_BIG_PROMO_BANNER_NAME$retinaPart$themePart.png", width, height)?.let {
    JLabel(JBImageIcon(it)).wrapWithWatchSpaceOverviewLabelOverlay(alwaysDisplayLabel = true, useDarkLabel = isDarcula)
  }
}

internal fun createSpaceByJetbrainsLabel(): JComponent {
  return JLabel().apply {
    icon = SvgLoader.loadSvg(if (StartupUiUtil.isUnderDarcula()) JETBRAINS_SPACE_LOGO_DARK else JETBRAINS_SPACE_LOGO, this)
  }
}

fun createEmptyRemoteDevLabel(): JComponent {
  return JLabel().apply {
    icon = SvgLoader.loadSvg(if (StartupUiUtil.isUnderDarcula()) JETBRAINS_EMPTY_REMOTE_DEV_DARK else JETBRAINS_EMPTY_REMOTE_DEV, this)
  }
}

fun createEmptyRemoteDevLabel2(): JComponent {
  return JLabel().apply {
    icon = SvgLoader.loadSvg(if (StartupUiUtil.isUnderDarcula()) JETBRAINS_EMPTY_REMOTE_DEV_DARK_2 else JETBRAINS_EMPTY_REMOTE_DEV_2, this)
  }
}

/**
 * The mouse listener sits on the overlay wrapper, so a click anywhere on it opens the video. When
 * alwaysDisplayLabel is false, the label appears only while the pointer is over the wrapper.
 */
private fun JComponent.wrapWithWatchSpaceOverviewLabelOverlay(
  alwaysDisplayLabel: Boolean = false,
  useDarkLabel: Boolean = true
): JComponent {
  val text = "\u25b6" + FontUtil.spaceAndThinSpace() +
             SpaceGatewayBundle.message("space.promo.watch.space.overview.label")
  // Alpha 180 of 255 keeps the label background partly see-through over the image.
  val labelBackground = if (useDarkLabel) Color(0, 0, 0, 180) else Color(255, 255, 255, 180)
  val labelForeground = if (useDarkLabel) Color.WHITE else Color.BLACK
  val watchVideoButton = JLabel(text).apply {
    isFocusable = false
    isOpaque = true
    isVisible = alwaysDisplayLabel
    background = labelBackground
    foreground = labelForeground
    border = JBUI.Borders.empty(8)
  }
  return JComponentOverlay.createCentered(this, watchVideoButton)
    .apply {
      cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)
      addMouseListener(object : MouseAdapter() {
        override fun mouseEntered(e: MouseEvent?) {
          if (!alwaysDisplayLabel) watchVideoButton.isVisible = true
        }

        override fun mouseExited(e: MouseEvent?) {
          if (!alwaysDisplayLabel) watchVideoButton.isVisible = false
        }

        override fun mouseClicked(e: MouseEvent?) = watchPromoVideo()
      })
    }
}

internal fun promoText(
  @NlsContexts.DetailedDescription
  message: String,
  maxSymbolsPerLine: Int,
  maxTextWidthPx: Int
): JLabel {
  // This non-wrapping label is used only to get font metrics. The label that is returned is
  // created separately below.
  val label = ComponentPanelBuilder.createNonWrappingCommentComponent(message)
  // highly heuristic pretty-print
  val fontMetrics = label.getFontMetrics(label.font)
  // Steps down from maxSymbolsPerLine by 10 until the pixel width of that many leading characters
  // fits the scaled limit, with 80 as the floor. For example, with max 120 and widths of 520, 480,
  // 430 and 390 px against a 400 px limit, it stops at 90.
  var symbolsPerLine = maxSymbolsPerLine
  val maxTextWidth = JBUI.scale(maxTextWidthPx)
  while (symbolsPerLine > 80) {
    val lineWidth = fontMetrics.stringWidth(message.take(symbolsPerLine))
    if (lineWidth <= maxTextWidth) {
      break
    }
    symbolsPerLine -= 10
  }
  // A maxSymbolsPerLine below 80 skips the loop and is raised here. Stepping from 85 gives 75,
  // which is also raised to 80.
  symbolsPerLine = symbolsPerLine.coerceAtLeast(80)
  return ComponentPanelBuilder.createCommentComponent(message, true, symbolsPerLine).apply {
    // Overrides the comment style with the regular label colour and font.
    foreground = JBUI.CurrentTheme.Label.foreground()
    font = JBUI.Fonts.label()
  }
}

private fun watchPromoVideo() {
  // The click is logged before the browser is asked to open the page.
  SpaceGatewayCounterCollector.WATCH_OVERVIEW_CLICKED.log()
  BrowserUtil.browse(SPACE_PROMO_VIDEO_URL)
}

internal val SpaceGatewayExplorePlace.exploreUrl: String
  get() {
    // An exhaustive when over the enum, so a new place value fails to compile until it gets a
    // term.
    val placeUtm = when (this) {
      SpaceGatewayExplorePlace.MAIN_GATEWAY -> "rd_main"
      SpaceGatewayExplorePlace.MAIN_SPACE -> "rd_main-space"
      SpaceGatewayExplorePlace.LOGIN -> "rd_login"
    }
    return "https://www.jetbrains.com/remote-development/space-dev-environments/?utm_source=product&utm_medium=link&${getIdePromoUtmParameter()}&utm_content=13362-space&utm_term=$placeUtm"
  }
