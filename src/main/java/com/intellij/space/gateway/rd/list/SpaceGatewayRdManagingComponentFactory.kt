/*
 * Builds the screens that manage dev environments inside a SpaceGatewayRdManagingUiContext: the
 * list and the create form, each swapped in place of the other. create shows the list first. The
 * list's buttons call createNewEnv, which replaces the current screen with a form, and the context
 * gives each screen its own lifetime. The list component renders the view model's repositories as
 * a progress bar, an error label, an empty-state screen or the groups, and builds that content
 * again on each change.
 */
package com.intellij.space.gateway.rd.list

import circlet.workspaces.Workspace
import com.intellij.ide.ui.laf.darcula.ui.DarculaButtonUI
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.gateway.rd.SpaceCreateRdWorkspaceComponentFactory
import com.intellij.space.gateway.rd.SpaceCreateRdWorkspaceVm
import com.intellij.space.gateway.rd.repository.SpaceProjectRepository
import com.intellij.space.ui.horizontalPanel
import com.intellij.space.ui.panel.SpaceComponentWrapper
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLabel
import com.intellij.ui.components.panels.VerticalLayout
import com.intellij.util.ui.JBFont
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.components.BorderLayoutPanel
import java.awt.BorderLayout
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.JProgressBar
import javax.swing.JScrollPane
import libraries.coroutines.extra.Lifetime
import runtime.reactive.LoadingValue
import runtime.reactive.view

object SpaceGatewayRdManagingComponentFactory {
  /**
   * The dev environment screens of the signed-in [workspace], starting with the list.
   */
  fun create(lifetime: Lifetime, workspace: Workspace): JComponent {
    // The context owns the wrapper component; showRdManagingComponent puts the list into it before
    // the wrapper is returned.
    val uiContext = SpaceGatewayRdManagingUiContext(lifetime, workspace)
    uiContext.showRdManagingComponent()
    return uiContext.component
  }

  /**
   * Shows the create form in place of the screen of [lifetime], with [repository] chosen at first.
   * A request from a screen no longer shown is dropped.
   */
  internal fun createNewEnv(lifetime: Lifetime, uiContext: SpaceGatewayRdManagingUiContext, repository: SpaceProjectRepository? = null) {
    // A click handled after its screen's lifetime has ended would otherwise replace whatever
    // screen is showing now.
    if (lifetime.isTerminated) return
    // The form is built under the context's next screen lifetime.
    uiContext.show { formLifetime ->
      val vm = SpaceCreateRdWorkspaceVm(formLifetime, uiContext.workspace, repository)
      SpaceCreateRdWorkspaceComponentFactory(formLifetime, vm, uiContext).createComponent()
    }
  }

  /**
   * The list: the dev environments by repository, a row each, under the button that makes a new
   * one.
   */
  internal fun createListComponent(lifetime: Lifetime, uiContext: SpaceGatewayRdManagingUiContext): JComponent {
    // The view model lives as long as the list screen, so showing another screen ends its
    // subscriptions.
    val vm = SpaceGatewayRdListVm(lifetime, uiContext.workspace)
    val newEnvButton = JButton(SpaceGatewayBundle.message("rd.list.header.action.text")).apply {
      isOpaque = false
      // Gives the button the default-button style of the Darcula look.
      putClientProperty(DarculaButtonUI.DEFAULT_STYLE_KEY, true)
      // The list's lifetime is passed so that a click after leaving the list does nothing.
      addActionListener { createNewEnv(lifetime, uiContext) }
    }
    val header = horizontalPanel(10).apply {
      border = JBUI.Borders.empty(8, 24)
      add(newEnvButton, "RIGHT")
    }

    val content = SpaceComponentWrapper()
    // Each new value comes with a fresh groupsLifetime, which is what the empty screen and the
    // group rows are built under.
    vm.repositories.view(lifetime) { groupsLifetime, loading ->
      content.setContent(when (loading) {
        LoadingValue.Loading -> BorderLayoutPanel().apply {
          isOpaque = false
          border = JBUI.Borders.empty(8, 24)
          add(JProgressBar().apply { isIndeterminate = true }, BorderLayout.NORTH)
        }
        is LoadingValue.Failure -> BorderLayoutPanel().apply {
          isOpaque = false
          border = JBUI.Borders.empty(8, 24)
          // Shows the exception's message, or its toString() when the message is null.
          add(JBLabel(loading.error.message ?: loading.error.toString()).apply { foreground = UIUtil.getErrorForeground() }, BorderLayout.NORTH)
        }
        is LoadingValue.Loaded ->
          if (loading.value.isEmpty()) SpaceGatewayRdListEmptyComponentFactory.createEmptyComponent(groupsLifetime, uiContext)
          else createGroupsComponent(groupsLifetime, uiContext, loading.value)
      })
    }

    return BorderLayoutPanel().apply {
      isOpaque = false
      add(header, BorderLayout.NORTH)
      addToCenter(content)
    }
  }

  /**
   * Lays out each group as a header followed by one component per dev environment, all inside a
   * transparent scroll pane.
   */
  private fun createGroupsComponent(lifetime: Lifetime, uiContext: SpaceGatewayRdManagingUiContext,
                                    groups: List<SpaceGatewayRdRepositoryWorkspacesVm>): JComponent {
    val list = JPanel(VerticalLayout(4)).apply {
      isOpaque = false
      border = JBUI.Borders.empty(0, 22, 16, 22)
    }
    groups.forEach { group ->
      list.add(createGroupHeader(lifetime, uiContext, group))
      group.workspaceVms.forEach { list.add(SpaceGatewayWorkspaceComponentFactory.create(lifetime, it)) }
    }
    return JScrollPane(list).apply {
      isOpaque = false
      viewport.isOpaque = false
      border = JBUI.Borders.empty(0)
    }
  }

  private fun createGroupHeader(lifetime: Lifetime, uiContext: SpaceGatewayRdManagingUiContext, group: SpaceGatewayRdRepositoryWorkspacesVm): JComponent {
    val newEnvLink = ActionLink(SpaceGatewayBundle.message("rd.list.header.action.text")) {
      // The project is taken from the group's first dev environment, since first() needs the group
      // to be non-empty.
      val project = group.workspaceVms.first().rdWorkspace.value.project
      createNewEnv(lifetime, uiContext, SpaceProjectRepository(project, group.repositoryName))
    }
    newEnvLink.font = JBFont.small()
    // The link is hidden while canCreateDevEnv is false and shown again when it turns true.
    group.canCreateDevEnv.forEach(lifetime) { newEnvLink.isVisible = it }
    return horizontalPanel(10).apply {
      border = JBUI.Borders.empty(12, 2, 2, 2)
      add(JBLabel(group.repositoryName).apply { font = JBFont.h3().asBold() })
      add(newEnvLink, "RIGHT")
    }
  }
}
