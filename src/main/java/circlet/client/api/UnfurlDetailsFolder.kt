/*
 * Unfurl details carrying a name and a root flag, compared by value as a data class.
 */
package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable
import platform.common.UnfurlDetails

@ApiSerializable
data class UnfurlDetailsFolder(
    val name: String,
    val root: Boolean
) : UnfurlDetails
