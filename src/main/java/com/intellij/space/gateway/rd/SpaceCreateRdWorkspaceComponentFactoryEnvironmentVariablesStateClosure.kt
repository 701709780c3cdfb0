/*
 * Adds an empty label, then rewrites it whenever variableMappings or missingVariables changes.
 * Both listeners call updateLabel, which reads the current value of both, so the order of the
 * changes does not matter. The row is visible while either list is non-empty.
 */
package com.intellij.space.gateway.rd

import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.gateway.rd.SpaceRdUiBindings.visibleIf
import com.intellij.ui.dsl.builder.Row
import com.intellij.util.ui.UIUtil
import java.awt.Color
import javax.swing.JLabel
import runtime.reactive.property.map

/**
 * How the variables the chosen devfile asks for are filled, or which of them nothing fills; the
 * row shows only for a devfile with such variables.
 */
internal class SpaceCreateRdWorkspaceComponentFactoryEnvironmentVariablesStateClosure(
  private val factory: SpaceCreateRdWorkspaceComponentFactory
) : (Row) -> Unit {
  override fun invoke(row: Row) = with(factory) {
    val label = row.label("").component
    // The label's starting colour is saved so it can be restored after the error colour.
    val defaultForeground = label.foreground
    rdWorkspaceVm.variableMappings.forEach(lifetime) { updateLabel(label, defaultForeground) }
    rdWorkspaceVm.missingVariables.forEach(lifetime) { updateLabel(label, defaultForeground) }
    row.visibleIf(lifetime, lifetime.map(rdWorkspaceVm.variableMappings, rdWorkspaceVm.missingVariables) { mapped, missing ->
      mapped.isNotEmpty() || missing.isNotEmpty()
    })
    // Unit makes invoke return Unit, as its function type requires, whatever visibleIf returns.
    Unit
  }

  private fun updateLabel(label: JLabel, defaultForeground: Color) {
    val missing = factory.rdWorkspaceVm.missingVariables.value
    // Missing variables take precedence: with missing [A, B], the label shows the missing message
    // with "A, B" in the error colour, even if mappings exist.
    if (missing.isNotEmpty()) {
      label.text = SpaceGatewayBundle.message("rd.create.variables.missing", missing.joinToString())
      label.foreground = UIUtil.getErrorForeground()
    }
    else {
      label.text = SpaceGatewayBundle.message("rd.create.variables.mapped", factory.rdWorkspaceVm.variableMappings.value.joinToString { it.env.name })
      label.foreground = defaultForeground
    }
  }
}
