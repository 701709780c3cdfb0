package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * One of the asked mentions with what it stands for.
 */
@ApiSerializable
class ResolvedMention
