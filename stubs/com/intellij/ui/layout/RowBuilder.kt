// Stand-in for the older form builder's scope that adds rows.
package com.intellij.ui.layout

interface RowBuilder {
    fun row(init: Row.() -> Unit): Row
}

/** A row of one cell spanning the whole width. */
fun RowBuilder.fullRow(init: InnerCell.() -> Unit): Row = row { InnerCell(this).init() }
