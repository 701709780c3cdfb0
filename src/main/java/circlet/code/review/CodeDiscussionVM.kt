/*
 * View model for one code discussion that exposes reactive fields of the discussion record and
 * sends resolution and suggested-edit actions to the code review service. Each action is passed to
 * the injected execute callback together with the next lifetime from actionLifetimes, which is
 * bound to this model's lifetime. Reopening is gated by canReopenSuggestedEdit, which combines the
 * edit's status with a permission check on the loaded project.
 */
package circlet.code.review

import circlet.client.api.identifier
import circlet.code.api.CodeDiscussionRecord
import circlet.code.api.CodeDiscussionSuggestedEdit
import circlet.code.api.CodeDiscussionSuggestedEditState
import circlet.code.api.ModerateSuggestedEdit
import circlet.code.api.impl.codeReviewService
import circlet.m2.channel.ChannelItemModel
import circlet.m2.channel.M2MessageList
import circlet.permissions.PermissionsVm
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.property
import circlet.platform.client.resolve
import circlet.projects.globalProjectCompleteProvider
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.Property
import runtime.reactive.SequentialLifetimes
import runtime.reactive.derived
import runtime.reactive.property.map
import runtime.reactive.unsafeGetOrNull

class CodeDiscussionVM(
    override val lifetime: Lifetime,
    val client: KCircletClient,
    val permissions: PermissionsVm,
    val discussion: Ref<CodeDiscussionRecord>,
    val execute: (Lifetime, suspend Lifetime.() -> Unit) -> Unit
) : Lifetimed {

    private val actionLifetimes: SequentialLifetimes = SequentialLifetimes(lifetime)

    private val prop: Property<CodeDiscussionRecord> = discussion.property()
    val resolvable = map(prop) { it.resolvable }
    val resolved = map(prop) { it.resolved }
    val pending: Property<Boolean?> = map(prop) { it.pending }
    val suggestedEdit: Property<CodeDiscussionSuggestedEdit?> = map(prop) { it.suggestedEdit }

    /**
     * The non-null assertion throws during construction if the resolved discussion has no project.
     */
    private val projectRef = discussion.resolve().project!!
    /**
     * The project's key loads its complete data, which the reopen permission check needs.
     */
    private val projectComplete = globalProjectCompleteProvider.get(lifetime, client, projectRef.resolve().key)

    // A rejected suggested edit can be reopened only by users allowed to moderate suggested edits
    val canReopenSuggestedEdit = derived {
        // The result is false when there is no suggested edit, when its status is not Rejected, or
        // while the project data is unavailable, because the elvis operator then yields false.
        val suggestion = discussion.property().live.suggestedEdit
        (suggestion?.status == CodeDiscussionSuggestedEditState.Rejected) &&
            projectComplete.live.unsafeGetOrNull()?.let { permissions.hasPermission(it, ModerateSuggestedEdit) }
            ?: false
    }
    val canAccept = derived {
        true
    }

    fun toggleResolution(resolved: Boolean?) {
        // The requested state and this model are handed to a separate closure object rather than a
        // lambda.
        execute(actionLifetimes.next(), CodeDiscussionVMToggleResolutionClosure(resolved, this))
    }

    fun reopenSuggestedEdit() {
        // Throws IllegalStateException before any request when reopening is not allowed.
        check(canReopenSuggestedEdit.value) { "Unable to reopen suggested edit" }

        execute(actionLifetimes.next()) {
            codeReviewService(client.api)
                .reopenSuggestedEdit(projectRef.identifier, discussion.id)
        }
    }

    fun tryAcceptSuggestedEdit(commitMessage: String?) {
        execute(actionLifetimes.next()) {
            // A null commit message is sent as an empty string.
            codeReviewService(client.api)
                .acceptSuggestedEdit(projectRef.identifier, discussion.id, commitMessage.orEmpty())
        }
    }

    fun rejectSuggestedEdit() {
        execute(actionLifetimes.next()) {
            codeReviewService(client.api)
                .rejectSuggestedEdit(projectRef.identifier, discussion.id)
        }
    }

    companion object {

        /**
         * The result is true only when no earlier page exists and the message is the first loaded
         * one, so an empty list gives false.
         */
        fun isFirstMessage(messageList: M2MessageList, message: ChannelItemModel): Boolean =
            !messageList.hasPrev && messageList.values.firstOrNull()?.id == message.id
    }
}
