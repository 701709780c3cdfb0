package circlet.m2.contacts2

import circlet.client.api.M2
import circlet.client.api.chat.ChatContactDetails
import circlet.client.api.englishFullName
import circlet.m2.ui.ChatIcon
import circlet.m2.ui.ContactColor
import circlet.platform.client.resolveOrNull
import circlet.ui.CircletFontIconTypeface

/**
 * How the contact list draws the contact: a member by their initials in their colour (grey once
 * they have left), a thread and a channel by a glyph.
 */
fun ChatContactDetails.icon(): ChatIcon = when (this) {
    is ChatContactDetails.Profile -> {
        val profile = user.resolveOrNull()
        // Takes the first letter of each space-separated word; a three-word name gives three
        // letters. Empty pieces from double spaces are skipped, and an unresolved profile gives
        // empty initials.
        val initials = profile?.englishFullName()?.split(' ')?.mapNotNull { it.firstOrNull() }?.joinToString("").orEmpty()
        // Grey when the profile is not held, is archived or is not a member; otherwise the colour
        // is chosen from the user id.
        ChatIcon.Initials(initials, if (profile == null || profile.archived || profile.notAMember) ContactColor.Grey else ContactColor.of(user.id))
    }
    is ChatContactDetails.Thread -> ChatIcon.FontIcon(CircletFontIconTypeface.CHATS_THREADS)
    is ChatContactDetails.Default ->
        ChatIcon.FontIcon(if (access == M2.Access.Private) CircletFontIconTypeface.LOCK_SMALL else CircletFontIconTypeface.HASH_SMALL)
}
