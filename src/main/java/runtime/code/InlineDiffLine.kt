/*
 * One line of an inline diff, with its line numbers on each side, file offsets, syntax spans and
 * inline change ranges.
 */
package runtime.code

import runtime.text.TextRange

class InlineDiffLine(
    override val text:          String,
    val type:            DiffLineType?,
    val oldLineNum:      Int?,
    val newLineNum:      Int?,
    val oldFileOffset:   Int,
    val newFileOffset:   Int,
    val syntax:          List<SyntaxMarkup>?,
    val deletes: List<TextRange>? = null,
    val inserts: List<TextRange>? = null
) : TextLine {
    /**
     * Empty for a null type, unlike DiffLineType?.lineChar(), which returns a space for null.
     */
    val lineChar: String get() = type?.lineChar() ?: ""
}
