package circlet.completion.references

import circlet.common.mentions.MentionData
import runtime.routing.Location

/**
 * A reference to a channel: "#name" and the channel's location.
 */
data class ChannelMentionData(override val text: String, override val location: Location) : MentionData
