package circlet.client.api

/**
 * The arena of the member profiles (TD_MemberProfile).
 */
object PeopleArena {
    const val prefix: String = "People"
}
