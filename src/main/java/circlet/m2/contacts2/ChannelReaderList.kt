package circlet.m2.contacts2

import libraries.coroutines.extra.LifetimeSource

/**
 * Who has read a channel, kept while [lifetime] lasts.
 */
class ChannelReaderList(val lifetime: LifetimeSource)
