package circlet.client.api

/**
 * Each member's external calendar state lives in an arena of its own.
 */
object ExternalCalendarStateArena {
    const val prefix: String = "ExternalCalendarState"

    fun arenaID(profileId: String): String = "$prefix:$profileId"
}
