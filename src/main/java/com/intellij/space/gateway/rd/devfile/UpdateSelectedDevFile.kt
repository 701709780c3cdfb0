/*
 * Sets the view model's selected dev file from a combo box item: a DevFile item gives its file,
 * and any other item or null clears it. Nothing happens when the view model is null.
 */
package com.intellij.space.gateway.rd.devfile

import runtime.reactive.Property

internal class UpdateSelectedDevFile(private val devFileVm: Property<SpaceRdDevFileVm?>) : (Any?) -> Unit {
  override fun invoke(selectedItem: Any?) {
    devFileVm.value?.selectedDevFile?.value = (selectedItem as? SpaceRdDevFileComboboxModel.Item.DevFile)?.file
  }
}
