/*
 * A job subscription's type, together with the containsMyCommit and runByMe flags.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class JobSubscriptionState(val type: JobSubscriptionType, val containsMyCommit: Boolean, val runByMe: Boolean)
