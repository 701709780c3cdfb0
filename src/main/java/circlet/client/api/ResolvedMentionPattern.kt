package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A mention pattern with what it stands for.
 */
@ApiSerializable
class ResolvedMentionPattern
