package circlet.common.permissions

/**
 * Rights over custom emoji.
 */
object EmojisGroup : RightGroup("Emoji")
