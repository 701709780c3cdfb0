package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right to import messages into channels; each message still needs the right to post where it lands.
 */
object ImportMessages : RightImpl(
    RightType.Global, UniqueRightCode("Chat.ImportMessages"),
    description = "Import messages",
    group = RightGroup.Channels
), GlobalRight
