package circlet.common.mentions

import runtime.reactive.Property

/**
 * Finds the mentions of one kind in a text and tells what they stand for.
 */
interface MentionsResolver {
    /**
     * False until the resolver can answer; before that it finds and resolves nothing.
     */
    val ready: Property<Boolean>

    /**
     * The mentions in [text] with their ranges.
     */
    suspend fun findAll(context: MentionsContext?, text: String): List<Pair<String, IntRange>>

    /**
     * Each of [mentions] with what it stands for, or null when it stands for nothing.
     */
    suspend fun resolve(context: MentionsContext?, mentions: List<String>): Map<String, MentionData?>
}
