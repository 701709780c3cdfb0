// Stand-in for the IDE platform's form panel: it moves values between fields and bound properties and checks input.
package com.intellij.openapi.ui

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.awt.Color
import java.awt.LayoutManager
import javax.swing.BorderFactory
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.border.Border

open class DialogPanel(layout: LayoutManager? = null) : JPanel(layout) {
    private val applyCallbacks = ArrayList<() -> Unit>()
    private val resetCallbacks = ArrayList<() -> Unit>()
    private val isModifiedCallbacks = ArrayList<() -> Boolean>()
    private val validators = ArrayList<Pair<JComponent, () -> ValidationInfo?>>()
    private val validationRequestors = ArrayList<Pair<JComponent, (() -> Unit) -> Unit>>()
    private val shownErrors = HashMap<JComponent, Pair<Border?, String?>>()

    /** Writes the fields' values to their bound properties. */
    fun apply() {
        applyCallbacks.forEach { it() }
    }

    /** Reads the bound properties into the fields. */
    fun reset() {
        resetCallbacks.forEach { it() }
    }

    /** Whether a field differs from its bound property. */
    fun isModified(): Boolean = isModifiedCallbacks.any { it() }

    /** Checks every field, shows what fails on its field and returns it. */
    fun validateAll(): List<ValidationInfo> = validators.map { it.first }.distinct().mapNotNull(::validate)

    /**
     * Starts the checks the fields ask for (through their validation requestors); they stop when
     * [parentDisposable] is disposed.
     */
    fun registerValidators(parentDisposable: Disposable) {
        var active = true
        Disposer.register(parentDisposable, Disposable { active = false })
        validationRequestors.forEach { (component, requestor) ->
            requestor { if (active) validate(component) }
        }
    }

    internal fun addBinding(onApply: () -> Unit, onReset: () -> Unit, isModified: () -> Boolean) {
        applyCallbacks.add(onApply)
        resetCallbacks.add(onReset)
        isModifiedCallbacks.add(isModified)
    }

    internal fun addValidator(component: JComponent, validator: () -> ValidationInfo?) {
        validators.add(component to validator)
    }

    internal fun addValidationRequestor(component: JComponent, requestor: (() -> Unit) -> Unit) {
        validationRequestors.add(component to requestor)
    }

    /** Runs [component]'s checks; the first failure is shown as a red frame and a tooltip until it passes. */
    private fun validate(component: JComponent): ValidationInfo? {
        val failure = validators.filter { it.first === component }.firstNotNullOfOrNull { it.second() }
        val shown = shownErrors[component]
        if (failure != null) {
            if (shown == null) shownErrors[component] = component.border to component.toolTipText
            val original = shownErrors[component]!!.first
            component.border = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(ERROR_COLOR), original)
            component.toolTipText = failure.message
        }
        else if (shown != null) {
            shownErrors.remove(component)
            component.border = shown.first
            component.toolTipText = shown.second
        }
        component.repaint()
        return failure
    }

    private companion object {
        val ERROR_COLOR = Color(0xE5, 0x39, 0x35)
    }
}
