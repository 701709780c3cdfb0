/*
 * Builds the Swing row for one workspace in a list and keeps it in sync with a view model's
 * reactive properties. create puts a left part (state icon, IDE icon, connection control) and a
 * right part (state text or hover action, plus a more-actions button) into a panel that paints a
 * rounded hover background. The mouse listener writes the view model's isHovered flag. That flag
 * triggers repaints and feeds the derived right-side content. The reactive subscriptions are tied
 * to the passed Lifetime.
 */
package com.intellij.space.gateway.rd.list

import circlet.rd.api.IdeType
import circlet.rd.api.RdWorkspaceState
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.space.gateway.client.data.convertToWorkspaceStatus
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.gateway.rd.SpaceGatewayRdUiParams
import com.intellij.space.gateway.rd.SpaceIdeTypeMapping
import com.intellij.space.gateway.rd.SpaceRdMoreActionButtonFactory
import com.intellij.space.ui.Mouse
import com.intellij.space.ui.horizontalPanel
import com.intellij.space.ui.panel.SpaceComponentWrapper
import com.intellij.ui.components.ActionLink
import com.intellij.util.ui.EmptyIcon
import com.intellij.util.ui.JBFont
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.components.BorderLayoutPanel
import java.awt.Color
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.RenderingHints
import javax.swing.JComponent
import javax.swing.JLabel
import libraries.coroutines.extra.Lifetime
import runtime.reactive.Property
import runtime.reactive.derived

object SpaceGatewayWorkspaceComponentFactory {

  fun create(lifetime: Lifetime, workspaceComponentVm: SpaceGatewayRdWorkspaceComponentVm): JComponent {
    val contentPanel = horizontalPanel(15)

    val leftPart = createLeftPartComponent(lifetime, workspaceComponentVm)
    val rightPart = createRightPartComponent(lifetime, workspaceComponentVm)

    contentPanel.add(leftPart, "LEFT")
    contentPanel.add(rightPart, "RIGHT")

    val isHovered = workspaceComponentVm.isHovered
    val wrapper = RdWorkspaceHoverWrapper(contentPanel, isHovered)
    // The listener only writes the shared flag, and the forEach below reacts to it.
    Mouse.addMouseHoveringListener(wrapper) { isHovered.value = it }
    // paintComponent reads isHovered.value only when it paints, so without this repaint the hover
    // background would stay stale until some other repaint.
    isHovered.forEach(lifetime) { wrapper.repaint() }

    return wrapper
  }

  private fun createLeftPartComponent(lifetime: Lifetime, workspaceComponentVm: SpaceGatewayRdWorkspaceComponentVm): JComponent {
    val panel = horizontalPanel(5)
    val statusIcon = createStatusIcon(lifetime, workspaceComponentVm.state)
    val ideIcon = createIdeIcon(lifetime, workspaceComponentVm.ide)
    val connectionComponent = SpaceGatewayRdWorkspaceConnectionComponentFactory.create(lifetime, workspaceComponentVm.connectVm)

    panel.add(statusIcon)
    panel.add(ideIcon)
    panel.add(connectionComponent)

    return panel
  }

  private fun createIdeIcon(lifetime: Lifetime, ide: Property<IdeType>): JComponent {
    val ideIconLabel = JLabel()

    ide.forEach(lifetime) { ideType ->
      val mappedIdeType = SpaceIdeTypeMapping.getPlatformProduct(ideType)
      // An IDE type with no mapped product gets a blank 16-pixel icon, which keeps the label's
      // size steady.
      val productIcon = mappedIdeType?.icon ?: EmptyIcon.ICON_16
      ideIconLabel.icon = productIcon
    }

    return ideIconLabel
  }

  private fun createStatusIcon(
    lifetime: Lifetime,
    status: Property<RdWorkspaceState>
  ): JComponent {
    val statusIconLabel = JLabel()

    status.forEach(lifetime) { state ->
      statusIconLabel.icon = when (state) {
        RdWorkspaceState.Active -> AllIcons.RunConfigurations.TestPassed
        RdWorkspaceState.Hibernated -> AllIcons.Actions.Pause
        else -> EmptyIcon.ICON_16
      }
    }

    return statusIconLabel
  }

  private fun createRightPartComponent(lifetime: Lifetime, workspaceComponentVm: SpaceGatewayRdWorkspaceComponentVm): JComponent {
    val panel = horizontalPanel(5)

    val updatedLabel = createRightSideInfoComponent(lifetime, workspaceComponentVm)
    val moreActionsComponent = createMoreActionsComponent(workspaceComponentVm.additionalActions)

    panel.add(updatedLabel)
    panel.add(moreActionsComponent)

    return panel
  }

