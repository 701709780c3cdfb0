package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * What a mention stands for.
 */
@ApiSerializable
class ResolvedMentionData
