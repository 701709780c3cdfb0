package circlet.rd.api.m2

import circlet.platform.api.serialization.ApiSerializable

/**
 * The kind of a workspace timeline channel; it carries no fields.
 */
@ApiSerializable
class RdWsTimelineChannelType
