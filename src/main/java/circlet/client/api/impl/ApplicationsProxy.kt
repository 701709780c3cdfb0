/*
 * Client-side implementation of the Applications API. It turns each Kotlin call into a JSON
 * request object and hands that object to an ApiService, under the service name "Applications" and
 * a method name equal to the Kotlin function's name. Every method takes the same path. A fresh
 * Jackson ObjectNode is filled through a JsonBuilderContext, and most nested values are written by
 * jsonify_ helpers into child nodes that are then attached. The finished node is wrapped as a
 * JsonObject payload. Methods returning Unit or a nullable value go through makeCall, the others
 * through makeCallNotNull with a per-method parser. No state is shared between calls except the
 * injected service.
 */
package circlet.client.api.impl

import circlet.client.api.AppMessageDeliveryDTO
import circlet.client.api.EndpointAppLevelAuthUpdateType
import circlet.client.api.EndpointAuthCreate
import circlet.client.api.ProfileIdentifier
import circlet.client.api.apps.AppConnectionError
import circlet.client.api.apps.AppInfo
import circlet.client.api.apps.ApplicationIdentifier
import circlet.client.api.apps.Applications
import circlet.client.api.apps.AppsOrdering
import circlet.client.api.apps.ES_App
import circlet.client.api.apps.ES_AppMetadata
import circlet.client.api.apps.ES_SshKey
import circlet.platform.api.AccessRecord
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import circlet.platform.client.KCircletClient

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.JsonValueBuilderContext
import runtime.json.jackson

/**
 * Implements Applications by forwarding every member to __service, which is the only field and the
 * only state held. The same service instance is used for the version registration at construction
 * and for every later call. Each method builds its own factory, node and payload, so concurrent
 * calls on one proxy share nothing but __service. Every call passes the service name
 * "Applications" and true as its fourth argument.
 */
internal class ApplicationsProxy(val __service: ApiService) : Applications {

    /**
     * Runs once per proxy instance, before any method can be called. It hands the service the name
     * "Applications" together with a fixed version string, exactly as written.
     */
    init {
        __service.registerVersion("Applications", "dea4dbb52a4451b4553e203e367747d5c49bd5e0")
    }

    /**
     * Sends {"application": {...}, "publicKey": ..., "comment": ...} and expects no result value.
     * The key is passed to the server as a single string, with no parsing or validation on this
     * side. The same identifier object and the key's fingerprint are what deleteAppSshKey later
     * needs, and getAppSshKeys lists what has been added.
     */
    override suspend fun addAppSshKey(application: ApplicationIdentifier, publicKey: String, comment: String): Unit {
        // Every method starts from a new factory and root node, so payloads are never reused or
        // shared between calls. The false flag only controls how Jackson's factory stores
        // BigDecimal values.
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        // The builder writes straight into __node, so whatever is put through it ends up in the
        // payload that is wrapped further down. The jackson mapper is passed along so that nested
        // contexts reuse it.
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            // Nested-object pattern used for every structured argument. putContext reserves the
            // "application" key, and a separate ObjectNode is filled by
            // jsonify_ApplicationIdentifier. That node reaches the payload only through
            // nodeSetter, so the helper and the setter must stay paired.
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        // Required arguments are wrapped in run and always written. Nullable arguments elsewhere
        // are guarded by a null check, so their key is left out when they are null. Each JSON key
        // is a string literal equal to the parameter name. Renaming a parameter does not change
        // the wire key unless the literal is changed too.
        run {
            __builder.put("publicKey", publicKey)
        }
        run {
            __builder.put("comment", comment)
        }
        // The root node is wrapped only after every key has been written. Anything put into __node
        // after this point would still be the same Jackson object, but the payload has already
        // been handed to the service.
        val __payload: JsonObject = JsonObjectWrapper(__node)
        // Unit result, so no parser is passed. Any error reporting comes from makeCall itself
        // rather than from this method.
        val __response: Unit = __service.makeCall("Applications", "addAppSshKey", __payload, true)
        return __response
    }

    /**
     * Payload holds only the "application" object. Together with restoreApp, this is the pair of
     * calls that change an app's archived state. The withArchived flags in getAppInfoPaged,
     * getAppsCount and getAppsPaged control whether archived apps are included in listings.
     */
    override suspend fun archiveApp(application: ApplicationIdentifier): Unit {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: Unit = __service.makeCall("Applications", "archiveApp", __payload, true)
        return __response
    }

