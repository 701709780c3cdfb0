package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * A review or a reply to one on the marketplace. This client reads none of its fields.
 */
@ApiSerializable
class MarketplaceAppComment
