package circlet.pipelines.api.impl

import circlet.pipelines.api.HostRequirementsDTO
import circlet.pipelines.api.ServiceExecutionOverviewDTOBase
import circlet.pipelines.api.StepExecutionContainerActionOverviewDTOBase
import circlet.pipelines.api.StepExecutionHostActionOverviewDTOBase
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.get
import runtime.json.intValue
import runtime.json.stringValue

@Suppress("UNUSED_PARAMETER")
internal fun ServiceExecutionOverviewDTOBase.jsonify_ServiceExecutionOverviewDTOBase(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    // Simple name, not qualified name, is written, so nested subclasses such as Container are
    // tagged "Container"; the parsers match on these bare names.
    val typeName = this::class.simpleName!!
    __builder.put("className", typeName)
// Only Container is serialized; any other subclass writes just its className and no fields.
when(this) {
is ServiceExecutionOverviewDTOBase.Container -> {
__builder.putArray("args") {
for (it_2 in args) {
push(it_2)
}
}
// "cpu" is always written, even when cpu is null, so readers see the key with an empty value
// rather than a missing key.
__builder.putValue("cpu") {
value {
cpu?.let { it.jsonify_ResourceValue(this, __registry) }
}
}
// Unlike cpu and memoryMb, a null entryPoint omits the key entirely.
entryPoint?.let {__builder.put("entryPoint", it)}
__builder.putArray("environment") {
for (it_2 in environment) {
pushValue {
value {
it_2.jsonify_Pair_String_String(this, __registry)
}
}
}
}
__builder.put("image", image)
__builder.putValue("memoryMb") {
value {
memoryMb?.let { it.jsonify_ResourceValue(this, __registry) }
}
}
}
}
}

@Suppress("UNUSED_PARAMETER")
internal fun JsonElement.parse_Int(context: CallContext): Int {
	// Throws if the element is not a JSON value.
	return asValue().intValue()
}

@Suppress("UNUSED_PARAMETER")
internal fun Int.jsonify_Int(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    __builder.value(this)
}

@Suppress("UNUSED_PARAMETER")
internal fun JsonElement.parse_HostRequirementsDTO(context: CallContext): HostRequirementsDTO {
	val osType_1 = this.asObject()["osType"]?.parse_OsTypeNullable(context)
	// Required field: a missing "workerTags" throws NullPointerException, while osType, minCpu and
	// minMemory may be absent and become null.
	val workerTags_2 = this.asObject()["workerTags"]!!.parse_List_String(context)
	val minCpu_3 = this.asObject()["minCpu"]?.parse_ResourceValue(context)
	val minMemory_4 = this.asObject()["minMemory"]?.parse_ResourceValue(context)
	return HostRequirementsDTO(osType_1, workerTags_2, minCpu_3, minMemory_4)
}

@Suppress("UNUSED_PARAMETER")
internal fun JsonElement.parse_StepExecutionHostActionOverviewDTOBase(context: CallContext): StepExecutionHostActionOverviewDTOBase {
	var className: String? = null
	this.asObject()["className"]?.let {
		className = it.asValue()?.stringValue()
	}
	// Dispatch relies on the "className" field, which the writer side fills from the runtime
	// class's simple name; renaming a subclass changes the wire value and breaks parsing of older
	// data.
	return when (className) {
		"KotlinScript" -> {
			val displayName_1 = this.asObject()["displayName"]?.run { asValue()?.stringValue() }
			// finishState and requirements are mandatory and fail with NullPointerException when
			// absent; displayName may be missing.
			val finishState_2 = this.asObject()["finishState"]!!.parse_ExecutionStepFinishStateDTO(context)
			val requirements_3 = this.asObject()["requirements"]!!.parse_HostRequirementsDTO(context)
			StepExecutionHostActionOverviewDTOBase.KotlinScript(displayName_1, finishState_2, requirements_3)
		}
		"ShellScript" -> {
			val displayName_1 = this.asObject()["displayName"]?.run { asValue()?.stringValue() }
			val finishState_2 = this.asObject()["finishState"]!!.parse_ExecutionStepFinishStateDTO(context)
			val requirements_3 = this.asObject()["requirements"]!!.parse_HostRequirementsDTO(context)
			val content_4 = this.asObject()["content"]?.run { asValue()?.stringValue() }
			val location_5 = this.asObject()["location"]?.run { asValue()?.stringValue() }
			// A missing "args" array fails here, while absent content or location parse as null.
			val args_6 = this.asObject()["args"]!!.parse_List_String(context)
			StepExecutionHostActionOverviewDTOBase.ShellScript(displayName_1, finishState_2, requirements_3, content_4, location_5, args_6)
		}
		null -> {
			// No class name found
			throw IllegalStateException("Class name is not found")
		}
		else -> {
			// Class name present but not recognized
			throw IllegalStateException("Class name is not recognized")
		}
	}
}

@Suppress("UNUSED_PARAMETER")
internal fun JsonElement.parse_StepExecutionContainerActionOverviewDTOBase(context: CallContext): StepExecutionContainerActionOverviewDTOBase {
	var className: String? = null
	this.asObject()["className"]?.let {
		className = it.asValue()?.stringValue()
	}
	// Container actions use the same tags as host actions but carry no requirements, so a host
	// payload parses here with requirements ignored.
	return when (className) {
		"KotlinScript" -> {
			val displayName_1 = this.asObject()["displayName"]?.run { asValue()?.stringValue() }
			val finishState_2 = this.asObject()["finishState"]!!.parse_ExecutionStepFinishStateDTO(context)
			StepExecutionContainerActionOverviewDTOBase.KotlinScript(displayName_1, finishState_2)
		}
		"ShellScript" -> {
			val displayName_1 = this.asObject()["displayName"]?.run { asValue()?.stringValue() }
			val finishState_2 = this.asObject()["finishState"]!!.parse_ExecutionStepFinishStateDTO(context)
			val content_3 = this.asObject()["content"]?.run { asValue()?.stringValue() }
			val location_4 = this.asObject()["location"]?.run { asValue()?.stringValue() }
			val args_5 = this.asObject()["args"]!!.parse_List_String(context)
			StepExecutionContainerActionOverviewDTOBase.ShellScript(displayName_1, finishState_2, content_3, location_4, args_5)
		}
		null -> {
			// No class name found
			throw IllegalStateException("Class name is not found")
		}
		else -> {
			// Class name present but not recognized
			throw IllegalStateException("Class name is not recognized")
		}
	}
}
