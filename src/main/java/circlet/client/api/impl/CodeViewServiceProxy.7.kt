package circlet.client.api.impl

import circlet.client.api.BranchInfo
import circlet.client.api.CodeViewService
import circlet.client.api.GitCommitInfo
import circlet.client.api.GitFile
import circlet.client.api.GitMergeMode
import circlet.client.api.GitMergeResult
import circlet.client.api.ListFilesOptions
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.jsonObjectNode

// Builds the JSON payload of each CodeViewService call and sends it through the API service.
private class CodeViewServiceProxy : CodeViewService {
	override suspend fun listCommits_Deprecated(
		batchInfo: BatchInfo,
		project: ProjectIdentifier,
		repository: String,
		query: String?
	): Batch<GitCommitInfo> {
		val _payload = jsonObjectNode {
			"batchInfo".putValue {
				value {
					// Nested types are serialized with the service's registry, the same one the
					// decoding closure receives.
					batchInfo?.let{ jsonify_BatchInfo(batchInfo, this, this@CodeViewServiceProxy.__service.registry) }
				}
			}
			"project".putValue {
				value {
					project?.let{ jsonify_ProjectIdentifier(project, this, this@CodeViewServiceProxy.__service.registry) }
				}
			}
			put("repository", repository)
			// A null query leaves the key out of the payload entirely rather than sending a JSON
			// null.
			query?.let{ put("query", query) }
		}
		// The response is decoded by the closure given here, which receives the JSON together with
		// the service registry.
		return __service.makeCallNotNull(
			"CodeViewService",
			"listCommits_Deprecated", _payload, true
		) { json, registry -> CodeViewServiceProxyListCommitsDeprecatedClosure2(json, registry) }
	}

	override suspend fun listFiles(
		project: ProjectKey,
		repository: String,
		commit: String?,
		path: String?,
		file: String?,
		options: List<ListFilesOptions>,
		limit: Int?
	): List<GitFile> {
		val _payload = jsonObjectNode {
			"project".putValue {
				value {
					project?.let{ jsonify_ProjectKey(project, this, this@CodeViewServiceProxy.__service.registry) }
				}
			}
			put("repository", repository)
			// Each null optional argument (commit, path, file, limit) is skipped, so the payload
			// carries only the arguments that were given.
			commit?.let{ put("commit", commit) }
			path?.let{ put("path", path) }
			file?.let{ put("file", file) }
			"options".putArray {
				for (elem in options) {
					pushValue {
						jsonify_ListFilesOptions(elem, this, this@CodeViewServiceProxy.__service.registry)
					}
				}
			}
			limit?.let{ put("limit", limit) }
		}
		return __service.makeCallNotNull(
			"CodeViewService",
			"listFiles", _payload, true
		) { json, registry -> CodeViewServiceProxyListFilesClosure2(json, registry) }
	}

	override suspend fun mergeBranch(
		project: ProjectKey,
		repository: String,
		sourceBranch: String,
		targetBranch: String?,
		commitMessage: String?,
		mergeMode: GitMergeMode
	): GitMergeResult {
		val _payload = jsonObjectNode {
			"project".putValue {
				value {
					project?.let{ jsonify_ProjectKey(project, this, this@CodeViewServiceProxy.__service.registry) }
				}
			}
			put("repository", repository)
			put("sourceBranch", sourceBranch)
			targetBranch?.let{ put("targetBranch", targetBranch) }
			commitMessage?.let{ put("commitMessage", commitMessage) }
			"mergeMode".putValue {
				// Unlike the other object fields, mergeMode is written straight into the property
				// without a value { } wrapper.
				mergeMode?.let{ jsonify_GitMergeMode(mergeMode, this, this@CodeViewServiceProxy.__service.registry) }
			}
		}
		return __service.makeCallNotNull(
			"CodeViewService",
			"mergeBranch", _payload, true
		) { json, registry -> CodeViewServiceProxyMergeBranchClosure2(json, registry) }
	}

	override suspend fun mergeBranchPreview(
		project: ProjectKey,
		repository: String,
		sourceBranch: String?,
		targetBranch: String?,
		sourceCommit: String?,
		targetCommit: String?,
		batchInfo: BatchInfo
	): GitMergeResult {
		val _payload = jsonObjectNode {
			"project".putValue {
				value {
					project?.let{ jsonify_ProjectKey(project, this, this@CodeViewServiceProxy.__service.registry) }
				}
			}
			put("repository", repository)
			// Branch and commit names are all optional here; any null one is simply absent from
			// the payload.
			sourceBranch?.let{ put("sourceBranch", sourceBranch) }
			targetBranch?.let{ put("targetBranch", targetBranch) }
			sourceCommit?.let{ put("sourceCommit", sourceCommit) }
			targetCommit?.let{ put("targetCommit", targetCommit) }
			"batchInfo".putValue {
				value {
					batchInfo?.let{ jsonify_BatchInfo(batchInfo, this, this@CodeViewServiceProxy.__service.registry) }
				}
			}
		}
		return __service.makeCallNotNull(
			"CodeViewService",
			"mergeBranchPreview", _payload, true
		) { json, registry -> CodeViewServiceProxyMergeBranchPreviewClosure2(json, registry) }
	}

	override suspend fun parseHeadPrefix(
		project: ProjectKey,
		repository: String,
		path: String
	): Pair<String, BranchInfo?> {
		val _payload = jsonObjectNode {
			"project".putValue {
				value {
					project?.let{ jsonify_ProjectKey(project, this, this@CodeViewServiceProxy.__service.registry) }
				}
			}
			put("repository", repository)
			put("path", path)
		}
		// The result is a pair whose BranchInfo may be null, as declared in the return type.
		return __service.makeCallNotNull(
			"CodeViewService",
			"parseHeadPrefix", _payload, true
		) { json, registry -> CodeViewServiceProxyParseHeadPrefixClosure2(json, registry) }
	}

}
