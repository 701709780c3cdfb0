/*
 * Implements RdConfigService as a client proxy that turns each call into a remote request. Each
 * method builds a fresh Jackson object node from its arguments, wraps it in a JsonObjectWrapper,
 * and passes it to the ApiService with the service name "RdConfigService" and the method's own
 * name. Each typed result is built by a per-method closure class that receives the response json
 * and the registry. The version is registered in the constructor, so it happens before any call
 * can be made through an instance. Callers get instances only through rdConfigService, because the
 * class is private.
 */
package circlet.rd.api.impl

import circlet.platform.client.ApiService
import circlet.rd.api.IdeType
import circlet.rd.api.IdeVersionSortOrder
import circlet.rd.api.RdConfigService
import circlet.rd.api.RdInstanceType
import circlet.rd.api.ide.versions.IdeVersionDetails
import circlet.rd.api.ide.versions.IdeVersionQuality
import circlet.rd.api.ide.versions.PreferredIdeVersion
import circlet.rd.api.ide.versions.SelectedIdeVersion
import circlet.rd.api.ide.versions.VerifiedPreferredIdeVersion
import circlet.rd.api.ide.versions.VerifiedSelectedIdeVersion

import com.fasterxml.jackson.databind.node.JsonNodeFactory

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * The only state is the wrapped ApiService. Every call builds its own node factory, root node and
 * builder, so concurrent calls share nothing but __service and its registry.
 */
