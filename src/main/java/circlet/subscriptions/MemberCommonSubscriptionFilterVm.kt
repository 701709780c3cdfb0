/*
 * Holds editable team, location and profile selections for a member subscription filter, starting
 * from the initial filter's resolved references, and turns the current selections into a
 * MemberCommonSubscriptionFilterIn.
 */
package circlet.subscriptions

import circlet.client.api.SubscriptionFilterIn
import circlet.client.api.identifier
import circlet.client.api.subscriptions.MemberCommonSubscriptionFilter
import circlet.client.api.subscriptions.MemberCommonSubscriptionFilterIn
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import libraries.coroutines.extra.Lifetime
import runtime.reactive.mutableProperty

class MemberCommonSubscriptionFilterVm(
    private val lifetime: Lifetime,
    private val client: KCircletClient,
    private val initialFilter: MemberCommonSubscriptionFilter,
) : SubscriptionFilterVm {
    val teams = mutableProperty(initialFilter.teams.map { it.resolve() })
    val locations = mutableProperty(initialFilter.locations.map { it.resolve() })
    /**
     * A null profiles list in the initial filter starts as an empty selection.
     */
    val profiles = mutableProperty(initialFilter.profiles?.map { it.resolve() } ?: emptyList())

    /**
     * Rebuilt on each read from the properties' current values, so edits to the selections show up
     * without extra syncing.
     */
    override val subscription: SubscriptionFilterIn
        get() = MemberCommonSubscriptionFilterIn(
            teams = teams.value.map { it.id },
            locations = locations.value.map { it.id },
            profiles = profiles.value.map { it.identifier },
        )
}
