package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A commit status that was reported or changed.
 */
@ApiSerializable
data class ExternalCheckChangedEvent(val check: ExternalCheckDTO)
