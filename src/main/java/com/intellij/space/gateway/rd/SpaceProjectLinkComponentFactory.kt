/*
 * Builds a link that shows the chosen project's name, or the all-projects label for null, and
 * opens a menu to change the choice. The menu is rebuilt from the loaded projects on each click,
 * and the link stays disabled until they have loaded.
 */
package com.intellij.space.gateway.rd

import circlet.client.api.PR_Project
import circlet.platform.api.Ref
import circlet.platform.client.resolve
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.ui.components.ActionLink
import javax.swing.JComponent
import javax.swing.JMenuItem
import javax.swing.JPopupMenu
import libraries.coroutines.extra.Lifetime
import runtime.reactive.LoadingValue
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.getOrNull

object SpaceProjectLinkComponentFactory {
  /**
   * A link naming [selectedProject] (or all projects) that lets the user choose another of
   * [projects].
   */
  fun create(lifetime: Lifetime, projects: Property<LoadingValue<List<Ref<PR_Project>>>>, selectedProject: MutableProperty<Ref<PR_Project>?>): JComponent {
    val link = ActionLink("")
    link.addActionListener {
      val menu = JPopupMenu()
      menu.add(JMenuItem(SpaceGatewayBundle.message("label.dev.env.all.projects")).apply { addActionListener { selectedProject.value = null } })
      // Built from the value at click time, so an empty or unloaded list leaves only the
      // all-projects item.
      projects.value.getOrNull().orEmpty().forEach { project ->
        menu.add(JMenuItem(project.resolve().name).apply { addActionListener { selectedProject.value = project } })
      }
      // Aligns the menu's right edge with the link's right edge, just below the link.
      menu.show(link, link.width - menu.preferredSize.width, link.height)
    }
    selectedProject.forEach(lifetime) { project ->
      link.text = project?.resolve()?.name ?: SpaceGatewayBundle.message("label.dev.env.all.projects")
    }
    projects.forEach(lifetime) { link.isEnabled = it is LoadingValue.Loaded }
    return link
  }
}
