package circlet.code.review.discussions

import circlet.client.api.RawFileContent
import circlet.code.api.DiffContext
import kotlinx.coroutines.Deferred

/**
 * Suggested edits in a diff go to the new side, the file [path] of its right revision; [content]
 * fetches that file when first asked for.
 */
class CodeSuggestionVMParamsImpl(
    val content: Lazy<Deferred<RawFileContent>>,
    override val path: String,
    diffContext: DiffContext
) : CodeSuggestionVMParams<DiffLineNumber> {
    /**
     * Suggestions always target the right revision, the same one
     * DiffDiscussionsVMCreateClosure5x1x1 reads the file at.
     */
    override val commitId: String = diffContext.right.revision

    /**
     * An empty selection, or one with any old-side line, cannot take a suggested edit.
     */
    override fun canSuggest(lines: LinkedHashSet<DiffLineNumber>): Boolean =
        lines.isNotEmpty() && lines.all { it.type == DiffLineNumber.Side.NEW }

    /**
     * Old-side lines have no index in the new file, so they give null.
     */
    override fun lineIndex(line: DiffLineNumber): Int? = line.number.takeIf { line.type == DiffLineNumber.Side.NEW }
}
