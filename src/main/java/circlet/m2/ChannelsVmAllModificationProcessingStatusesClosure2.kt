package circlet.m2

import circlet.m2.channel.M2ChannelVm
import runtime.reactive.Property

/**
 * Collects whether each channel is still sending its queued changes.
 */
internal class ChannelsVmAllModificationProcessingStatusesClosure2(
    private val processingValues: MutableList<Property<Boolean>>
) : suspend (M2ChannelVm) -> Unit {
    /**
     * Appends to the caller's list, so one list gathers the flags of every channel in turn.
     */
    override suspend fun invoke(channel: M2ChannelVm) {
        processingValues.add(channel.processing)
    }
}
