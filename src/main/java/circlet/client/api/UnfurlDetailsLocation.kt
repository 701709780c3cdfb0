/*
 * Unfurl details for a TD_Location Ref; the nullable strike-through flag defaults to false when
 * omitted.
 */
package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable
import platform.common.UnfurlDetails

@ApiSerializable
data class UnfurlDetailsLocation(val location: Ref<TD_Location>, val strikeThrough: Boolean? = false) : UnfurlDetails
