package circlet.subscriptions

import circlet.client.api.impl.subscriptions
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.klogging.KLoggers
import runtime.executor.Executor
import runtime.reactive.Property
import runtime.reactive.cell

internal val log = KLoggers.logger("circlet.subscriptions")

/**
 * The subscriptions of one [host]: what their editors share. Failures of changes saved in the
 * background go to [failure].
 */
class SubscriptionsVm(
    override val lifetime: Lifetime,
    val client: KCircletClient,
    val host: SubscriptionsHost,
    val failure: (Throwable) -> Unit
) : Lifetimed {
    // One executor per view model, shared by all the editors of this host.
    val executor: Executor = Executor()

    // Starts from an empty registry, so lookups find no subject until the list has come from the
    // server.
    val subjectsRegistry: Property<SubjectsRegistry> = cell(SubjectsRegistry(emptyList())) {
        SubjectsRegistry(client.api.subscriptions().allSubscriptionSubjects())
    }
}
