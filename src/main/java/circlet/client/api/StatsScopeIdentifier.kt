package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The scope whose document stats are counted; it travels with its "className".
 */
@ApiSerializable
sealed class StatsScopeIdentifier
