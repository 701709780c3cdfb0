// Stand-in for the older form builder's cell spanning a whole row.
package com.intellij.ui.layout

import javax.swing.JComponent

class InnerCell internal constructor(private val row: Row) : Cell() {
    override fun addComponent(component: JComponent, flags: Set<CCFlags>) {
        row.addComponent(component, flags)
    }
}
