@file:JvmName("ParserFunctionsKt")

package circlet.rd.api.impl

import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.Rd_Workspace
import runtime.json.JsonBuilderContext

// Writes a workspace into the JSON builder, field by field; optional fields are skipped when null.
fun Rd_Workspace.jsonify_Rd_Workspace(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
	// Keys are written in alphabetical order; keep that order when adding fields so the output
	// stays predictable.
	with(__builder) {
		put("archived", archived)
		put("arenaId", arenaId)
		// The key is always written, even when channel is null, so readers see it present with a
		// null value; health and project work the same way.
		put("channel", channel?.selector())
		put("computeTaskId", computeTaskId)
		put("configurationRevision", configurationRevision)
		"created".putValue { value { created?.jsonify_KDateTime(this, __registry) } }
		// Both credit fields drop the key entirely when null, so a reader must treat a missing key
		// and a null value alike.
		creditsSpentOnActive?.let { "creditsSpentOnActive".putValue { value { it.jsonify_RdWorkspaceCreditsSpent(this, __registry) } } }
		creditsSpentOnHibernated?.let { "creditsSpentOnHibernated".putValue { value { it.jsonify_RdWorkspaceCreditsSpent(this, __registry) } } }
		"devContainerImage".putValue { value { devContainerImage?.jsonify_RdWorkspaceDevContainerImage(this, __registry) } }
		devfilePath?.let { put("devfilePath", it) }
		put("externalId", externalId)
		put("health", health?.selector())
		put("id", id)
		ideBuild?.let { put("ideBuild", it) }
		"ideType".putValue { value { ideType?.jsonify_IdeType(this, __registry) } }
		ideVersion?.let { put("ideVersion", it) }
		"ideVersionDetails".putValue { value { ideVersionDetails?.jsonify_WorkspaceIdeVersionDetails(this, __registry) } }
		instanceTypeName?.let { put("instanceTypeName", it) }
		put("name", name)
		put("number", number)
		put("ownerPrincipal", ownerPrincipal)
		// Unlike project, ownerUser leaves its key out when null instead of writing a null
		// selector.
		ownerUser?.let { put("ownerUser", it.selector()) }
		put("project", project?.selector())
		put("projectId", projectId)
		"resources".putValue { value { resources?.jsonify_RdWorkspaceResources(this, __registry) } }
		shared?.let { put("shared", it) }
		// state is written straight into the value context, not wrapped in an object node
		"state".putValue { state?.jsonify_RdWorkspaceState(this, __registry) }
		temporaryId?.let { put("temporaryId", it) }
		"updated".putValue { value { updated?.jsonify_KDateTime(this, __registry) } }
		vcsData?.let { "vcsData".putValue { value { it.jsonify_RdWorkspaceVcsData(this, __registry) } } }
		warmupProfileId?.let { put("warmupProfileId", it) }
		warmupSnapshot?.let { put("warmupSnapshot", it) }
		workerId?.let { put("workerId", it) }
	}
}
