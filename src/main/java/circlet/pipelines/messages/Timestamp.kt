package circlet.pipelines.messages

import circlet.platform.api.serialization.ApiSerializable

/**
 * A moment in epoch milliseconds plus the microseconds within that millisecond, so log lines
 * written in one millisecond keep their order.
 */
@ApiSerializable
data class Timestamp(val millis: Long, val microFraction: Int)
