package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * A marketplace application as a list shows it. This client reads none of its fields.
 */
@ApiSerializable
class MarketplaceAppSummary
