package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * A tag of marketplace applications. This client reads none of its fields.
 */
@ApiSerializable
class MarketplaceAppTag
