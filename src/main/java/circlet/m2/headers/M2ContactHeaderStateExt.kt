/*
 * Defines the overridable options of a channel or thread header extension, with their defaults,
 * plus a channel reference derived from the context record. Subclasses override the open members.
 * Both ref and createPinnedMessageVm build a Ref from the record's id and arena id, resolved
 * through the client arena.
 */
package circlet.m2.headers

import circlet.client.api.M2ChannelContactInfo
import circlet.client.api.M2ChannelRecord
import circlet.m2.channel.M2PinnedMessagesVm
import circlet.platform.api.Ref
import circlet.platform.client.uiRefResolver
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import runtime.Ui
import runtime.reactive.Property
import runtime.reactive.Source
import runtime.reactive.awaitNotNull
import runtime.reactive.distinctUntilChanged
import runtime.reactive.mutableProperty
import runtime.reactive.property
import runtime.reactive.property.map
import runtime.reactive.property.mapForNotNull

/**
 *  Extension part for Channel and Thread headers
 */
internal abstract class M2ContactHeaderStateExt(
    val context: M2ContactHeaderContext
) {

    open val showMembersCounter: Boolean = false

    open val pinnedMessages: Property<M2PinnedMessagesVm?>? = null

    open val contactInfo: Property<M2ChannelContactInfo?> = mutableProperty(context.info)

    open val unsubscribable: Boolean = true

    open val unsubscribeWithConfirmation: Property<Boolean> = mutableProperty(false)

    open val hasChannelInfoPopup: Property<Boolean> = property(false)

    open val hasNotificationSettings: Boolean = true

    /**
     *  Reference to the channel record of [context], or null while there is no record.
     */
    val ref: Source<Ref<M2ChannelRecord>?> = (context as Lifetimed).mapForNotNull(context.record) {
        // Record updates that keep the same id emit no new reference, because distinctUntilChanged
        // compares only the id.
        val arena = context.client.arena
        Ref<M2ChannelRecord>(it.id, it.arenaId, uiRefResolver(arena.lifetime, arena))
    }.distinctUntilChanged { it?.id }

    fun createPinnedMessageVm(): Property<M2PinnedMessagesVm?> {
        // The property is returned empty at once and filled on the UI dispatcher after the record
        // becomes non-null, so callers see null until then.
        val vm = mutableProperty<M2PinnedMessagesVm?>(null)
        context.lifetime.launch(Ui) {
            // awaitNotNull suspends until the mapped record reference is non-null, scoped to
            // context.lifetime.
            vm.value = M2PinnedMessagesVm(context.lifetime, context.client, context.lifetime.map(context.record) { record ->
                record?.let {
                    val arena = context.client.arena
                    Ref<M2ChannelRecord>(it.id, it.arenaId, uiRefResolver(arena.lifetime, arena))
                }
            }.awaitNotNull(context.lifetime), context.messagesContainer)
        }
        return vm
    }
}
