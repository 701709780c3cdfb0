/*
 * Pairs a mention's message view model with its contact record and display name.
 */
package circlet.m2.mentions

import circlet.client.api.chat.ChatContactRecord
import circlet.m2.contacts.preview.RichStringItem
import circlet.m2.message.M2MessageVMBase

/**
 * Nullable fields here have no defaults and must be passed.
 */
data class MentionVM(
    val message: M2MessageVMBase,
    val contact: ChatContactRecord,
    val firstAfterLimit: Boolean?,
    val contactNamePrefix : String?,
    val contactName: List<RichStringItem>
)
