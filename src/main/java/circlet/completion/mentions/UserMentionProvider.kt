/*
 * Turns profile go-to items into mention data under key "p", using id, username and English full
 * name.
 */
package circlet.completion.mentions

import circlet.client.api.Navigator
import circlet.client.api.OrgMemberLocation
import circlet.client.api.englishFullName
import circlet.common.mentions.MentionData
import circlet.gotoEverything.GotoItem
import circlet.gotoEverything.providers.gotoProfile.GotoProfile

class UserMentionProvider : MentionProvider {
    override val key: String = "p"

    /**
     * The link is built from clientView1, not id, and a null clientView1 throws
     * NullPointerException.
     */
    override fun link(id: String?, clientView1: String?): OrgMemberLocation = Navigator.m.member(clientView1!!)

    override fun data(gotoItem: GotoItem): MentionData? {
        val profile = (gotoItem.details as? GotoProfile)?.profile ?: return null
        return data(profile.id, profile.username, profile.englishFullName())
    }
}
