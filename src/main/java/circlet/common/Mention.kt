package circlet.common

/**
 * The predefined mentions of channels.
 */
object Mention {
    /**
     * The names carry no "@". Being a data class, equal names mean equal mentions.
     */
    val HERE = PredefinedMention("here")
    val CHANNEL = PredefinedMention("channel")
}
