package com.intellij.space.gateway.rd

import circlet.platform.client.XPagedListOnFlux
import com.intellij.openapi.ui.ComboBox
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.Row
import javax.swing.DefaultComboBoxModel
import javax.swing.ListCellRenderer
import libraries.coroutines.extra.Lifetime
import runtime.reactive.LoadingValue
import runtime.reactive.Property
import runtime.reactive.view

/**
 * A combo box over the items of the loaded [list], each shown as [mapper] makes it; it is empty
 * while the list loads.
 */
fun <T, X> Row.comboBox(
  lifetime: Lifetime,
  list: Property<LoadingValue<XPagedListOnFlux<T>>>,
  renderer: ListCellRenderer<in X?>,
  mapper: (T) -> X
): Cell<ComboBox<X>> {
  val model = DefaultComboBoxModel<X>()
  val cell = comboBox(model, renderer)
  // While the list is loading or has failed the box is empty. Once it has loaded, every change of
  // its elements replaces the items.
  list.view(lifetime) { itemsLifetime, loading ->
    val loaded = (loading as? LoadingValue.Loaded)?.value
    if (loaded == null) model.replaceItems(emptyList())
    else loaded.elements.forEach(itemsLifetime) { items -> model.replaceItems(items.map(mapper)) }
  }
  return cell
}

/**
 * Puts [items] in place of the model's items; what is selected then is up to the binding of the
 * combo box.
 */
internal fun <X> DefaultComboBoxModel<X>.replaceItems(items: List<X>) {
  // Clearing first may drop the selection; bindItemOnInput shows the property's value again when
  // items are added.
  removeAllElements()
  addAll(items)
}
