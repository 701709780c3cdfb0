package circlet.star

import circlet.client.api.impl.star
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import libraries.coroutines.extra.nested
import runtime.Ui
import runtime.reactive.MutableProperty
import runtime.reactive.mutableProperty

/**
 * What the signed-in user has starred: the ids of the members of starred teams (and their
 * subteams), kept up to date from the server once [starredTeamMembersReady] is true.
 */
class StarVm(override val lifetime: Lifetime, val client: KCircletClient) : Lifetimed {
    val starredTeamMembers: MutableProperty<Set<String>> = mutableProperty(emptySet())
    val starredTeamMembersReady: MutableProperty<Boolean> = mutableProperty(false)

    init {
        launch(Ui) {
            // The subscription is given a lifetime nested in this view model's, so it does not
            // outlive it.
            val members = star(client.api).membersOfStarredTeamsAndSubteams(lifetime.nested())
            starredTeamMembers.value = members.initial.toSet()
            // Ready is set only after the initial set is stored, so a reader that sees ready never
            // gets the empty default.
            starredTeamMembersReady.value = true
            // Each update replaces the whole set; the loop runs as long as the channel delivers.
            for (update in members.channel) {
                starredTeamMembers.value = update.toSet()
            }
        }
    }
}
