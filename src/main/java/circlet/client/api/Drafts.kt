/*
 * Declares a deprecated client API for drafts and document folders, exposed at the docs/drafts
 * HTTP resource. Every method is a suspend function returning a draft record, a folder reference,
 * a list of references or nothing. Rest annotations bind most methods to an HTTP verb and a path
 * relative to the resource, and DefaultParameterValues lists the defaults of their optional
 * parameters. Folder operations sit under the folder/ sub-path, and editor management sits under
 * {id}/editors/profiles and {id}/editors/teams. The interface holds no state, so no call depends
 * on another having been made first.
 */
package circlet.client.api

import circlet.platform.api.Api
import circlet.platform.api.KDateTime
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.api.annotations.DefaultParameterValues
import circlet.platform.api.annotations.HttpApi
import circlet.platform.api.annotations.HttpApiDeprecated
import circlet.platform.api.annotations.HttpApiDoc
import circlet.platform.api.annotations.HttpApiInputRefs
import circlet.platform.api.annotations.HttpApiName
import circlet.platform.api.annotations.Rest
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.x.ColumnSortOrder

/**
 * Deprecated twice over: at the HTTP level with removal intended, and for Kotlin callers, whose
 * uses therefore compile with warnings.
 */
@HttpApi(resource = "docs/drafts")
@HttpApiDeprecated("Use endpoint 'projects/{project}/documents' for accessing project documents and 'team-directory/profiles/{profile}/documents' - for personal", since = "2021-10-01", forRemoval = true)
@Deprecated("in favour of Documents")
interface Drafts : Api {
    /**
     * Has no Rest annotation, unlike most members, and returns a Batch paged by batchInfo. If only
     * batchInfo is given, the defaults set isAuthor true and deleted false and sort by
     * last-modified time descending, so the most recently edited drafts come first.
     */
    @Deprecated("In favour of Documents.recentDocuments")
    suspend fun draftHeaders(
        batchInfo: BatchInfo,
        dateFrom: KDateTime? = null,
        dateTo: KDateTime? = null,
        profileId: String? = null,
        isAuthor: Boolean? = true,
        shared: Boolean? = null,
        published: Boolean? = null,
        containerType: String? = null,
        bodyType: String? = null,
        deleted: Boolean? = false,
        sortBy: String? = DraftSortColumn.LAST_MODIFIED.value,
        order: ColumnSortOrder? = ColumnSortOrder.DESC,
        query: String? = null,
    ): Batch<DR_DraftHeader>

    /**
     * Fetches a single draft by id with a GET on the resource itself.
     */
    @Rest.Get
    @DefaultParameterValues
    @HttpApiDoc()
    @Deprecated("In favour of Documents.document")
    suspend fun draft(id: String): DR_Draft

    /**
     * Each listed default matches the Kotlin default of the same parameter: the nullable ones use
     * "null", while the KOption ones use "_".
     */
    @Rest.Create
    @DefaultParameterValues(
        params = [
            DefaultParameterValues.Param(name = "title", defaultValue = "null"),
            DefaultParameterValues.Param(name = "text", defaultValue = "null"),
            DefaultParameterValues.Param(name = "textVersion", defaultValue = "_"),
            DefaultParameterValues.Param(name = "type", defaultValue = "RICH_TEXT"),
            DefaultParameterValues.Param(name = "folder", defaultValue = "null"),
            DefaultParameterValues.Param(name = "publicationDetails2", defaultValue = "_"),
        ]
    )
    /**
     * textVersion and publicationDetails2 are KOption, so a caller can leave them out with
     * KOption.none(). For publicationDetails2 that is distinct from an explicit null, because the
     * wrapped type is itself nullable. On create, type always has a value and defaults to
     * RICH_TEXT.
     */
    @HttpApiDoc()
    @Deprecated("In favour of Documents.create")
    suspend fun createDraft(
        title: String? = null,
        text: String? = null,
        textVersion: KOption<Long> = KOption.none(),
        type: DraftDocumentType = DraftDocumentType.RICH_TEXT,
        folder: String? = null,
        @HttpApiInputRefs publicationDetails2: KOption<PublicationDetails?> = KOption.none()
    ): DR_Draft

    /**
     * A new title is required, while folder may be left out and then passes null.
     */
    @Deprecated("In favour of Documents.copyDocument")
    suspend fun copyDraft(id: String, title: String, folder: String? = null): DR_Draft

