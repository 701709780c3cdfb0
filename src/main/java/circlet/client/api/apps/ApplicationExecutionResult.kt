package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * The result of a call an application handled. This client reads none of its fields.
 */
@ApiSerializable
class ApplicationExecutionResult
