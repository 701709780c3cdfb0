package circlet.draft

import circlet.client.api.PublicationDetails
import circlet.platform.extensions.ExtensionPoint
import libraries.coroutines.extra.Lifetime
import kotlin.reflect.KClass

/**
 * A publication type a part of the program offers for drafts: the details class it publishes
 * with, and how to make its view model, filled from existing details or empty (null).
 */
class DraftPublicationVmExtensions<T : PublicationDetails>(
    val forClass: KClass<T>,
    val create: (Lifetime, T?) -> PublicationDetailsVM<T>
) {
    companion object {
        /**
         * Each publication type registers one entry here, under this name.
         */
        val EP = ExtensionPoint<DraftPublicationVmExtensions<*>>("DraftPublicationVmExtensions")
    }
}
