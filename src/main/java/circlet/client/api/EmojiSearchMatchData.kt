package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * An emoji that matches a search.
 */
@ApiSerializable
class EmojiSearchMatchData
