package circlet.tiers

import circlet.client.api.TierFeature
import runtime.reactive.Property
import runtime.reactive.property

/**
 * The features of the organization's subscription tier.
 */
class TiersVm(private val features: Set<TierFeature>) {
    /**
     * The feature set never changes, so the property is fixed at creation and never updates.
     */
    fun hasFeatureLive(feature: TierFeature): Property<Boolean> = property(feature in features)
}
