package circlet.common.mentions

import runtime.reactive.Property

/**
 * Resolves channel references ("#name") found in a text.
 */
interface ChannelPatternResolver {
    /**
     * Like MentionsResolver.ready: false until resolve can answer.
     */
    val ready: Property<Boolean>

    /**
     * Each of [mentions] with the channel it names, or null.
     */
    suspend fun resolve(context: MentionsContext?, mentions: List<String>): Map<String, MentionData?>
}
