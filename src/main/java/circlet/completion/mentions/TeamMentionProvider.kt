/*
 * Turns team go-to items into mention data under key "t", and links team mentions through
 * Navigator.team.
 */
package circlet.completion.mentions

import circlet.client.api.Navigator
import circlet.client.api.TD_Team
import circlet.common.mentions.MentionData
import circlet.gotoEverything.GotoItem
import circlet.gotoEverything.providers.GotoTeam
import circlet.platform.client.resolve
import runtime.routing.Location

class TeamMentionProvider : MentionProvider {
    override val key: String = "t"

    override fun link(id: String?, clientView1: String?): Location = Navigator.team(id)

    override fun data(gotoItem: GotoItem): MentionData? {
        val team = gotoItem.details as? GotoTeam ?: return null
        // Gives null when the item is not a team or its team reference does not resolve. The third
        // data argument is always null.
        val tdTeam: TD_Team = team.team?.resolve() ?: return null
        return data(tdTeam.id, tdTeam.name, null)
    }
}
