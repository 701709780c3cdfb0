/*
 * Client-side proxy for the "Documents" remote service: each method turns its arguments into a
 * Jackson JSON object and sends it through ApiService under the service name "Documents" and a
 * method-name string. Every method builds a fresh node factory and root object, fills it inside a
 * JsonBuilderContext, wraps the root in a JsonObjectWrapper and hands it to makeCall or
 * makeCallNotNull with withRetry = true. Nullable arguments are left out of the payload when null.
 * Structured arguments are written by jsonify_* helpers into nested object nodes, which nodeSetter
 * then attaches under their key. Methods that return a value pass a parser object to decode the
 * response; methods returning Unit pass none. The only shared state is the ApiService held by the
 * proxy, which callers obtain through the ApiService.documents() extension.
 */
package circlet.client.api.impl

import circlet.client.api.DR_Draft
import circlet.client.api.Document
import circlet.client.api.DocumentBodyCreateIn
import circlet.client.api.DocumentBodyInfo
import circlet.client.api.DocumentBodyUpdateIn
import circlet.client.api.DocumentContainerInfoIn
import circlet.client.api.DocumentFolder
import circlet.client.api.DocumentMode
import circlet.client.api.DocumentUserMeta
import circlet.client.api.Documents
import circlet.client.api.DocumentsStars
import circlet.client.api.DocumentsStats
import circlet.client.api.PublicationDetails
import circlet.client.api.PublicationDetailsIn
import circlet.client.api.StatsScopeIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Team
import circlet.platform.api.KDateTime
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.client.ApiService

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.x.ColumnSortOrder

/**
 * Implements Documents by forwarding every call to the injected ApiService; apart from that
 * reference it keeps no fields, so calls share no JSON state and can run concurrently.
 */
internal class DocumentsProxy(val __service: ApiService) : Documents {
  init {
    // Runs once per proxy instance and registers the interface name with a fixed version string on
    // the service. Because documents() builds a new proxy on each call, this registration is
    // repeated every time.
    __service.registerVersion("Documents", "8852521279d457fabd9c94089311e78aacd001d1")
  }

