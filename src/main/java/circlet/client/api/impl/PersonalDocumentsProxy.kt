/*
 * Implements the PersonalDocuments interface on the client by turning each method call into a
 * remote request. Every method builds a fresh Jackson object tree, writes its arguments into it
 * under fixed key names, wraps it in a JsonObjectWrapper and passes it to the ApiService with the
 * service name "PersonalDocuments" and its own method name. Identifier and other structured
 * arguments become nested objects: each is filled through a child JsonBuilderContext and then
 * attached to its parent key. Strings and booleans are put directly. Methods returning Unit use
 * makeCall and ignore the reply, while the others use makeCallNotNull with a per-method parser
 * object that turns the reply into a Ref or a Batch. The only state kept between calls is the
 * ApiService, whose registry is handed to every serializer, plus a version registration made when
 * each proxy is constructed.
 */
package circlet.client.api.impl

import circlet.client.api.Document
import circlet.client.api.DocumentBodyCreateIn
import circlet.client.api.DocumentBodyInfo
import circlet.client.api.DocumentBodyUpdateIn
import circlet.client.api.DocumentFolder
import circlet.client.api.FolderIdentifier
import circlet.client.api.PersonalDocuments
import circlet.client.api.ProfileIdentifier
import circlet.client.api.PublicationDetails
import circlet.client.api.PublicationDetailsIn
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.client.ApiService

import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson
import runtime.x.ColumnSortOrder

/**
 * Holds nothing but the ApiService, and each method builds its request tree from scratch, so no
 * request data carries over from one call to the next. The class is file-private, so code
 * elsewhere reaches it only through the personalDocuments extension at the bottom.
 */
private class PersonalDocumentsProxy(val __service: ApiService) : PersonalDocuments {
    /**
     * Sends the keys profile, folder and documentTid, in that order. The reply of makeCall is not
     * read, so the caller gets no data back from this method.
     */
    override suspend fun addFolderIntroduction(profile: ProfileIdentifier, folder: FolderIdentifier, documentTid: String
    ): Unit {
        // A new node factory is made per call. The false argument is Jackson's bigDecimalExact
        // flag, which only matters for decimal numbers, and none of the arguments here are
        // decimals.
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        // Root builder: it pairs the root node with the factory and the shared jackson mapper, and
        // each putContext on it yields a child context bound to one key of the root.
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        // Nested-object steps used for every identifier argument: open a context for the key,
        // create an empty child node with that context's factory, let the type's jsonify helper
        // fill it through a child builder that carries the registry, then store the child under
        // the key with nodeSetter.
        val _profile = __builder.putContext("profile")
        val __profile__json: ObjectNode = _profile.factory.objectNode()
        val __profile__json__builder: JsonBuilderContext = JsonBuilderContext(__profile__json, _profile.factory, _profile.mapper)
        profile?.let { jsonify_ProfileIdentifier(it, __profile__json__builder, __service.registry) }
        _profile.nodeSetter(__profile__json)
        val _folder = __builder.putContext("folder")
        val __folder__json: ObjectNode = _folder.factory.objectNode()
        val __folder__json__builder: JsonBuilderContext = JsonBuilderContext(__folder__json, _folder.factory, _folder.mapper)
        folder?.let { jsonify_FolderIdentifier(it, __folder__json__builder, __service.registry) }
        _folder.nodeSetter(__folder__json)
        // documentTid is a plain string, so it is written straight into the root without a nested
        // context.
        __builder.put("documentTid", documentTid)
        // Keys reach the wire in the order they were added, because a Jackson ObjectNode keeps
        // insertion order. The trailing true argument is passed the same way by every method in
        // this class.
        __service.makeCall("PersonalDocuments", "addFolderIntroduction", JsonObjectWrapper(__json), true)
    }

