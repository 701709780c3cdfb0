// Stand-in for the IDE platform's panel that shows a busy indicator with a text in place of its content while loading.
package com.intellij.ui.components

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.awt.BorderLayout
import java.awt.CardLayout
import java.awt.Component
import java.awt.GridBagLayout
import java.awt.LayoutManager
import javax.swing.BoxLayout
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JProgressBar

/** What is added to this panel goes into its content, laid out by [contentLayout]. */
class JBLoadingPanel(contentLayout: LayoutManager?, parent: Disposable) : JPanel(CardLayout()) {
    private val content = JPanel(contentLayout)
    private val textLabel = JLabel()
    /**
     * This indeterminate progress bar stands in for the animated loading icon that the platform's
     * panel shows.
     */
    private val progress = JProgressBar().apply { isIndeterminate = true }
    private var constructed = false

    @get:JvmName("getLoadingText")
    @set:JvmName("changeLoadingText")
    var loadingText: String
        get() = textLabel.text
        set(value) {
            textLabel.text = value
        }

    init {
        content.isOpaque = false
        val indicator = JPanel(GridBagLayout()).apply {
            isOpaque = false
            add(JPanel().apply {
                isOpaque = false
                layout = BoxLayout(this, BoxLayout.Y_AXIS)
                textLabel.alignmentX = CENTER_ALIGNMENT
                progress.alignmentX = CENTER_ALIGNMENT
                add(textLabel)
                add(progress)
            })
        }
        isOpaque = false
        super.addImpl(content, CONTENT, -1)
        super.addImpl(indicator, LOADING, -1)
        constructed = true
        stopLoading()
        Disposer.register(parent, Disposable { stopLoading() })
    }

    fun setLoadingText(text: String) {
        loadingText = text
    }

    fun startLoading() {
        progress.isIndeterminate = true
        (getLayout() as CardLayout).show(this, LOADING)
    }

    fun stopLoading() {
        progress.isIndeterminate = false
        (getLayout() as CardLayout).show(this, CONTENT)
    }

    override fun addImpl(comp: Component, constraints: Any?, index: Int) {
        if (constructed) content.add(comp, constraints ?: BorderLayout.CENTER, index) else super.addImpl(comp, constraints, index)
    }

    private companion object {
        const val CONTENT = "content"
        const val LOADING = "loading"
    }
}
