// Stand-in for the older form builder's handle on a component added to a row.
package com.intellij.ui.layout

import javax.swing.JComponent

class CellBuilder<out T : JComponent> internal constructor(val component: T)

fun <T : JComponent> CellBuilder<T>.applyToComponent(task: T.() -> Unit): CellBuilder<T> = apply { component.task() }