  override suspend fun addEditor2(documentId: String, editorId: String, silent: Boolean?) {
    // A new factory and root per call keep each request's tree separate; the same factory is
    // passed down so nested nodes come from the factory that built the root.
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("documentId", documentId)
    put("editorId", editorId)
    // When silent is null the key is not written at all, so the server receives no "silent" field
    // rather than a JSON null; for example, addEditor2("d1", "e1", null) sends
    // {"documentId":"d1","editorId":"e1"}.
    if(silent != null) {
      put("silent", silent)
    }
    }
    // The wrapper is how the finished tree reaches ApiService; all keys must be written before
    // this point, because the payload is read only when the call is made.
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  // No parser is given, so any response body is ignored and the method completes with Unit;
  // whether and how often the request is resent under withRetry is decided by ApiService.
  __service.makeCall("Documents", "addEditor2", _payload, withRetry = true)
  }

  /**
   * Same payload shape as addEditor2, with a team id under "teamId" instead of an editor id.
   */
  override suspend fun addEditorsTeam2(documentId: String, teamId: String, silent: Boolean?) {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("documentId", documentId)
    put("teamId", teamId)
    if(silent != null) {
      put("silent", silent)
    }
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  __service.makeCall("Documents", "addEditorsTeam2", _payload, withRetry = true)
  }

  /**
   * Sends only the document id under "documentTid"; the call returns nothing.
   */
  override suspend fun archiveDocument(documentTid: String) {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("documentTid", documentTid)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  __service.makeCall("Documents", "archiveDocument", _payload, withRetry = true)
  }

  override suspend fun changeDocumentMode(id: String, mode: DocumentMode) {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
      put("id", id)
      // Unlike the nested-object pattern used for create, jsonify_DocumentMode writes straight
      // into the context opened for "mode", with no separate object node built first.
      putContext("mode").run {
        if (mode != null) {
          jsonify_DocumentMode(mode, this, __service.registry)
        }
      }
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  __service.makeCall("Documents", "changeDocumentMode", _payload, withRetry = true)
  }

  override suspend fun copyDocument(id: String, title: String, folderTid: String?): Ref<Document> {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("id", id)
    put("title", title)
    // An absent folderTid is omitted, so copyDocument("d1", "Copy", null) sends only "id" and
    // "title".
    if(folderTid != null) {
      put("folderTid", folderTid)
    }
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  // makeCallNotNull is used wherever the declared return type is non-null; the nullable-returning
  // methods (documentForBody, findDocumentByBody, folderByAlias2, getDocumentByAlias) use makeCall
  // with a parser instead.
  return __service.makeCallNotNull("Documents", "copyDocument", _payload, withRetry = true, parser = DocumentsProxyCopyDocumentClosure2)
  }

  /**
   * Keys are written in the order title, containerInfo, bodyIn, publicationDetailsIn, published;
   * title, containerInfo and publicationDetailsIn are omitted when null, while bodyIn and
   * published are always present.
   */
  override suspend fun create(title: String?, containerInfo: DocumentContainerInfoIn?, bodyIn: DocumentBodyCreateIn<out DocumentBodyInfo>, publicationDetailsIn: PublicationDetailsIn<out PublicationDetails>?, published: Boolean): Ref<Document> {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
      if (title != null) {
        put("title", title)
      }
      if (containerInfo != null) {
        // Nested-object pattern: putContext opens the "containerInfo" slot, the inner run builds
        // an empty object node from the same factory and mapper, jsonify fills it, and nodeSetter
        // attaches the filled node under the key.
        putContext("containerInfo").run {
          val c = run {
            val factory1 = this.factory
            val ret = this.factory.objectNode()
            JsonBuilderContext(ret, factory1, this.mapper).apply {
              jsonify_DocumentContainerInfoIn(containerInfo, this, __service.registry)
            }
            return@run ret
          }
          nodeSetter(c)
        }
      }
      // bodyIn is a non-null parameter, so the "bodyIn" key is always written, holding whatever
      // jsonify_DocumentBodyCreateIn_DocumentBodyInfo puts into the nested object.
      putContext("bodyIn").run {
        val c = run {
          val factory2 = this.factory
          val ret = this.factory.objectNode()
          JsonBuilderContext(ret, factory2, this.mapper).apply {
            if (bodyIn != null) {
              jsonify_DocumentBodyCreateIn_DocumentBodyInfo(bodyIn, this, __service.registry)
            }
          }
          return@run ret
        }
        nodeSetter(c)
      }
      if (publicationDetailsIn != null) {
        putContext("publicationDetailsIn").run {
          val c = run {
            val factory3 = this.factory
            val ret = this.factory.objectNode()
            JsonBuilderContext(ret, factory3, this.mapper).apply {
              jsonify_PublicationDetailsIn_PublicationDetails(publicationDetailsIn, this, __service.registry)
            }
            return@run ret
          }
          nodeSetter(c)
        }
      }
      // published is a non-null Boolean and is written on every call, after all the nested
      // objects.
      put("published", published)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCallNotNull("Documents", "create", _payload, withRetry = true, parser = DocumentsProxyCreateClosure2)
  }

  /**
   * Builds exactly the same payload as create, but calls the remote "createDocument" method and
   * decodes the reply as DR_Draft through its own parser.
   */
  override suspend fun createDocument(title: String?, containerInfo: DocumentContainerInfoIn?, bodyIn: DocumentBodyCreateIn<out DocumentBodyInfo>, publicationDetailsIn: PublicationDetailsIn<out PublicationDetails>?, published: Boolean): DR_Draft {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
      if (title != null) {
        put("title", title)
      }
      if (containerInfo != null) {
        putContext("containerInfo").run {
          val c = run {
            val factory1 = this.factory
            val ret = this.factory.objectNode()
            JsonBuilderContext(ret, factory1, this.mapper).apply {
              jsonify_DocumentContainerInfoIn(containerInfo, this, __service.registry)
            }
            return@run ret
          }
          nodeSetter(c)
        }
      }
      putContext("bodyIn").run {
        val c = run {
          val factory2 = this.factory
          val ret = this.factory.objectNode()
          JsonBuilderContext(ret, factory2, this.mapper).apply {
            if (bodyIn != null) {
              jsonify_DocumentBodyCreateIn_DocumentBodyInfo(bodyIn, this, __service.registry)
            }
          }
          return@run ret
        }
        nodeSetter(c)
      }
      if (publicationDetailsIn != null) {
        putContext("publicationDetailsIn").run {
          val c = run {
            val factory3 = this.factory
            val ret = this.factory.objectNode()
            JsonBuilderContext(ret, factory3, this.mapper).apply {
              jsonify_PublicationDetailsIn_PublicationDetails(publicationDetailsIn, this, __service.registry)
            }
            return@run ret
          }
          nodeSetter(c)
        }
      }
      put("published", published)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCallNotNull("Documents", "createDocument", _payload, withRetry = true, parser = DocumentsProxyCreateDocumentClosure2)
  }

  /**
   * Differs from create in how the location is given: a plain folderTid string, omitted when null,
   * instead of a nested DocumentContainerInfoIn object.
   */
  override suspend fun createDocument2(title: String?, folderTid: String?, bodyIn: DocumentBodyCreateIn<out DocumentBodyInfo>, publicationDetailsIn: PublicationDetailsIn<out PublicationDetails>?, published: Boolean): Ref<Document> {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
      if (title != null) {
        put("title", title)
      }
      if (folderTid != null) {
        put("folderTid", folderTid)
      }
      // The nested builder here is named factory1 because containerInfo does not exist in this
      // method; the names are local and do not change the output.
      putContext("bodyIn").run {
        val c = run {
          val factory1 = this.factory
          val ret = this.factory.objectNode()
          JsonBuilderContext(ret, factory1, this.mapper).apply {
            if (bodyIn != null) {
              jsonify_DocumentBodyCreateIn_DocumentBodyInfo(bodyIn, this, __service.registry)
            }
          }
          return@run ret
        }
        nodeSetter(c)
      }
      if (publicationDetailsIn != null) {
        putContext("publicationDetailsIn").run {
          val c = run {
            val factory2 = this.factory
            val ret = this.factory.objectNode()
            JsonBuilderContext(ret, factory2, this.mapper).apply {
              jsonify_PublicationDetailsIn_PublicationDetails(publicationDetailsIn, this, __service.registry)
            }
            return@run ret
          }
          nodeSetter(c)
        }
      }
      put("published", published)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCallNotNull("Documents", "createDocument2", _payload, withRetry = true, parser = DocumentsProxyCreateDocument2Closure2)
  }

  /**
   * parentId is optional; createFolder2("Notes", null) sends {"name":"Notes"}, and the decoded
   * result is the new folder's Ref.
   */
  override suspend fun createFolder2(name: String, parentId: String?): Ref<DocumentFolder> {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("name", name)
    if(parentId != null) {
      put("parentId", parentId)
    }
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCallNotNull("Documents", "createFolder2", _payload, withRetry = true, parser = DocumentsProxyCreateFolder2Closure2)
  }

  /**
   * Same single-key payload as archiveDocument, but sent to the remote "deleteDocument" method.
   */
  override suspend fun deleteDocument(documentTid: String) {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("documentTid", documentTid)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  __service.makeCall("Documents", "deleteDocument", _payload, withRetry = true)
  }

  /**
   * Looks up by "id" and, through makeCallNotNull, declares a non-null Ref<Document> as the
   * result.
   */
  override suspend fun document(id: String): Ref<Document> {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("id", id)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCallNotNull("Documents", "document", _payload, withRetry = true, parser = DocumentsProxyDocumentClosure2)
  }

  /**
   * Both body identifiers are required, yet the result is nullable, so the call goes through
   * makeCall and a missing draft comes back as null instead of failing.
   */
  override suspend fun documentForBody(bodyId: String, bodyType: String): DR_Draft? {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("bodyId", bodyId)
    put("bodyType", bodyType)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCall("Documents", "documentForBody", _payload, withRetry = true, parser = DocumentsProxyDocumentForBodyClosure2)
  }

  /**
   * The parser decodes the response into a list of member-profile refs; makeCallNotNull means the
   * list itself is declared non-null.
   */
  override suspend fun editors2(documentId: String): List<Ref<TD_MemberProfile>> {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("documentId", documentId)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCallNotNull("Documents", "editors2", _payload, withRetry = true, parser = DocumentsProxyEditors2Closure2)
  }

  /**
   * Same request as editors2, but the parser yields team refs for the document.
   */
  override suspend fun editorsTeams2(documentId: String): List<Ref<TD_Team>> {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("documentId", documentId)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCallNotNull("Documents", "editorsTeams2", _payload, withRetry = true, parser = DocumentsProxyEditorsTeams2Closure2)
  }

  /**
   * Same payload as documentForBody, but the result is decoded as a nullable Ref<Document> rather
   * than a draft.
   */
  override suspend fun findDocumentByBody(bodyId: String, bodyType: String): Ref<Document>? {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("bodyId", bodyId)
    put("bodyType", bodyType)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCall("Documents", "findDocumentByBody", _payload, withRetry = true, parser = DocumentsProxyFindDocumentByBodyClosure2)
  }

  /**
   * Only batchInfo is always sent; every filter after it is omitted when null, so
   * findDocuments(batchInfo, null, …, query = "plan") produces {"batchInfo":{…},"query":"plan"}.
   */
  override suspend fun findDocuments(batchInfo: BatchInfo, dateFrom: KDateTime?, dateTo: KDateTime?, profileId: String?, isAuthor: Boolean?, shared: Boolean?, published: Boolean?, containerType: String?, bodyType: String?, deleted: Boolean?, sortBy: String?, order: ColumnSortOrder?, query: String?): Batch<Ref<Document>> {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
      putContext("batchInfo").run {
        val c = run {
          val factory1 = this.factory
          val ret = this.factory.objectNode()
          JsonBuilderContext(ret, factory1, this.mapper).apply {
            if (batchInfo != null) {
              jsonify_BatchInfo(batchInfo, this, __service.registry)
            }
          }
          return@run ret
        }
        nodeSetter(c)
      }
      // Each date becomes its own nested object filled by jsonify_KDateTime, attached under
      // "dateFrom" or "dateTo" only when that bound is given.
      if (dateFrom != null) {
        putContext("dateFrom").run {
          val c = run {
            val factory1 = this.factory
            val ret = this.factory.objectNode()
            JsonBuilderContext(ret, factory1, this.mapper).apply {
              jsonify_KDateTime(dateFrom, this, __service.registry)
            }
            return@run ret
          }
          nodeSetter(c)
        }
      }
      if (dateTo != null) {
        putContext("dateTo").run {
          val c = run {
            val factory2 = this.factory
            val ret = this.factory.objectNode()
            JsonBuilderContext(ret, factory2, this.mapper).apply {
              jsonify_KDateTime(dateTo, this, __service.registry)
            }
            return@run ret
          }
          nodeSetter(c)
        }
      }
      // Plain scalar filters map one-to-one onto keys of the same name; a false Boolean is still
      // sent, and only null leaves the key out.
      if (profileId != null) {
        put("profileId", profileId)
      }
      if (isAuthor != null) {
        put("isAuthor", isAuthor)
      }
      if (shared != null) {
        put("shared", shared)
      }
      if (published != null) {
        put("published", published)
      }
      if (containerType != null) {
        put("containerType", containerType)
      }
      if (bodyType != null) {
        put("bodyType", bodyType)
      }
      if (deleted != null) {
        put("deleted", deleted)
      }
      if (sortBy != null) {
        put("sortBy", sortBy)
      }
      if (order != null) {
        // The sort order is written directly into the "order" slot by jsonify_ColumnSortOrder, in
        // the same way as the document mode, not through a separate object node.
        putContext("order").run {
          jsonify_ColumnSortOrder(order, this, __service.registry)
        }
      }
      if (query != null) {
        put("query", query)
      }
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  // The parser returns a Batch of document refs; the paging position is whatever the server puts
  // in the Batch, driven by the batchInfo sent above.
  return __service.makeCallNotNull("Documents", "findDocuments", _payload, withRetry = true, parser = DocumentsProxyFindDocumentsClosure2)
  }

  /**
   * Unknown aliases can yield null, because the result is nullable and goes through makeCall.
   */
  override suspend fun folderByAlias2(alias: String): Ref<DocumentFolder>? {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("alias", alias)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCall("Documents", "folderByAlias2", _payload, withRetry = true, parser = DocumentsProxyFolderByAlias2Closure2)
  }

  /**
   * The container argument is always sent as a nested object before "alias", and the result is
   * nullable as in folderByAlias2.
   */
  override suspend fun getDocumentByAlias(containerInfoIn: DocumentContainerInfoIn, alias: String): Ref<Document>? {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
      putContext("containerInfoIn").run {
        val c = run {
          val factory1 = this.factory
          val ret = this.factory.objectNode()
          JsonBuilderContext(ret, factory1, this.mapper).apply {
            if (containerInfoIn != null) {
              jsonify_DocumentContainerInfoIn(containerInfoIn, this, __service.registry)
            }
          }
          return@run ret
        }
        nodeSetter(c)
      }
      put("alias", alias)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCall("Documents", "getDocumentByAlias", _payload, withRetry = true, parser = DocumentsProxyGetDocumentByAliasClosure2)
  }

  /**
   * folderTid and title are independently optional, so a call can send only "id" plus whichever of
   * the two is non-null.
   */
  override suspend fun moveDocument2(id: String, folderTid: String?, title: String?): Ref<Document> {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("id", id)
    if(folderTid != null) {
      put("folderTid", folderTid)
    }
    if(title != null) {
      put("title", title)
    }
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCallNotNull("Documents", "moveDocument2", _payload, withRetry = true, parser = DocumentsProxyMoveDocument2Closure2)
  }

  /**
   * Both folder ids are required; the reply is decoded as the moved folder's Ref.
   */
  override suspend fun moveFolder2(folderId: String, parentFolderId: String): Ref<DocumentFolder> {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("folderId", folderId)
    put("parentFolderId", parentFolderId)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCallNotNull("Documents", "moveFolder2", _payload, withRetry = true, parser = DocumentsProxyMoveFolder2Closure2)
  }

  /**
   * A single "id" request whose reply is parsed into DocumentUserMeta and declared non-null.
   */
  override suspend fun recordReadAndGetUserMeta(id: String): DocumentUserMeta {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("id", id)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCallNotNull("Documents", "recordReadAndGetUserMeta", _payload, withRetry = true, parser = DocumentsProxyRecordReadAndGetUserMetaClosure2)
  }

  /**
   * Mirror of addEditor2: same keys and the same omission of silent when null, sent to
   * "removeEditor2".
   */
  override suspend fun removeEditor2(documentId: String, editorId: String, silent: Boolean?) {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("documentId", documentId)
    put("editorId", editorId)
    if(silent != null) {
      put("silent", silent)
    }
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  __service.makeCall("Documents", "removeEditor2", _payload, withRetry = true)
  }

  /**
   * Mirror of addEditorsTeam2 for the remote "removeEditorsTeam2" method.
   */
  override suspend fun removeEditorsTeam2(documentId: String, teamId: String, silent: Boolean?) {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("documentId", documentId)
    put("teamId", teamId)
    if(silent != null) {
      put("silent", silent)
    }
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  __service.makeCall("Documents", "removeEditorsTeam2", _payload, withRetry = true)
  }

  /**
   * Sends only "folderId"; the call returns nothing.
   */
  override suspend fun removeFolder2(folderId: String) {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("folderId", folderId)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  __service.makeCall("Documents", "removeFolder2", _payload, withRetry = true)
  }

  /**
   * Takes the folder id under "folderTid"; replaceFolderCover below adds a document id to the same
   * key.
   */
  override suspend fun removeFolderCover(folderTid: String) {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("folderTid", folderTid)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  __service.makeCall("Documents", "removeFolderCover", _payload, withRetry = true)
  }

  /**
   * Both keys are required; the new name is sent as given, with no checks on the client.
   */
  override suspend fun renameFolder2(folderId: String, name: String) {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("folderId", folderId)
    put("name", name)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  __service.makeCall("Documents", "renameFolder2", _payload, withRetry = true)
  }

  /**
   * Sends the folder and document ids together; the reply body is ignored.
   */
  override suspend fun replaceFolderCover(folderTid: String, documentTid: String) {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("folderTid", folderTid)
    put("documentTid", documentTid)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  __service.makeCall("Documents", "replaceFolderCover", _payload, withRetry = true)
  }

  /**
   * Returns the document's Ref, decoded by its parser.
   */
  override suspend fun restoreDocument(id: String): Ref<Document> {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("id", id)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCallNotNull("Documents", "restoreDocument", _payload, withRetry = true, parser = DocumentsProxyRestoreDocumentClosure2)
  }

  /**
   * Both the container id and its type string are required, and the reply is the folder Ref
   * decoded by the parser.
   */
  override suspend fun rootFolder(containerId: String, containerType: String): Ref<DocumentFolder> {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("containerId", containerId)
    put("containerType", containerType)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCallNotNull("Documents", "rootFolder", _payload, withRetry = true, parser = DocumentsProxyRootFolderClosure2)
  }

  override suspend fun starred(containerInfo: DocumentContainerInfoIn?): DocumentsStars {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
      // With a null containerInfo no key is written, so starred(null) sends an empty object {}.
      if (containerInfo != null) {
        putContext("containerInfo").run {
          val c = run {
            val factory1 = this.factory
            val ret = this.factory.objectNode()
            JsonBuilderContext(ret, factory1, this.mapper).apply {
              jsonify_DocumentContainerInfoIn(containerInfo, this, __service.registry)
            }
            return@run ret
          }
          nodeSetter(c)
        }
      }
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCallNotNull("Documents", "starred", _payload, withRetry = true, parser = DocumentsProxyStarredClosure2)
  }

  /**
   * Keys are written as "statsToCount", then "scope"; scope is a non-null parameter, so its nested
   * object is always present.
   */
  override suspend fun stats(statsToCount: List<String>?, scope: StatsScopeIdentifier): DocumentsStats {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
      if (statsToCount != null) {
        // The list is built by hand through the builder's own factory, node and mapper: an array
        // node is attached under "statsToCount" first and then filled.
        val array = __factory.arrayNode()
        __node.set<JsonNode>("statsToCount", array)
        val ra = JsonArrayBuilderContext(array, __factory, __mapper)

        // Strings are pushed in list order, so listOf("a", "b") becomes "statsToCount":["a","b"];
        // an empty list still sends [], while a null list leaves the key out.
        statsToCount.forEach { value ->
          val strResult = value
          ra.push(strResult)
        }
      }
      putContext("scope").run {
        val c = run {
          val factory1 = this.factory
          val ret = this.factory.objectNode()
          JsonBuilderContext(ret, factory1, this.mapper).apply {
            if (scope != null) {
              jsonify_StatsScopeIdentifier(scope, this, __service.registry)
            }
          }
          return@run ret
        }
        nodeSetter(c)
      }
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCallNotNull("Documents", "stats", _payload, withRetry = true, parser = DocumentsProxyStatsClosure2)
  }

  /**
   * title and updateIn are omitted when null, but the "publicationDetailsIn" key is always
   * written, since the KOption parameter is non-null; its content is left to the KOption jsonify
   * helper.
   */
  override suspend fun update(id: String, title: String?, updateIn: DocumentBodyUpdateIn<out DocumentBodyInfo>?, publicationDetailsIn: KOption<out PublicationDetailsIn<out PublicationDetails>>): Ref<Document> {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
      put("id", id)
      if (title != null) {
        put("title", title)
      }
      if (updateIn != null) {
        putContext("updateIn").run {
          val c = run {
            val factory1 = this.factory
            val ret = this.factory.objectNode()
            JsonBuilderContext(ret, factory1, this.mapper).apply {
              jsonify_DocumentBodyUpdateIn_DocumentBodyInfo(updateIn, this, __service.registry)
            }
            return@run ret
          }
          nodeSetter(c)
        }
      }
      // Built with the same nested-object pattern as create; the outer KOption and the value it
      // wraps are both handled inside
      // jsonify_KOption_PublicationDetailsInNullable_PublicationDetails.
      putContext("publicationDetailsIn").run {
        val c = run {
          val factory2 = this.factory
          val ret = this.factory.objectNode()
          JsonBuilderContext(ret, factory2, this.mapper).apply {
            if (publicationDetailsIn != null) {
              jsonify_KOption_PublicationDetailsInNullable_PublicationDetails(publicationDetailsIn, this, __service.registry)
            }
          }
          return@run ret
        }
        nodeSetter(c)
      }
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCallNotNull("Documents", "update", _payload, withRetry = true, parser = DocumentsProxyUpdateClosure2)
  }

  /**
   * Sends the same payload as update, but calls the remote "updateDocument" method and decodes a
   * DR_Draft.
   */
  override suspend fun updateDocument(id: String, title: String?, updateIn: DocumentBodyUpdateIn<out DocumentBodyInfo>?, publicationDetailsIn: KOption<out PublicationDetailsIn<out PublicationDetails>>): DR_Draft {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
      put("id", id)
      if (title != null) {
        put("title", title)
      }
      if (updateIn != null) {
        putContext("updateIn").run {
          val c = run {
            val factory1 = this.factory
            val ret = this.factory.objectNode()
            JsonBuilderContext(ret, factory1, this.mapper).apply {
              jsonify_DocumentBodyUpdateIn_DocumentBodyInfo(updateIn, this, __service.registry)
            }
            return@run ret
          }
          nodeSetter(c)
        }
      }
      putContext("publicationDetailsIn").run {
        val c = run {
          val factory2 = this.factory
          val ret = this.factory.objectNode()
          JsonBuilderContext(ret, factory2, this.mapper).apply {
            if (publicationDetailsIn != null) {
              jsonify_KOption_PublicationDetailsInNullable_PublicationDetails(publicationDetailsIn, this, __service.registry)
            }
          }
          return@run ret
        }
        nodeSetter(c)
      }
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  return __service.makeCallNotNull("Documents", "updateDocument", _payload, withRetry = true, parser = DocumentsProxyUpdateDocumentClosure2)
  }

  /**
   * Sends only "id" to the remote "userLeft2" method; the reply is ignored.
   */
  override suspend fun userLeft2(id: String) {
    val factory = JsonNodeFactory(false)
    val rootNode = factory.objectNode()

    JsonBuilderContext(rootNode, factory, runtime.json.jackson).apply {
    put("id", id)
    }
    val _payload = runtime.json.JsonObjectWrapper(rootNode)

  __service.makeCall("Documents", "userLeft2", _payload, withRetry = true)
  }
}

/**
 * Each call builds a new proxy around this service and so re-runs the version registration in its
 * init block.
 */
fun ApiService.documents(): Documents = DocumentsProxy(this)
