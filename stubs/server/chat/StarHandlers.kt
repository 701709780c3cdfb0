package server.chat

import server.StandInServer
import server.people.me
import server.people.starred

/**
 * The members the caller starred, as chat's go-to lists weigh them; sent again when the stars
 * change.
 */
internal fun StandInServer.starHandlers() {
    flux("Star/membersOfStarredTeamsAndSubteams") {
        val me = me().id
        fun members() = arrayJson { store.starred[me].orEmpty().forEach { push(it) } }
        onChange(store.starred) { if (it.id == me) push(members()) }
        members()
    }
}
