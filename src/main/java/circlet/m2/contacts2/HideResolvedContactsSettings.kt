/*
 * Answers whether resolved reviews or resolved issues are hidden, using the hide-resolved
 * settings. The no-argument constructor gives empty, not-ready settings.
 */
package circlet.m2.contacts2

import circlet.client.api.chat.ChatHideResolvedContactsSetting

class HideResolvedContactsSettings(
    val hideResolvedContacts: List<ChatHideResolvedContactsSetting>,
    val ready: Boolean
) {
    constructor() : this(emptyList(), false)

    fun isResolvedReviewsHidden(): Boolean {
        return isResolvedGroupHidden("reviews")
    }

    fun isResolvedIssuesHidden(): Boolean {
        return isResolvedGroupHidden("issues")
    }

    private fun isResolvedGroupHidden(groupName: String): Boolean {
        // Takes the first entry whose name matches, ignoring case. No entry, or null or empty
        // channel types, means not hidden.
        return hideResolvedContacts.find { it.name.equals(groupName, true) }?.channelTypes?.isNotEmpty() == true
    }
}
