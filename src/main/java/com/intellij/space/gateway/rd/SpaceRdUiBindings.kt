package com.intellij.space.gateway.rd

import com.intellij.openapi.ui.ComboBox
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.Row
import java.awt.event.ItemEvent
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener
import libraries.coroutines.extra.Lifetime
import runtime.reactive.MutableProperty
import runtime.reactive.Property

object SpaceRdUiBindings {
  /**
   * The combo box shows the value of [property] and the user's choice goes to it at once (not on
   * apply). A value the items do not hold yet is shown as soon as they do.
   */
  fun <T> Cell<ComboBox<T>>.bindItemOnInput(lifetime: Lifetime, property: MutableProperty<T?>): Cell<ComboBox<T>> {
    val comboBox = component
    fun showValue() {
      // Comparing first means setting the same value fires no item event back into the property.
      if (comboBox.selectedItem != property.value) comboBox.selectedItem = property.value
    }
    property.forEach(lifetime) { showValue() }
    comboBox.model.addListDataListener(object : ListDataListener {
      // When items arrive later, for example after a reload, the property's value is selected as
      // soon as it is among them.
      override fun intervalAdded(e: ListDataEvent) = showValue()
      // Removals are ignored, so emptying the items never clears the property.
      override fun intervalRemoved(e: ListDataEvent) {}
      override fun contentsChanged(e: ListDataEvent) {}
    })
    // Only a selection is taken: emptying the items deselects without the user choosing anything.
    comboBox.addItemListener { e ->
      @Suppress("UNCHECKED_CAST")
      if (e.stateChange == ItemEvent.SELECTED && property.value != e.item) property.value = e.item as T?
    }
    return this
  }

  fun Row.visibleIf(lifetime: Lifetime, property: Property<Boolean>): Row {
    property.forEach(lifetime) { visible(it) }
    return this
  }

  fun Row.visibleIfNotEmpty(lifetime: Lifetime, property: Property<List<*>>): Row {
    property.forEach(lifetime) { visible(it.isNotEmpty()) }
    return this
  }
}