    /**
     * Sends exactly two keys, profile and documentTid. This is the same payload shape as
     * removeDocument and restoreDocument, and only the method name sent differs from
     * removeDocument; the reply is ignored.
     */
    override suspend fun archiveDocument(profile: ProfileIdentifier, documentTid: String): Unit {
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        val _profile = __builder.putContext("profile")
        val __profile__json: ObjectNode = _profile.factory.objectNode()
        val __profile__json__builder: JsonBuilderContext = JsonBuilderContext(__profile__json, _profile.factory, _profile.mapper)
        profile?.let { jsonify_ProfileIdentifier(it, __profile__json__builder, __service.registry) }
        _profile.nodeSetter(__profile__json)
        __builder.put("documentTid", documentTid)
        __service.makeCall("PersonalDocuments", "archiveDocument", JsonObjectWrapper(__json), true)
    }

    /**
     * Sends only profile and folder, which is the same payload shape as getFolder and
     * removeFolderIntroduction. The reply is ignored.
     */
    override suspend fun archiveFolder(profile: ProfileIdentifier, folder: FolderIdentifier): Unit {
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        val _profile = __builder.putContext("profile")
        val __profile__json: ObjectNode = _profile.factory.objectNode()
        val __profile__json__builder: JsonBuilderContext = JsonBuilderContext(__profile__json, _profile.factory, _profile.mapper)
        profile?.let { jsonify_ProfileIdentifier(it, __profile__json__builder, __service.registry) }
        _profile.nodeSetter(__profile__json)
        val _folder = __builder.putContext("folder")
        val __folder__json: ObjectNode = _folder.factory.objectNode()
        val __folder__json__builder: JsonBuilderContext = JsonBuilderContext(__folder__json, _folder.factory, _folder.mapper)
        folder?.let { jsonify_FolderIdentifier(it, __folder__json__builder, __service.registry) }
        _folder.nodeSetter(__folder__json)
        __service.makeCall("PersonalDocuments", "archiveFolder", JsonObjectWrapper(__json), true)
    }

    /**
     * Payload keys in order are profile, documentTid, name and folder. Unlike the Unit methods,
     * the reply is read and returned as a Ref<Document>.
     */
    override suspend fun copyDocument(
        profile: ProfileIdentifier,
        documentTid: String,
        name: String,
        folder: FolderIdentifier
    ): Ref<Document> {
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        val _profile = __builder.putContext("profile")
        val __profile__json: ObjectNode = _profile.factory.objectNode()
        val __profile__json__builder: JsonBuilderContext = JsonBuilderContext(__profile__json, _profile.factory, _profile.mapper)
        profile?.let { jsonify_ProfileIdentifier(it, __profile__json__builder, __service.registry) }
        _profile.nodeSetter(__profile__json)
        __builder.put("documentTid", documentTid)
        __builder.put("name", name)
        val _folder = __builder.putContext("folder")
        val __folder__json: ObjectNode = _folder.factory.objectNode()
        val __folder__json__builder: JsonBuilderContext = JsonBuilderContext(__folder__json, _folder.factory, _folder.mapper)
        folder?.let { jsonify_FolderIdentifier(it, __folder__json__builder, __service.registry) }
        _folder.nodeSetter(__folder__json)
        // PersonalDocumentsProxyCopyDocumentClosure2 is the parser given for the reply. Each
        // returning method names its own parser object, so a change to the result type here means
        // changing that argument too.
        return __service.makeCallNotNull("PersonalDocuments", "copyDocument", JsonObjectWrapper(__json), true, parser = PersonalDocumentsProxyCopyDocumentClosure2)
    }

