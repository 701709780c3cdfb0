/*
 * Sets up the dev file combo box: it fixes the width, forwards every item change to the view
 * model, and ties the box's enabled state to a property.
 */
package com.intellij.space.gateway.rd.devfile

import com.intellij.openapi.ui.ComboBox
import com.intellij.space.gateway.rd.SpaceCreateRdWorkspaceComponentFactory
import libraries.coroutines.extra.Lifetime
import runtime.reactive.Property

internal class SelectorConfigurer(private val lifetime: Lifetime,
                                  private val updateSelectedDevFile: UpdateSelectedDevFile,
                                  private val isSelectorEnabled: Property<Boolean>) : (ComboBox<SpaceRdDevFileComboboxModel.Item?>) -> Unit {
  override fun invoke(applyToComponent: ComboBox<SpaceRdDevFileComboboxModel.Item?>) {
    applyToComponent.setMinimumAndPreferredWidth(SpaceCreateRdWorkspaceComponentFactory.IDE_COMBO_BOX_WIDTH)
    applyToComponent.addItemListener(SelectorItemListener(updateSelectedDevFile, applyToComponent))
    // The item listener reports only later changes, so the item already selected is pushed once
    // here.
    updateSelectedDevFile(applyToComponent.selectedItem)
    // Keeps the box's enabled state in step with the property until the lifetime ends.
    isSelectorEnabled.forEach(lifetime, SelectorEnabledHandler(applyToComponent))
  }
}
