package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A custom emoji as listed.
 */
@ApiSerializable
class CustomEmojiInfo
