/*
 * Serializes workspace-related DTOs into a JSON builder, each extension function writing one
 * type's fields under fixed keys. The workspace writer hands nested values to the other writers
 * here and to ones defined elsewhere, passing the same registry down unchanged. Plain fields go
 * through put on the object context. Nested objects go through putValue, whose value context then
 * opens an object with value. Optional fields follow one of two rules: some sit behind a null
 * check so their key is left out, while others always reach put or putValue and only their content
 * depends on null.
 */
package circlet.rd.api.impl

import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.CComputeCreditsSpendingRate
import circlet.rd.api.CComputeCreditsSpendingRatePeriod
import circlet.rd.api.RdLimitsInfoDTO
import circlet.rd.api.RdWorkspaceCreditsSpent
import circlet.rd.api.RdWorkspaceDevContainerImage
import circlet.rd.api.Rd_Workspace
import circlet.rd.api.WorkspaceIdeVersionDetails
import runtime.json.JsonBuilderContext
import runtime.json.JsonValueBuilderContext

/**
 * Both boolean flags are written unconditionally, while the threshold and the concurrency cap
 * appear only when set, so a reader sees a missing key rather than a null for them.
 */
fun RdLimitsInfoDTO.jsonify_RdLimitsInfoDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("computeCreditsHardCapReached", computeCreditsHardCapReached)
    computeCreditsWarningThreshold?.let{ __builder.put("computeCreditsWarningThreshold", it) }
    maxConcurrentEnvironments?.let{ __builder.put("maxConcurrentEnvironments", it) }
    __builder.put("maxConcurrentEnvironmentsReached", maxConcurrentEnvironmentsReached)
}

/**
 * Emits the period as a bare scalar holding its name, not as an object, so the caller's putValue
 * context receives a single value.
 */
fun CComputeCreditsSpendingRatePeriod.jsonify_CComputeCreditsSpendingRatePeriod(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

fun CComputeCreditsSpendingRate.jsonify_CComputeCreditsSpendingRate(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("computeCreditMinutes", computeCreditMinutes)
    // The key is passed to putValue even when perPeriod is null; the lambda then writes nothing
    // inside that value context.
    with(__builder) {
        "perPeriod".putValue {
            // skip null value
            perPeriod?.jsonify_CComputeCreditsSpendingRatePeriod(this, __registry)
        }
    }
}

fun RdWorkspaceCreditsSpent.jsonify_RdWorkspaceCreditsSpent(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    with(__builder) {
        // skip null value
        spendingRate?.let {
            "spendingRate".putValue {
                // value opens an object context, which is the JsonBuilderContext that the nested
                // rate writer requires.
                value { it.jsonify_CComputeCreditsSpendingRate(this, __registry) }
            }
        }
        "totalCalculatedAt".putValue {
            // the object is written even when the timestamp is missing
            value { totalCalculatedAt?.jsonify_KDateTime(this, __registry) }
        }
    }
    // Both totals are written after the nested entries and are present whatever the nested fields
    // hold.
    __builder.put("totalCredits", totalCredits)
    __builder.put("totalDurationSeconds", totalDurationSeconds)
}

fun RdWorkspaceDevContainerImage.jsonify_RdWorkspaceDevContainerImage(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // The class name serves as a discriminator and is written first, so every variant identifies
    // its subtype, including the ones that carry no fields.
    __builder.put("className", this::class.simpleName!!)
    when(this) {
        is RdWorkspaceDevContainerImage.Custom -> {
            __builder.put("imageName", imageName)
        }
        is RdWorkspaceDevContainerImage.ImageBuild -> {
            // Only buildContext is optional for an image build; dockerfile and imageName are
            // always written.
            buildContext?.let{ __builder.put("buildContext", it) }
            __builder.put("dockerfile", dockerfile)
            __builder.put("imageName", imageName)
        }
        else -> { // Unknown and Default carry no fields
        }
    }
}

fun WorkspaceIdeVersionDetails.jsonify_WorkspaceIdeVersionDetails(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("build", build)
    __builder.put("displayName", displayName)
    with(__builder) {
        // skip null value
        quality?.let {
            "quality".putValue {
                value { it.jsonify_IdeVersionQuality(this, __registry) }
            }
        }
    }
    __builder.put("version", version)
}

// Writes a workspace into the JSON builder, field by field; optional fields are skipped when null.
fun Rd_Workspace.jsonify_Rd_Workspace(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
	with(__builder) {
		put("archived", archived)
		put("arenaId", arenaId)
		// channel, health and project go through put with a possibly null selector, so their keys
		// always reach the builder, whereas ownerUser further down is skipped entirely when null.
		put("channel", channel?.selector())
		put("computeTaskId", computeTaskId)
		put("configurationRevision", configurationRevision)
		"created".putValue { value { created?.jsonify_KDateTime(this, __registry) } }
		// Credit summaries are left out when null, unlike created just above, whose key is always
		// opened.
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
