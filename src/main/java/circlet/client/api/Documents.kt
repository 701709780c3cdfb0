/*
 * Declares the suspending calls on documents and their folders, which take ids or tids as strings.
 * They return refs to Document or DocumentFolder records, DR_Draft values, or nothing. Bodies go
 * in through DocumentBodyCreateIn and DocumentBodyUpdateIn, each typed by the DocumentBodyInfo it
 * yields, while lookups by body take the body type as a plain string. findDocuments takes a
 * BatchInfo plus optional filters, sort column and order, and returns a Batch.
 */
package circlet.client.api

import circlet.platform.api.Api
import circlet.platform.api.KDateTime
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.x.ColumnSortOrder

/**
 * Documents of projects and of members: bodies, folders, editors, stars and stats.
 */
interface Documents : Api {
    /**
     * silent is nullable here and in the other three editor and editor-team calls.
     */
    suspend fun addEditor2(documentId: String, editorId: String, silent: Boolean?)

    suspend fun addEditorsTeam2(documentId: String, teamId: String, silent: Boolean?)

    suspend fun archiveDocument(documentTid: String)

    suspend fun changeDocumentMode(id: String, mode: DocumentMode)

    suspend fun copyDocument(id: String, title: String, folderTid: String?): Ref<Document>

    /**
     * create and createDocument take the same arguments; create returns a ref to the Document
     * record, createDocument a DR_Draft carrying the text.
     */
    suspend fun create(title: String?, containerInfo: DocumentContainerInfoIn?, bodyIn: DocumentBodyCreateIn<out DocumentBodyInfo>, publicationDetailsIn: PublicationDetailsIn<out PublicationDetails>?, published: Boolean): Ref<Document>

    suspend fun createDocument(title: String?, containerInfo: DocumentContainerInfoIn?, bodyIn: DocumentBodyCreateIn<out DocumentBodyInfo>, publicationDetailsIn: PublicationDetailsIn<out PublicationDetails>?, published: Boolean): DR_Draft

    /**
     * Names the target folder by its tid instead of a DocumentContainerInfoIn.
     */
    suspend fun createDocument2(title: String?, folderTid: String?, bodyIn: DocumentBodyCreateIn<out DocumentBodyInfo>, publicationDetailsIn: PublicationDetailsIn<out PublicationDetails>?, published: Boolean): Ref<Document>

    suspend fun createFolder2(name: String, parentId: String?): Ref<DocumentFolder>

    suspend fun deleteDocument(documentTid: String)

    suspend fun document(id: String): Ref<Document>

    /**
     * bodyType is a String here, not a DocumentBodyType, and the result may be null;
     * findDocumentByBody takes the same arguments and returns a nullable ref instead.
     */
    suspend fun documentForBody(bodyId: String, bodyType: String): DR_Draft?

    suspend fun editors2(documentId: String): List<Ref<TD_MemberProfile>>

    suspend fun editorsTeams2(documentId: String): List<Ref<TD_Team>>

    suspend fun findDocumentByBody(bodyId: String, bodyType: String): Ref<Document>?

    suspend fun findDocuments(batchInfo: BatchInfo, dateFrom: KDateTime?, dateTo: KDateTime?, profileId: String?, isAuthor: Boolean?, shared: Boolean?, published: Boolean?, containerType: String?, bodyType: String?, deleted: Boolean?, sortBy: String?, order: ColumnSortOrder?, query: String?): Batch<Ref<Document>>

    suspend fun folderByAlias2(alias: String): Ref<DocumentFolder>?

    suspend fun getDocumentByAlias(containerInfoIn: DocumentContainerInfoIn, alias: String): Ref<Document>?

    suspend fun moveDocument2(id: String, folderTid: String?, title: String?): Ref<Document>

    /**
     * Unlike moveDocument2, whose folderTid may be null, this call requires a parent folder id.
     */
    suspend fun moveFolder2(folderId: String, parentFolderId: String): Ref<DocumentFolder>

    suspend fun recordReadAndGetUserMeta(id: String): DocumentUserMeta

    suspend fun removeEditor2(documentId: String, editorId: String, silent: Boolean?)

    suspend fun removeEditorsTeam2(documentId: String, teamId: String, silent: Boolean?)

    suspend fun removeFolder2(folderId: String)

    suspend fun removeFolderCover(folderTid: String)

    suspend fun renameFolder2(folderId: String, name: String)

    suspend fun replaceFolderCover(folderTid: String, documentTid: String)

    suspend fun restoreDocument(id: String): Ref<Document>

    suspend fun rootFolder(containerId: String, containerType: String): Ref<DocumentFolder>

    suspend fun starred(containerInfo: DocumentContainerInfoIn?): DocumentsStars

    /**
     * statsToCount may be null; the scope is always required.
     */
    suspend fun stats(statsToCount: List<String>?, scope: StatsScopeIdentifier): DocumentsStats

    /**
     * title and updateIn may be null; update returns a ref, while updateDocument takes the same
     * arguments and returns a DR_Draft.
     */
    suspend fun update(id: String, title: String?, updateIn: DocumentBodyUpdateIn<out DocumentBodyInfo>?, publicationDetailsIn: KOption<out PublicationDetailsIn<out PublicationDetails>>): Ref<Document>

    suspend fun updateDocument(id: String, title: String?, updateIn: DocumentBodyUpdateIn<out DocumentBodyInfo>?, publicationDetailsIn: KOption<out PublicationDetailsIn<out PublicationDetails>>): DR_Draft

    suspend fun userLeft2(id: String)
}
