package circlet.client.api

/**
 * An arena whose records are kept apart per project: each project's records form an arena of
 * their own, named after the project.
 */
interface ProjectArena {
    /**
     * The prefix is joined to a project id with a colon; for example, prefix "X" and project "42"
     * give "X:42".
     */
    val prefix: String
}

/**
 * The id of the part of [arena] that holds the records of the project [projectId].
 */
fun projectArenaId(arena: ProjectArena, projectId: String): String = "${arena.prefix}:$projectId"