    /**
     * Sends profile, name, folder and bodyIn every time. publicationDetailsIn is added only when
     * it is not null, so a null argument leaves the key out of the request entirely instead of
     * sending a JSON null.
     */
    override suspend fun createDocument(
        profile: ProfileIdentifier,
        name: String,
        folder: FolderIdentifier,
        bodyIn: DocumentBodyCreateIn<out DocumentBodyInfo>,
        publicationDetailsIn: PublicationDetailsIn<out PublicationDetails>?
    ): Ref<Document> {
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        val _profile = __builder.putContext("profile")
        val __profile__json: ObjectNode = _profile.factory.objectNode()
        val __profile__json__builder: JsonBuilderContext = JsonBuilderContext(__profile__json, _profile.factory, _profile.mapper)
        profile?.let { jsonify_ProfileIdentifier(it, __profile__json__builder, __service.registry) }
        _profile.nodeSetter(__profile__json)
        __builder.put("name", name)
        val _folder = __builder.putContext("folder")
        val __folder__json: ObjectNode = _folder.factory.objectNode()
        val __folder__json__builder: JsonBuilderContext = JsonBuilderContext(__folder__json, _folder.factory, _folder.mapper)
        folder?.let { jsonify_FolderIdentifier(it, __folder__json__builder, __service.registry) }
        _folder.nodeSetter(__folder__json)
        // bodyIn is required and always becomes a nested object, whichever body subtype it
        // carries.
        val _bodyIn = __builder.putContext("bodyIn")
        val __bodyIn__json: ObjectNode = _bodyIn.factory.objectNode()
        val __bodyIn__json__builder: JsonBuilderContext = JsonBuilderContext(__bodyIn__json, _bodyIn.factory, _bodyIn.mapper)
        // The out projection on the parameter lets any DocumentBodyCreateIn over a
        // DocumentBodyInfo subtype be passed, and one helper serializes all of them.
        bodyIn?.let { jsonify_DocumentBodyCreateIn_DocumentBodyInfo(it, __bodyIn__json__builder, __service.registry) }
        _bodyIn.nodeSetter(__bodyIn__json)
        // Optional nested object: the key's context is opened only inside let. With null no
        // publicationDetailsIn key exists at all; with a value, the same steps as for the required
        // objects run.
        publicationDetailsIn?.let {
            val _publicationDetailsIn = __builder.putContext("publicationDetailsIn")
            val __publicationDetailsIn__json: ObjectNode = _publicationDetailsIn.factory.objectNode()
            val __publicationDetailsIn__json__builder: JsonBuilderContext = JsonBuilderContext(__publicationDetailsIn__json, _publicationDetailsIn.factory, _publicationDetailsIn.mapper)
            jsonify_PublicationDetailsIn_PublicationDetails(it, __publicationDetailsIn__json__builder, __service.registry)
            _publicationDetailsIn.nodeSetter(__publicationDetailsIn__json)
        }
        return __service.makeCallNotNull("PersonalDocuments", "createDocument", JsonObjectWrapper(__json), true, parser = PersonalDocumentsProxyCreateDocumentClosure2)
    }

    /**
     * Works like createDocument but for a folder. The parent is sent under the key parentFolder
     * rather than folder, and the reply is parsed into a Ref<DocumentFolder>.
     */
    override suspend fun createFolder(profile: ProfileIdentifier, name: String, parentFolder: FolderIdentifier
    ): Ref<DocumentFolder> {
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        val _profile = __builder.putContext("profile")
        val __profile__json: ObjectNode = _profile.factory.objectNode()
        val __profile__json__builder: JsonBuilderContext = JsonBuilderContext(__profile__json, _profile.factory, _profile.mapper)
        profile?.let { jsonify_ProfileIdentifier(it, __profile__json__builder, __service.registry) }
        _profile.nodeSetter(__profile__json)
        __builder.put("name", name)
        // The server sees this argument as parentFolder, so renaming the key here changes the
        // request contract.
        val _parentFolder = __builder.putContext("parentFolder")
        val __parentFolder__json: ObjectNode = _parentFolder.factory.objectNode()
        val __parentFolder__json__builder: JsonBuilderContext = JsonBuilderContext(__parentFolder__json, _parentFolder.factory, _parentFolder.mapper)
        parentFolder?.let { jsonify_FolderIdentifier(it, __parentFolder__json__builder, __service.registry) }
        _parentFolder.nodeSetter(__parentFolder__json)
        return __service.makeCallNotNull("PersonalDocuments", "createFolder", JsonObjectWrapper(__json), true, parser = PersonalDocumentsProxyCreateFolderClosure2)
    }

