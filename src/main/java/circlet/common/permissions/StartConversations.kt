package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right to start a conversation with a group of members.
 */
object StartConversations : RightImpl(
    RightType.Global, UniqueRightCode("Chat.StartConversations"),
    description = "Start conversations",
    group = RightGroup.Channels
), GlobalRight
