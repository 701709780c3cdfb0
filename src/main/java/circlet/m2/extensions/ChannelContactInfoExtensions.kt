package circlet.m2.extensions

import circlet.app.UserStatusBadgeCache
import circlet.client.api.M2
import circlet.client.api.M2ChannelContactInfo
import circlet.client.api.M2ChannelProjectInfo
import circlet.client.api.M2PrivateConversationChannelContent
import circlet.client.api.M2SharedChannelContent
import circlet.m2.ui.ChatIcon
import circlet.platform.client.resolveOrNull
import circlet.ui.CircletFontIconTypeface

// What the kind of a channel adds to how it shows in lists.

/**
 * The channel's own icon: a lock or a hash for shared channels, a conversation glyph for group
 * conversations; null where the contact's icon is used.
 */
fun M2ChannelContactInfo.getIcon(): ChatIcon? = when (this) {
    is M2SharedChannelContent ->
        ChatIcon.FontIcon(if (access == M2.Access.Private) CircletFontIconTypeface.LOCK_SMALL else CircletFontIconTypeface.HASH_SMALL)
    is M2PrivateConversationChannelContent -> ChatIcon.FontIcon(CircletFontIconTypeface.CONVERSATION)
    else -> null
}

/**
 * In go-to lists a channel has the same icon as in the contact list.
 */
fun M2ChannelContactInfo.getGotoIcon(): ChatIcon? = getIcon()

/**
 * A line about the channel: how many others take part in a conversation.
 */
fun M2ChannelContactInfo.getChatDetails(me: String): String? = when (this) {
    is M2PrivateConversationChannelContent -> "${members.count { it.id != me }} members"
    else -> null
}

/**
 * The key of the project the channel belongs to, when that project is known here.
 */
fun M2ChannelContactInfo.getLocation(): String? =
    (this as? M2ChannelProjectInfo)?.relatedProject(null)?.resolveOrNull()?.key?.key

/**
 * Only shared channels have a description. A blank one counts as none, so the line is hidden and
 * not left empty.
 */
fun M2ChannelContactInfo.description(me: String): String? =
    (this as? M2SharedChannelContent)?.description?.takeIf { it.isNotBlank() }

/**
 * The status badge shown beside the channel; only member channels have one, and no kind of
 * channel this client knows is such.
 */
fun M2ChannelContactInfo.badge(badgeCache: UserStatusBadgeCache, me: String): Any? = null
