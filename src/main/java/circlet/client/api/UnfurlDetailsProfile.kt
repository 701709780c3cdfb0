/*
 * Unfurl details for a TD_MemberProfile Ref; the nullable strike-through flag defaults to false
 * when omitted.
 */
package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable
import platform.common.UnfurlDetails

@ApiSerializable
data class UnfurlDetailsProfile(val profile: Ref<TD_MemberProfile>, val strikeThrough: Boolean? = false) : UnfurlDetails
