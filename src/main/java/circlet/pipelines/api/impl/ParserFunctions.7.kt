package circlet.pipelines.api.impl

import circlet.pipelines.api.ExecutionDetailsStatusChangedEvent
import circlet.pipelines.api.ExecutionStatusChangedEvent
import circlet.pipelines.api.NewJobOverviewsAvailable
import circlet.pipelines.api.OsType
import circlet.pipelines.api.PipelinesFluxEvent
import circlet.pipelines.api.RemainTimeChangedEvent
import circlet.pipelines.api.WorkerExecutionStepStatusChangedEvent
import circlet.pipelines.types.MatchOSRequirementsInfoDTO
import circlet.pipelines.types.MatchResourcesInfoDTO
import circlet.pipelines.types.NotMatchedCapabilitiesDTO
import circlet.pipelines.types.NotMatchedStepTagsDTO
import circlet.pipelines.types.OSRequirementsDTO
import circlet.pipelines.types.ResourceRequirementsDTO
import circlet.pipelines.types.StepMetaBaseDTO
import circlet.pipelines.types.StepRequirementsDTO
import circlet.pipelines.types.WorkerTagsRequirementsDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.get
import runtime.json.longValue
import runtime.json.stringValue

/**
 * Every field marked with !! is required, and a missing one throws NullPointerException before the
 * event is built, so one bad field rejects the whole message.
 */
public fun JsonElement.parse_PipelinesFluxEvent(context: CallContext): PipelinesFluxEvent {
    // The "className" field picks the concrete event type; a missing field and an unknown name
    // both fail through error(), which throws IllegalStateException, rather than returning a
    // default event.
    val className = get(this.asObject(), "className")?.asValue()?.stringValue() ?: error("Class name is not found")

    return when (className) {
        "ExecutionStatusChangedEvent" -> ExecutionStatusChangedEvent(
            execution = get(this.asObject(), "execution")!!.parse_JobExecutionDTO(context)
        )

        "ExecutionDetailsStatusChangedEvent" -> ExecutionDetailsStatusChangedEvent(
            execution = get(this.asObject(), "execution")!!.parse_JobExecutionDetailsDTO(context)
        )

        "WorkerExecutionStepStatusChangedEvent" -> WorkerExecutionStepStatusChangedEvent(
            execution = get(this.asObject(), "execution")!!.parse_WorkerExecutionStepDTO(context)
        )

        "RemainTimeChangedEvent" -> RemainTimeChangedEvent(
            executionId = get(this.asObject(), "executionId")!!.asValue().stringValue(),
            newTime = get(this.asObject(), "newTime")!!.parse_EstimationDTO(context)
        )

        "NewJobOverviewsAvailable" -> NewJobOverviewsAvailable(
            overviews = get(this.asObject(), "overviews")!!.parse_List_JobOverviewDTO(context)
        )

        else -> error("Class name is not recognized")
    }
}

/**
 * Both lists are required; an empty JSON array parses to an empty list, but a missing key throws.
 */
public fun JsonElement.parse_WorkerTagsRequirementsDTO(context: CallContext): WorkerTagsRequirementsDTO {
    return WorkerTagsRequirementsDTO(
        allOf = get(
            this.asObject(),
            "allOf"
        )!!.parse_List_String(context),
        allOfRegexes = get(this.asObject(), "allOfRegexes")!!.parse_List_String(context)
    )
}

/**
 * CPU and memory are required longs, while "minVolumeSizeBytes" may be absent and then stays null.
 * A long is needed because byte sizes such as 8589934592, which is 8 GiB, exceed the Int range.
 */
public fun JsonElement.parse_ResourceRequirementsDTO(context: CallContext): ResourceRequirementsDTO {
    return ResourceRequirementsDTO(
        minCpuMillis = get(this.asObject(), "minCpuMillis")!!.asValue().longValue(),
        minMemoryBytes = get(this.asObject(), "minMemoryBytes")!!.asValue().longValue(),
        minVolumeSizeBytes = get(
            this.asObject(),
            "minVolumeSizeBytes"
        )?.asValue()?.longValue()
    )
}

public fun JsonElement.parse_ContainerRequirements(context: CallContext): StepRequirementsDTO.ContainerRequirements {
    return StepRequirementsDTO.ContainerRequirements(
        workerTags = get(this.asObject(), "workerTags")!!.parse_WorkerTagsRequirementsDTO(context),
        resource = get(this.asObject(), "resource")!!.parse_ResourceRequirementsDTO(context)
    )
}

/**
 * Unknown or newer names map to null instead of throwing, so a server adding an OsType value does
 * not break parsing on this side; OsType.valueOf alone would throw IllegalArgumentException.
 */