    /**
     * The payload has exactly the keys profile and documentTid. The given parser turns the reply
     * into a Ref<Document>.
     */
    override suspend fun getDocument(profile: ProfileIdentifier, documentTid: String): Ref<Document> {
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        val _profile = __builder.putContext("profile")
        val __profile__json: ObjectNode = _profile.factory.objectNode()
        val __profile__json__builder: JsonBuilderContext = JsonBuilderContext(__profile__json, _profile.factory, _profile.mapper)
        profile?.let { jsonify_ProfileIdentifier(it, __profile__json__builder, __service.registry) }
        _profile.nodeSetter(__profile__json)
        __builder.put("documentTid", documentTid)
        return __service.makeCallNotNull("PersonalDocuments", "getDocument", JsonObjectWrapper(__json), true, parser = PersonalDocumentsProxyGetDocumentClosure2)
    }

    /**
     * The payload has exactly the keys profile and folder. The reply is parsed into a
     * Ref<DocumentFolder>.
     */
    override suspend fun getFolder(profile: ProfileIdentifier, folder: FolderIdentifier): Ref<DocumentFolder> {
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        val _profile = __builder.putContext("profile")
        val __profile__json: ObjectNode = _profile.factory.objectNode()
        val __profile__json__builder: JsonBuilderContext = JsonBuilderContext(__profile__json, _profile.factory, _profile.mapper)
        profile?.let { jsonify_ProfileIdentifier(it, __profile__json__builder, __service.registry) }
        _profile.nodeSetter(__profile__json)
        val _folder = __builder.putContext("folder")
        val __folder__json: ObjectNode = _folder.factory.objectNode()
        val __folder__json__builder: JsonBuilderContext = JsonBuilderContext(__folder__json, _folder.factory, _folder.mapper)
        folder?.let { jsonify_FolderIdentifier(it, __folder__json__builder, __service.registry) }
        _folder.nodeSetter(__folder__json)
        return __service.makeCallNotNull("PersonalDocuments", "getFolder", JsonObjectWrapper(__json), true, parser = PersonalDocumentsProxyGetFolderClosure2)
    }

    /**
     * Paged listing. profile, folder and withArchived are always sent, sortBy and order only when
     * they are not null, and batchInfo always comes last. For example, sortBy = null and order =
     * null give the keys profile, folder, withArchived and batchInfo; passing both inserts sortBy
     * and order between withArchived and batchInfo.
     */
    override suspend fun listDocuments(
        profile: ProfileIdentifier,
        folder: FolderIdentifier,
        withArchived: Boolean,
        sortBy: String?,
        order: ColumnSortOrder?,
        batchInfo: BatchInfo
    ): Batch<Ref<Document>> {
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        val _profile = __builder.putContext("profile")
        val __profile__json: ObjectNode = _profile.factory.objectNode()
        val __profile__json__builder: JsonBuilderContext = JsonBuilderContext(__profile__json, _profile.factory, _profile.mapper)
        profile?.let { jsonify_ProfileIdentifier(it, __profile__json__builder, __service.registry) }
        _profile.nodeSetter(__profile__json)
        val _folder = __builder.putContext("folder")
        val __folder__json: ObjectNode = _folder.factory.objectNode()
        val __folder__json__builder: JsonBuilderContext = JsonBuilderContext(__folder__json, _folder.factory, _folder.mapper)
        folder?.let { jsonify_FolderIdentifier(it, __folder__json__builder, __service.registry) }
        _folder.nodeSetter(__folder__json)
        // withArchived is a non-null Boolean, so false is sent explicitly just like true.
        __builder.put("withArchived", withArchived)
        sortBy?.let {
            __builder.put("sortBy", it)
        }
        // order is written by jsonify_ColumnSortOrder straight into the key's context. It skips
        // the separate ObjectNode and nodeSetter steps used for the object arguments, so its JSON
        // shape is left entirely to that helper.
        order?.let {
            val _order = __builder.putContext("order")
            jsonify_ColumnSortOrder(it, _order, __service.registry)
        }
        // batchInfo is required and always becomes a nested object. The reply is parsed into a
        // Batch<Ref<Document>> by the parser named below.
        val _batchInfo = __builder.putContext("batchInfo")
        val __batchInfo__json: ObjectNode = _batchInfo.factory.objectNode()
        val __batchInfo__json__builder: JsonBuilderContext = JsonBuilderContext(__batchInfo__json, _batchInfo.factory, _batchInfo.mapper)
        batchInfo?.let { jsonify_BatchInfo(it, __batchInfo__json__builder, __service.registry) }
        _batchInfo.nodeSetter(__batchInfo__json)
        return __service.makeCallNotNull("PersonalDocuments", "listDocuments", JsonObjectWrapper(__json), true, parser = PersonalDocumentsProxyListDocumentsClosure2)
    }

