/*
 * Implements RepositoryService on the client by turning each suspend call into a JSON request sent
 * through one shared ApiService. Every method takes the same path: build an empty Jackson object
 * node, write one key per non-null argument, wrap the node in JsonObjectWrapper, and hand it to
 * makeCall or makeCallNotNull. Structured arguments go through jsonify helpers that need the
 * service registry, plain values go through put, and lists go through putArray. The one live
 * method also opens a channel under a fresh flux id before it requests its initial value. The
 * proxy registers its version with the ApiService in its constructor, so registration happens
 * before any request can be made.
 */
package circlet.client.api.impl

import circlet.client.api.AdditionalRepositoryInfo
import circlet.client.api.AttachRepositoryCandidate
import circlet.client.api.PR_RepositoryGcStats
import circlet.client.api.PR_RepositoryInfo
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.RemoteRepository
import circlet.client.api.RepoAdminFeatures
import circlet.client.api.RepoDetails
import circlet.client.api.RepositoryFetchStatus
import circlet.client.api.RepositoryIssueCommitLinkingSettings
import circlet.client.api.RepositoryMirrorOptions
import circlet.client.api.RepositoryService
import circlet.client.api.RepositorySettings
import circlet.client.api.RepositoryUrls
import circlet.client.api.TestConnectionResult
import circlet.client.api.automation.AutomationJob
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import libraries.coroutines.extra.LifetimeSource
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Holds no state beyond the ApiService it was built with. Each method creates its own node
 * factory, root node and builder, so concurrent calls share only __service, its registry and its
 * id source.
 */
