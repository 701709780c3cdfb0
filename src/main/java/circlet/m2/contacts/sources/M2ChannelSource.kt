/*
 * Builds goto-list entries and integer weights for chat contacts and channels. Weights are made by
 * OR-ing single-bit flags onto a match score, so each flag sets its own bit and flags never carry
 * into each other. gotoChannelDataWeight and GoToEverythingChannelData.weight produce the number
 * that the asGotoItem converters copy into GotoItem unchanged. The GoToChannelData converters
 * resolve the contact and, if present, a bridge contact whose ext supplies the icon, subtitle
 * parts and badge. isPublicSharedChannel feeds the weight calculation, and inChatContext is a
 * standalone predicate on the query.
 */
package circlet.m2.contacts.sources

import circlet.app.UserStatusBadgeCache
import circlet.client.api.ChannelTypeShared
import circlet.client.api.ContactInfoContext
import circlet.client.api.GoToChannelData
import circlet.client.api.GoToChannelDataMatch
import circlet.client.api.GoToEverythingChannelData
import circlet.client.api.M2
import circlet.client.api.chat.ChatContactDetails
import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.content
import circlet.client.api.contactName
import circlet.client.api.weight
import circlet.gotoEverything.GotoContextPresentation
import circlet.gotoEverything.GotoItem
import circlet.m2.contacts2.icon
import circlet.m2.extensions.badge
import circlet.m2.extensions.getChatDetails
import circlet.m2.extensions.getGotoIcon
import circlet.m2.extensions.getIcon
import circlet.m2.extensions.getLocation
import circlet.platform.client.resolve
import circlet.platform.client.resolveOrNull
import circlet.settings.SerializableChannelEntityLink
import circlet.settings.SimpleContactEntityLink
import runtime.matchers.ClientMatcher

/**
 * An explicit context takes precedence over the implicit one, but a query starting with "#"
 * returns true whatever the context is.
 */
fun inChatContext(matcher: ClientMatcher, implicitContext: GotoContextPresentation?, explicitContext: GotoContextPresentation?): Boolean {
    val context = explicitContext ?: implicitContext
    return context == GotoContextPresentation.chat ||
        matcher.text.startsWith("#")
}

fun gotoChannelDataWeight(matchResult: Int, contact: ChatContactRecord, starredTeamMembers: Set<String>): Int {
    // Worked example: matchResult 3 for a public shared channel with unread messages, not pinned
    // and not a profile, gives 3 or 4096 or 524288 = 527363.
    var res = matchResult
    res = res or when {
        contact.isPublicSharedChannel() -> 4096
        else -> 8192
    }
    // The user reference is resolved only for Profile details, to read notAMember;
    // starredTeamMembers is checked against the user id, and other detail types add nothing.
    val profileWeight = when (val d = contact.details) {
        is ChatContactDetails.Profile -> 65536 or
            (if (d.user.resolve().notAMember) 1073741824 else 0) or
            (if (starredTeamMembers.contains(d.user.id)) 32768 else 0)
        else -> 0
    }
    res = res or profileWeight
    // A null unreadStatus counts as read, so no bit is added.
    res = res or (if (contact.unreadStatus?.unread == true) 524288 else 0)
    res = res or (if (contact.pinned) 262144 else 0)
    return res
}

/**
 * The bridge ext's icon is used first, falling back to the contact's own icon; null subtitle parts
 * are dropped, and the last message appears only for recent items. markAsRead is set only for
 * recent unread items, and the secondary action text only for profile contacts.
 */
fun GoToChannelData.asGotoItem(weight: Int, contactInfoContext: ContactInfoContext, badgeCache: UserStatusBadgeCache, recent: Boolean, profileSecondaryActionText: String?) : GotoItem {
    val contact = ref.resolve()
    val ext = bridgeRef?.resolveOrNull()?.contact?.ext
    val hasUnread = recent && contact.unreadStatus?.unread == true
    return GotoItem(
        key = contact.key,
        weight = weight,
        name = contact.details.name(contactInfoContext),
        details = SimpleContactEntityLink(contact),
        icon = ext?.getIcon() ?: contact.details.icon(),
        unreadMessages = contact.unreadStatus?.counter,
        subtitle = listOfNotNull(
            ext?.getChatDetails(contactInfoContext.me),
            ext?.getLocation(),
            if (recent) contact.lastMessage?.content() else null
        ),
        isPinned = contact.pinned,
        badge = ext?.badge(badgeCache, contactInfoContext.me),
        markAsRead = hasUnread,
        secondaryAction = profileSecondaryActionText.takeIf { contact.details is ChatContactDetails.Profile }
    )
}

/**
 * Body matches the GoToChannelData conversion line for line, so the two produce the same item for
 * the same contact and arguments.
 */
fun GoToChannelDataMatch.asGotoItem(weight: Int, contactInfoContext: ContactInfoContext, badgeCache: UserStatusBadgeCache, recent: Boolean, profileSecondaryActionText: String?) : GotoItem {
    val contact = ref.resolve()
    val ext = bridgeRef?.resolveOrNull()?.contact?.ext
    val hasUnread = recent && contact.unreadStatus?.unread == true
    return GotoItem(
        key = contact.key,
        weight = weight,
        name = contact.details.name(contactInfoContext),
        details = SimpleContactEntityLink(contact),
        icon = ext?.getIcon() ?: contact.details.icon(),
        unreadMessages = contact.unreadStatus?.counter,
        subtitle = listOfNotNull(
            ext?.getChatDetails(contactInfoContext.me),
            ext?.getLocation(),
            if (recent) contact.lastMessage?.content() else null
        ),
        isPinned = contact.pinned,
        badge = ext?.badge(badgeCache, contactInfoContext.me),
        markAsRead = hasUnread,
        secondaryAction = profileSecondaryActionText.takeIf { contact.details is ChatContactDetails.Profile }
    )
}


fun GoToEverythingChannelData.weight(contextWeight: Int) : Int {
    // The base comes from the access-derived weight, then match and contextWeight are OR-ed in;
    // for example access weight 8 with match 1 and context 64 gives 73.
    var weight = weight(access)
    weight = weight or match
    weight = weight or contextWeight
    return weight
}

fun GoToEverythingChannelData.asGotoItem(weight: Int, context: ContactInfoContext, badgeCache: UserStatusBadgeCache): GotoItem {
    val channelRecord = channel.resolve()
    val channelContact = channelRecord.contact
    // Unlike the other fields, which tolerate a missing ext, details calls error and throws
    // IllegalStateException when ext is null. Items from this path are always unpinned with zero
    // unread.
    return GotoItem(
        key = channelContact.key,
        weight = weight,
        name = channelContact.contactName(context),
        details = SerializableChannelEntityLink(channelContact.key, channelContact.ext?.channelType()?.prefix() ?: error("Cannot obtain ext"), null, this),
        icon = channelContact.ext?.getGotoIcon(),
        subtitle = listOfNotNull(
            channelContact.ext?.getChatDetails(context.me),
            channelContact.ext?.getLocation()
        ),
        badge = channelContact.ext?.badge(badgeCache, context.me),
        isPinned = false,
        unreadMessages = 0
    )
}

fun ChatContactRecord.isPublicSharedChannel(): Boolean {
    // Returns true only when the channel type equals the shared prefix and the details are Default
    // with Public access; any other details type yields false.
    return when {
        channelType == ChannelTypeShared().prefix() -> (details as? ChatContactDetails.Default)?.access == M2.Access.Public
        else -> false
    }
}
