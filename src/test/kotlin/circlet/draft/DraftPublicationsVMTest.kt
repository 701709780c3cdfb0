/*
 * Registers a minimal publication type on the DraftPublicationVmExtensions extension point and
 * checks the status a DraftPublicationsVM derives for it. That status depends on two mutable
 * properties: the info held by the type's view model and the withdrawn flag inside that info. Each
 * status call evaluates once with CellTracker.untrack, so it reads whatever the properties hold at
 * that moment.
 */
package circlet.draft

import circlet.client.api.PublicationDetails
import circlet.platform.api.RefResolver
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import runtime.reactive.CellTracker
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.XTrackable
import runtime.reactive.mutableProperty

class DraftPublicationsVMTest {
    class BlogDetails : PublicationDetails

    private class Info(val withdrawn: MutableProperty<Boolean>) : PublicationInfo {
        /**
         * isUnpublished reads withdrawn, so this info reports itself unpublished once the flag is
         * set.
         */
        override fun isUnpublished(): (XTrackable) -> Boolean = { it.getLive(withdrawn) }
    }

    // A publication type as a plug-in would register it; only what the status reads does anything.
    private class BlogVm(val published: MutableProperty<PublicationInfo?>) : PublicationDetailsVM<BlogDetails> {
        override val detailsClass = BlogDetails::class
        /**
         * Returns null until the test puts an info into the property.
         */
        override fun info(): (XTrackable) -> PublicationInfo? = { it.getLive(published) }
        override fun copyFrom(other: PublicationDetailsVM<*>) = Unit
        override fun createNewCopy(lifetime: Lifetime) = this
        override fun getData(resolver: RefResolver, existingDetails: PublicationDetails?) = BlogDetails()
        override val isEmpty = false
        override fun publicationTargetName() = "blog"
        override fun publicationDraftTargetName() = "blog"
        override fun publicationButtonSuffix() = ""
        override fun openInPublicationLocationSuffix() = ""
        override fun helpLink(): String? = null
        override fun updateWith(details: PublicationDetails?) = Unit
        override fun hasSameTitle(title: Property<String>): (XTrackable) -> Boolean = { true }
        override fun hasSamePublishedContent(content: Property<String>): (XTrackable) -> Boolean = { true }
        override fun hasSamePublicationSettings(resolver: RefResolver): (XTrackable) -> Boolean = { true }
    }

    @Test
    fun `a draft's publication is unpublished, published, then withdrawn`() {
        val info = mutableProperty<PublicationInfo?>(null)
        // The factory ignores both of its arguments and returns a view model bound to the test's
        // info property, so the test steers the status by setting that property.
        DraftPublicationVmExtensions.EP.register(DraftPublicationVmExtensions(BlogDetails::class) { _, _ -> BlogVm(info) })
        // getDetailsVmFor looks the type up by its details class; the !! fails the test if the
        // registration was not picked up.
        val vm = DraftPublicationsVM(LifetimeSource(), BlogDetails()).getDetailsVmFor(BlogDetails::class)!!
        val status = { vm.publicationStatus()(CellTracker.untrack) }

        // Trace: a null info gives Unpublished; an info with withdrawn false gives Published; the
        // same info with the flag set gives Withdrawn, not Unpublished, even though isUnpublished
        // now returns true.
        assertEquals(PublicationStatus.Unpublished, status())
        val withdrawn = mutableProperty(false)
        info.value = Info(withdrawn)
        assertEquals(PublicationStatus.Published, status())
        withdrawn.value = true
        assertEquals(PublicationStatus.Withdrawn, status())
    }
}
