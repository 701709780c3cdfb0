package circlet.completion.mentions

import circlet.common.mentions.MentionData
import runtime.routing.Location

/**
 * A mention of entity [id] of the kind [kind] (see MentionProvider.key).
 */
data class EntityMentionData(
    val kind: String,
    val id: String,
    override val text: String,
    val extra: String?,
    override val location: Location
) : MentionData
