package circlet.code.review.discussions

import libraries.coroutines.extra.LifetimeSource
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.mutableProperty
import runtime.reactive.property.map

/**
 * A suggested edit of the lines [lineNumbers] of a draft; the editable range follows them, over
 * the lines [params] can place in the file.
 */
class CodeSuggestionVMImpl<TLine>(
    override val lifetime: LifetimeSource,
    params: CodeSuggestionVMParams<TLine>,
    lineNumbers: Property<LinkedHashSet<TLine>>
) : CodeSuggestionVM, Lifetimed {
    override val path: String = params.path
    override val commitId: String = params.commitId

    /**
     * Spans the lowest to the highest index, gaps included, and skips lines lineIndex cannot
     * place. Example: indices 4 and 9 give 4..9.
     */
    override val editableRange: Property<IntRange> = map(lineNumbers) { lines ->
        val indices = lines.mapNotNull { params.lineIndex(it) }
        if (indices.isEmpty()) IntRange.EMPTY else indices.min()..indices.max()
    }

    /**
     * Starts empty, not with the current text of the lines.
     */
    override val snippetContent: MutableProperty<String> = mutableProperty("")
}
