package com.intellij.space.gateway.rd

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ToggleAction
import com.intellij.ui.components.ActionLink
import javax.swing.JCheckBoxMenuItem
import javax.swing.JComponent
import javax.swing.JMenuItem
import javax.swing.JPopupMenu

object SpaceRdMoreActionButtonFactory {
  /**
   * A "more" button whose menu shows the actions [createActionGroup] gives at the moment it is
   * opened, each updated first.
   */
  fun create(createActionGroup: () -> DefaultActionGroup): JComponent {
    val button = ActionLink(MORE_TEXT)
    button.addActionListener {
      val menu = JPopupMenu()
      createActionGroup().getChildren(null).forEach { action ->
        val event = AnActionEvent(Presentation(action.templatePresentation.text))
        action.update(event)
        // Toggle actions appear as check items, ticked according to isSelected.
        val item = if (action is ToggleAction) JCheckBoxMenuItem(event.presentation.text, action.isSelected(event)) else JMenuItem(event.presentation.text)
        // A disabled action stays listed but cannot be clicked.
        item.isEnabled = event.presentation.isEnabled
        item.addActionListener { action.actionPerformed(event) }
        menu.add(item)
      }
      // The menu opens under the button, towards the left, since the button sits at the right edge.
      menu.show(button, button.width - menu.preferredSize.width, button.height)
    }
    return button
  }

  // A vertical ellipsis: a symbol, not words.
  private const val MORE_TEXT = "\u22EE"
}
