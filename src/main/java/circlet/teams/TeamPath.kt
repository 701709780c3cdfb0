package circlet.teams

import circlet.client.api.TD_Team
import circlet.platform.client.resolve

/**
 * This team followed by its parents up to the top-level team, resolved from the client arena.
 */
fun TD_Team.rawPath(): List<TD_Team> = generateSequence(this) { it.parent?.resolve() }.toList()
