package circlet.draft

import circlet.client.api.PublicationDetails
import circlet.platform.api.RefResolver
import libraries.coroutines.extra.Lifetime
import runtime.reactive.Property
import runtime.reactive.XTrackable
import kotlin.reflect.KClass

/**
 * VM for PublicationSettings implementation of some particular type.
 * @see DraftPublicationsVM
 */
interface PublicationDetailsVM<T : PublicationDetails> {
    /**
     * Takes any details VM, so an implementation has to cope with other variants.
     */
    fun copyFrom(other: PublicationDetailsVM<*>)
    /**
     * Gives an independent VM of the same details type, bound to the given lifetime.
     */
    fun createNewCopy(lifetime: Lifetime): PublicationDetailsVM<T>

    /**
     * Underlying type of PublicationDetails.
     */
    val detailsClass: KClass<out T>

    /**
     * Builds the details to publish, and receives any existing details for reference.
     */
    fun getData(resolver: RefResolver, existingDetails: PublicationDetails?): T

    val isEmpty: Boolean

    fun publicationTargetName(): String
    fun publicationDraftTargetName(): String
    fun publicationButtonSuffix(): String
    fun openInPublicationLocationSuffix(): String
    fun helpLink(): String?

    fun updateWith(details: PublicationDetails?)

    /**
     * Null means this type was never published; see publicationStatus.
     */
    fun info(): (XTrackable) -> PublicationInfo?

    /**
     * Checks was the same document title when publication details were updated like blog header etc.
     */
    fun hasSameTitle(title: Property<String>): (XTrackable) -> Boolean

    /**
     * Checks if there are no unpublished changes. I.e. all visible content is published.
     */
    fun hasSamePublishedContent(content: Property<String>): (XTrackable) -> Boolean

    /**
     * Checks if are no unpublished publication settings changes. Changing content should not affect this value.
     */
    fun hasSamePublicationSettings(resolver: RefResolver): (XTrackable) -> Boolean

    /**
     * Is it possible to publications of that type
     */
    fun available(): Boolean = true
}
