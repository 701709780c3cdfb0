/*
 * Fills a row with a text field that spans the row's width and whose text is bound, for the
 * factory's lifetime, to the workspace name held by the create form.
 */
package com.intellij.space.gateway.rd

import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.gridLayout.HorizontalAlign
import javax.swing.JTextField

internal class SpaceCreateRdWorkspaceComponentFactoryNameClosure(
  private val factory: SpaceCreateRdWorkspaceComponentFactory
) : (Row) -> Unit {
  override fun invoke(row: Row) = with(factory) {
    row.cell(JTextField())
      .horizontalAlign(HorizontalAlign.FILL)
      .bindText(lifetime, rdWorkspaceVm.name)
    Unit
  }
}
