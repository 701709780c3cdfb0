package circlet.client.api

import runtime.net.urlEncode
import runtime.routing.Location

/**
 * The places of the app, by the part they belong to: chats ([im]), projects ([p]), members ([m])
 * and teams.
 */
object Navigator {
    object im {
        /**
         * The key is URL-encoded so that it stays a single path segment.
         */
        fun chat(key: String): ChannelLocation = ChannelLocation("im/${key.urlEncode()}")

        /**
         * The message id goes in as a parameter, not as part of the path.
         */
        fun message(key: String, message: ChannelItemRecord): ChannelLocation =
            ChannelLocation("im/${key.urlEncode()}", mapOf("message" to message.id))
    }

    object p {
        /**
         * The path uses the project key, not the project id.
         */
        fun project(key: ProjectKey): ProjectLocation = ProjectLocation("p/${key.key.urlEncode()}")
    }

    object m {
        /**
         * The username is URL-encoded, like the chat key.
         */
        fun member(username: String): OrgMemberLocation = OrgMemberLocation("m/${username.urlEncode()}")
    }

    /**
     * The team [id]; the list of teams when null.
     */
    fun team(id: String?): Location = Location(listOfNotNull("team", id?.urlEncode()).joinToString("/"))
}
