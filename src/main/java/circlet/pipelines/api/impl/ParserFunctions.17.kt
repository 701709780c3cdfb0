package circlet.pipelines.api.impl

import circlet.pipelines.api.ContainerOverviewFullDTO
import circlet.pipelines.api.FileArtifactCombinedOverview
import circlet.pipelines.api.FileArtifactOverview
import circlet.pipelines.api.FileArtifactUploadRuleDTO
import circlet.pipelines.api.StepExecutionOverviewDTOBase
import circlet.pipelines.api.WorkerDetails
import circlet.pipelines.common.api.InternalServiceContainer
import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.stringValue

@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_ContainerOverviewFullDTO(context: CallContext): ContainerOverviewFullDTO {
    // Every field read with !! is required, so a missing key throws a NullPointerException and the
    // whole parse fails. Only keys read with ?. or a null branch may be absent.
    val image = this.asObject()["image"]!!.let {
        it.asValue().stringValue
    }
    val environment = this.asObject()["environment"]!!.parse_List_Pair_String_String(context)
    val memoryMb = this.asObject()["memoryMb"]!!.parse_ResourceValue(context)
    val cpu = this.asObject()["cpu"]!!.parse_ResourceValue(context)
    val args = this.asObject()["args"]!!.parse_List_String(context)
    // entryPoint is the one optional field here: an absent key gives null instead of an exception.
    val entryPoint = (this.asObject()["entryPoint"])?.let {
        it.asValue()?.stringValue
    }
    val finishDTO = this.asObject()["finishDTO"]!!.parse_ContainerFinishDTO(context)
    return ContainerOverviewFullDTO(image, environment, memoryMb, cpu, args, entryPoint, finishDTO)
}
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_WorkerDetails(context: CallContext): WorkerDetails {
    // Both id and name are required string values.
    val id = this.asObject()["id"]!!.let {
        it.asValue().stringValue
    }
    val name = this.asObject()["name"]!!.let {
        it.asValue().stringValue
    }
    return WorkerDetails(id, name)
}
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_FileArtifactUploadRuleDTO(context: CallContext): FileArtifactUploadRuleDTO {
    val source = this.asObject()["source"]!!.let {
        it.asValue().stringValue
    }
    val target = this.asObject()["target"]!!.let {
        it.asValue().stringValue
    }
    // condition is required like source and target, so an empty or missing condition must still be
    // sent as a string.
    val condition = this.asObject()["condition"]!!.let {
        it.asValue().stringValue
    }
    return FileArtifactUploadRuleDTO(source, target, condition)
}
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_List_FileArtifactUploadRuleDTO(context: CallContext): List<FileArtifactUploadRuleDTO> {
    // Elements are parsed in array order, so the resulting list keeps the JSON order. An empty
    // array gives an empty list, and one malformed element fails the whole list.
    return this.asArray().elements.map {
        it.parse_FileArtifactUploadRuleDTO(context)
    }
}
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_FileArtifactOverview(context: CallContext): FileArtifactOverview {
    val repositoryName = this.asObject()["repositoryName"]!!.let {
        it.asValue().stringValue
    }
    val repositoryLayout = this.asObject()["repositoryLayout"]!!.let {
        it.asValue().stringValue
    }
    val downloads = this.asObject()["downloads"]!!.parse_List_Pair_String_String(context)
    val uploads = this.asObject()["uploads"]!!.parse_List_FileArtifactUploadRuleDTO(context)
    return FileArtifactOverview(repositoryName, repositoryLayout, downloads, uploads)
}
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_List_FileArtifactOverview(context: CallContext): List<FileArtifactOverview> {
    return this.asArray().elements.map {
        it.parse_FileArtifactOverview(context)
    }
}
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_FileArtifactCombinedOverview(context: CallContext): FileArtifactCombinedOverview {
    // repositoryEntries is required; an empty array is accepted and gives an empty list.
    val repositoryEntries = this.asObject()["repositoryEntries"]!!.parse_List_FileArtifactOverview(context)
    return FileArtifactCombinedOverview(repositoryEntries)
}
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_StepExecutionOverviewDTOBase(context: CallContext): StepExecutionOverviewDTOBase {
    // The "className" field selects which subclass is parsed
    val className = when (val item = this.asObject()["className"]) {
        null -> null as String?
        else -> {
            item.let {
                it.asValue()?.stringValue
            }
        }
    }
    // Dispatch is on the exact "className" string: a missing key throws "Class name is not found",
    // and any value other than the three listed names throws "Class name is not recognized".
    return when (className) {
        null -> error("Class name is not found")
        "Host" -> {
            // displayName may be absent in every subclass and then stays null, while environment,
            // finishState and fileArtifactDetails are required.
            val displayName = when (val item = this.asObject()["displayName"]) {
                null -> null as String?
                else -> {
                    item.let {
                        it.asValue()?.stringValue
                    }
                }
            }
            val environment = this.asObject()["environment"]!!.parse_List_Pair_String_String(context)
            val finishState = this.asObject()["finishState"]!!.parse_ExecutionStepFinishStateDTO(context)
            // workerDetails is parsed only when the key is present; an absent key yields null
            // rather than an exception.
            val workerDetails = when (val item = this.asObject()["workerDetails"]) {
                null -> null as WorkerDetails?
                else -> {
                    item.parse_WorkerDetails(context)
                }
            }
            // The JSON key is "requirements", not "requirementsDTO", and only the Host branch
            // reads it.
            val requirementsDTO = this.asObject()["requirements"]!!.parse_HostRequirementsDTO(context)
            // The JSON key "fileArtifactDetails" differs from the local name, so renaming either
            // side breaks the mapping.
            val fileArtifactCombinedOverview = this.asObject()["fileArtifactDetails"]!!.parse_FileArtifactCombinedOverview(context)
            StepExecutionOverviewDTOBase.Host(displayName, environment, finishState, workerDetails, requirementsDTO, fileArtifactCombinedOverview)
        }
        "Container" -> {
            val displayName = when (val item = this.asObject()["displayName"]) {
                null -> null as String?
                else -> {
                    item.let {
                        it.asValue()?.stringValue
                    }
                }
            }
            val image = this.asObject()["image"]!!.let {
                it.asValue().stringValue
            }
            val environment = this.asObject()["environment"]!!.parse_List_Pair_String_String(context)
            val memoryMb = this.asObject()["memoryMb"]!!.parse_ResourceValue(context)
            val cpu = this.asObject()["cpu"]!!.parse_ResourceValue(context)
            val args = this.asObject()["args"]!!.parse_List_String(context)
            // As in ContainerOverviewFullDTO, entryPoint is optional, but here the Container
            // subclass adds finishState and workerDetails in place of finishDTO.
            val entryPoint = when (val item = this.asObject()["entryPoint"]) {
                null -> null as String?
                else -> {
                    item.let {
                        it.asValue()?.stringValue
                    }
                }
            }
            val finishState = this.asObject()["finishState"]!!.parse_ExecutionStepFinishStateDTO(context)
            val workerDetails = when (val item = this.asObject()["workerDetails"]) {
                null -> null as WorkerDetails?
                else -> {
                    item.parse_WorkerDetails(context)
                }
            }
            val fileArtifactCombinedOverview = this.asObject()["fileArtifactDetails"]!!.parse_FileArtifactCombinedOverview(context)
            StepExecutionOverviewDTOBase.Container(displayName, image, environment, memoryMb, cpu, args, entryPoint, finishState, workerDetails, fileArtifactCombinedOverview)
        }
        "DockerCompose" -> {
            val displayName = when (val item = this.asObject()["displayName"]) {
                null -> null as String?
                else -> {
                    item.let {
                        it.asValue()?.stringValue
                    }
                }
            }
            val environment = this.asObject()["environment"]!!.parse_List_Pair_String_String(context)
            val finishState = this.asObject()["finishState"]!!.parse_ExecutionStepFinishStateDTO(context)
            val workerDetails = when (val item = this.asObject()["workerDetails"]) {
                null -> null as WorkerDetails?
                else -> {
                    item.parse_WorkerDetails(context)
                }
            }
            val fileArtifactCombinedOverview = this.asObject()["fileArtifactDetails"]!!.parse_FileArtifactCombinedOverview(context)
            StepExecutionOverviewDTOBase.DockerCompose(displayName, environment, finishState, workerDetails, fileArtifactCombinedOverview)
        }
        else -> error("Class name is not recognized")
    }
}
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_InternalServiceContainer(context: CallContext): InternalServiceContainer {
    // valueOf needs the exact enum constant name, matched case-sensitively. An unknown string
    // throws IllegalArgumentException and is not mapped to a default.
    return InternalServiceContainer.valueOf(this.asValue().stringValue)
}
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_ListNullable_String(context: CallContext): List<String?>? {
    // Although the return type allows a null list and null items, this body always returns a
    // non-null list, and each element is read as a string value.
    return this.asArray().elements.map {
        it.let {
            it.asValue().stringValue
        }
    }
}
