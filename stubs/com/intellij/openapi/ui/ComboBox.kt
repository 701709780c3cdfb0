// Stand-in for the IDE platform's combo box.
package com.intellij.openapi.ui

import java.awt.Dimension
import javax.swing.ComboBoxModel
import javax.swing.DefaultComboBoxModel
import javax.swing.JComboBox

open class ComboBox<E>(model: ComboBoxModel<E> = DefaultComboBoxModel()) : JComboBox<E>(model) {
    private var fixedWidth: Int? = null

    /** Fixes the width the combo box asks for, whatever its items. */
    fun setMinimumAndPreferredWidth(width: Int) {
        fixedWidth = width
        revalidate()
    }

    override fun getPreferredSize(): Dimension = withFixedWidth(super.getPreferredSize())

    override fun getMinimumSize(): Dimension = withFixedWidth(super.getMinimumSize())

    private fun withFixedWidth(size: Dimension): Dimension = fixedWidth?.let { Dimension(it, size.height) } ?: size
}
