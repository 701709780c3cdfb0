package circlet.common

/**
 * A mention that stands for a group of members rather than one, like "@here".
 */
data class PredefinedMention(val name: String)
