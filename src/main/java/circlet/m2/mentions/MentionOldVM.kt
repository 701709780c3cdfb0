/*
 * Bundles one mention's contact display, message and channel location into an immutable value with
 * data-class equality and copy.
 */
package circlet.m2.mentions

import circlet.client.api.ChannelLocation
import circlet.m2.GroupIcon
import circlet.m2.channel.ChannelItemModel
import circlet.m2.contacts.preview.RichStringItem
import circlet.m2.ui.ContactColor

/**
 * Only contactIconColor and firstAfterLimit default to null and may be omitted; newDay must always
 * be given.
 */
data class MentionOldVM(
    val contactIcon: GroupIcon.FontIcon,
    val contactIconColor: ContactColor? = null,
    val contactName: List<RichStringItem>,
    val message: ChannelItemModel,
    val messageLocation: ChannelLocation,
    val newDay: Boolean,
    val firstAfterLimit: Boolean? = null
)
