// Stand-in for the IDE platform's combo-box model over a list of items.
package com.intellij.ui

import javax.swing.AbstractListModel
import javax.swing.ComboBoxModel

/** Nothing may be selected, so the model's items are seen as nullable. */
open class CollectionComboBoxModel<T> : AbstractListModel<T?>(), ComboBoxModel<T?> {
    private val items = ArrayList<T>()
    private var selection: Any? = null

    override fun getSize(): Int = items.size

    override fun getElementAt(index: Int): T? = items[index]

    override fun getSelectedItem(): Any? = selection

    override fun setSelectedItem(item: Any?) {
        if (selection == item) return
        selection = item
        fireContentsChanged(this, -1, -1)
    }

    fun add(item: T) {
        items.add(item)
        fireIntervalAdded(this, items.size - 1, items.size - 1)
    }

    fun add(newItems: List<T>) {
        if (newItems.isEmpty()) return
        val first = items.size
        items.addAll(newItems)
        fireIntervalAdded(this, first, items.size - 1)
    }

    /** Removes every item and the selection. */
    fun removeAll() {
        val size = items.size
        items.clear()
        selection = null
        if (size > 0) fireIntervalRemoved(this, 0, size - 1)
        fireContentsChanged(this, -1, -1)
    }
}
