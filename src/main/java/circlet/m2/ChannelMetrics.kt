package circlet.m2

import libraries.coroutines.extra.Lifetime
import runtime.TimeService

/**
 * Timings of opening channels, measured with [timeService] while [lifetime] lasts.
 */
class ChannelMetrics(val lifetime: Lifetime, val timeService: TimeService)