    /**
     * Builds the same payload as listDocuments, key for key and in the same order. Only the method
     * name and the parser differ, and the result is a Batch of folder refs.
     */
    override suspend fun listFolders(
        profile: ProfileIdentifier,
        folder: FolderIdentifier,
        withArchived: Boolean,
        sortBy: String?,
        order: ColumnSortOrder?,
        batchInfo: BatchInfo
    ): Batch<Ref<DocumentFolder>> {
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        val _profile = __builder.putContext("profile")
        val __profile__json: ObjectNode = _profile.factory.objectNode()
        val __profile__json__builder: JsonBuilderContext = JsonBuilderContext(__profile__json, _profile.factory, _profile.mapper)
        profile?.let { jsonify_ProfileIdentifier(it, __profile__json__builder, __service.registry) }
        _profile.nodeSetter(__profile__json)
        val _folder = __builder.putContext("folder")
        val __folder__json: ObjectNode = _folder.factory.objectNode()
        val __folder__json__builder: JsonBuilderContext = JsonBuilderContext(__folder__json, _folder.factory, _folder.mapper)
        folder?.let { jsonify_FolderIdentifier(it, __folder__json__builder, __service.registry) }
        _folder.nodeSetter(__folder__json)
        __builder.put("withArchived", withArchived)
        sortBy?.let {
            __builder.put("sortBy", it)
        }
        order?.let {
            val _order = __builder.putContext("order")
            jsonify_ColumnSortOrder(it, _order, __service.registry)
        }
        val _batchInfo = __builder.putContext("batchInfo")
        val __batchInfo__json: ObjectNode = _batchInfo.factory.objectNode()
        val __batchInfo__json__builder: JsonBuilderContext = JsonBuilderContext(__batchInfo__json, _batchInfo.factory, _batchInfo.mapper)
        batchInfo?.let { jsonify_BatchInfo(it, __batchInfo__json__builder, __service.registry) }
        _batchInfo.nodeSetter(__batchInfo__json)
        return __service.makeCallNotNull("PersonalDocuments", "listFolders", JsonObjectWrapper(__json), true, parser = PersonalDocumentsProxyListFoldersClosure2)
    }

    /**
     * Sends profile, documentTid and folder, in that order. It returns the Ref<Document> parsed
     * from the reply.
     */
    override suspend fun moveDocument(
        profile: ProfileIdentifier,
        documentTid: String,
        folder: FolderIdentifier
    ): Ref<Document> {
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        val _profile = __builder.putContext("profile")
        val __profile__json: ObjectNode = _profile.factory.objectNode()
        val __profile__json__builder: JsonBuilderContext = JsonBuilderContext(__profile__json, _profile.factory, _profile.mapper)
        profile?.let { jsonify_ProfileIdentifier(it, __profile__json__builder, __service.registry) }
        _profile.nodeSetter(__profile__json)
        __builder.put("documentTid", documentTid)
        val _folder = __builder.putContext("folder")
        val __folder__json: ObjectNode = _folder.factory.objectNode()
        val __folder__json__builder: JsonBuilderContext = JsonBuilderContext(__folder__json, _folder.factory, _folder.mapper)
        folder?.let { jsonify_FolderIdentifier(it, __folder__json__builder, __service.registry) }
        _folder.nodeSetter(__folder__json)
        return __service.makeCallNotNull("PersonalDocuments", "moveDocument", JsonObjectWrapper(__json), true, parser = PersonalDocumentsProxyMoveDocumentClosure2)
    }

