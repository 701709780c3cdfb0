/*
 * Bundles what publication settings code needs about one draft: edit mode, the reactive header,
 * its location and body view model, and callbacks to clear or select settings and to check that
 * changes were saved.
 */
package circlet.draft

import circlet.client.api.DocumentBodyInfo
import circlet.client.api.DocumentLocation
import circlet.client.api.DraftHeaderInfoWithAccess
import circlet.client.api.PublicationDetails
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.Property

class PublicationContext(
    val lifetimed: Lifetimed,
    override val isEditMode: Boolean,
    document: Property<DraftHeaderInfoWithAccess>,
    val titleFocusVM: FocusableVM?,
    val draftLocation: DocumentLocation,
    val documentBodyVm: DocumentBodyVm<out DocumentBodyInfo>,
    val clearPublicationSettings: suspend () -> Unit,
    selectPublicationSettings: suspend (PublicationDetails) -> Unit,
    val ensureAllChangesWereSaved: (onSaved: (saved: Boolean) -> Unit) -> Unit
) : PublicationSettingsContext {
    /**
     * Constructor parameters are re-exposed here as overrides of PublicationSettingsContext.
     */
    override val document: Property<DraftHeaderInfoWithAccess> = document
    override val selectPublicationSettings = selectPublicationSettings
}
