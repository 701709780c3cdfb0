package circlet.code.review.discussions

import libraries.coroutines.extra.LifetimeSource
import runtime.reactive.MutableProperty
import runtime.reactive.Property

/**
 * A suggested edit being written: [snippetContent] is to replace the lines [editableRange] of
 * the file [path] as of [commitId].
 */
interface CodeSuggestionVM {
    val lifetime: LifetimeSource
    val path: String
    val commitId: String
    /**
     * Follows the chosen lines; IntRange.EMPTY when none of them can be placed in the file.
     */
    val editableRange: Property<IntRange>
    val snippetContent: MutableProperty<String>
}
