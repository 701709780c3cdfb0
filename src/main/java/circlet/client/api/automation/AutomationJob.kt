package circlet.client.api.automation

import circlet.platform.api.serialization.ApiSerializable

/**
 * An automation job of a repository. This client reads none of its fields.
 */
@ApiSerializable
class AutomationJob