    /**
     * Only name and endpointSslVerification are always sent. The other 20 parameters are nullable,
     * and each is left out of the payload when null rather than sent as JSON null. For example,
     * createApp("Bot", all others null, endpointSslVerification = true) sends
     * {"name":"Bot","endpointSslVerification":true}. appLevelAuth is the only nested object here,
     * written by jsonify_EndpointAuthCreate. The result is parsed into a Ref<ES_App> and must not
     * be null.
     */
    override suspend fun createApp(name: String, pictureAttachmentId: String?, defaultExternalPicture: String?, clientId: String?, clientSecret: String?, clientCredentialsFlowEnabled: Boolean?, codeFlowEnabled: Boolean?, codeFlowRedirectURIs: String?, pkceRequired: Boolean?, implicitFlowEnabled: Boolean?, implicitFlowRedirectURIs: String?, endpointUri: String?, endpointSslVerification: Boolean, appLevelAuth: EndpointAuthCreate?, sslKeystoreAuth: String?, hasSigningKey: Boolean?, hasPublicKeySignature: Boolean?, basicAuthUsername: String?, basicAuthPassword: String?, bearerAuthToken: String?, connectToSpace: Boolean?, state: String?): Ref<ES_App> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        run {
            __builder.put("name", name)
        }
        // From here on, each optional scalar follows the same rule. Present means the key is
        // written with the value as given, and null means the key is absent. An empty string is
        // still sent.
        if (pictureAttachmentId != null) {
            __builder.put("pictureAttachmentId", pictureAttachmentId)
        }
        if (defaultExternalPicture != null) {
            __builder.put("defaultExternalPicture", defaultExternalPicture)
        }
        if (clientId != null) {
            __builder.put("clientId", clientId)
        }
        if (clientSecret != null) {
            // Credentials such as clientSecret, basicAuthPassword and bearerAuthToken are written
            // into the payload as plain strings, in the same way as any other field.
            __builder.put("clientSecret", clientSecret)
        }
        if (clientCredentialsFlowEnabled != null) {
            __builder.put("clientCredentialsFlowEnabled", clientCredentialsFlowEnabled)
        }
        if (codeFlowEnabled != null) {
            __builder.put("codeFlowEnabled", codeFlowEnabled)
        }
        if (codeFlowRedirectURIs != null) {
            __builder.put("codeFlowRedirectURIs", codeFlowRedirectURIs)
        }
        if (pkceRequired != null) {
            __builder.put("pkceRequired", pkceRequired)
        }
        if (implicitFlowEnabled != null) {
            __builder.put("implicitFlowEnabled", implicitFlowEnabled)
        }
        if (implicitFlowRedirectURIs != null) {
            __builder.put("implicitFlowRedirectURIs", implicitFlowRedirectURIs)
        }
        if (endpointUri != null) {
            __builder.put("endpointUri", endpointUri)
        }
        run {
            __builder.put("endpointSslVerification", endpointSslVerification)
        }
        // appLevelAuth is an object rather than a scalar. It therefore gets its own child node
        // through putContext and jsonify_EndpointAuthCreate and is attached by nodeSetter. When it
        // is null, no "appLevelAuth" key exists at all.
        if (appLevelAuth != null) {
            val appLevelAuth_Context: JsonValueBuilderContext = __builder.putContext("appLevelAuth")
            val appLevelAuth_Node: ObjectNode = appLevelAuth_Context.factory.objectNode()
            val appLevelAuth_Builder: JsonBuilderContext = JsonBuilderContext(appLevelAuth_Node, appLevelAuth_Context.factory, appLevelAuth_Context.mapper)
            jsonify_EndpointAuthCreate(appLevelAuth, appLevelAuth_Builder, __service.registry)
            appLevelAuth_Context.nodeSetter(appLevelAuth_Node)
        }
        if (sslKeystoreAuth != null) {
            __builder.put("sslKeystoreAuth", sslKeystoreAuth)
        }
        if (hasSigningKey != null) {
            __builder.put("hasSigningKey", hasSigningKey)
        }
        if (hasPublicKeySignature != null) {
            __builder.put("hasPublicKeySignature", hasPublicKeySignature)
        }
        if (basicAuthUsername != null) {
            __builder.put("basicAuthUsername", basicAuthUsername)
        }
        if (basicAuthPassword != null) {
            __builder.put("basicAuthPassword", basicAuthPassword)
        }
        if (bearerAuthToken != null) {
            __builder.put("bearerAuthToken", bearerAuthToken)
        }
        // connectToSpace and state are accepted only at creation. updateApp has no parameters for
        // them and writes no such keys, and it also writes no clientId.
        if (connectToSpace != null) {
            __builder.put("connectToSpace", connectToSpace)
        }
        if (state != null) {
            __builder.put("state", state)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        // makeCallNotNull is given ApplicationsProxyCreateAppClosure2 to turn the response into
        // Ref<ES_App>. The return type is non-nullable, so this method never returns null.
        val __response: Ref<ES_App> = __service.makeCallNotNull("Applications", "createApp", __payload, true, parser = ApplicationsProxyCreateAppClosure2)
        return __response
    }

    /**
     * Identifies the key to remove by its fingerprint string alongside the application object. The
     * public key text that addAppSshKey sent is not used here.
     */
    override suspend fun deleteAppSshKey(application: ApplicationIdentifier, fingerprint: String): Unit {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        run {
            __builder.put("fingerprint", fingerprint)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: Unit = __service.makeCall("Applications", "deleteAppSshKey", __payload, true)
        return __response
    }

    /**
     * Resolves an ApplicationIdentifier to a Ref<ES_App> through makeCallNotNull. A missing app
     * therefore cannot come back as null from this method.
     */
    override suspend fun getAppById(application: ApplicationIdentifier): Ref<ES_App> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: Ref<ES_App> = __service.makeCallNotNull("Applications", "getAppById", __payload, true, parser = ApplicationsProxyGetAppByIdClosure2)
        return __response
    }

