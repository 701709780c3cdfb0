/*
 * Unfurl details holding only a TD_Role Ref, with no strike-through flag.
 */
package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable
import platform.common.UnfurlDetails

@ApiSerializable
data class UnfurlDetailsRole(val role: Ref<TD_Role>) : UnfurlDetails
