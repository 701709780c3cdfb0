package circlet.m2.headers.new_

import circlet.client.api.M2ChannelContactInfo
import libraries.coroutines.extra.Lifetime
import runtime.reactive.Property

/**
 * What a header extension reads: the channel's kind-specific [content] and the current member.
 */
class ChannelHeaderVMExtContext(
    val lifetime: Lifetime,
    val content: Property<M2ChannelContactInfo?>,
    val meID: String
)
