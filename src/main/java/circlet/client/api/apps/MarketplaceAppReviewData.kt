package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * The reviews summary of a marketplace application. This client reads none of its fields.
 */
@ApiSerializable
class MarketplaceAppReviewData
