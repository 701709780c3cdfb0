package circlet.code.review

import circlet.code.review.discussions.toggleDiscussionResolution
import circlet.platform.client.resolve
import libraries.coroutines.extra.Lifetime

/**
 * Resolves the discussion, or reopens it; with [resolved] null it turns the current state over.
 */
internal class CodeDiscussionVMToggleResolutionClosure(
    private val resolved: Boolean?,
    private val outer: CodeDiscussionVM
) : suspend (Lifetime) -> Unit {
    override suspend fun invoke(lifetime: Lifetime) {
        // With resolved null the state read here decides. An explicit value is sent as given, even
        // when it matches the current state.
        val value = resolved ?: !outer.discussion.resolve().resolved
        toggleDiscussionResolution(outer.client, outer.discussion, value)
    }
}
