package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The outcome of a test of a vault connection. This client reads none of its fields.
 */
@ApiSerializable
class VaultConnectionTestResult
