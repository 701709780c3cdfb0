/*
 * Builds the dev file part of a form: a selector row with bound visibility, and under it a row
 * with an error label and a browser link. Both rows read the same view model property, and the
 * error row reflects parse errors of the selected dev file. All subscriptions end with the given
 * lifetime.
 */
package com.intellij.space.gateway.rd.devfile

import circlet.rd.api.devconfig.ParsedDevfile
import com.intellij.icons.AllIcons
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.util.text.HtmlChunk
import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.gateway.rd.SpaceRdUiBindings.visibleIf
import com.intellij.space.ui.panel.SpaceComponentWrapper
import com.intellij.ui.ColorUtil
import com.intellij.ui.components.BrowserLink
import com.intellij.ui.dsl.builder.Panel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import libraries.coroutines.extra.Lifetime
import net.miginfocom.layout.CC
import net.miginfocom.layout.LC
import net.miginfocom.swing.MigLayout
import runtime.reactive.Property
import runtime.reactive.derived
import runtime.reactive.effect
import runtime.reactive.property.map

fun Panel.devFileSelector(lifetime: Lifetime, devFileVm: Property<SpaceRdDevFileVm?>) {
  val isSelectorRowVisible = lifetime.map(devFileVm, IsSelectorRowVisible)
  row(SpaceGatewayBundle.message("label.dev.file"), DevFileSelectorRow(lifetime, devFileVm))
    .visibleIf(lifetime, isSelectorRowVisible)
  devfileErrorComponent(lifetime, devFileVm)
}

private fun Panel.devfileErrorComponent(lifetime: Lifetime, devFileVm: Property<SpaceRdDevFileVm?>) {
  // Recomputes when the view model or its selected dev file changes, and gives null unless the
  // selection parsed with errors.
  val errors = lifetime.derived {
    (devFileVm.live?.selectedDevFile?.live as? ParsedDevfile.ParsedWithErrors)?.errors
  }
  val isErrorLabelVisible = lifetime.map(errors, IsErrorLabelVisible)
  twoColumnsRow(null) {
    val errorLabel = createErrorLabel(lifetime, errors)
    val devFileLinkComponent = createDevFileLinkComponent(lifetime, devFileVm)

    val wrapperPanel = JPanel(null).apply {
      // Without a grid, the label and the link sit side by side with a scaled gap and no outer
      // insets.
      layout = MigLayout(LC().insets("0").gridGap(JBUI.scale(5).toString(), "0").noGrid())
      isOpaque = false
      // The label may shrink to zero width and, having the higher shrink priority, gives up space
      // before the link, so a long message cannot push the link out of view.
      add(errorLabel, CC().minWidth("0").shrinkPrio(10).alignX("left"))
      add(devFileLinkComponent, CC().shrinkPrio(0).alignX("left"))
    }

    cell(wrapperPanel)
  }.visibleIf(lifetime, isErrorLabelVisible)
}

private fun createErrorLabel(lifetime: Lifetime, errors: Property<List<String>?>): JComponent {
  val errorLabel = JLabel()
  errorLabel.icon = AllIcons.General.Error
  errorLabel.foreground = UIUtil.getErrorForeground()
  errors.forEach(lifetime) { list ->
    if (list == null) return@forEach
    // One error is shown as it is; for three errors the label shows the count message with 3.
    errorLabel.text = if (list.size == 1) list.first() else SpaceGatewayBundle.message("devfile.multiple.errors", list.size)
    // The tooltip lists every error, one per line, as raw HTML in the error color.
    errorLabel.toolTipText = HtmlBuilder()
      .appendWithSeparators(HtmlChunk.br(), list.map { HtmlChunk.raw(it) })
      .wrapWith(HtmlChunk.Element.font("#${ColorUtil.toHex(UIUtil.getErrorForeground())}"))
      .wrapWith(HtmlChunk.html()).toString()
  }
  return errorLabel
}

private fun createDevFileLinkComponent(lifetime: Lifetime, devFileVm: Property<SpaceRdDevFileVm?>): JComponent {
  val devFileLinkComponent = SpaceComponentWrapper()
  // Reruns when the view model or its link changes and builds a new link each time; a null link
  // empties the wrapper.
  lifetime.effect {
    val devFileHref = devFileVm.live?.selectedDevFileLink?.live
    if (devFileHref == null) {
      devFileLinkComponent.content = null
    }
    else {
      val devFileLink = BrowserLink(SpaceGatewayBundle.message("open.devfile.error.browser.link"), devFileHref)
      devFileLinkComponent.content = devFileLink
    }
  }
  return devFileLinkComponent
}
