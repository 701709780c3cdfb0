package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right to create chat channels.
 */
object AddNewChannels : RightImpl(
    RightType.Global, UniqueRightCode("Chat.AddNewChannels"),
    description = "Create channels",
    group = RightGroup.Channels
), GlobalRight
