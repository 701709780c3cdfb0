package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right to list all chat channels of the organization.
 */
object BrowseChannels : RightImpl(
    RightType.Global, UniqueRightCode("Chat.BrowseChannels"),
    description = "Browse channels",
    group = RightGroup.Channels
), GlobalRight
