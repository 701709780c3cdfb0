package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * An application of the marketplace. This client reads none of its fields.
 */
@ApiSerializable
class MarketplaceApp
