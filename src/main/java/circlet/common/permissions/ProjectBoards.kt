package circlet.common.permissions

/**
 * Rights over the issue boards of a project.
 */
object ProjectBoards : RightGroup("Boards")