    /**
     * Two folder identifiers are sent under distinct keys, folder and parentFolder. Nothing here
     * checks them against each other, so swapping the arguments simply swaps what each key
     * carries.
     */
    override suspend fun moveFolder(
        profile: ProfileIdentifier,
        folder: FolderIdentifier,
        parentFolder: FolderIdentifier
    ): Ref<DocumentFolder> {
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        val _profile = __builder.putContext("profile")
        val __profile__json: ObjectNode = _profile.factory.objectNode()
        val __profile__json__builder: JsonBuilderContext = JsonBuilderContext(__profile__json, _profile.factory, _profile.mapper)
        profile?.let { jsonify_ProfileIdentifier(it, __profile__json__builder, __service.registry) }
        _profile.nodeSetter(__profile__json)
        val _folder = __builder.putContext("folder")
        val __folder__json: ObjectNode = _folder.factory.objectNode()
        val __folder__json__builder: JsonBuilderContext = JsonBuilderContext(__folder__json, _folder.factory, _folder.mapper)
        folder?.let { jsonify_FolderIdentifier(it, __folder__json__builder, __service.registry) }
        _folder.nodeSetter(__folder__json)
        val _parentFolder = __builder.putContext("parentFolder")
        val __parentFolder__json: ObjectNode = _parentFolder.factory.objectNode()
        val __parentFolder__json__builder: JsonBuilderContext = JsonBuilderContext(__parentFolder__json, _parentFolder.factory, _parentFolder.mapper)
        parentFolder?.let { jsonify_FolderIdentifier(it, __parentFolder__json__builder, __service.registry) }
        _parentFolder.nodeSetter(__parentFolder__json)
        return __service.makeCallNotNull("PersonalDocuments", "moveFolder", JsonObjectWrapper(__json), true, parser = PersonalDocumentsProxyMoveFolderClosure2)
    }

    /**
     * This is the only method without a profile. batchInfo is always written first, and each of
     * the eight filters after it is added only when it is not null. For example, createdBy = "x",
     * archived = false and the rest null give the keys batchInfo, createdBy and archived. archived
     * = false is still sent, because only null is skipped.
     */
    override suspend fun recentDocuments(
        batchInfo: BatchInfo,
        createdBy: String?,
        shared: Boolean?,
        published: Boolean?,
        containerType: String?,
        bodyType: String?,
        archived: Boolean?,
        query: String?,
        sortBy: String?
    ): Batch<Ref<Document>> {
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        val _batchInfo = __builder.putContext("batchInfo")
        val __batchInfo__json: ObjectNode = _batchInfo.factory.objectNode()
        val __batchInfo__json__builder: JsonBuilderContext = JsonBuilderContext(__batchInfo__json, _batchInfo.factory, _batchInfo.mapper)
        batchInfo?.let { jsonify_BatchInfo(it, __batchInfo__json__builder, __service.registry) }
        _batchInfo.nodeSetter(__batchInfo__json)
        createdBy?.let {
            __builder.put("createdBy", it)
        }
        // The nullable Booleans have three states here: null omits the key, while true and false
        // are both sent.
        shared?.let {
            __builder.put("shared", it)
        }
        published?.let {
            __builder.put("published", it)
        }
        containerType?.let {
            __builder.put("containerType", it)
        }
        bodyType?.let {
            __builder.put("bodyType", it)
        }
        archived?.let {
            __builder.put("archived", it)
        }
        query?.let {
            __builder.put("query", it)
        }
        sortBy?.let {
            __builder.put("sortBy", it)
        }
        // PersonalDocumentsProxyRecentDocumentsClosure2 parses the reply into a
        // Batch<Ref<Document>>.
        return __service.makeCallNotNull("PersonalDocuments", "recentDocuments", JsonObjectWrapper(__json), true, parser = PersonalDocumentsProxyRecentDocumentsClosure2)
    }