  private fun createMoreActionsComponent(additionalActions: Property<List<SpaceGatewayRdWorkspaceComponentVm.AdditionalAction>>): JComponent {
    return SpaceRdMoreActionButtonFactory.create {
      // The lambda reads additionalActions.value when the group is built rather than once here, so
      // later changes to the list are picked up.
      DefaultActionGroup(additionalActions.value.map { it.toAnAction() })
    }
  }

  internal fun SpaceGatewayRdWorkspaceComponentVm.AdditionalAction.toAnAction(): AnAction = object : AnAction(this.name) {
    override fun actionPerformed(e: AnActionEvent) {
      // this@toAnAction is needed because a bare this inside the anonymous AnAction refers to the
      // action object, not the receiver.
      this@toAnAction.action.invoke()
    }
  }

  internal fun RdWorkspaceState.getLocalizedText(): String {
    // Maps by the enum constant's name string, so the two state types must keep matching names.
    return convertToWorkspaceStatus(name).visibleString
  }

  internal fun createErrorStateComponent(workspaceComponentVm: SpaceGatewayRdWorkspaceComponentVm, state: RdWorkspaceState): JComponent {
    val contentPanel = horizontalPanel(5)

    val label = JLabel(state.getLocalizedText())
    label.foreground = UIUtil.getErrorForeground()
    label.font = JBFont.small()

    val link = ActionLink(SpaceGatewayBundle.message("rd.list.failed.learn.why")) {
      workspaceComponentVm.openInWeb()
    }
    link.font = JBFont.small()

    contentPanel.add(label)
    contentPanel.add(link)

    return contentPanel
  }

  internal fun createActionOnHoverComponent(actionOnHover: SpaceGatewayRdWorkspaceComponentVm.ChangeStateAction): JComponent {
    val actionLink = ActionLink(actionOnHover.name) { actionOnHover.action.invoke() }
    actionLink.font = JBFont.small()

    return actionLink
  }

  private fun createRightSideInfoComponent(lifetime: Lifetime, workspaceComponentVm: SpaceGatewayRdWorkspaceComponentVm): JComponent {
    val wrapper = SpaceComponentWrapper()

    // Rebuilds the wrapped content whenever the tracked state or hover flag changes
    val rightSideInfo = lifetime.derived {
      // Reading .live inside derived makes this block re-run when the property changes.
      val state = workspaceComponentVm.state.live
      val hovered = workspaceComponentVm.isHovered.live
      // The three failure states always show error text and a web link, ignoring hover. Any other
      // state shows its text, or the hover action link when the row is hovered and an action
      // exists.
      val content = when (state) {
        RdWorkspaceState.FailedToStart,
        RdWorkspaceState.Failed,
        RdWorkspaceState.Unhealthy -> createErrorStateComponent(workspaceComponentVm, state)
        else -> {
          val actionOnHover = workspaceComponentVm.actionOnHover.live
          if (hovered && actionOnHover != null) createActionOnHoverComponent(actionOnHover)
          else JLabel(state.getLocalizedText())
        }
      }
      wrapper.setContent(content)
    }
    // The empty handler keeps the derived value observed for the lifetime, so its body, which does
    // the real work through setContent, keeps running.
    rightSideInfo.forEach(lifetime) {}
    return wrapper
  }


  internal class RdWorkspaceHoverWrapper(
    rdWorkspaceComponent: JComponent,
    private val isHovered: Property<Boolean>
  ) : BorderLayoutPanel() {
    /**
     * A getter rather than a stored value, so each read returns the color for the current theme.
     */
    private val backgroundColor: Color
      get() = SpaceGatewayRdUiParams.Colors.backgroundColor

    private val hoverColor: Color
      get() = SpaceGatewayRdUiParams.Colors.listHoverBackground

    init {
      isOpaque = true
      background = backgroundColor
      border = JBUI.Borders.empty(5, 2)
      addToCenter(rdWorkspaceComponent)

      // An "UI" property change follows a look-and-feel switch, so the background is refreshed to
      // the new theme's color.
      addPropertyChangeListener("UI") {
        background = backgroundColor
      }
    }

    override fun paintComponent(g: Graphics) {
      super.paintComponent(g)
      // Drawing on a copy stops the antialiasing hint and fill color from leaking into the
      // children's painting; the finally block disposes it even if painting throws.
      val g2 = g.create() as Graphics2D
      try {
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        val color = if (isHovered.value) hoverColor else backgroundColor
        g2.color = color
        val arcSize = 8
        // super.paintComponent has already filled the rectangle with the background because the
        // panel is opaque, so when hovered only the area inside the 8-pixel rounded corners takes
        // the hover color.
        g2.fillRoundRect(0, 0, width, height, arcSize, arcSize)
      }
      finally {
        g2.dispose()
      }
    }
  }
}
