package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * A marketplace review comment with the replies around it. This client reads none of its fields.
 */
@ApiSerializable
class HighlightedCommentData
