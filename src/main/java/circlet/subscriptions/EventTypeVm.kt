/*
 * Wraps an event type's info with a mutable enabled flag and reports whether the event type's
 * feature flag, if it has one, is turned on.
 */
package circlet.subscriptions

import circlet.client.api.EventTypeInfoDTO
import circlet.permissions.FeatureFlagsVm
import runtime.reactive.MutableProperty

class EventTypeVm(
    val featureFlags: FeatureFlagsVm,
    val eventTypeInfo: EventTypeInfoDTO,
    val enabled: MutableProperty<Boolean>,
) {
    fun isEnabledFeatureFlag(): Boolean {
        return when (val featureFlag = eventTypeInfo.featureFlag) {
            null -> true
            else -> featureFlags.isEnabled(featureFlag).value
        }
    }
}
