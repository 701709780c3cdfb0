package circlet.client.api.impl

import circlet.client.api.CodeViewService
import circlet.client.api.GitMergedFile
import circlet.client.api.InlineDiff
import circlet.client.api.OverallCommitStatus
import circlet.client.api.ProjectKey
import circlet.client.api.SideBySideDiff
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel
import libraries.coroutines.extra.LifetimeSource
import runtime.json.jsonObjectNode

// Proxy for CodeViewService: the merge diff calls and the overall commit status calls,
// each building its JSON payload and sending it through ApiService.
private class CodeViewServiceProxy(override val __service: ApiService) : CodeViewService {
  override suspend fun getMergeInlineDiff(
    project: ProjectKey,
    repository: String,
    merge: GitMergedFile,
    ignoreWhitespaces: Boolean,
  ): InlineDiff? {
    val _p = jsonObjectNode {
      "project".putValue { // project: { ... }
        value { if (project != null) jsonify_ProjectKey(project, this, __service.registry) }
      }
      put("repository", repository)
      "merge".putValue { // merge: { ... }
        value { if (merge != null) jsonify_GitMergedFile(merge, this, __service.registry) }
      }
      put("ignoreWhitespaces", ignoreWhitespaces)
    }
    // The JSON keys must match the parameter names the server reads; the parser closure turns the
    // reply into an InlineDiff or null.
    return __service.makeCall("CodeViewService", "getMergeInlineDiff", _p, true,
        parser = CodeViewServiceProxyGetMergeInlineDiffClosure2)
  }

  override suspend fun getMergeSideBySideDiff(
    project: ProjectKey,
    repository: String,
    merge: GitMergedFile,
    ignoreWhitespaces: Boolean,
  ): SideBySideDiff? {
    val _p = jsonObjectNode {
      "project".putValue { // project: { ... }
        value { if (project != null) jsonify_ProjectKey(project, this, __service.registry) }
      }
      put("repository", repository)
      "merge".putValue { // merge: { ... }
        value { if (merge != null) jsonify_GitMergedFile(merge, this, __service.registry) }
      }
      put("ignoreWhitespaces", ignoreWhitespaces)
    }
    return __service.makeCall("CodeViewService", "getMergeSideBySideDiff", _p, true,
        parser = CodeViewServiceProxyGetMergeSideBySideDiffClosure2)
  }

  override suspend fun getOverallCommitStatuses(
    project: ProjectKey,
    repository: String,
    commits: List<String>,
  ): List<OverallCommitStatus> {
    val _p = jsonObjectNode {
      "project".putValue { // project: { ... }
        value { if (project != null) jsonify_ProjectKey(project, this, __service.registry) }
      }
      put("repository", repository)
      "commits".putArray { commits.forEach { push(it) } }
    }
    // makeCallNotNull is used because the result is a list, while the diff calls use makeCall and
    // may return null.
    return __service.makeCallNotNull("CodeViewService", "getOverallCommitStatuses", _p, true,
        parser = CodeViewServiceProxyGetOverallCommitStatusesClosure2)
  }

  override suspend fun getOverallCommitStatusesChannel(
    lifetime: LifetimeSource,
    project: ProjectKey,
    repository: String,
    commits: List<String>,
  ): InitializedChannel<OverallCommitStatus, List<OverallCommitStatus>> {
    val _p = jsonObjectNode {
      "project".putValue { // project: { ... }
        value { if (project != null) jsonify_ProjectKey(project, this, __service.registry) }
      }
      put("repository", repository)
      "commits".putArray { commits.forEach { push(it) } }
    }
    // The flux id joins the service name with __service.nextId(), so each subscription gets its
    // own id and incoming packets route to this channel only.
    val _f = FluxId("CodeViewService::getOverallCommitStatusesChannel/${__service.nextId()}")
    // The channel is created before the call is sent, so updates arriving right after the server
    // replies already have a listener; each packet is parsed with a fresh CallContext.
    val _c = channel<OverallCommitStatus>(_f, __service, lifetime) { p -> CallContext(__service).let { ParseResult(parse_OverallCommitStatus(p.payload, it), it) } }
    // The "flux/" prefix and PacketMeta carrying the flux id tie the server stream to the channel
    // above; the initial closure parses the first full list.
    val _r = __service.makeCallNotNull("flux/CodeViewService", "getOverallCommitStatusesChannel",
        _p, false, PacketMeta(fluxId = _f.fluxId), CodeViewServiceProxyGetOverallCommitStatusesChannelInitialClosure)
    return InitializedChannel(_c, _r)
  }
}
