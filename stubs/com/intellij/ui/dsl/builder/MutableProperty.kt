// Stand-in for the form builder's bound value: how a field reads and writes what it edits.
package com.intellij.ui.dsl.builder

class MutableProperty<T>(private val getter: () -> T, private val setter: (T) -> Unit) {
    fun get(): T = getter()

    fun set(value: T) {
        setter(value)
    }
}
