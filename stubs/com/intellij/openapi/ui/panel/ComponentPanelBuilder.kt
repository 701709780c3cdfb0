// Stand-in for the IDE platform's comment labels (the small grey text under a form field).
package com.intellij.openapi.ui.panel

import com.intellij.util.ui.JBFont
import com.intellij.util.ui.UIUtil
import javax.swing.BorderFactory
import javax.swing.JLabel

object ComponentPanelBuilder {
    /** The comment on one line. */
    fun createNonWrappingCommentComponent(comment: String): JLabel = commentLabel(comment)

    /**
     * The comment broken into lines of at most [maxLineLength] characters (at spaces); a comment
     * shown below its field gets a small gap above.
     */
    fun createCommentComponent(comment: String, isCommentBelow: Boolean, maxLineLength: Int): JLabel {
        val lines = ArrayList<String>()
        var line = StringBuilder()
        comment.split(' ').forEach { word ->
            if (line.isNotEmpty() && line.length + 1 + word.length > maxLineLength) {
                lines.add(line.toString())
                line = StringBuilder()
            }
            if (line.isNotEmpty()) line.append(' ')
            line.append(word)
        }
        lines.add(line.toString())
        // Markup in the comment shows as text here; the platform renders it as HTML.
        val html = lines.joinToString("<br>", "<html>", "</html>") { it.replace("&", "&amp;").replace("<", "&lt;") }
        return commentLabel(html).apply {
            if (isCommentBelow) border = BorderFactory.createEmptyBorder(4, 0, 0, 0)
        }
    }

    private fun commentLabel(text: String) = JLabel(text).apply {
        foreground = UIUtil.getContextHelpForeground()
        font = JBFont.small()
    }
}
