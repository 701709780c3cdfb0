package circlet.pipelines.api

import circlet.client.api.PR_Project
import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A user's notification settings for a job. The record is switched off rather than archived, so
 * it is never archived.
 */
@ApiSerializable
data class JobPersonalSubscription(
    override val id: String,
    val jobId: String,
    val project: Ref<PR_Project>,
    val config: JobSubscriptionConfiguration,
    val enabled: Boolean,
    override val temporaryId: String?,
    override val archived: Boolean = false,
    override val arenaId: String = JobPersonalSubscriptionArena.prefix
) : ARecord
