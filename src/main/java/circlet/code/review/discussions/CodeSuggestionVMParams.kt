package circlet.code.review.discussions

/**
 * Where suggested edits of a file can be made: the file [path] as of [commitId], and which of
 * its lines can be edited.
 */
interface CodeSuggestionVMParams<TLine> {
    val path: String
    val commitId: String

    /**
     * Answers for the selection as a whole; LinkedHashSet keeps the lines in the order they were
     * added.
     */
    fun canSuggest(lines: LinkedHashSet<TLine>): Boolean

    /**
     * The index in the file at [commitId] of [line], or null when it is not a line of that file.
     */
    fun lineIndex(line: TLine): Int?
}
