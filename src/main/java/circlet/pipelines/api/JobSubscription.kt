package circlet.pipelines.api

import circlet.client.api.PR_Project
import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A user's subscription to the runs of a job, the record behind a job's chat feed.
 */
@ApiSerializable
data class JobSubscription(
    override val id: String,
    val jobId: String,
    val project: Ref<PR_Project>,
    val state: JobSubscriptionState,
    override val archived: Boolean,
    override val temporaryId: String?,
    override val arenaId: String = JobSubscriptionArena.prefix
) : ARecord
