// Stand-in for the form builder's group of radio buttons choosing one value.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import javax.swing.ButtonGroup
import javax.swing.JRadioButton

class ButtonsGroup internal constructor(private val dialogPanel: DialogPanel) {
    private val group = ButtonGroup()
    private val buttons = ArrayList<Pair<JRadioButton, Any?>>()

    internal fun add(button: JRadioButton, value: Any?) {
        group.add(button)
        buttons.add(button to value)
    }

    /** The selected button's value is [prop]'s: reset selects the button of its value, apply stores the selected one's. */
    fun <T> bind(prop: MutableProperty<T>, type: Class<T>): ButtonsGroup = apply {
        @Suppress("UNCHECKED_CAST")
        val boxedType = (type as Class<Any>).kotlin.javaObjectType
        fun selected(): Any? = buttons.firstOrNull { it.first.isSelected }?.second
        dialogPanel.addBinding(
            onApply = {
                if (buttons.any { it.first.isSelected }) {
                    @Suppress("UNCHECKED_CAST")
                    prop.set(boxedType.cast(selected()) as T)
                }
            },
            onReset = {
                val value = prop.get()
                val button = buttons.firstOrNull { it.second == value }?.first
                if (button != null) button.isSelected = true else group.clearSelection()
            },
            isModified = { selected() != prop.get() }
        )
    }
}
