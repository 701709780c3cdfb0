// Stand-in for the form builder's bindings of fields to values.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.ComboBox
import javax.swing.text.JTextComponent

/** The combo box's selected item is the bound value. */
fun <T, C : ComboBox<T>> Cell<C>.bindItem(getter: () -> T?, setter: (T?) -> Unit): Cell<C> =
    bind(
        onApply = {
            @Suppress("UNCHECKED_CAST")
            setter(component.selectedItem as T?)
        },
        onReset = { component.selectedItem = getter() },
        isModified = { component.selectedItem != getter() }
    )

/** The component's text is the bound value. */
fun <T : JTextComponent> Cell<T>.bindText(getter: () -> String, setter: (String) -> Unit): Cell<T> =
    bind(
        onApply = { setter(component.text) },
        onReset = { component.text = getter() },
        isModified = { component.text != getter() }
    )