    /**
     * Paged listing returning AppInfo entries. batchInfo is always written as a nested object, and
     * every filter is optional and omitted when null. owner and tags are JSON arrays. ordering is
     * written straight into its value context by jsonify_AppsOrdering, with no intermediate
     * ObjectNode or nodeSetter. Compared with getAppsPaged, this method adds fromMarketplace,
     * addedByOtherUsers, tags and marketplaceAppId but has no withManaged.
     */
    override suspend fun getAppInfoPaged(batchInfo: BatchInfo, name: String?, owner: List<ProfileIdentifier>?, fromMarketplace: Boolean?, addedByOtherUsers: Boolean?, tags: List<String>?, withArchived: Boolean?, ordering: AppsOrdering?, marketplaceAppId: String?): Batch<AppInfo> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (batchInfo != null) {
            val batchInfo_Context: JsonValueBuilderContext = __builder.putContext("batchInfo")
            val batchInfo_Node: ObjectNode = batchInfo_Context.factory.objectNode()
            val batchInfo_Builder: JsonBuilderContext = JsonBuilderContext(batchInfo_Node, batchInfo_Context.factory, batchInfo_Context.mapper)
            // BatchInfo goes through the same child-node pattern as ApplicationIdentifier. Its
            // fields are laid out by jsonify_BatchInfo, not by this method.
            jsonify_BatchInfo(batchInfo, batchInfo_Builder, __service.registry)
            batchInfo_Context.nodeSetter(batchInfo_Node)
        }
        if (name != null) {
            __builder.put("name", name)
        }
        // An empty owner list is not the same as null. An empty list sends "owner": [], while null
        // sends no "owner" key. With two profiles the result is "owner": [{...}, {...}], and the
        // elements stay in list order.
        if (owner != null) {
            val owner_Node: ArrayNode = __builder.__factory.arrayNode()
            // The array is attached before it is filled. This works because Jackson's set keeps
            // the same ArrayNode instance, so elements pushed later still appear in the payload.
            __builder.__node.set<JsonNode>("owner", owner_Node)
            val owner_Builder: JsonArrayBuilderContext = JsonArrayBuilderContext(owner_Node, __builder.__factory, __builder.__mapper)
            for (it in owner) {
                // Each element gets its own context from pushContext and its own ObjectNode. That
                // node is added to the array only when nodeSetter runs after
                // jsonify_ProfileIdentifier has filled it.
                val it_Context: JsonValueBuilderContext = owner_Builder.pushContext()
                val it_Node: ObjectNode = it_Context.factory.objectNode()
                val it_Builder: JsonBuilderContext = JsonBuilderContext(it_Node, it_Context.factory, it_Context.mapper)
                jsonify_ProfileIdentifier(it, it_Builder, __service.registry)
                it_Context.nodeSetter(it_Node)
            }
        }
        if (fromMarketplace != null) {
            __builder.put("fromMarketplace", fromMarketplace)
        }
        if (addedByOtherUsers != null) {
            __builder.put("addedByOtherUsers", addedByOtherUsers)
        }
        // Tags are pushed as plain strings in list order, and duplicates are kept as given. An
        // empty list produces "tags": [].
        if (tags != null) {
            val tags_Node: ArrayNode = __builder.__factory.arrayNode()
            __builder.__node.set<JsonNode>("tags", tags_Node)
            val tags_Builder: JsonArrayBuilderContext = JsonArrayBuilderContext(tags_Node, __builder.__factory, __builder.__mapper)
            for (it in tags) {
                tags_Builder.push(it)
            }
        }
        if (withArchived != null) {
            __builder.put("withArchived", withArchived)
        }
        if (ordering != null) {
            // Unlike the other structured arguments, ordering is handed to jsonify_AppsOrdering as
            // the value context itself. How it is written, whether as a scalar or an object, is
            // therefore decided entirely by that helper.
            val ordering_Context: JsonValueBuilderContext = __builder.putContext("ordering")
            jsonify_AppsOrdering(ordering, ordering_Context, __service.registry)
        }
        if (marketplaceAppId != null) {
            __builder.put("marketplaceAppId", marketplaceAppId)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        // The response is parsed into a Batch<AppInfo> by
        // ApplicationsProxyGetAppInfoPagedClosure2. The batchInfo sent above is what selects the
        // page that comes back.
        val __response: Batch<AppInfo> = __service.makeCallNotNull("Applications", "getAppInfoPaged", __payload, true, parser = ApplicationsProxyGetAppInfoPagedClosure2)
        return __response
    }

    /**
     * Non-null String result through makeCallNotNull. regenerateAppSecret returns nothing, so this
     * is the only method here that reads the secret value.
     */
    override suspend fun getAppSecret(application: ApplicationIdentifier): String {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: String = __service.makeCallNotNull("Applications", "getAppSecret", __payload, true, parser = ApplicationsProxyGetAppSecretClosure2)
        return __response
    }

