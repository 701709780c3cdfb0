package circlet.client.api.impl

import circlet.client.api.CodeViewService
import circlet.client.api.FileContent
import circlet.client.api.GitCommitChange
import circlet.client.api.GitCommitInfo
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.RecentlyPushedBranch
import circlet.client.api.SideBySideDiff
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.Packet
import circlet.platform.api.PacketMeta
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Client proxy for CodeViewService: each method builds a JSON object of its arguments and sends it
 * through the shared service by service and method name.
 */
private class CodeViewServiceProxy: CodeViewService {
	override suspend fun getRecentlyPushedBranches(lifetime: LifetimeSource, projectKey: ProjectKey?): InitializedChannel<List<RecentlyPushedBranch>, List<RecentlyPushedBranch>> {
		// Each call uses its own node factory and object, so arguments from one call never leak
		// into another.
		val `__factory` = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
		val `__node` = `__factory`.objectNode()
		val `__call` = JsonBuilderContext(`__node`, `__factory`, jackson)
		// A null projectKey leaves the field out of the JSON entirely rather than sending a JSON
		// null.
		projectKey?.let { 
			with(`__call`) {
				"projectKey".putValue { 
					value { 
						jsonify_ProjectKey(it, this, this@CodeViewServiceProxy.`__service`.registry)
					}
				}
			}
		}
		val `__parameters` = JsonObjectWrapper(`__node`)
		// The id counter from the service makes each call's channel id unique, so two
		// subscriptions to the same method never share packets.
		val chanId = FluxId("CodeViewService::getRecentlyPushedBranches/"+this.`__service`.`nextId`())
		// The parser gets a fresh CallContext for every packet.
		val `__channel` = channel<List<RecentlyPushedBranch>>(chanId, this.`__service`, lifetime, fun(it: Packet): ParseResult<List<RecentlyPushedBranch>> {
			val `__ctx` = CallContext(this.`__service`)
			return ParseResult(parse_List_RecentlyPushedBranch(it.payload, `__ctx`), `__ctx`)
		})
		// The channel delivers updates; the initial value comes from a separate flux call
		val `__meta` = PacketMeta(null, chanId.fluxId, 1, null)
		// Only this call goes to "flux/CodeViewService" and carries a meta naming the channel id,
		// so the first list returned is tied to the channel opened above it.
		val `__result` = this.`__service`.`makeCallNotNull`("flux/CodeViewService", "getRecentlyPushedBranches", `__parameters`, false, `__meta`, CodeViewServiceProxyGetRecentlyPushedBranchesInitialClosure)
		val initial: List<RecentlyPushedBranch> = `__result`
		return InitializedChannel(`__channel`, initial)
	}
	override suspend fun getSideBySideDiff(project: ProjectKey, repository: String, change: GitCommitChange, ignoreWhitespaces: Boolean, selectedRevision: List<String>?): SideBySideDiff {
		val `__factory` = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
		val `__node` = `__factory`.objectNode()
		val `__call` = JsonBuilderContext(`__node`, `__factory`, jackson)
		with(`__call`) {
			"project".putValue { 
				value { 
					jsonify_ProjectKey(project, this, this@CodeViewServiceProxy.`__service`.registry)
				}
			}
		}
		`__call`.put("repository", repository)
		with(`__call`) {
			"change".putValue { 
				value { 
					jsonify_GitCommitChange(change, this, this@CodeViewServiceProxy.`__service`.registry)
				}
			}
		}
		`__call`.put("ignoreWhitespaces", ignoreWhitespaces)
		// A null selectedRevision is left out; an empty list is still sent as an empty array.
		selectedRevision?.let { 
			with(`__call`) {
				"selectedRevision".putArray { 
					it.forEach { 
						this.push(it)
					}
				}
			}
		}
		val `__parameters` = JsonObjectWrapper(`__node`)
		// Unlike the flux call above, this passes true and no packet meta.
		return this.`__service`.`makeCallNotNull`("CodeViewService", "getSideBySideDiff", `__parameters`, true, CodeViewServiceProxyGetSideBySideDiffClosure2)
	}
	override suspend fun highlightCodeSnippet(content: String, lang: String?): FileContent {
		val `__factory` = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
		val `__node` = `__factory`.objectNode()
		val `__call` = JsonBuilderContext(`__node`, `__factory`, jackson)
		`__call`.put("content", content)
		// Omitted when null; the receiving side then sees no "lang" field.
		lang?.let { 
			`__call`.put("lang", it)
		}
		val `__parameters` = JsonObjectWrapper(`__node`)
		return this.`__service`.`makeCallNotNull`("CodeViewService", "highlightCodeSnippet", `__parameters`, true, CodeViewServiceProxyHighlightCodeSnippetClosure2)
	}
	override suspend fun listCommits(batchInfo: BatchInfo, project: ProjectIdentifier, repository: String, query: String?): runtime.batch.Batch<GitCommitInfo> {
		val `__factory` = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
		val `__node` = `__factory`.objectNode()
		val `__call` = JsonBuilderContext(`__node`, `__factory`, jackson)
		with(`__call`) {
			"batchInfo".putValue { 
				value { 
					jsonify_BatchInfo(batchInfo, this, this@CodeViewServiceProxy.`__service`.registry)
				}
			}
		}
		with(`__call`) {
			"project".putValue { 
				value { 
					jsonify_ProjectIdentifier(project, this, this@CodeViewServiceProxy.`__service`.registry)
				}
			}
		}
		`__call`.put("repository", repository)
		// Omitted when null, so a null query is not sent as a filter value.
		query?.let { 
			`__call`.put("query", it)
		}
		val `__parameters` = JsonObjectWrapper(`__node`)
		return this.`__service`.`makeCallNotNull`("CodeViewService", "listCommits", `__parameters`, true, CodeViewServiceProxyListCommitsClosure2)
	}
}
