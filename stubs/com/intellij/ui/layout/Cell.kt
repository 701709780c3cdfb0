// Stand-in for the older form builder's scope that adds components to a row.
package com.intellij.ui.layout

import javax.swing.JComponent
import javax.swing.JLabel

abstract class Cell internal constructor() {
    internal abstract fun addComponent(component: JComponent, flags: Set<CCFlags>)

    fun label(text: String): CellBuilder<JLabel> = JLabel(text)()

    /** Adds this component to the row. */
    operator fun <T : JComponent> T.invoke(vararg constraints: CCFlags): CellBuilder<T> {
        addComponent(this, constraints.toSet())
        return CellBuilder(this)
    }
}
