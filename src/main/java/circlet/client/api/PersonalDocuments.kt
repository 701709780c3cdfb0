/*
 * Declares suspend calls on a member's personal documents and folders. Each call is addressed by a
 * ProfileIdentifier together with a document tid or a FolderIdentifier. Creating, copying, moving
 * and restoring return a Ref to the resulting Document or DocumentFolder, while archiving,
 * removing and renaming return nothing. Listings page through BatchInfo into a Batch and take an
 * optional sort column and order.
 */
package circlet.client.api

import circlet.platform.api.Api
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.x.ColumnSortOrder

/**
 * A member's own documents and document folders.
 */
interface PersonalDocuments : Api {
    suspend fun addFolderIntroduction(profile: ProfileIdentifier, folder: FolderIdentifier, documentTid: String)

    suspend fun archiveDocument(profile: ProfileIdentifier, documentTid: String)

    suspend fun archiveFolder(profile: ProfileIdentifier, folder: FolderIdentifier)

    /**
     * Takes both a new name and a target folder, so the copy may land in a different folder.
     */
    suspend fun copyDocument(profile: ProfileIdentifier, documentTid: String, name: String, folder: FolderIdentifier): Ref<Document>

    /**
     * bodyIn is required, so every new document needs a body, while publicationDetailsIn may be
     * null.
     */
    suspend fun createDocument(profile: ProfileIdentifier, name: String, folder: FolderIdentifier, bodyIn: DocumentBodyCreateIn<out DocumentBodyInfo>, publicationDetailsIn: PublicationDetailsIn<out PublicationDetails>?): Ref<Document>

    suspend fun createFolder(profile: ProfileIdentifier, name: String, parentFolder: FolderIdentifier): Ref<DocumentFolder>

    suspend fun getDocument(profile: ProfileIdentifier, documentTid: String): Ref<Document>

    suspend fun getFolder(profile: ProfileIdentifier, folder: FolderIdentifier): Ref<DocumentFolder>

    /**
     * sortBy and order may be null, and withArchived decides whether archived documents are
     * listed.
     */
    suspend fun listDocuments(profile: ProfileIdentifier, folder: FolderIdentifier, withArchived: Boolean, sortBy: String?, order: ColumnSortOrder?, batchInfo: BatchInfo): Batch<Ref<Document>>

    suspend fun listFolders(profile: ProfileIdentifier, folder: FolderIdentifier, withArchived: Boolean, sortBy: String?, order: ColumnSortOrder?, batchInfo: BatchInfo): Batch<Ref<DocumentFolder>>

    suspend fun moveDocument(profile: ProfileIdentifier, documentTid: String, folder: FolderIdentifier): Ref<Document>

    suspend fun moveFolder(profile: ProfileIdentifier, folder: FolderIdentifier, parentFolder: FolderIdentifier): Ref<DocumentFolder>

    /**
     * This is the only call here that is not scoped to a profile, and every filter it takes is
     * nullable.
     */
    suspend fun recentDocuments(batchInfo: BatchInfo, createdBy: String?, shared: Boolean?, published: Boolean?, containerType: String?, bodyType: String?, archived: Boolean?, query: String?, sortBy: String?): Batch<Ref<Document>>

    suspend fun removeDocument(profile: ProfileIdentifier, documentTid: String)

    suspend fun removeFolderIntroduction(profile: ProfileIdentifier, folder: FolderIdentifier)

    suspend fun renameFolder(profile: ProfileIdentifier, folder: FolderIdentifier, name: String)

    suspend fun restoreDocument(profile: ProfileIdentifier, documentTid: String): Ref<Document>

    /**
     * publicationDetailsIn is wrapped in KOption around a nullable value, unlike createDocument,
     * where it is plainly nullable.
     */
    suspend fun updateDocument(profile: ProfileIdentifier, documentTid: String, name: String?, updateIn: DocumentBodyUpdateIn<out DocumentBodyInfo>?, publicationDetailsIn: KOption<PublicationDetailsIn<out PublicationDetails>?>): Ref<Document>
}
