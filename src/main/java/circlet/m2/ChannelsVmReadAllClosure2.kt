package circlet.m2

import circlet.m2.channel.M2ChannelVm

/**
 * Marks everything in a channel as read.
 */
internal class ChannelsVmReadAllClosure2 : suspend (M2ChannelVm) -> Unit {
    override suspend fun invoke(channel: M2ChannelVm) {
        // Each channel clears its own unread state; see M2ChannelVm.readAll.
        channel.readAll()
    }
}
