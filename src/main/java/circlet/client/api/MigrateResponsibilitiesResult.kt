package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The result of moving a project's responsibilities to topics.
 */
@ApiSerializable
class MigrateResponsibilitiesResult