    /**
     * Uses the same two-key payload as archiveDocument, profile and documentTid. The reply is
     * ignored.
     */
    override suspend fun removeDocument(profile: ProfileIdentifier, documentTid: String): Unit {
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        val _profile = __builder.putContext("profile")
        val __profile__json: ObjectNode = _profile.factory.objectNode()
        val __profile__json__builder: JsonBuilderContext = JsonBuilderContext(__profile__json, _profile.factory, _profile.mapper)
        profile?.let { jsonify_ProfileIdentifier(it, __profile__json__builder, __service.registry) }
        _profile.nodeSetter(__profile__json)
        __builder.put("documentTid", documentTid)
        __service.makeCall("PersonalDocuments", "removeDocument", JsonObjectWrapper(__json), true)
    }

    /**
     * Sends the same profile and folder as addFolderIntroduction but no documentTid. The reply is
     * ignored.
     */
    override suspend fun removeFolderIntroduction(profile: ProfileIdentifier, folder: FolderIdentifier): Unit {
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        val _profile = __builder.putContext("profile")
        val __profile__json: ObjectNode = _profile.factory.objectNode()
        val __profile__json__builder: JsonBuilderContext = JsonBuilderContext(__profile__json, _profile.factory, _profile.mapper)
        profile?.let { jsonify_ProfileIdentifier(it, __profile__json__builder, __service.registry) }
        _profile.nodeSetter(__profile__json)
        val _folder = __builder.putContext("folder")
        val __folder__json: ObjectNode = _folder.factory.objectNode()
        val __folder__json__builder: JsonBuilderContext = JsonBuilderContext(__folder__json, _folder.factory, _folder.mapper)
        folder?.let { jsonify_FolderIdentifier(it, __folder__json__builder, __service.registry) }
        _folder.nodeSetter(__folder__json)
        __service.makeCall("PersonalDocuments", "removeFolderIntroduction", JsonObjectWrapper(__json), true)
    }

    /**
     * name is put after the folder object. The reply is ignored, so a caller that needs the folder
     * afterwards has to fetch it, for example with getFolder.
     */
    override suspend fun renameFolder(profile: ProfileIdentifier, folder: FolderIdentifier, name: String): Unit {
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        val _profile = __builder.putContext("profile")
        val __profile__json: ObjectNode = _profile.factory.objectNode()
        val __profile__json__builder: JsonBuilderContext = JsonBuilderContext(__profile__json, _profile.factory, _profile.mapper)
        profile?.let { jsonify_ProfileIdentifier(it, __profile__json__builder, __service.registry) }
        _profile.nodeSetter(__profile__json)
        val _folder = __builder.putContext("folder")
        val __folder__json: ObjectNode = _folder.factory.objectNode()
        val __folder__json__builder: JsonBuilderContext = JsonBuilderContext(__folder__json, _folder.factory, _folder.mapper)
        folder?.let { jsonify_FolderIdentifier(it, __folder__json__builder, __service.registry) }
        _folder.nodeSetter(__folder__json)
        __builder.put("name", name)
        __service.makeCall("PersonalDocuments", "renameFolder", JsonObjectWrapper(__json), true)
    }

