/*
 * Unfurl details holding a Topic Ref and a strike-through flag; as a plain class, instances
 * compare by identity, not by field values.
 */
package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable
import platform.common.UnfurlDetails

@ApiSerializable
class UnfurlDetailsIssueTopic(
        val topic: Ref<Topic>,
        val strikeThrough: Boolean) : UnfurlDetails