public fun JsonElement.parse_OsTypeNullable(context: CallContext): OsType? {
    val fromServer = this.asValue().stringValue()
    // The name list is rebuilt on every call; the match is exact and case-sensitive, so "linux"
    // does not match a constant named Linux.
    val allValues = OsType.values().map { it.name }
    return if (allValues.contains(fromServer)) {
        OsType.valueOf(fromServer)
    } else {
        null
    }
}

public fun JsonElement.parse_OSRequirementsDTO(context: CallContext): OSRequirementsDTO {
    return OSRequirementsDTO(
        type = get(this.asObject(), "type")?.parse_OsTypeNullable(context),

        name = get(this.asObject(), "name")?.asValue()?.stringValue(),
        arch = get(this.asObject(), "arch")?.asValue()?.stringValue(),
        version = get(this.asObject(), "version")?.asValue()?.stringValue()
    )

}

/**
 * Unlike container requirements, host requirements also need an "os" object, and this shape is
 * shared by Host and DockerCompose steps.
 */
public fun JsonElement.parse_HostRequirements(context: CallContext): StepRequirementsDTO.HostRequirements {
    return StepRequirementsDTO.HostRequirements(
        workerTags = get(this.asObject(), "workerTags")!!.parse_WorkerTagsRequirementsDTO(context),
        os = get(this.asObject(), "os")!!.parse_OSRequirementsDTO(context),
        resource = get(this.asObject(), "resource")!!.parse_ResourceRequirementsDTO(context)
    )
}

public fun JsonElement.parse_StepMetaBaseDTO(context: CallContext): StepMetaBaseDTO {

    // Same discriminator rule as the flux events: "Container", "Host" and "DockerCompose" are the
    // only accepted names, and any other name throws.
    val className = get(this.asObject(), "className")?.asValue()?.stringValue() ?: error("Class name is not found")

    return when (className) {

        "Container" -> StepMetaBaseDTO.Container(
            metaId = get(this.asObject(), "metaId")!!.asValue().stringValue(),
            displayName = get(this.asObject(), "displayName")!!.asValue().stringValue(),

            image = get(this.asObject(), "image")!!.asValue().stringValue(),
            entryPoint = get(this.asObject(), "entryPoint")?.asValue()?.stringValue(),

            requirements = get(this.asObject(), "requirements")!!.parse_ContainerRequirements(context)
        )

        "Host" -> StepMetaBaseDTO.Host(
            metaId = get(this.asObject(), "metaId")!!.asValue().stringValue(),
            displayName = get(this.asObject(), "displayName")!!.asValue().stringValue(),

            requirements = get(this.asObject(), "requirements")!!.parse_HostRequirements(context)
        )

        "DockerCompose" -> StepMetaBaseDTO.DockerCompose(
            metaId = get(this.asObject(), "metaId")!!.asValue().stringValue(),
            displayName = get(this.asObject(), "displayName")!!.asValue().stringValue(),

            requirements = get(this.asObject(), "requirements")!!.parse_HostRequirements(context)
        )

        else -> error("Class name is not recognized")
    }
}

public fun JsonElement.parse_NotMatchedStepTagsDTO(context: CallContext): NotMatchedStepTagsDTO {
    return NotMatchedStepTagsDTO(
        allOf = get(this.asObject(), "allOf")!!.parse_List_String(context),
        allOfRegexPatterns = get(this.asObject(), "allOfRegexPatterns")!!.parse_List_String(context)
    )
}

/**
 * Each flag is required and read as a boolean; a missing key throws instead of being treated as
 * false.
 */
public fun JsonElement.parse_MatchOSRequirementsInfoDTO(context: CallContext): MatchOSRequirementsInfoDTO {
    return MatchOSRequirementsInfoDTO(
        matchType = get(this.asObject(), "matchType")!!.asValue().boolValue(),
        matchName = get(this.asObject(), "matchName")!!.asValue().boolValue(),
        matchArch = get(this.asObject(), "matchArch")!!.asValue().boolValue(),
        matchVersion = get(this.asObject(), "matchVersion")!!.asValue().boolValue()
    )
}

public fun JsonElement.parse_MatchResourcesInfoDTO(context: CallContext): MatchResourcesInfoDTO {
    return MatchResourcesInfoDTO(
        matchCpu = get(this.asObject(), "matchCpu")!!.asValue().boolValue(),
        matchMemory = get(this.asObject(), "matchMemory")!!.asValue().boolValue(),
        matchVolumeSize = get(this.asObject(), "matchVolumeSize")!!.asValue().boolValue()
    )
}

public fun JsonElement.parse_NotMatchedCapabilitiesDTO(context: CallContext): NotMatchedCapabilitiesDTO {
    return NotMatchedCapabilitiesDTO(
        capabilities = get(this.asObject(), "capabilities")!!.parse_List_WorkerCapability(context)
    )
}
