package circlet.common.mentions

import runtime.routing.Location

/**
 * What a mention in a message stands for: the [text] it shows (e.g. "@jdoe", "#general") and the
 * [location] it links to.
 */
interface MentionData {
    /**
     * The shown text, e.g. "#general"; location is where following it leads.
     */
    val text: String
    val location: Location
}
