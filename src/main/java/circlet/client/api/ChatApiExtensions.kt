package circlet.client.api

import circlet.platform.api.Ref

// How members, contacts and messages are named in chat lists.

fun TD_MemberProfile.englishFullName(): String = "${name.firstName} ${name.lastName}"

/**
 * The name in [language] (a language code) when the member gave one, else the English name.
 */
fun TD_MemberProfile.fullname(language: String?): String =
    languages.firstOrNull { it.languageCode == language }?.name?.let { "${it.firstName} ${it.lastName}" }
        ?: englishFullName()

/**
 * Compares ids only, so any copy of the profile with that id counts.
 */
fun TD_MemberProfile.isMe(meId: String): Boolean = id == meId

/**
 * "Me" stays untranslated whatever language is; everyone else is named through fullname.
 */
fun fullnameOrMe(profile: TD_MemberProfile, meId: String, language: String?): String =
    if (profile.isMe(meId)) "Me" else profile.fullname(language)

/**
 * The name a channel's kind gives it, else the name the channel was created with.
 */
fun M2ChannelContact.contactName(context: ContactInfoContext): String = ext?.name(context) ?: defaultName

/**
 * The text a message shows as a preview.
 */
fun MessageInfo.content(): String = text

/**
 * A conversation without a subject is named by its members other than the current one.
 */
fun conversationName(members: List<Ref<TD_MemberProfile>>, context: ContactInfoContext): String =
    members.filter { it.id != context.me }.joinToString(", ") { it.resolveWith(context.arena).englishFullName() }
