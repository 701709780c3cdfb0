package circlet.common.permissions

/**
 * Rights over to-do items.
 */
object TodoRights : RightGroup("To-do items")
