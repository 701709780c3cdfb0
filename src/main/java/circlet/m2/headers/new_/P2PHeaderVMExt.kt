/*
 * Supplies the header settings for a one-to-one channel: pinned messages and the info popup are
 * on, unsubscribing is off, and the content is read as a member channel.
 */
package circlet.m2.headers.new_

import circlet.client.api.M2ChannelContentMember
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.Property
import runtime.reactive.derived
import runtime.reactive.property

class P2PHeaderVMExt(context: ChannelHeaderVMExtContext) : Lifetimed, ChannelHeaderVMExt {
    override val lifetime: Lifetime = context.lifetime
    override val hasPinnedMessages: Boolean = true
    override val unsubscribable: Boolean = false
    // A conversation with oneself has no notification settings
    override val hasNotificationSettings: Boolean = (context.content.value as? M2ChannelContentMember)?.member?.id != context.meID
    override val hasChannelInfoPopup: Property<Boolean> = property(true)

    /**
     * Recomputes whenever the content changes.
     */
    val content: Property<M2ChannelContentMember> = this.derived { context.content.live as M2ChannelContentMember }
}
