package circlet.gotoEverything.providers

import circlet.client.api.TD_Team
import circlet.gotoEverything.GotoItem
import circlet.platform.api.Ref
import circlet.platform.client.resolve

/**
 * Details of a go-to item that stands for a team.
 */
data class GotoTeam(val team: Ref<TD_Team>?)

/**
 * The key "team:<id>" keeps teams apart from members' "profile:<id>" keys in one list.
 */
fun gotoTeamItem(team: Ref<TD_Team>, weight: Int): GotoItem =
    GotoItem(key = "team:${team.id}", weight = weight, name = team.resolve().name, details = GotoTeam(team))
