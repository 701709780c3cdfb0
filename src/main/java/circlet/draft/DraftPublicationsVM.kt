/*
 * Builds view models for a draft's publication settings from the registered
 * DraftPublicationVmExtensions. initState fills in the view model whose extension's forClass
 * matches the draft's current details, and creates the others empty by passing null. Later lookups
 * find a view model by the simple name of its details class. The file also picks an icon for a
 * document type and derives a tracked publication status from a view model's info.
 */
package circlet.draft

import circlet.client.api.DraftDocumentType
import circlet.client.api.PublicationDetails
import circlet.ui.CircletFontIconTypeface
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.klogging.KLoggers
import platform.client.ui.FontIcon
import runtime.reactive.XTrackable
import kotlin.reflect.KClass

private val log = KLoggers.logger(DraftPublicationsVM::class)

/**
 * The publication types of a draft, one view model each; the one of [details], the draft's
 * current publication, is filled from them.
 */
class DraftPublicationsVM(override val lifetime: Lifetime, details: PublicationDetails?) : Lifetimed {
    // Built once, at construction; if details matched an extension, its filled view model comes
    // first in the list.
    val publicationDetails: List<PublicationDetailsVM<*>> = initState(lifetime, details)
}

/**
 * Rebuilds the whole list and keeps the entry whose class simple name equals that of details;
 * singleOrNull gives null when nothing or more than one entry matches.
 */
fun createPublicationDetailsVM(lifetime: Lifetime, details: PublicationDetails): PublicationDetailsVM<*>? {
    val existed = initState(lifetime, details)
    return existed.singleOrNull { it.detailsClass.simpleName == details::class.simpleName }
}

/**
 * Searches the list already built, matching by simple name only, so classes with the same simple
 * name in different packages also match.
 */
fun DraftPublicationsVM.getDetailsVmFor(clazz: KClass<out PublicationDetails>): PublicationDetailsVM<*>? {
    return this.publicationDetails.singleOrNull { it.detailsClass.simpleName == clazz.simpleName }
}

private fun initState(lifetime: Lifetime, publicationDetails: PublicationDetails?): List<PublicationDetailsVM<*>> {
    val completeList = ArrayList<PublicationDetailsVM<*>>()
    val allExtensions = DraftPublicationVmExtensions.EP.extensions
    if (publicationDetails != null) {
        val existingDraftPublicationClass = publicationDetails::class
        // Exact KClass equality, so a subclass of an extension's forClass does not match.
        val extension = allExtensions.firstOrNull { it.forClass == existingDraftPublicationClass }
        // The extension's factory is typed for its own details class, so it is cast to accept the existing details
        @Suppress("UNCHECKED_CAST")
        val detailsVm = extension?.create?.let {
            (it as ((Lifetime, PublicationDetails) -> PublicationDetailsVM<*>)?)?.invoke(lifetime, publicationDetails)
        }
        // Unmatched details are dropped with a warning, but every extension still gets an empty
        // view model below.
        if (detailsVm == null) {
            log.warn("No publication details extension for $existingDraftPublicationClass")
        }
        else {
            completeList.add(detailsVm)
        }
    }

    val existingDraftPublicationClass = publicationDetails?.let { it::class }
    // With null details every extension lands here; otherwise all extensions sharing the matched
    // forClass are skipped.
    allExtensions.filter { existingDraftPublicationClass != it.forClass }.forEach {
        completeList.add(it.create.invoke(lifetime, null))
    }

    // Throws IllegalStateException when no extension is registered at all.
    if (completeList.isEmpty()) error("There is no publication plugin registered (at least blog should be there)")
    return completeList
}

/**
 * Only MARKDOWN gets the markdown icon; every other type falls back to the WYSIWYG one.
 */
fun defaultDocumentTypeIcon(documentType: DraftDocumentType): FontIcon =
    if (documentType == DraftDocumentType.MARKDOWN) {
        CircletFontIconTypeface.DOC_MARKDOWN_LINE
    } else {
        CircletFontIconTypeface.DOC_WYSIWYG_LINE
    }

/**
 * Reads info and its withdrawn flag through the tracker, so callers re-evaluate when either
 * changes: no info gives Unpublished, a true flag gives Withdrawn, anything else Published.
 */
fun PublicationDetailsVM<*>.publicationStatus(): (XTrackable) -> PublicationStatus = {
    val info = it.getLive(info())
    when {
        info === null -> PublicationStatus.Unpublished
        it.getLive(info.isUnpublished()) -> PublicationStatus.Withdrawn
        else -> PublicationStatus.Published
    }
}
