package circlet.subscriptions

import circlet.client.api.SubscriptionFilter
import libraries.coroutines.extra.Lifetime

/**
 * Makes the editor for each kind of subscription filter.
 */
fun interface SubscriptionEditors {
    /**
     * A fun interface, so a single lambda can serve as the whole factory.
     */
    fun editorForFilter(lifetime: Lifetime, filter: SubscriptionFilter): SubscriptionFilterVm
}