@Suppress("UNUSED_VARIABLE")
private class RdConfigServiceProxy(
        val __service: ApiService
) : RdConfigService {

    init {
        // Registration runs once per proxy instance, tying the service name to this fixed version
        // string for every later call through __service.
        __service.registerVersion("RdConfigService", "41f188b22aff132b09aac5afcede56b83342815c")
    }

    override suspend fun availableVersionQualities(ideTypeId: String): List<IdeVersionQuality> {
        // Jackson's JsonNodeFactory(false) selects non-exact BigDecimal handling; the same
        // construction opens every method here.
        val __nodeFactory = JsonNodeFactory(false)
        val __rootNode = __nodeFactory.objectNode()
        val __builder = JsonBuilderContext(__rootNode, __nodeFactory, jackson)
        // ideTypeId is non-null in the signature, so the key is always present in the payload.
        __builder.put("ideTypeId", ideTypeId)

        val _payload = JsonObjectWrapper(__rootNode)

        // makeCallNotNull fits the non-null List return; the closure receives the response json
        // and the registry and builds the list of qualities.
        return __service.makeCallNotNull("RdConfigService", "availableVersionQualities",
                _payload, true) { json, registry -> RdConfigServiceProxyAvailableVersionQualitiesClosure2(json, registry) }
    }

    override suspend fun fetchIdeVersions(
            batchInfo: BatchInfo,
            versionFilter: String?,
            ideTypeId: String?,
            onlyLastOfVersionAndQuality: Boolean?,
            sortOrder: IdeVersionSortOrder?
    ): Batch<IdeVersionDetails> {
        val __nodeFactory = JsonNodeFactory(false)
        val __rootNode = __nodeFactory.objectNode()
        val __builder = JsonBuilderContext(__rootNode, __nodeFactory, jackson)
        // Nested objects take three steps: putContext reserves the "batchInfo" field, a separate
        // object node is filled through its own builder using that context's factory and mapper,
        // and nodeSetter attaches the filled node to the field.
        val __batchInfoContext = __builder.putContext("batchInfo")
        val __batchInfoObj = __batchInfoContext.factory.objectNode()
        val __batchInfoObjBuilder = JsonBuilderContext(__batchInfoObj, __batchInfoContext.factory, __batchInfoContext.mapper)
        if (batchInfo != null) {
            batchInfo.jsonify_BatchInfo(__batchInfoObjBuilder, __service.registry)
        }
        // Attachment happens outside the if, so "batchInfo" is written to the payload even when
        // nothing was jsonified into it.
        __batchInfoContext.nodeSetter(__batchInfoObj)
        // Each optional argument is left out entirely when null rather than sent as JSON null. For
        // example, fetchIdeVersions(info, null, "x", null, null) sends only "batchInfo" and
        // "ideTypeId".
        if (versionFilter != null) {
            __builder.put("versionFilter", versionFilter)
        }
        if (ideTypeId != null) {
            __builder.put("ideTypeId", ideTypeId)
        }
        if (onlyLastOfVersionAndQuality != null) {
            __builder.put("onlyLastOfVersionAndQuality", onlyLastOfVersionAndQuality)
        }
        if (sortOrder != null) {
            // Unlike batchInfo, sortOrder is written straight through the field context, with no
            // separate object node or nodeSetter step.
            val __sortOrderContext = __builder.putContext("sortOrder")
            sortOrder.jsonify_IdeVersionSortOrder(__sortOrderContext, __service.registry)
        }

        val _payload = JsonObjectWrapper(__rootNode)

        return __service.makeCallNotNull("RdConfigService", "fetchIdeVersions",
                _payload, true) { json, registry -> RdConfigServiceProxyFetchIdeVersionsClosure2(json, registry) }
    }

    override suspend fun findLatestBuild(
            ideTypeId: String,
            preferredVersion: PreferredIdeVersion
    ): IdeVersionDetails? {
        // Payload has a plain "ideTypeId" string and a nested "preferredVersion" object, built the
        // same way as batchInfo in fetchIdeVersions.
        val __nodeFactory = JsonNodeFactory(false)
        val __rootNode = __nodeFactory.objectNode()
        val __builder = JsonBuilderContext(__rootNode, __nodeFactory, jackson)
        __builder.put("ideTypeId", ideTypeId)
        val __preferredVersionContext = __builder.putContext("preferredVersion")
        val __preferredVersionObj = __preferredVersionContext.factory.objectNode()
        val __preferredVersionObjBuilder = JsonBuilderContext(__preferredVersionObj, __preferredVersionContext.factory, __preferredVersionContext.mapper)
        if (preferredVersion != null) {
            preferredVersion.jsonify_PreferredIdeVersion(__preferredVersionObjBuilder, __service.registry)
        }
        __preferredVersionContext.nodeSetter(__preferredVersionObj)

        val _payload = JsonObjectWrapper(__rootNode)

        // makeCall is used instead of makeCallNotNull, matching the nullable IdeVersionDetails?
        // return type, so the result may be null.
        return __service.makeCall("RdConfigService", "findLatestBuild",
                _payload, true) { json, registry -> RdConfigServiceProxyFindLatestBuildClosure2(json, registry) }
    }

    override suspend fun getIdeTypes(): List<IdeType> {
        // With no arguments the payload stays an empty JSON object, {}, but it is still sent.
        val __nodeFactory = JsonNodeFactory(false)
        val __rootNode = __nodeFactory.objectNode()
        val __builder = JsonBuilderContext(__rootNode, __nodeFactory, jackson)

        val _payload = JsonObjectWrapper(__rootNode)

        return __service.makeCallNotNull("RdConfigService", "getIdeTypes",
                _payload, true) { json, registry -> RdConfigServiceProxyGetIdeTypesClosure2(json, registry) }
    }

    /**
     * Same request shape as fetchIdeVersions, with two differences: versionFilter is required and
     * always sent, and an optional "quality" string is added.
     */
    override suspend fun getIdeVersions(
            batchInfo: BatchInfo,
            versionFilter: String,
            ideTypeId: String?,
            quality: String?,
            onlyLastOfVersionAndQuality: Boolean?,
            sortOrder: IdeVersionSortOrder?
    ): Batch<IdeVersionDetails> {
        val __nodeFactory = JsonNodeFactory(false)
        val __rootNode = __nodeFactory.objectNode()
        val __builder = JsonBuilderContext(__rootNode, __nodeFactory, jackson)
        val __batchInfoContext = __builder.putContext("batchInfo")
        val __batchInfoObj = __batchInfoContext.factory.objectNode()
        val __batchInfoObjBuilder = JsonBuilderContext(__batchInfoObj, __batchInfoContext.factory, __batchInfoContext.mapper)
        if (batchInfo != null) {
            batchInfo.jsonify_BatchInfo(__batchInfoObjBuilder, __service.registry)
        }
        __batchInfoContext.nodeSetter(__batchInfoObj)
        // No null check here, because versionFilter is a non-null String.
        __builder.put("versionFilter", versionFilter)
        if (ideTypeId != null) {
            __builder.put("ideTypeId", ideTypeId)
        }
        if (quality != null) {
            __builder.put("quality", quality)
        }
        if (onlyLastOfVersionAndQuality != null) {
            __builder.put("onlyLastOfVersionAndQuality", onlyLastOfVersionAndQuality)
        }
        if (sortOrder != null) {
            val __sortOrderContext = __builder.putContext("sortOrder")
            sortOrder.jsonify_IdeVersionSortOrder(__sortOrderContext, __service.registry)
        }

        val _payload = JsonObjectWrapper(__rootNode)

        return __service.makeCallNotNull("RdConfigService", "getIdeVersions",
                _payload, true) { json, registry -> RdConfigServiceProxyGetIdeVersionsClosure2(json, registry) }
    }

    override suspend fun getInstanceTypes(): List<RdInstanceType> {
        val __nodeFactory = JsonNodeFactory(false)
        val __rootNode = __nodeFactory.objectNode()
        val __builder = JsonBuilderContext(__rootNode, __nodeFactory, jackson)

        val _payload = JsonObjectWrapper(__rootNode)

        return __service.makeCallNotNull("RdConfigService", "getInstanceTypes",
                _payload, true) { json, registry -> RdConfigServiceProxyGetInstanceTypesClosure2(json, registry) }
    }

    /**
     * Reads the stored preference as VerifiedPreferredIdeVersion. setPreferredIdeVersion writes
     * the same kind of preference from a PreferredIdeVersion under the "preferredVersion" key.
     */
    override suspend fun getPreferredIdeVersion(ideTypeId: String): VerifiedPreferredIdeVersion {
        val __nodeFactory = JsonNodeFactory(false)
        val __rootNode = __nodeFactory.objectNode()
        val __builder = JsonBuilderContext(__rootNode, __nodeFactory, jackson)
        __builder.put("ideTypeId", ideTypeId)

        val _payload = JsonObjectWrapper(__rootNode)

        return __service.makeCallNotNull("RdConfigService", "getPreferredIdeVersion",
                _payload, true) { json, registry -> RdConfigServiceProxyGetPreferredIdeVersionClosure2(json, registry) }
    }

    /**
     * The SelectedIdeVersion counterpart of getPreferredIdeVersion. It returns
     * VerifiedSelectedIdeVersion and pairs with setPreferredVersion, which sends
     * "selectedVersion".
     */
    override suspend fun getPreferredVersion(ideTypeId: String): VerifiedSelectedIdeVersion {
        val __nodeFactory = JsonNodeFactory(false)
        val __rootNode = __nodeFactory.objectNode()
        val __builder = JsonBuilderContext(__rootNode, __nodeFactory, jackson)
        __builder.put("ideTypeId", ideTypeId)

        val _payload = JsonObjectWrapper(__rootNode)

        return __service.makeCallNotNull("RdConfigService", "getPreferredVersion",
                _payload, true) { json, registry -> RdConfigServiceProxyGetPreferredVersionClosure2(json, registry) }
    }

    /**
     * Mirrors findLatestBuild, but nests a SelectedIdeVersion under "selectedVersion" and calls
     * the remote "latestBuild" method.
     */
    override suspend fun latestBuild(
            ideTypeId: String,
            selectedVersion: SelectedIdeVersion
    ): IdeVersionDetails? {
        val __nodeFactory = JsonNodeFactory(false)
        val __rootNode = __nodeFactory.objectNode()
        val __builder = JsonBuilderContext(__rootNode, __nodeFactory, jackson)
        __builder.put("ideTypeId", ideTypeId)
        val __selectedVersionContext = __builder.putContext("selectedVersion")
        val __selectedVersionObj = __selectedVersionContext.factory.objectNode()
        val __selectedVersionObjBuilder = JsonBuilderContext(__selectedVersionObj, __selectedVersionContext.factory, __selectedVersionContext.mapper)
        if (selectedVersion != null) {
            selectedVersion.jsonify_SelectedIdeVersion(__selectedVersionObjBuilder, __service.registry)
        }
        __selectedVersionContext.nodeSetter(__selectedVersionObj)

        val _payload = JsonObjectWrapper(__rootNode)

        // Nullable return, so makeCall is used here too.
        return __service.makeCall("RdConfigService", "latestBuild",
                _payload, true) { json, registry -> RdConfigServiceProxyLatestBuildClosure2(json, registry) }
    }

    /**
     * Builds the same payload as findLatestBuild under a different remote method name. No result
     * closure is given, and the function returns Unit.
     */
    override suspend fun setPreferredIdeVersion(ideTypeId: String, preferredVersion: PreferredIdeVersion) {
        val __nodeFactory = JsonNodeFactory(false)
        val __rootNode = __nodeFactory.objectNode()
        val __builder = JsonBuilderContext(__rootNode, __nodeFactory, jackson)
        __builder.put("ideTypeId", ideTypeId)
        val __preferredVersionContext = __builder.putContext("preferredVersion")
        val __preferredVersionObj = __preferredVersionContext.factory.objectNode()
        val __preferredVersionObjBuilder = JsonBuilderContext(__preferredVersionObj, __preferredVersionContext.factory, __preferredVersionContext.mapper)
        if (preferredVersion != null) {
            preferredVersion.jsonify_PreferredIdeVersion(__preferredVersionObjBuilder, __service.registry)
        }
        __preferredVersionContext.nodeSetter(__preferredVersionObj)

        val _payload = JsonObjectWrapper(__rootNode)

        // Any result of makeCall is discarded; completion of the suspend call is the only outcome
        // the caller sees.
        __service.makeCall("RdConfigService", "setPreferredIdeVersion",
                _payload, true)
    }

    /**
     * The SelectedIdeVersion version of setPreferredIdeVersion, sending "ideTypeId" and a nested
     * "selectedVersion" object to "setPreferredVersion".
     */
    override suspend fun setPreferredVersion(ideTypeId: String, selectedVersion: SelectedIdeVersion) {
        val __nodeFactory = JsonNodeFactory(false)
        val __rootNode = __nodeFactory.objectNode()
        val __builder = JsonBuilderContext(__rootNode, __nodeFactory, jackson)
        __builder.put("ideTypeId", ideTypeId)
        val __selectedVersionContext = __builder.putContext("selectedVersion")
        val __selectedVersionObj = __selectedVersionContext.factory.objectNode()
        val __selectedVersionObjBuilder = JsonBuilderContext(__selectedVersionObj, __selectedVersionContext.factory, __selectedVersionContext.mapper)
        if (selectedVersion != null) {
            selectedVersion.jsonify_SelectedIdeVersion(__selectedVersionObjBuilder, __service.registry)
        }
        __selectedVersionContext.nodeSetter(__selectedVersionObj)

        val _payload = JsonObjectWrapper(__rootNode)

        // Like setPreferredIdeVersion, nothing is returned to the caller.
        __service.makeCall("RdConfigService", "setPreferredVersion",
                _payload, true)
    }
}

/**
 * The configuration service of the server [api] talks to.
 */
fun rdConfigService(api: ApiService): RdConfigService = RdConfigServiceProxy(api)
