/*
 * Unfurl details for a PR_Project Ref; strikeThrough defaults to false but is nullable, so callers
 * can still pass null.
 */
package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable
import platform.common.UnfurlDetails

@ApiSerializable
data class UnfurlDetailsProject(
        val project: Ref<PR_Project>,
        val strikeThrough : Boolean? = false) : UnfurlDetails