private class RepositoryServiceProxy(
    val __service: ApiService
) : RepositoryService {
    init {
        // Runs once per proxy instance, before any method can be called. It registers the service
        // name with the ApiService together with a fixed version string, passed exactly as
        // written.
        __service.registerVersion("RepositoryService", "0cfb4984784c0989b4d3c8b4bba29a8b57159527")
    }
    /**
     * Sends only the project, under the key "project". The result list is returned by
     * makeCallNotNull, which this class uses whenever the declared return type is non-null.
     */
    override suspend fun additionalRepositoriesInfoByProject(project: ProjectKey): List<AdditionalRepositoryInfo> {
        // JsonNodeFactory(false) is Jackson's node factory with exact BigDecimal handling turned
        // off. The builder writes straight into __root, so __root holds every key put before it is
        // wrapped as the payload.
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        // putContext reserves the "project" key, and the block fills its value by passing the
        // builder as this to jsonify_ProjectKey together with the registry. Every structured
        // argument in this class is serialized this way.
        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        
        
        val __payload = JsonObjectWrapper(__root)
        // The arguments are the service name, the method name, the payload, a flag, no packet
        // meta, and this method's own closure object. Every request method here passes true as the
        // flag; only the flux initial call passes false.
        return __service.makeCallNotNull("RepositoryService", "additionalRepositoriesInfoByProject", __payload, true, null, RepositoryServiceProxyAdditionalRepositoriesInfoByProjectClosure2)
    }

    /**
     * Request keys follow parameter names exactly. This method, repositoryAdminFeatures and
     * repositoryDetails send "repo", while the other per-repository methods send "repository", so
     * renaming a parameter changes the request.
     */
    override suspend fun additionalRepositoryInfo(project: ProjectKey, repo: String): AdditionalRepositoryInfo {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repo", repo)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "additionalRepositoryInfo", __payload, true, null, RepositoryServiceProxyAdditionalRepositoryInfoClosure2)
    }

    /**
     * Builds the same project-plus-repository payload as most methods and returns the
     * PR_RepositoryInfo produced for the attached repository.
     */
    override suspend fun attachRepository(project: ProjectKey, repository: String): PR_RepositoryInfo {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "attachRepository", __payload, true, null, RepositoryServiceProxyAttachRepositoryClosure2)
    }

    /**
     * Builds the standard project and repository payload; the Boolean answer comes back through
     * makeCallNotNull with its own closure object.
     */
    override suspend fun canCreateRepository(project: ProjectKey, repository: String): Boolean {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "canCreateRepository", __payload, true, null, RepositoryServiceProxyCanCreateRepositoryClosure2)
    }

    /**
     * Returns Unit, so it calls the four-argument makeCall with no closure, and nothing from the
     * reply is read.
     */
    override suspend fun clearRepositoryAliases(project: ProjectKey, repository: String) {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        __service.makeCall("RepositoryService", "clearRepositoryAliases", __payload, true)
    }

    /**
     * Takes a ProjectIdentifier rather than a ProjectKey, so the project is written by
     * jsonify_ProjectIdentifier. deleteRepository, getRepositoryUrls and repositoryGc do the same.
     */
    override suspend fun createNewRepository(project: ProjectIdentifier, repository: String, description: String, defaultBranch: String?, initialize: Boolean, defaultSetup: Boolean): PR_RepositoryInfo {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectIdentifier(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
    __jsonize.put("description", description)
    // A null defaultBranch leaves the key out entirely instead of writing a JSON null. For
    // example, defaultBranch = null with initialize = true and defaultSetup = false yields the
    // keys project, repository, description, initialize: true and defaultSetup: false, with no
    // defaultBranch key.
    if (defaultBranch != null) {
        __jsonize.put("defaultBranch", defaultBranch)
    }

    // Both booleans are always written, false included, so the payload always carries an explicit
    // value for each.
    __jsonize.put("initialize", initialize)
        __jsonize.put("defaultSetup", defaultSetup)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "createNewRepository", __payload, true, null, RepositoryServiceProxyCreateNewRepositoryClosure2)
    }

    /**
     * Sends a ProjectIdentifier with the repository name and discards the reply. detachRepository,
     * by contrast, takes a ProjectKey.
     */
    override suspend fun deleteRepository(project: ProjectIdentifier, repository: String) {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectIdentifier(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        __service.makeCall("RepositoryService", "deleteRepository", __payload, true)
    }

    /**
     * Same payload shape as attachRepository, but it returns Unit, so no result is decoded.
     */
    override suspend fun detachRepository(project: ProjectKey, repository: String) {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        __service.makeCall("RepositoryService", "detachRepository", __payload, true)
    }

    /**
     * Sends the project and the repository name; the method returns once makeCall completes, and
     * no status is read from the reply.
     */
    override suspend fun fetchMirrorRepository(project: ProjectKey, repository: String) {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        __service.makeCall("RepositoryService", "fetchMirrorRepository", __payload, true)
    }

    /**
     * fetchRepositoryStatus pages its result: skip is always sent, while limit is sent only when
     * it is given.
     */
    override suspend fun fetchRepositoryStatus(project: ProjectKey, repository: String, skip: Int, limit: Int?): RepositoryFetchStatus {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
    // Because skip is an Int it is written even when 0. For example, skip = 0 with limit = null
    // produces project, repository and skip: 0, with no limit key.
    __jsonize.put("skip", skip)
    if (limit != null) {
        __jsonize.put("limit", limit)
    }

        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "fetchRepositoryStatus", __payload, true, null, RepositoryServiceProxyFetchRepositoryStatusClosure2)
    }

    /**
     * This is the only method whose result is nullable, so it calls makeCall with a closure rather
     * than makeCallNotNull and can return null. The payload holds just the url, with no project.
     */
    override suspend fun findByRepositoryUrl(url: String): Pair<String, List<ProjectKey>>? {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        __jsonize.put("url", url)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCall("RepositoryService", "findByRepositoryUrl", __payload, true, null, RepositoryServiceProxyFindByRepositoryUrlClosure2)
    }

    /**
     * Reads the settings object that setIssueCommitLinkingSettings writes. Both methods address
     * the repository by the same project and "repository" keys.
     */
    override suspend fun getIssueCommitLinkingSettings(project: ProjectKey, repository: String): RepositoryIssueCommitLinkingSettings {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "getIssueCommitLinkingSettings", __payload, true, null, RepositoryServiceProxyGetIssueCommitLinkingSettingsClosure2)
    }

    /**
     * Returns every quality gate job for the repository; getQualityGateJobsByIds narrows the same
     * request to the given ids.
     */
    override suspend fun getQualityGateJobs(project: ProjectKey, repository: String): List<AutomationJob> {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "getQualityGateJobs", __payload, true, null, RepositoryServiceProxyGetQualityGateJobsClosure2)
    }

    override suspend fun getQualityGateJobsByIds(project: ProjectKey, repository: String, ids: List<String>): List<AutomationJob> {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
    // ids becomes a JSON array in list order, with one push per element. Duplicates are kept, and
    // an empty list pushes nothing into the array.
    with(__jsonize) {
        "ids".putArray {
            for (it in ids) {
                push(it)
            }
        }
    }

        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "getQualityGateJobsByIds", __payload, true, null, RepositoryServiceProxyGetQualityGateJobsByIdsClosure2)
    }

    /**
     * Takes no arguments, so the payload sent is an empty JSON object; the builder is set up as
     * elsewhere, but nothing is written to it.
     */
    override suspend fun getRepoUrlPatterns(): RepositoryUrls {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "getRepoUrlPatterns", __payload, true, null, RepositoryServiceProxyGetRepoUrlPatternsClosure2)
    }

    /**
     * Returns a live channel together with its first value. The channel is opened under a fresh
     * FluxId, then the initial value is fetched from "flux/RepositoryService" with that id in its
     * PacketMeta and this method's initial closure. Both are combined in InitializedChannel.
     */
    override suspend fun getReposUserCommittedToLive(lifetime: LifetimeSource): InitializedChannel<List<String>, List<String>> {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        
        val __payload = JsonObjectWrapper(__root)
        // The id appends __service.nextId() to a fixed prefix. For example, a next id of 7 gives
        // "RepositoryService::getReposUserCommittedToLive/7", so separate calls get separate ids
        // as long as nextId returns distinct values.
        val __id = FluxId<List<String>>("RepositoryService::getReposUserCommittedToLive/${__service.nextId()}")

        // Each update's payload is parsed as a list of strings with a new CallContext per update,
        // and the list is returned together with that context in a ParseResult. The channel is
        // opened with the caller's lifetime.
        val __channel = channel(__id, __service, lifetime) {
            val ctx = CallContext(__service)
            ParseResult(parse_List_String(it.payload, ctx), ctx)
        }

        // the initial value is requested under the same flux id as the update channel
        val __initial = __service.makeCallNotNull("flux/RepositoryService", "getReposUserCommittedToLive", __payload, false, PacketMeta(null, __id.fluxId), RepositoryServiceProxyGetReposUserCommittedToLiveInitialClosure)
        // The caller receives the channel and the initial list together, so it can start from the
        // initial value and then follow the channel's updates.
        return InitializedChannel(__channel, __initial)
    }

    /**
     * Sends only the project and returns the candidates that attachRepository can be given.
     */
    override suspend fun getRepositoriesToAttach(project: ProjectKey): List<AttachRepositoryCandidate> {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "getRepositoriesToAttach", __payload, true, null, RepositoryServiceProxyGetRepositoriesToAttachClosure2)
    }

    /**
     * Reads the alias names that clearRepositoryAliases removes; both methods use the same project
     * and repository keys.
     */
    override suspend fun getRepositoryAliases(project: ProjectKey, repository: String): List<String> {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "getRepositoryAliases", __payload, true, null, RepositoryServiceProxyGetRepositoryAliasesClosure2)
    }

    /**
     * Returns the branch name that setRepositoryDefaultBranch sends under the key "branch".
     */
    override suspend fun getRepositoryDefaultBranch(project: ProjectKey, repository: String): String {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "getRepositoryDefaultBranch", __payload, true, null, RepositoryServiceProxyGetRepositoryDefaultBranchClosure2)
    }

    /**
     * Reads the flag that setRepositoryReadonly writes under the key "readOnly".
     */
    override suspend fun getRepositoryReadonly(project: ProjectKey, repository: String): Boolean {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "getRepositoryReadonly", __payload, true, null, RepositoryServiceProxyGetRepositoryReadonlyClosure2)
    }

    /**
     * Returns a RepositorySettings object, while setRepositorySettings sends its settings as a
     * plain string. The read and write sides therefore do not use the same type.
     */
    override suspend fun getRepositorySettings(project: ProjectKey, repository: String): RepositorySettings {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "getRepositorySettings", __payload, true, null, RepositoryServiceProxyGetRepositorySettingsClosure2)
    }

    /**
     * Same RepositoryUrls result as repositoryUrl, but this method takes a ProjectIdentifier and
     * serializes it with jsonify_ProjectIdentifier.
     */
    override suspend fun getRepositoryUrls(project: ProjectIdentifier, repository: String): RepositoryUrls {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectIdentifier(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "getRepositoryUrls", __payload, true, null, RepositoryServiceProxyGetRepositoryUrlsClosure2)
    }

    /**
     * Sends the standard project and repository payload and returns the Boolean answer unchanged.
     */
    override suspend fun indexReady(project: ProjectKey, repository: String): Boolean {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "indexReady", __payload, true, null, RepositoryServiceProxyIndexReadyClosure2)
    }

    /**
     * Always nests remote as an object via jsonify_RemoteRepository. mirror is nested the same
     * way, but only when it is given.
     */
    override suspend fun migrateRepository(project: ProjectKey, repository: String, description: String, remote: RemoteRepository, mirror: RepositoryMirrorOptions?): PR_RepositoryInfo {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        __jsonize.put("description", description)
        val __remoteSub = __jsonize.putContext("remote")
        __remoteSub.value {
            jsonify_RemoteRepository(remote, this, __service.registry)
        }
    // When mirror is null the "mirror" key is absent from the payload, so a plain migration and a
    // mirrored one differ only by that key.
    if (mirror != null) {
        val __mirrorSub = __jsonize.putContext("mirror")
        __mirrorSub.value {
            jsonify_RepositoryMirrorOptions(mirror, this, __service.registry)
        }
    }

        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "migrateRepository", __payload, true, null, RepositoryServiceProxyMigrateRepositoryClosure2)
    }

    /**
     * Sends both the current name under "repository" and the target under "newName". The call
     * returns Unit, so the new name is not read back.
     */
    override suspend fun renameRepository(project: ProjectKey, repository: String, newName: String) {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        __jsonize.put("newName", newName)
        
        val __payload = JsonObjectWrapper(__root)
        __service.makeCall("RepositoryService", "renameRepository", __payload, true)
    }

    /**
     * Sends the repository names under "order" as an array kept in the caller's sequence, with no
     * repository key. Duplicates and an empty list are passed through exactly as given.
     */
    override suspend fun reorderRepositories(project: ProjectKey, order: List<String>) {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        with(__jsonize) {
        "order".putArray {
            for (it in order) {
                push(it)
            }
        }
    }

        
        val __payload = JsonObjectWrapper(__root)
        __service.makeCall("RepositoryService", "reorderRepositories", __payload, true)
    }

    /**
     * Uses the "repo" key and returns the RepoAdminFeatures for that repository.
     */
    override suspend fun repositoryAdminFeatures(project: ProjectKey, repo: String): RepoAdminFeatures {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repo", repo)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "repositoryAdminFeatures", __payload, true, null, RepositoryServiceProxyRepositoryAdminFeaturesClosure2)
    }

    /**
     * Same payload as repositoryAdminFeatures, with the "repo" key, but it returns RepoDetails.
     */
    override suspend fun repositoryDetails(project: ProjectKey, repo: String): RepoDetails {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repo", repo)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "repositoryDetails", __payload, true, null, RepositoryServiceProxyRepositoryDetailsClosure2)
    }

    /**
     * Takes a ProjectIdentifier and returns Unit. repositoryGcStats, the matching read, takes a
     * ProjectKey instead.
     */
    override suspend fun repositoryGc(project: ProjectIdentifier, repository: String) {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectIdentifier(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        __service.makeCall("RepositoryService", "repositoryGc", __payload, true)
    }

    /**
     * Returns the PR_RepositoryGcStats for the repository through makeCallNotNull.
     */
    override suspend fun repositoryGcStats(project: ProjectKey, repository: String): PR_RepositoryGcStats {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "repositoryGcStats", __payload, true, null, RepositoryServiceProxyRepositoryGcStatsClosure2)
    }

    /**
     * Returns the same PR_RepositoryInfo type that attachRepository, createNewRepository and
     * migrateRepository return.
     */
    override suspend fun repositoryInfo(project: ProjectKey, repository: String): PR_RepositoryInfo {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "repositoryInfo", __payload, true, null, RepositoryServiceProxyRepositoryInfoClosure2)
    }

    /**
     * Takes a ProjectKey, unlike getRepositoryUrls, and returns RepositoryUrls.
     */
    override suspend fun repositoryUrl(project: ProjectKey, repository: String): RepositoryUrls {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "repositoryUrl", __payload, true, null, RepositoryServiceProxyRepositoryUrlClosure2)
    }

    override suspend fun setIssueCommitLinkingSettings(project: ProjectKey, repository: String, settings: RepositoryIssueCommitLinkingSettings) {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        // Nests settings as an object through jsonify_RepositoryIssueCommitLinkingSettings instead
        // of writing it as a plain value.
        val __settingsSub = __jsonize.putContext("settings")
        __settingsSub.value {
            jsonify_RepositoryIssueCommitLinkingSettings(settings, this, __service.registry)
        }

        
        val __payload = JsonObjectWrapper(__root)
        __service.makeCall("RepositoryService", "setIssueCommitLinkingSettings", __payload, true)
    }

    /**
     * Writes the branch under "branch", next to the repository name, and returns Unit.
     */
    override suspend fun setRepositoryDefaultBranch(project: ProjectKey, repository: String, branch: String) {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        __jsonize.put("branch", branch)
        
        val __payload = JsonObjectWrapper(__root)
        __service.makeCall("RepositoryService", "setRepositoryDefaultBranch", __payload, true)
    }

    /**
     * Sends the full new description under "description", the same key createNewRepository and
     * migrateRepository use.
     */
    override suspend fun setRepositoryDescription(project: ProjectKey, repository: String, description: String) {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        __jsonize.put("description", description)
        
        val __payload = JsonObjectWrapper(__root)
        __service.makeCall("RepositoryService", "setRepositoryDescription", __payload, true)
    }

    /**
     * The Boolean is always written under "readOnly", so false is sent explicitly.
     */
    override suspend fun setRepositoryReadonly(project: ProjectKey, repository: String, readOnly: Boolean) {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        __jsonize.put("readOnly", readOnly)
        
        val __payload = JsonObjectWrapper(__root)
        __service.makeCall("RepositoryService", "setRepositoryReadonly", __payload, true)
    }

    /**
     * settings is a String here and is written as a plain JSON string value, not a nested object.
     */
    override suspend fun setRepositorySettings(project: ProjectKey, repository: String, settings: String) {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        __jsonize.put("repository", repository)
        __jsonize.put("settings", settings)
        
        val __payload = JsonObjectWrapper(__root)
        __service.makeCall("RepositoryService", "setRepositorySettings", __payload, true)
    }

    /**
     * Sends the project and the nested remote, but no repository name, and returns a
     * TestConnectionResult.
     */
    override suspend fun testRemoteConnection(project: ProjectKey, remote: RemoteRepository): TestConnectionResult {
        val __factory = JsonNodeFactory(false)
        val __root = __factory.objectNode()
        val __jsonize = JsonBuilderContext(__root, __factory, jackson)

        val __projectSub = __jsonize.putContext("project")
        __projectSub.value {
            jsonify_ProjectKey(project, this, __service.registry)
        }

        val __remoteSub = __jsonize.putContext("remote")
        __remoteSub.value {
            jsonify_RemoteRepository(remote, this, __service.registry)
        }

        
        val __payload = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("RepositoryService", "testRemoteConnection", __payload, true, null, RepositoryServiceProxyTestRemoteConnectionClosure2)
    }

}

/**
 * Exposes the private proxy only as RepositoryService. Each call builds a new proxy, which
 * registers the version with the given ApiService again.
 */
fun repositoryService(api: ApiService): RepositoryService = RepositoryServiceProxy(api)