    /**
     * Uses the same payload as archiveDocument, but unlike it, this method returns the
     * Ref<Document> parsed from the reply.
     */
    override suspend fun restoreDocument(profile: ProfileIdentifier, documentTid: String): Ref<Document> {
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        val _profile = __builder.putContext("profile")
        val __profile__json: ObjectNode = _profile.factory.objectNode()
        val __profile__json__builder: JsonBuilderContext = JsonBuilderContext(__profile__json, _profile.factory, _profile.mapper)
        profile?.let { jsonify_ProfileIdentifier(it, __profile__json__builder, __service.registry) }
        _profile.nodeSetter(__profile__json)
        __builder.put("documentTid", documentTid)
        return __service.makeCallNotNull("PersonalDocuments", "restoreDocument", JsonObjectWrapper(__json), true, parser = PersonalDocumentsProxyRestoreDocumentClosure2)
    }

    /**
     * Partial-update payload. profile and documentTid are always sent, name and updateIn only when
     * they are not null, and publicationDetailsIn is always sent because its parameter is a
     * non-null KOption. For example, name = "A" with updateIn = null sends profile, documentTid,
     * name and publicationDetailsIn.
     */
    override suspend fun updateDocument(
        profile: ProfileIdentifier,
        documentTid: String,
        name: String?,
        updateIn: DocumentBodyUpdateIn<out DocumentBodyInfo>?,
        publicationDetailsIn: KOption<PublicationDetailsIn<out PublicationDetails>?>
    ): Ref<Document> {
        val factory = JsonNodeFactory(false)
        val __json: ObjectNode = factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__json, factory, jackson)
        val _profile = __builder.putContext("profile")
        val __profile__json: ObjectNode = _profile.factory.objectNode()
        val __profile__json__builder: JsonBuilderContext = JsonBuilderContext(__profile__json, _profile.factory, _profile.mapper)
        profile?.let { jsonify_ProfileIdentifier(it, __profile__json__builder, __service.registry) }
        _profile.nodeSetter(__profile__json)
        __builder.put("documentTid", documentTid)
        name?.let {
            __builder.put("name", it)
        }
        // updateIn uses the optional nested-object form: its key is created only inside let, so
        // null sends nothing for it.
        updateIn?.let {
            val _updateIn = __builder.putContext("updateIn")
            val __updateIn__json: ObjectNode = _updateIn.factory.objectNode()
            val __updateIn__json__builder: JsonBuilderContext = JsonBuilderContext(__updateIn__json, _updateIn.factory, _updateIn.mapper)
            jsonify_DocumentBodyUpdateIn_DocumentBodyInfo(it, __updateIn__json__builder, __service.registry)
            _updateIn.nodeSetter(__updateIn__json)
        }
        // run is used here rather than let because the KOption itself is never null. The
        // publicationDetailsIn key is therefore always created, and what it holds, including a
        // contained null, is decided by the KOption serializer.
        run {
            val _publicationDetailsIn = __builder.putContext("publicationDetailsIn")
            val __publicationDetailsIn__json: ObjectNode = _publicationDetailsIn.factory.objectNode()
            val __publicationDetailsIn__json__builder: JsonBuilderContext = JsonBuilderContext(__publicationDetailsIn__json, _publicationDetailsIn.factory, _publicationDetailsIn.mapper)
            publicationDetailsIn?.let { jsonify_KOption_PublicationDetailsInNullable_PublicationDetails(it, __publicationDetailsIn__json__builder, __service.registry) }
            _publicationDetailsIn.nodeSetter(__publicationDetailsIn__json)
        }
        return __service.makeCallNotNull("PersonalDocuments", "updateDocument", JsonObjectWrapper(__json), true, parser = PersonalDocumentsProxyUpdateDocumentClosure2)
    }

    /**
     * Runs for each proxy instance, so every personalDocuments() call registers this version
     * string for PersonalDocuments with the service again.
     */
    init {
        __service.registerVersion("PersonalDocuments", "2dbf8a1e70fd3d324aee6f5b4d848741900739a3")
    }
}

/**
 * Public entry point to the file-private proxy. Each call creates a new proxy bound to this
 * ApiService and so repeats the version registration in init.
 */
fun ApiService.personalDocuments(): PersonalDocuments = PersonalDocumentsProxy(this)
