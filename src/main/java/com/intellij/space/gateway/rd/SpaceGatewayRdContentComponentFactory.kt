/*
 * Builds the create screen as a bold title above a wrapper whose content follows one readiness
 * state combined from the instance types and the IDE types. A failure of either one takes
 * precedence over loading. Once both have loaded, the real form replaces the placeholder for good.
 */
package com.intellij.space.gateway.rd

import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.gateway.rd.list.SpaceGatewayRdManagingUiContext
import com.intellij.space.ui.panel.SpaceComponentWrapper
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLabel
import com.intellij.util.ui.JBFont
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.components.BorderLayoutPanel
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JProgressBar
import libraries.coroutines.extra.Lifetime
import runtime.reactive.LoadingValue
import runtime.reactive.derived

object SpaceGatewayRdContentComponentFactory {
  /**
   * The create form under its title. The form is built by [createContent] once what it is built
   * from has loaded (the instance types and the IDE types); until then a progress bar shows, or the
   * error with a way back to the list.
   */
  fun create(
    lifetime: Lifetime,
    rdWorkspaceVm: SpaceCreateRdWorkspaceVm,
    uiContext: SpaceGatewayRdManagingUiContext,
    createContent: () -> JComponent
  ): JComponent {
    val title = JBLabel(SpaceGatewayBundle.message("rd.list.header.action.text")).apply {
      font = JBFont.h3().asBold()
      border = JBUI.Borders.empty(16, 24, 12, 24)
    }
    val content = SpaceComponentWrapper()
    // For example, loaded instance types with IDE types still loading give Loading, and if either
    // fails the result is that Failure, with the instance types' failure checked first.
    val ready = lifetime.derived {
      val instanceTypes = rdWorkspaceVm.instanceTypes.live
      val ideTypes = rdWorkspaceVm.ideVm.ideTypes.live
      (instanceTypes as? LoadingValue.Failure) ?: (ideTypes as? LoadingValue.Failure)
      ?: if (instanceTypes is LoadingValue.Loaded && ideTypes is LoadingValue.Loaded) LoadingValue.Loaded(Unit) else LoadingValue.Loading
    }
    // Once the form is built, later state changes are ignored, so a reload error cannot replace a
    // form the user is filling in.
    var built = false
    ready.forEach(lifetime) { state ->
      if (built) return@forEach
      // Both placeholders use the same 24-pixel side inset as the title.
      content.setContent(when (state) {
        is LoadingValue.Loaded -> createContent().also { built = true }
        is LoadingValue.Failure -> BorderLayoutPanel().apply {
          isOpaque = false
          border = JBUI.Borders.empty(0, 24)
          // An error without a message shows its toString instead.
          addToCenter(JBLabel(state.error.message ?: state.error.toString()).apply { foreground = UIUtil.getErrorForeground() })
          addToBottom(ActionLink(SpaceGatewayBundle.message("rd.create.cancel")) { uiContext.showRdManagingComponent() })
        }
        LoadingValue.Loading -> BorderLayoutPanel().apply {
          isOpaque = false
          border = JBUI.Borders.empty(0, 24)
          add(JProgressBar().apply { isIndeterminate = true }, BorderLayout.NORTH)
        }
      })
    }
    return BorderLayoutPanel().apply {
      isOpaque = false
      add(title, BorderLayout.NORTH)
      addToCenter(content)
    }
  }
}
