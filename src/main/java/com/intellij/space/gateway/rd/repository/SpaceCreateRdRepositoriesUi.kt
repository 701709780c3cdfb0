/*
 * Builds a combo box whose items follow the paged repository list and whose selection is bound to
 * selectedRepository through bindItemOnInput.
 */
package com.intellij.space.gateway.rd.repository

import com.intellij.openapi.ui.ComboBox
import com.intellij.space.gateway.rd.SpaceRdUiBindings.bindItemOnInput
import com.intellij.space.gateway.rd.replaceItems
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.Row
import javax.swing.DefaultComboBoxModel
import libraries.coroutines.extra.Lifetime
import runtime.reactive.view

/**
 * A combo box of the repositories of every project the list has loaded so far.
 */
internal fun Row.repositoriesSelector(lifetime: Lifetime, repositoriesVm: SpaceCreateRdRepositoriesVm): Cell<ComboBox<SpaceProjectRepository>> {
  val model = DefaultComboBoxModel<SpaceProjectRepository>()
  // Each new paged list gets its own lifetime. Each change of its pages replaces the items with
  // all pages flattened; for example, pages of 2 and 3 repositories give 5 items.
  repositoriesVm.repositories.view(lifetime) { listLifetime, list ->
    list.elements.forEach(listLifetime) { model.replaceItems(it.flatten()) }
  }
  return comboBox(model)
    .bindItemOnInput(lifetime, repositoriesVm.selectedRepository)
}
