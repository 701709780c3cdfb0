package circlet.m2

/**
 * Times one opening of a channel: it ends either when the contact is resolved or when the
 * opening is given up.
 */
interface ChannelMetricsRecorder {
    /**
     * One of the two ways the timing ends; cancel is the other.
     */
    fun recordContactIsResolved(channelType: String)

    fun cancel()
}
