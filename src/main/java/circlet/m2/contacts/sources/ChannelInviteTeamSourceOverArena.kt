/*
 * Hides arena-loaded teams from channel invite suggestions when a channel id provider is given;
 * without one, the parent source's arena loading runs unchanged.
 */
package circlet.m2.contacts.sources

import circlet.client.api.TD_Team
import circlet.gotoEverything.GotoItem
import circlet.gotoEverything.providers.GotoTeamSourceOverArena
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import runtime.matchers.PatternMatcher

internal class ChannelInviteTeamSourceOverArena(lifetime: Lifetime, workspace: Workspace, val channelId: (suspend () -> String)?) :
    GotoTeamSourceOverArena(lifetime, workspace, null, null) {

    override suspend fun loadFromArena(lifetime: Lifetime, matcher: PatternMatcher, records: List<TD_Team>): Sequence<GotoItem>? =
        if (channelId == null) {
            super.loadFromArena(lifetime, matcher, records)
        } else {
            // A present provider is never called here, only null-checked.
            emptySequence()
        }
}
