package circlet.rd.api

import circlet.client.api.ProjectArena

/**
 * The arena of the workspace records; each project has a part of its own.
 */
object RdWorkspaceArena : ProjectArena {
    /**
     * Part of the arena's identity; RdHealth derives its default arenaId from this arena.
     */
    override val prefix: String = "RdWorkspaces"
}
