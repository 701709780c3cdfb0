/*
 * Holds a file's editor markup: syntax spans, plus optional doc widgets, folds and scopes. Each of
 * these is placed by a start line and a line count.
 */
package runtime.code

data class FileMarkup(
    val syntax:  List<SyntaxMarkup>   = listOf(),
    val widgets: List<CodeDoc>?  = null,
    val folds:   List<CodeFold>? = null,
    val scopes:  List<Scope>? = null,
) {
    data class LinesRange(
        val startLine: Int,
        val linesCount: Int
    )
    data class CodeDoc(
        val lines: LinesRange,
        val mdText: String
    )

    data class CodeFold(
        val lines: LinesRange,
        val text: String,
        val syntax: List<SyntaxMarkup>,
    )
    data class Scope(
        val lines: LinesRange
    )

    /**
     * The empty getter returns one shared default instance, so callers don't allocate a new
     * FileMarkup each time.
     */
    companion object {
        private val Empty = FileMarkup()
        val empty get() = Empty
    }
}
