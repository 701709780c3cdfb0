package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A link offered with a triggering restriction, e.g. to the billing page.
 */
@ApiSerializable
data class TriggeringStateAction(val text: String, val url: String)
