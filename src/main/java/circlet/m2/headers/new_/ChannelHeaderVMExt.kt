package circlet.m2.headers.new_

import runtime.reactive.Property

/**
 * What the kind of a channel adds to its header.
 */
interface ChannelHeaderVMExt {
    val hasPinnedMessages: Boolean
    val unsubscribable: Boolean
    val hasNotificationSettings: Boolean
    /**
     * The only one that is a property, so it can change while the header is open.
     */
    val hasChannelInfoPopup: Property<Boolean>
}