    /**
     * These defaults are the same as for createDraft except type, whose default is null to match
     * the nullable parameter below.
     */
    @Rest.Update
    @DefaultParameterValues(
        params = [
            DefaultParameterValues.Param(name = "title", defaultValue = "null"),
            DefaultParameterValues.Param(name = "text", defaultValue = "null"),
            DefaultParameterValues.Param(name = "textVersion", defaultValue = "_"),
            DefaultParameterValues.Param(name = "type", defaultValue = "null"),
            DefaultParameterValues.Param(name = "folder", defaultValue = "null"),
            DefaultParameterValues.Param(name = "publicationDetails2", defaultValue = "_"),
        ]
    )
    /**
     * Only id is required, and every other parameter defaults to null or KOption.none(). A caller
     * can therefore pass just the fields it intends to send.
     */
    @HttpApiDoc()
    @Deprecated("In favour of Documents.update")
    suspend fun updateDraft(
        id: String,
        title: String? = null,
        text: String? = null,
        textVersion: KOption<Long> = KOption.none(),
        type: DraftDocumentType? = null,
        folder: String? = null,
        @HttpApiInputRefs publicationDetails2: KOption<PublicationDetails?> = KOption.none()
    ): DR_Draft

    /**
     * parentId is nullable but has no default, so every caller must pass it, even when it is null.
     * The result is a reference to the new folder record, not the record itself.
     */
    @Rest.Create(path = "folder")
    @DefaultParameterValues
    @HttpApiDoc()
    @Deprecated("in favour of Documents.createFolder2")
    suspend fun createFolder(name: String, parentId: String?): Ref<DocumentFolderRecord>

    /**
     * HttpApiName maps folderId onto the {id} placeholder in the path, as in removeFolder and
     * moveFolder.
     */
    @Rest.Update(path = "folder/{id}/name")
    @DefaultParameterValues
    @HttpApiDoc()
    @Deprecated("in favour of Documents.renameFolder")
    suspend fun renameFolder(@HttpApiName("id") folderId: String, name: String)

    @Rest.Delete(path = "folder/{id}")
    @DefaultParameterValues
    @HttpApiDoc()
    @Deprecated("in favour of Documents.removeFolder")
    suspend fun removeFolder(@HttpApiName("id") folderId: String)

    /**
     * Unlike parentId in createFolder, parentFolderId is non-null here.
     */
    @Rest.Update(path = "folder/{id}/parent")
    @DefaultParameterValues
    @HttpApiDoc()
    @Deprecated("in favour of Documents.moveFolder2")
    suspend fun moveFolder(@HttpApiName("id") folderId: String, parentFolderId: String): Ref<DocumentFolderRecord>

    /**
     * The alias fills the path segment after the literal alias: prefix. Because the return type is
     * nullable, callers must handle getting no reference back.
     */
    @Rest.Get(path = "folder/alias:{alias}")
    @DefaultParameterValues
    @HttpApiDoc()
    @Deprecated("in favour of Documents.folderByAlias2")
    suspend fun folderByAlias(alias: String): Ref<DocumentFolderRecord>?

    @Rest.Delete
    @DefaultParameterValues
    @HttpApiDoc()
    @Deprecated("In favour of Documents.archiveDocument")
    suspend fun deleteDraft(id: String)

    /**
     * Has no Rest annotation and returns the draft record.
     */
    @Deprecated("In favour of Documents.restoreDocument")
    suspend fun restoreDraft(id: String): DR_Draft

    /**
     * Has no Rest annotation, takes only a draft id and returns nothing.
     */
    @Deprecated("in favour of Documents.userLeft")
    suspend fun userLeft(id: String)

    /**
     * Editor profiles and editor teams are read through separate paths, each as a list of
     * references.
     */
    @Rest.Query(path = "{id}/editors/profiles")
    @DefaultParameterValues
    @HttpApiDoc()
    @Deprecated("In favour of Documents.editors")
    suspend fun editors(id: String): List<Ref<TD_MemberProfile>>

    @Rest.Query(path = "{id}/editors/teams")
    @DefaultParameterValues
    @HttpApiDoc()
    @Deprecated("In favour of Documents.editorsTeams")
    suspend fun editorsTeams(id: String): List<Ref<TD_Team>>

    /**
     * Adding sends editorId as a parameter to the collection path, whereas removeEditor puts it
     * into the path itself.
     */
    @Rest.Create(path = "{id}/editors/profiles")
    @DefaultParameterValues
    @HttpApiDoc()
    @Deprecated("In favour of Documents.addEditor")
    suspend fun addEditor(id: String, editorId: String)

    @Rest.Delete(path = "{id}/editors/profiles/{editorId}")
    @DefaultParameterValues
    @HttpApiDoc()
    @Deprecated("In favour of Documents.removeEditor")
    suspend fun removeEditor(id: String, editorId: String)

    /**
     * Mirrors addEditor, but for teams, with teamId in place of editorId.
     */
    @Rest.Create(path = "{id}/editors/teams")
    @DefaultParameterValues
    @HttpApiDoc()
    @Deprecated("In favour of Documents.addEditorsTeam")
    suspend fun addEditorsTeam(id: String, teamId: String)

    @Rest.Delete(path = "{id}/editors/teams/{teamId}")
    @DefaultParameterValues
    @HttpApiDoc()
    @Deprecated("In favour of Documents.removeEditorsTeam")
    suspend fun removeEditorsTeam(id: String, teamId: String)
}
