/*
 * Adds extension helpers over document and draft types. They unwrap required container and body
 * info, choose between two publication-detail fields, give display names for body types and build
 * references for folder items. Each unwrapping accessor goes through one private helper that
 * throws rather than return null.
 */
package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.RefResolver
import platform.common.Unfurl

fun DocumentFolder.getContainerInfo(): DocumentContainerInfo =
    asNotNullableOpenHierarchyInstance(containerInfo)

fun DocumentFolderBase.toExtItemsRef(refResolver: RefResolver): Ref<DocumentFolderItems> =
    Ref(id, DocumentFolderItems.constructArenaId(id), refResolver)

val Ref<DocumentFolder>.identifier: FolderIdentifier.Id
    get() = FolderIdentifier.Id(id)

fun DraftHeaderInfo.getContainerInfo(): DocumentContainerInfo =
    asNotNullableOpenHierarchyInstance(containerInfo)

fun DraftHeaderInfo.getBodyInfo(): DocumentBodyInfo =
    asNotNullableOpenHierarchyInstance(bodyInfo)

/**
 * Returns publicationDetails2 when it is set and falls back to publicationDetails otherwise. If
 * both are null, the result is null.
 */
fun DraftHeaderInfo.getPublicationDetails(): PublicationDetails? =
    publicationDetails2 ?: publicationDetails


fun DocumentBodyType.displayName(): String =
    when (this) {
        DocumentBodyType.TEXT -> "Text"
        DocumentBodyType.CHECKLIST -> "Checklist"
        DocumentBodyType.FILE -> "File"
    }

/**
 * A null attachments list yields an empty list, and any attachment whose details are not an
 * UnfurlAttachment is dropped.
 */
val TextDocument.unfurls: List<Unfurl>
    get() = attachments.orEmpty().map { it.details }.filterIsInstance<UnfurlAttachment>().map { it.unfurl }

// Fails when a required member of an open hierarchy type is absent.
private inline fun <T : Any> asNotNullableOpenHierarchyInstance(value: T?): T = value!!