    /**
     * The result is a non-null list of ES_SshKey, which may be empty. These are the keys managed
     * by addAppSshKey and deleteAppSshKey.
     */
    override suspend fun getAppSshKeys(application: ApplicationIdentifier): List<ES_SshKey> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: List<ES_SshKey> = __service.makeCallNotNull("Applications", "getAppSshKeys", __payload, true, parser = ApplicationsProxyGetAppSshKeysClosure2)
        return __response
    }

    /**
     * Count query with filters matching getAppInfoPaged's, but without batchInfo, ordering or
     * marketplaceAppId. Here withArchived is a required Boolean and is always written. For
     * example, getAppsCount(null, null, null, null, null, false) sends {"withArchived": false} and
     * returns an Int.
     */
    override suspend fun getAppsCount(name: String?, owner: List<ProfileIdentifier>?, fromMarketplace: Boolean?, addedByOtherUsers: Boolean?, tags: List<String>?, withArchived: Boolean): Int {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (name != null) {
            __builder.put("name", name)
        }
        if (owner != null) {
            val owner_Node: ArrayNode = __builder.__factory.arrayNode()
            __builder.__node.set<JsonNode>("owner", owner_Node)
            val owner_Builder: JsonArrayBuilderContext = JsonArrayBuilderContext(owner_Node, __builder.__factory, __builder.__mapper)
            for (it in owner) {
                val it_Context: JsonValueBuilderContext = owner_Builder.pushContext()
                val it_Node: ObjectNode = it_Context.factory.objectNode()
                val it_Builder: JsonBuilderContext = JsonBuilderContext(it_Node, it_Context.factory, it_Context.mapper)
                jsonify_ProfileIdentifier(it, it_Builder, __service.registry)
                it_Context.nodeSetter(it_Node)
            }
        }
        if (fromMarketplace != null) {
            __builder.put("fromMarketplace", fromMarketplace)
        }
        if (addedByOtherUsers != null) {
            __builder.put("addedByOtherUsers", addedByOtherUsers)
        }
        if (tags != null) {
            val tags_Node: ArrayNode = __builder.__factory.arrayNode()
            __builder.__node.set<JsonNode>("tags", tags_Node)
            val tags_Builder: JsonArrayBuilderContext = JsonArrayBuilderContext(tags_Node, __builder.__factory, __builder.__mapper)
            for (it in tags) {
                tags_Builder.push(it)
            }
        }
        // withArchived is non-nullable in this method, so it is written in every request.
        // getAppInfoPaged and getAppsPaged omit it when it is null.
        run {
            __builder.put("withArchived", withArchived)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: Int = __service.makeCallNotNull("Applications", "getAppsCount", __payload, true, parser = ApplicationsProxyGetAppsCountClosure2)
        return __response
    }

    /**
     * Paged listing of app references. The payload carries batchInfo plus optional name, owner,
     * withArchived, withManaged and ordering, with nulls omitted and owner encoded as in
     * getAppInfoPaged. The result is a Batch of Ref<ES_App> rather than AppInfo values.
     */
    override suspend fun getAppsPaged(batchInfo: BatchInfo, name: String?, owner: List<ProfileIdentifier>?, withArchived: Boolean?, withManaged: Boolean?, ordering: AppsOrdering?): Batch<Ref<ES_App>> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (batchInfo != null) {
            val batchInfo_Context: JsonValueBuilderContext = __builder.putContext("batchInfo")
            val batchInfo_Node: ObjectNode = batchInfo_Context.factory.objectNode()
            val batchInfo_Builder: JsonBuilderContext = JsonBuilderContext(batchInfo_Node, batchInfo_Context.factory, batchInfo_Context.mapper)
            jsonify_BatchInfo(batchInfo, batchInfo_Builder, __service.registry)
            batchInfo_Context.nodeSetter(batchInfo_Node)
        }
        if (name != null) {
            __builder.put("name", name)
        }
        if (owner != null) {
            val owner_Node: ArrayNode = __builder.__factory.arrayNode()
            __builder.__node.set<JsonNode>("owner", owner_Node)
            val owner_Builder: JsonArrayBuilderContext = JsonArrayBuilderContext(owner_Node, __builder.__factory, __builder.__mapper)
            for (it in owner) {
                val it_Context: JsonValueBuilderContext = owner_Builder.pushContext()
                val it_Node: ObjectNode = it_Context.factory.objectNode()
                val it_Builder: JsonBuilderContext = JsonBuilderContext(it_Node, it_Context.factory, it_Context.mapper)
                jsonify_ProfileIdentifier(it, it_Builder, __service.registry)
                it_Context.nodeSetter(it_Node)
            }
        }
        if (withArchived != null) {
            __builder.put("withArchived", withArchived)
        }
        if (withManaged != null) {
            __builder.put("withManaged", withManaged)
        }
        if (ordering != null) {
            val ordering_Context: JsonValueBuilderContext = __builder.putContext("ordering")
            jsonify_AppsOrdering(ordering, ordering_Context, __service.registry)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: Batch<Ref<ES_App>> = __service.makeCallNotNull("Applications", "getAppsPaged", __payload, true, parser = ApplicationsProxyGetAppsPagedClosure2)
        return __response
    }

    /**
     * Takes no arguments, so the payload is always the empty object {}. The response is parsed
     * into a non-null list of Ref<ES_AppMetadata>, which may be empty.
     */
    override suspend fun getAppsWithConnectionProblems(): List<Ref<ES_AppMetadata>> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        JsonBuilderContext(__node, __factory, jackson)
        // __node has had nothing written to it, so this wraps an empty JSON object.
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: List<Ref<ES_AppMetadata>> = __service.makeCallNotNull("Applications", "getAppsWithConnectionProblems", __payload, true, parser = ApplicationsProxyGetAppsWithConnectionProblemsClosure2)
        return __response
    }

    /**
     * A nullable result goes through makeCall with a parser instead of makeCallNotNull. A response
     * with no token therefore comes back as null rather than being rejected.
     */
    override suspend fun getBearerToken(application: ApplicationIdentifier): String? {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: String? = __service.makeCall("Applications", "getBearerToken", __payload, true, parser = ApplicationsProxyGetBearerTokenClosure2)
        return __response
    }

    /**
     * Paged search with an optional query string, omitted when null, alongside the required
     * batchInfo. It returns references to apps, as getAppsPaged does.
     */
    override suspend fun getChatBotApps(batchInfo: BatchInfo, query: String?): Batch<Ref<ES_App>> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (batchInfo != null) {
            val batchInfo_Context: JsonValueBuilderContext = __builder.putContext("batchInfo")
            val batchInfo_Node: ObjectNode = batchInfo_Context.factory.objectNode()
            val batchInfo_Builder: JsonBuilderContext = JsonBuilderContext(batchInfo_Node, batchInfo_Context.factory, batchInfo_Context.mapper)
            jsonify_BatchInfo(batchInfo, batchInfo_Builder, __service.registry)
            batchInfo_Context.nodeSetter(batchInfo_Node)
        }
        if (query != null) {
            __builder.put("query", query)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: Batch<Ref<ES_App>> = __service.makeCallNotNull("Applications", "getChatBotApps", __payload, true, parser = ApplicationsProxyGetChatBotAppsClosure2)
        return __response
    }

    /**
     * The nullable result uses makeCall plus
     * ApplicationsProxyGetLastClientCredentialsAccessClosure2. Callers must handle null, which is
     * what this method returns when the response carries no AccessRecord.
     */
    override suspend fun getLastClientCredentialsAccess(application: ApplicationIdentifier): AccessRecord? {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: AccessRecord? = __service.makeCall("Applications", "getLastClientCredentialsAccess", __payload, true, parser = ApplicationsProxyGetLastClientCredentialsAccessClosure2)
        return __response
    }

    /**
     * Sends three keys: the nested "application" object plus the deliveryRecordId and headerName
     * strings, both always written. The result is a non-null list of strings, one entry per value
     * the response carries for that header.
     */
    override suspend fun getMaskedRequestHeaderValue(application: ApplicationIdentifier, deliveryRecordId: String, headerName: String): List<String> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        run {
            __builder.put("deliveryRecordId", deliveryRecordId)
        }
        run {
            __builder.put("headerName", headerName)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: List<String> = __service.makeCallNotNull("Applications", "getMaskedRequestHeaderValue", __payload, true, parser = ApplicationsProxyGetMaskedRequestHeaderValueClosure2)
        return __response
    }

    /**
     * Non-null String result. Whatever key material the server returns arrives as one string and
     * is not split or parsed here.
     */
    override suspend fun getPublicKeys(application: ApplicationIdentifier): String {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: String = __service.makeCallNotNull("Applications", "getPublicKeys", __payload, true, parser = ApplicationsProxyGetPublicKeysClosure2)
        return __response
    }

    /**
     * Nullable String via makeCall. It pairs with regenerateSigningKey, which returns nothing, so
     * reading the key always takes this separate call.
     */
    override suspend fun getSigningKey(application: ApplicationIdentifier): String? {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: String? = __service.makeCall("Applications", "getSigningKey", __payload, true, parser = ApplicationsProxyGetSigningKeyClosure2)
        return __response
    }

    /**
     * Non-null String via makeCallNotNull, unlike getSigningKey and getBearerToken, which allow
     * null.
     */
    override suspend fun getVerificationToken(application: ApplicationIdentifier): String {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: String = __service.makeCallNotNull("Applications", "getVerificationToken", __payload, true, parser = ApplicationsProxyGetVerificationTokenClosure2)
        return __response
    }

    /**
     * Empty {} payload, and a non-null Boolean is parsed from the response.
     */
    override suspend fun haveAnyApps(): Boolean {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        JsonBuilderContext(__node, __factory, jackson)
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: Boolean = __service.makeCallNotNull("Applications", "haveAnyApps", __payload, true, parser = ApplicationsProxyHaveAnyAppsClosure2)
        return __response
    }

    /**
     * Nullable AppConnectionError via makeCall, so null is a normal result here rather than a
     * failure.
     */
    override suspend fun lastInitPayloadHttpError(application: ApplicationIdentifier): AppConnectionError? {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: AppConnectionError? = __service.makeCall("Applications", "lastInitPayloadHttpError", __payload, true, parser = ApplicationsProxyLastInitPayloadHttpErrorClosure2)
        return __response
    }

    /**
     * Two nested objects, "application" and "batchInfo", each built in its own child node. Both
     * are always written. The result is a non-null Batch of AppMessageDeliveryDTO.
     */
    override suspend fun latestMessagesDeliveries(application: ApplicationIdentifier, batchInfo: BatchInfo): Batch<AppMessageDeliveryDTO> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        if (batchInfo != null) {
            val batchInfo_Context: JsonValueBuilderContext = __builder.putContext("batchInfo")
            val batchInfo_Node: ObjectNode = batchInfo_Context.factory.objectNode()
            val batchInfo_Builder: JsonBuilderContext = JsonBuilderContext(batchInfo_Node, batchInfo_Context.factory, batchInfo_Context.mapper)
            jsonify_BatchInfo(batchInfo, batchInfo_Builder, __service.registry)
            batchInfo_Context.nodeSetter(batchInfo_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: Batch<AppMessageDeliveryDTO> = __service.makeCallNotNull("Applications", "latestMessagesDeliveries", __payload, true, parser = ApplicationsProxyLatestMessagesDeliveriesClosure2)
        return __response
    }

    /**
     * Unit result with no parser, so the new secret is not returned by this call. getAppSecret has
     * to be called to read it.
     */
    override suspend fun regenerateAppSecret(application: ApplicationIdentifier): Unit {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: Unit = __service.makeCall("Applications", "regenerateAppSecret", __payload, true)
        return __response
    }

    /**
     * Same request shape as regenerateAppSecret: only the "application" object is sent and nothing
     * is returned.
     */
    override suspend fun regenerateSigningKey(application: ApplicationIdentifier): Unit {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: Unit = __service.makeCall("Applications", "regenerateSigningKey", __payload, true)
        return __response
    }

    /**
     * Same request shape as the other regenerate calls. getVerificationToken is the way to read
     * the token value.
     */
    override suspend fun regenerateVerificationToken(application: ApplicationIdentifier): Unit {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: Unit = __service.makeCall("Applications", "regenerateVerificationToken", __payload, true)
        return __response
    }

    /**
     * Counterpart of archiveApp, with an identical payload shape and a Unit result.
     */
    override suspend fun restoreApp(application: ApplicationIdentifier): Unit {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: Unit = __service.makeCall("Applications", "restoreApp", __payload, true)
        return __response
    }

    /**
     * The only method whose identifier key is "applicationIdentifier" rather than "application".
     * The key literal follows this method's parameter name, so it must not be aligned with the
     * others without matching the server's expectation.
     */
    override suspend fun retryConnectingToApp(applicationIdentifier: ApplicationIdentifier): Unit {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (applicationIdentifier != null) {
            val applicationIdentifier_Context: JsonValueBuilderContext = __builder.putContext("applicationIdentifier")
            val applicationIdentifier_Node: ObjectNode = applicationIdentifier_Context.factory.objectNode()
            val applicationIdentifier_Builder: JsonBuilderContext = JsonBuilderContext(applicationIdentifier_Node, applicationIdentifier_Context.factory, applicationIdentifier_Context.mapper)
            jsonify_ApplicationIdentifier(applicationIdentifier, applicationIdentifier_Builder, __service.registry)
            applicationIdentifier_Context.nodeSetter(applicationIdentifier_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: Unit = __service.makeCall("Applications", "retryConnectingToApp", __payload, true)
        return __response
    }

    /**
     * Sends only the "application" object and returns Unit. updateApp can also send a
     * hasVerificationToken field, but as a KOption value.
     */
    override suspend fun setHasVerificationTokenInternal(application: ApplicationIdentifier): Unit {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        val __response: Unit = __service.makeCall("Applications", "setHasVerificationTokenInternal", __payload, true)
        return __response
    }

    /**
     * Three encodings in one payload. application is a nested object. The six plain nullable
     * fields (name, clientSecret, clientCredentialsFlowEnabled, codeFlowEnabled, pkceRequired,
     * implicitFlowEnabled) are omitted when null. The 14 KOption fields always get a key whose
     * object is filled by a jsonify_KOption_ helper. So even a call that changes nothing sends 15
     * keys: application plus the 14 KOption keys. The result is the app's Ref<ES_App>, which is
     * never null.
     */
    override suspend fun updateApp(application: ApplicationIdentifier, name: String?, pictureAttachmentId: KOption<String>, defaultExternalPicture: KOption<String>, clientSecret: String?, clientCredentialsFlowEnabled: Boolean?, codeFlowEnabled: Boolean?, codeFlowRedirectURIs: KOption<String>, pkceRequired: Boolean?, implicitFlowEnabled: Boolean?, implicitFlowRedirectURIs: KOption<String>, endpointUri: KOption<String>, endpointSslVerification: KOption<Boolean>, hasVerificationToken: KOption<Boolean>, hasPublicKeySignature: KOption<Boolean>, hasSigningKey: KOption<Boolean>, appLevelAuth: KOption<EndpointAppLevelAuthUpdateType>, sslKeystoreAuth: KOption<String>, basicAuthUsername: KOption<String>, basicAuthPassword: KOption<String>, bearerAuthToken: KOption<String>): Ref<ES_App> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (application != null) {
            val application_Context: JsonValueBuilderContext = __builder.putContext("application")
            val application_Node: ObjectNode = application_Context.factory.objectNode()
            val application_Builder: JsonBuilderContext = JsonBuilderContext(application_Node, application_Context.factory, application_Context.mapper)
            jsonify_ApplicationIdentifier(application, application_Builder, __service.registry)
            application_Context.nodeSetter(application_Node)
        }
        if (name != null) {
            __builder.put("name", name)
        }
        // Each KOption field is wrapped in run and written unconditionally. The KOption itself,
        // not Kotlin null, carries whatever distinction the jsonify_KOption_ helper encodes into
        // the child object.
        run {
            val pictureAttachmentId_Context: JsonValueBuilderContext = __builder.putContext("pictureAttachmentId")
            val pictureAttachmentId_Node: ObjectNode = pictureAttachmentId_Context.factory.objectNode()
            val pictureAttachmentId_Builder: JsonBuilderContext = JsonBuilderContext(pictureAttachmentId_Node, pictureAttachmentId_Context.factory, pictureAttachmentId_Context.mapper)
            // String options use jsonify_KOption_StringNullable here and for
            // defaultExternalPicture, codeFlowRedirectURIs, implicitFlowRedirectURIs, endpointUri
            // and sslKeystoreAuth. basicAuthUsername, basicAuthPassword and bearerAuthToken use
            // jsonify_KOption_String, so changing a field's type means switching to the matching
            // helper.
            jsonify_KOption_StringNullable(pictureAttachmentId, pictureAttachmentId_Builder, __service.registry)
            pictureAttachmentId_Context.nodeSetter(pictureAttachmentId_Node)
        }
        run {
            val defaultExternalPicture_Context: JsonValueBuilderContext = __builder.putContext("defaultExternalPicture")
            val defaultExternalPicture_Node: ObjectNode = defaultExternalPicture_Context.factory.objectNode()
            val defaultExternalPicture_Builder: JsonBuilderContext = JsonBuilderContext(defaultExternalPicture_Node, defaultExternalPicture_Context.factory, defaultExternalPicture_Context.mapper)
            jsonify_KOption_StringNullable(defaultExternalPicture, defaultExternalPicture_Builder, __service.registry)
            defaultExternalPicture_Context.nodeSetter(defaultExternalPicture_Node)
        }
        // clientSecret is a plain nullable String here rather than a KOption, so passing null
        // omits the key entirely.
        if (clientSecret != null) {
            __builder.put("clientSecret", clientSecret)
        }
        if (clientCredentialsFlowEnabled != null) {
            __builder.put("clientCredentialsFlowEnabled", clientCredentialsFlowEnabled)
        }
        if (codeFlowEnabled != null) {
            __builder.put("codeFlowEnabled", codeFlowEnabled)
        }
        run {
            val codeFlowRedirectURIs_Context: JsonValueBuilderContext = __builder.putContext("codeFlowRedirectURIs")
            val codeFlowRedirectURIs_Node: ObjectNode = codeFlowRedirectURIs_Context.factory.objectNode()
            val codeFlowRedirectURIs_Builder: JsonBuilderContext = JsonBuilderContext(codeFlowRedirectURIs_Node, codeFlowRedirectURIs_Context.factory, codeFlowRedirectURIs_Context.mapper)
            jsonify_KOption_StringNullable(codeFlowRedirectURIs, codeFlowRedirectURIs_Builder, __service.registry)
            codeFlowRedirectURIs_Context.nodeSetter(codeFlowRedirectURIs_Node)
        }
        if (pkceRequired != null) {
            __builder.put("pkceRequired", pkceRequired)
        }
        if (implicitFlowEnabled != null) {
            __builder.put("implicitFlowEnabled", implicitFlowEnabled)
        }
        run {
            val implicitFlowRedirectURIs_Context: JsonValueBuilderContext = __builder.putContext("implicitFlowRedirectURIs")
            val implicitFlowRedirectURIs_Node: ObjectNode = implicitFlowRedirectURIs_Context.factory.objectNode()
            val implicitFlowRedirectURIs_Builder: JsonBuilderContext = JsonBuilderContext(implicitFlowRedirectURIs_Node, implicitFlowRedirectURIs_Context.factory, implicitFlowRedirectURIs_Context.mapper)
            jsonify_KOption_StringNullable(implicitFlowRedirectURIs, implicitFlowRedirectURIs_Builder, __service.registry)
            implicitFlowRedirectURIs_Context.nodeSetter(implicitFlowRedirectURIs_Node)
        }
        run {
            val endpointUri_Context: JsonValueBuilderContext = __builder.putContext("endpointUri")
            val endpointUri_Node: ObjectNode = endpointUri_Context.factory.objectNode()
            val endpointUri_Builder: JsonBuilderContext = JsonBuilderContext(endpointUri_Node, endpointUri_Context.factory, endpointUri_Context.mapper)
            jsonify_KOption_StringNullable(endpointUri, endpointUri_Builder, __service.registry)
            endpointUri_Context.nodeSetter(endpointUri_Node)
        }
        run {
            val endpointSslVerification_Context: JsonValueBuilderContext = __builder.putContext("endpointSslVerification")
            val endpointSslVerification_Node: ObjectNode = endpointSslVerification_Context.factory.objectNode()
            val endpointSslVerification_Builder: JsonBuilderContext = JsonBuilderContext(endpointSslVerification_Node, endpointSslVerification_Context.factory, endpointSslVerification_Context.mapper)
            // The Boolean options endpointSslVerification, hasVerificationToken,
            // hasPublicKeySignature and hasSigningKey all go through jsonify_KOption_Boolean. In
            // createApp, by contrast, endpointSslVerification was a required plain Boolean.
            jsonify_KOption_Boolean(endpointSslVerification, endpointSslVerification_Builder, __service.registry)
            endpointSslVerification_Context.nodeSetter(endpointSslVerification_Node)
        }
        run {
            val hasVerificationToken_Context: JsonValueBuilderContext = __builder.putContext("hasVerificationToken")
            val hasVerificationToken_Node: ObjectNode = hasVerificationToken_Context.factory.objectNode()
            val hasVerificationToken_Builder: JsonBuilderContext = JsonBuilderContext(hasVerificationToken_Node, hasVerificationToken_Context.factory, hasVerificationToken_Context.mapper)
            jsonify_KOption_Boolean(hasVerificationToken, hasVerificationToken_Builder, __service.registry)
            hasVerificationToken_Context.nodeSetter(hasVerificationToken_Node)
        }
        run {
            val hasPublicKeySignature_Context: JsonValueBuilderContext = __builder.putContext("hasPublicKeySignature")
            val hasPublicKeySignature_Node: ObjectNode = hasPublicKeySignature_Context.factory.objectNode()
            val hasPublicKeySignature_Builder: JsonBuilderContext = JsonBuilderContext(hasPublicKeySignature_Node, hasPublicKeySignature_Context.factory, hasPublicKeySignature_Context.mapper)
            jsonify_KOption_Boolean(hasPublicKeySignature, hasPublicKeySignature_Builder, __service.registry)
            hasPublicKeySignature_Context.nodeSetter(hasPublicKeySignature_Node)
        }
        run {
            val hasSigningKey_Context: JsonValueBuilderContext = __builder.putContext("hasSigningKey")
            val hasSigningKey_Node: ObjectNode = hasSigningKey_Context.factory.objectNode()
            val hasSigningKey_Builder: JsonBuilderContext = JsonBuilderContext(hasSigningKey_Node, hasSigningKey_Context.factory, hasSigningKey_Context.mapper)
            jsonify_KOption_Boolean(hasSigningKey, hasSigningKey_Builder, __service.registry)
            hasSigningKey_Context.nodeSetter(hasSigningKey_Node)
        }
        run {
            val appLevelAuth_Context: JsonValueBuilderContext = __builder.putContext("appLevelAuth")
            val appLevelAuth_Node: ObjectNode = appLevelAuth_Context.factory.objectNode()
            val appLevelAuth_Builder: JsonBuilderContext = JsonBuilderContext(appLevelAuth_Node, appLevelAuth_Context.factory, appLevelAuth_Context.mapper)
            // appLevelAuth takes an EndpointAppLevelAuthUpdateType here, not the
            // EndpointAuthCreate used by createApp. Each type has its own jsonify_ helper.
            jsonify_KOption_EndpointAppLevelAuthUpdateType(appLevelAuth, appLevelAuth_Builder, __service.registry)
            appLevelAuth_Context.nodeSetter(appLevelAuth_Node)
        }
        run {
            val sslKeystoreAuth_Context: JsonValueBuilderContext = __builder.putContext("sslKeystoreAuth")
            val sslKeystoreAuth_Node: ObjectNode = sslKeystoreAuth_Context.factory.objectNode()
            val sslKeystoreAuth_Builder: JsonBuilderContext = JsonBuilderContext(sslKeystoreAuth_Node, sslKeystoreAuth_Context.factory, sslKeystoreAuth_Context.mapper)
            jsonify_KOption_StringNullable(sslKeystoreAuth, sslKeystoreAuth_Builder, __service.registry)
            sslKeystoreAuth_Context.nodeSetter(sslKeystoreAuth_Node)
        }
        run {
            val basicAuthUsername_Context: JsonValueBuilderContext = __builder.putContext("basicAuthUsername")
            val basicAuthUsername_Node: ObjectNode = basicAuthUsername_Context.factory.objectNode()
            val basicAuthUsername_Builder: JsonBuilderContext = JsonBuilderContext(basicAuthUsername_Node, basicAuthUsername_Context.factory, basicAuthUsername_Context.mapper)
            // Credential options are written like any other KOption string, into a child object
            // under their own key.
            jsonify_KOption_String(basicAuthUsername, basicAuthUsername_Builder, __service.registry)
            basicAuthUsername_Context.nodeSetter(basicAuthUsername_Node)
        }
        run {
            val basicAuthPassword_Context: JsonValueBuilderContext = __builder.putContext("basicAuthPassword")
            val basicAuthPassword_Node: ObjectNode = basicAuthPassword_Context.factory.objectNode()
            val basicAuthPassword_Builder: JsonBuilderContext = JsonBuilderContext(basicAuthPassword_Node, basicAuthPassword_Context.factory, basicAuthPassword_Context.mapper)
            jsonify_KOption_String(basicAuthPassword, basicAuthPassword_Builder, __service.registry)
            basicAuthPassword_Context.nodeSetter(basicAuthPassword_Node)
        }
        run {
            val bearerAuthToken_Context: JsonValueBuilderContext = __builder.putContext("bearerAuthToken")
            val bearerAuthToken_Node: ObjectNode = bearerAuthToken_Context.factory.objectNode()
            val bearerAuthToken_Builder: JsonBuilderContext = JsonBuilderContext(bearerAuthToken_Node, bearerAuthToken_Context.factory, bearerAuthToken_Context.mapper)
            jsonify_KOption_String(bearerAuthToken, bearerAuthToken_Builder, __service.registry)
            bearerAuthToken_Context.nodeSetter(bearerAuthToken_Node)
        }
        val __payload: JsonObject = JsonObjectWrapper(__node)
        // The parser ApplicationsProxyUpdateAppClosure2 turns the response into a Ref<ES_App>,
        // which makeCallNotNull requires to be present.
        val __response: Ref<ES_App> = __service.makeCallNotNull("Applications", "updateApp", __payload, true, parser = ApplicationsProxyUpdateAppClosure2)
        return __response
    }

}

/**
 * Every read of this property constructs a new ApplicationsProxy around the client's api. Each
 * read therefore repeats the init block's registerVersion call, and no proxy instance is shared
 * between reads.
 */
val KCircletClient.applications: Applications
    get() = ApplicationsProxy(api)
