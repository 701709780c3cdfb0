/*
 * Declares the global right to view custom emoji, in the EmojisGroup group.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewCustomEmojiList : RightImpl(RightType.Global, UniqueRightCode("Emojis.ViewEmojiList"), "View custom emoji", group = EmojisGroup, projectFeature = null), GlobalRight
