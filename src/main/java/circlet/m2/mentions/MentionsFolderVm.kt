/*
 * Pages the current user's mentions from the server five at a time and drops any whose thread
 * fails checkThreadFitPlan against the search history limit. The result is exposed as a flux of
 * MentionVM. One paging flux feeds two things: a resolved message list that drives MessageTagsVM,
 * and a derived list that rebuilds one M2MessageVMBase per mention whenever the mentions or the
 * tags change. When a rebuild happens, the reactions are carried over from the cached model for
 * the same message id, and the old model's lifetime is ended.
 */
package circlet.m2.mentions

import circlet.client.M2Ex
import circlet.client.api.ContactInfoContext
import circlet.client.api.MessageWithMention
import circlet.client.api.impl.m2
import circlet.m2.channel.getModel
import circlet.m2.contacts.preview.ContactPreview
import circlet.m2.contacts.preview.subject
import circlet.m2.contacts2.parentContact
import circlet.m2.message.M2MessageVMBase
import circlet.m2.message.MessageTagsVM
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.millis
import circlet.platform.client.XBasicFlux
import circlet.platform.client.XPagedListOnFlux
import circlet.platform.client.resolve
import circlet.platform.client.xTransformedPagedListOnFlux
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.LifetimeSource
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.nested
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.RefComparableList
import runtime.reactive.derived
import runtime.reactive.property
import runtime.reactive.property.map
import runtime.reactive.toListProperty

class MentionsFolderVm(
    override val lifetime: Lifetime,
    private val workspace: Workspace,
    private val me: String,
    private val searchHistoryTimeLimit: Property<KotlinXDateTime?>
) : Lifetimed {
    /**
     * Keyed by message id; each entry pairs a built message view model with the lifetime that owns
     * it, so a rebuild can reuse its reactions and terminate it.
     */
    private val cachedMessages = mutableMapOf<String, Pair<LifetimeSource, M2MessageVMBase>>()

    private val client = workspace.client
    /**
     * Must be initialized before messages and mentions, which both read flux; Kotlin runs property
     * initializers in declaration order.
     */
    private val flux = createFlux()
    /**
     * Resolved message models from each batch, given to MessageTagsVM so tags are loaded for the
     * same messages the mentions point to.
     */
    private val messages = map(flux.elements) { batch -> batch.list.map { messageWithMention -> messageWithMention.message.resolve().getModel() } }
    private val messageTags = MessageTagsVM(lifetime, workspace, null, messages)
    val mentions: XBasicFlux<MentionVM> = object : XBasicFlux<MentionVM> {
        override val hasMore: MutableProperty<Boolean> = flux.hasMore

        override val isLoading: Property<Boolean> = flux.isLoading

        override suspend fun more(): Boolean = flux.more()

        override val lifetime: Lifetime = flux.lifetime

        // Reading live values makes this recompute when either the paged mentions or the
        // message-to-tags map changes; every recomputation builds new view models for all loaded
        // mentions.
        override val elements: Property<RefComparableList<MentionVM>> = this@MentionsFolderVm.derived {
            val messageToTags = messageTags.messageToTags.live
            val contactContext = ContactInfoContext(client.arena, me)
            flux.elements.live.list.map { mentionsModel ->
                val itemLifetime = lifetime.nested()
                val messageModel = mentionsModel.message.resolve().getModel()
                val contact = mentionsModel.contact.resolve()
                // Read before the cache entry is replaced, so reactions from the earlier model
                // survive the rebuild; a message seen for the first time gets an empty list.
                val reactions = cachedMessages[messageModel.id]?.second?.reactionsModel?.emojiReactions?.value.orEmpty()
                // Tags are looked up by temporary id when the message has one, otherwise by its
                // id, and default to an empty list.
                val messageVm = M2MessageVMBase(
                    itemLifetime,
                    null,
                    property(contact.key),
                    workspace,
                    messageModel,
                    false,
                    false,
                    messageToTags[messageModel.temporaryId ?: messageModel.id] ?: emptyList(),
                    true,
                    reactions
                )

                // Replace the cached view model, terminating the lifetime of the previous one
                cachedMessages[messageModel.id]?.first?.terminate()
                cachedMessages[messageModel.id] = itemLifetime to messageVm

                val firstAfterLimit = mentionsModel.firstAfterLimit
                // The preview line uses the parent contact when one resolves, otherwise the
                // contact itself.
                MentionVM(
                    messageVm,
                    contact,
                    firstAfterLimit,
                    contact.subject(me),
                    ContactPreview.fromContactRecord(contact.parentContact()?.resolve() ?: contact, contactContext, false).firstLine
                )
            }
        }.toListProperty(lifetime)
    }

    private fun createFlux(): XPagedListOnFlux<MessageWithMention> {
        // The limit is read once when the flux is created; a null limit becomes 0L before being
        // passed to checkThreadFitPlan.
        val timeFilter = searchHistoryTimeLimit.value?.millis ?: 0L
        // Each fetched batch is filtered before it enters the list, and elements are identified by
        // their message id.
        return lifetime.xTransformedPagedListOnFlux(
            client,
            { _, mentions -> mentions.filter { it.checkThreadFitPlan(timeFilter) } },
            { it.message.id },
            batchSize = 5
        ) { batchInfo -> M2Ex(client.api.m2()).mentions(batchInfo) }
    }
}
