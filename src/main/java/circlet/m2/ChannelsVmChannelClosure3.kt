package circlet.m2

import circlet.platform.api.Mark
import libraries.coroutines.extra.Lifetime

/**
 * Closes the timing of a channel's opening once the channel is ready.
 */
internal class ChannelsVmChannelClosure3(
    private val mark: Mark,
    private val channels: ChannelsVm
) : (Lifetime) -> Unit {
    override fun invoke(lifetime: Lifetime) {
        // With m2Metrics null, completion of mark is not recorded.
        channels.m2Metrics?.taskCompleted(mark, true)
    }
}
