package circlet.m2.channel

import circlet.client.api.M2ChannelContentInfo

/**
 * What a channel's content allows, for its header; [ready] once the content is known.
 */
class ContentInfoWrapper(val info: M2ChannelContentInfo?, val ready: Boolean)
