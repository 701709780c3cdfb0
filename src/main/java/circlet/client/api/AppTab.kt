/*
 * Lists the tabs of an app page, each tied to a segment name, and finds a tab from that name.
 */
package circlet.client.api

enum class AppTab(val segmentName: String) {
    Authentication("authentication"),
    Authorizations("authorization"),
    Endpoint("endpoint"),
    MessagesHistory("messages-history"),
    PermanentTokens("permanent-tokens"),
    Rights("rights"),
    SshKeys("ssh-keys"),
    Unfurls("unfurls"),
    Webhooks("webhooks");

    companion object {
        /**
         * Case is ignored, so "WEBHOOKS" finds Webhooks, and an unknown name returns null.
         */
        fun findBySegmentName(segmentName: String): AppTab? {
            return values().firstOrNull { it.segmentName.equals(segmentName, ignoreCase = true) }
        }
    }
}
