package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * Unfurl content an application posts for one queue item. This client sets none of its fields.
 */
@ApiSerializable
class ApplicationUnfurl
