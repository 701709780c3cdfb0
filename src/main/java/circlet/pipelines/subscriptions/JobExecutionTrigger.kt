/*
 * A closed set of trigger kinds: each subclass carries only the data of its kind, and Schedule,
 * which carries none, is a single object compared by identity.
 */
package circlet.pipelines.subscriptions

import circlet.client.api.CPrincipal
import circlet.platform.api.serialization.ApiSerializable

/**
 * What started a run, in subscription events.
 */
@ApiSerializable
sealed class JobExecutionTrigger {
    data class Manual(val principal: CPrincipal) : JobExecutionTrigger()

    object Schedule : JobExecutionTrigger()

    data class CodeReviewClosed(val reviewId: String) : JobExecutionTrigger()

    data class CodeReviewOpened(val reviewId: String) : JobExecutionTrigger()

    /**
     * One event can name several deleted branches.
     */
    data class GitBranchDeleted(val branches: List<String>) : JobExecutionTrigger()

    data class GitPush(val commit: String) : JobExecutionTrigger()
}
