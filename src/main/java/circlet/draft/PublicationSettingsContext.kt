package circlet.draft

import circlet.client.api.DraftHeaderInfoWithAccess
import circlet.client.api.PublicationDetails
import runtime.reactive.Property

/**
 * What the publication settings of a draft can read and do.
 */
interface PublicationSettingsContext {
    val isEditMode: Boolean
    val document: Property<DraftHeaderInfoWithAccess>
    /**
     * Suspends, so it must be called from a coroutine.
     */
    val selectPublicationSettings: suspend (PublicationDetails) -> Unit
}
