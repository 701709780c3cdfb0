/*
 * Implements GitHubService on the client side by turning each call into a JSON request sent
 * through a wrapped ApiService. Each method builds a fresh Jackson object node and writes its
 * arguments into it under fixed keys through a JsonBuilderContext. It then hands the wrapped
 * payload to the service along with the service and method names. Methods that return a value pass
 * a closure that builds the result from the reply JSON and the registry, while the two setters use
 * makeCall and return nothing. The class is private, so callers reach it only through
 * gitHubService, which builds the instance and so runs the version registration first.
 */
package circlet.code.api.impl

import circlet.client.api.PR_RepositoryInfo
import circlet.client.api.ProjectKey
import circlet.client.api.RemoteRepositoryAuth
import circlet.client.api.RepositoryMirrorOptions
import circlet.client.api.TestConnectionResult
import circlet.client.api.code.GitHubRemoteRepository
import circlet.client.api.impl.jsonify_ProjectKey
import circlet.client.api.impl.jsonify_RepositoryMirrorOptions
import circlet.code.api.GitHubService
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Nested values are serialized with __service.registry, read at the moment each call runs, so the
 * proxy holds no state of its own beyond the wrapped service.
 */
private class GitHubServiceProxy(val __service: ApiService) : GitHubService {
    init {
        // Runs once per proxy instance, before any of its methods can be invoked, and registers
        // this service name with a fixed string.
        __service.registerVersion("GitHubService", "a931a8e7a2e947c00834e922d8b69ba3120eee63")
    }

    override suspend fun isRepositoryGitHubTokenDefined(project: ProjectKey, repository: String): Boolean {
        // A new factory and payload node are made on every call, so concurrent calls never share a
        // JSON tree.
        val factory = JsonNodeFactory(false)
        val _payload = factory.objectNode()
        val info = JsonBuilderContext(_payload, factory, jackson)
        // Structured values go through putContext(...).value, so the jsonify helper writes into a
        // nested object under "project" rather than into the top-level payload.
        info.putContext("project").value {
            if (project != null) jsonify_ProjectKey(project, this, __service.registry)
        }
        info.put("repository", repository)
        // The closure receives the reply JSON and the registry and produces the Boolean result.
        return __service.makeCallNotNull(
            "GitHubService",
            "isRepositoryGitHubTokenDefined", JsonObjectWrapper(_payload), true
        ) { json, registry -> GitHubServiceProxyIsRepositoryGitHubTokenDefinedClosure2(json, registry) }
    }

    override suspend fun isRepositoryGitHubWebhookSecretDefined(project: ProjectKey, repository: String): Boolean {
        val factory = JsonNodeFactory(false)
        val _payload = factory.objectNode()
        val info = JsonBuilderContext(_payload, factory, jackson)
        info.putContext("project").value {
            if (project != null) jsonify_ProjectKey(project, this, __service.registry)
        }
        info.put("repository", repository)
        return __service.makeCallNotNull(
            "GitHubService",
            "isRepositoryGitHubWebhookSecretDefined", JsonObjectWrapper(_payload), true
        ) { json, registry -> GitHubServiceProxyIsRepositoryGitHubWebhookSecretDefinedClosure2(json, registry) }
    }

    /**
     * The payload gets five keys: the two plain strings are written with put, and project, remote
     * and mirror are written as nested objects through their jsonify helpers.
     */
    override suspend fun mirrorGitHubRepository(
        project: ProjectKey,
        repository: String,
        description: String,
        remote: GitHubRemoteRepository,
        mirror: RepositoryMirrorOptions
    ): PR_RepositoryInfo {
        val factory = JsonNodeFactory(false)
        val _payload = factory.objectNode()
        val info = JsonBuilderContext(_payload, factory, jackson)
        info.putContext("project").value {
            if (project != null) jsonify_ProjectKey(project, this, __service.registry)
        }
        info.put("repository", repository)
        info.put("description", description)
        info.putContext("remote").value {
            if (remote != null) jsonify_GitHubRemoteRepository(remote, this, __service.registry)
        }
        info.putContext("mirror").value {
            if (mirror != null) jsonify_RepositoryMirrorOptions(mirror, this, __service.registry)
        }
        // The reply is turned into PR_RepositoryInfo by the closure, which is passed the reply
        // JSON and the registry.
        return __service.makeCallNotNull("GitHubService", "mirrorGitHubRepository", JsonObjectWrapper(_payload), true) { json, registry ->
            GitHubServiceProxyMirrorGitHubRepositoryClosure2(json, registry)
        }
    }

    /**
     * auth is the only nullable parameter in this interface.
     */
    override suspend fun setRepositoryGitHubToken(project: ProjectKey, repository: String, auth: RemoteRepositoryAuth?) {
        val factory = JsonNodeFactory(false)
        val _payload = factory.objectNode()
        val info = JsonBuilderContext(_payload, factory, jackson)
        info.putContext("project").value {
            if (project != null) jsonify_ProjectKey(project, this, __service.registry)
        }
        info.put("repository", repository)
        // When auth is null the "auth" key is left out entirely rather than written as JSON null,
        // so the request then carries only project and repository.
        if (auth != null) info.putContext("auth").value { jsonify_RemoteRepositoryAuth(auth, this, __service.registry) }
        // Uses makeCall with no result closure, since this method returns Unit.
        __service.makeCall("GitHubService", "setRepositoryGitHubToken", JsonObjectWrapper(_payload), true)
    }

    override suspend fun setRepositoryGitHubWebhookSecret(project: ProjectKey, repository: String, secret: String) {
        val factory = JsonNodeFactory(false)
        val _payload = factory.objectNode()
        val info = JsonBuilderContext(_payload, factory, jackson)
        info.putContext("project").value {
            if (project != null) jsonify_ProjectKey(project, this, __service.registry)
        }
        info.put("repository", repository)
        // The secret is written into the payload as a plain string field next to repository.
        info.put("secret", secret)
        __service.makeCall("GitHubService", "setRepositoryGitHubWebhookSecret", JsonObjectWrapper(_payload), true)
    }

    /**
     * Only project and remote are sent, and no repository name is included.
     */
    override suspend fun testGitHubConnection(project: ProjectKey, remote: GitHubRemoteRepository): TestConnectionResult {
        val factory = JsonNodeFactory(false)
        val _payload = factory.objectNode()
        val info = JsonBuilderContext(_payload, factory, jackson)
        info.putContext("project").value {
            if (project != null) jsonify_ProjectKey(project, this, __service.registry)
        }
        info.putContext("remote").value {
            if (remote != null) jsonify_GitHubRemoteRepository(remote, this, __service.registry)
        }
        return __service.makeCallNotNull("GitHubService", "testGitHubConnection", JsonObjectWrapper(_payload), true) { json, registry ->
            GitHubServiceProxyTestGitHubConnectionClosure2(json, registry)
        }
    }
}

/**
 * Each call creates a new proxy, so the registration in init runs again for every instance.
 */
fun gitHubService(api: ApiService): GitHubService = GitHubServiceProxy(api)
