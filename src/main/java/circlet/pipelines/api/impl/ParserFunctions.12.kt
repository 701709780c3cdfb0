package circlet.pipelines.api.impl

import circlet.client.api.automation.JobExecutionDisplayStatus
import circlet.pipelines.api.ExecutionDetailsStatusChangedEvent
import circlet.pipelines.types.StepWorkersCompatibilityDTO
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.stringValue
import runtime.reactive.Maybe

public fun JobExecutionDisplayStatus.jsonify_JobExecutionDisplayStatus(__builder: JsonValueBuilderContext,
            __registry: ExtendableSerializationRegistry): Unit {
    // Written by enum name, so renaming a constant changes the JSON form.
    __builder.value(name)
}

public fun JsonElement.parse_StepWorkersCompatibilityDTO(context: CallContext):
        StepWorkersCompatibilityDTO {
    // Every field is required. A missing key fails at the !! with a NullPointerException rather
    // than a parse error.
    val stepExecutionId = this.asObject().get("stepExecutionId")!!.asValue().stringValue()
    val stepMetaBaseDTO = this.asObject().get("stepMetaBaseDTO")!!.parse_StepMetaBaseDTO(context)
    val workerCompatibilityDTO = this.asObject().get("workerCompatibilityDTO")!!.parse_List_WorkerCompatibilityDTO(context)
    return StepWorkersCompatibilityDTO(stepExecutionId, stepMetaBaseDTO, workerCompatibilityDTO)
}

public fun JsonElement.parse_List_StepWorkersCompatibilityDTO(context: CallContext):
        List<StepWorkersCompatibilityDTO> = this.asArray().elements().map {
            it.parse_StepWorkersCompatibilityDTO(context) }

public fun JsonElement.parse_Maybe_List_StepWorkersCompatibilityDTO(context: CallContext):
        Maybe<List<StepWorkersCompatibilityDTO>> {
    // A missing or non-string "className" gives null and fails below with "Class name is not
    // found". Any other name fails as not recognized.
    val className = this.asObject().get("className")?.asValue()?.stringValue()
    return when (className) {
        "Just" -> Maybe.Just(this.asObject().get("value")!!.parse_List_StepWorkersCompatibilityDTO(context))
        "None" -> Maybe.None
        null -> throw IllegalStateException("Class name is not found")
        else -> throw IllegalStateException("Class name is not recognized")
    }
}

public fun StepWorkersCompatibilityDTO.jsonify_StepWorkersCompatibilityDTO(
        __builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val dto = this
    with(__builder) {
        put("stepExecutionId", dto.stepExecutionId)
        "stepMetaBaseDTO".putValue {
            value {
                dto.stepMetaBaseDTO?.jsonify_StepMetaBaseDTO(this, __registry)
            }
        }
        "workerCompatibilityDTO".putArray {
            dto.workerCompatibilityDTO.forEach {
                pushValue {
                    value {
                        it.jsonify_WorkerCompatibilityDTO(this, __registry)
                    }
                }
            }
        }
    }
}

/**
 * Writes the simple class name as "className" so parse_Maybe_List_StepWorkersCompatibilityDTO can
 * pick Just or None from it. Only "value" is read back there; "asNullable" and "hasValue" are
 * ignored by that parser.
 */
public fun Maybe<List<StepWorkersCompatibilityDTO>>.jsonify_Maybe_List_StepWorkersCompatibilityDTO(
        __builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val maybe = this
    with(__builder) {
        // simpleName gives "Just" or "None" here, matching the parser's branches. A renamed or
        // anonymous subclass would write a name the parser rejects.
        put("className", maybe::class.simpleName!!)
        when (maybe) {
            is Maybe.Just<List<StepWorkersCompatibilityDTO>> -> {
                // the "asNullable" array is only written when the list is present
                maybe.asNullable?.let { list ->
                    "asNullable".putArray {
                        list.forEach {
                            pushValue {
                                value {
                                    it.jsonify_StepWorkersCompatibilityDTO(this, __registry)
                                }
                            }
                        }
                    }
                }
                // The list is written twice, as "asNullable" and as "value". A list of n items is
                // therefore serialized 2n times.
                put("hasValue", maybe.hasValue)
                "value".putArray {
                    maybe.value.forEach {
                        pushValue {
                            value {
                                it.jsonify_StepWorkersCompatibilityDTO(this, __registry)
                            }
                        }
                    }
                }
            }
            is Maybe.None -> {
                // None carries no "value" key, which matches the parser returning Maybe.None
                // without reading one.
                put("hasValue", maybe.hasValue)
            }
        }
    }
}

public fun JsonElement.parse_ExecutionDetailsStatusChangedEvent(context: CallContext):
        ExecutionDetailsStatusChangedEvent {
    val execution = this.asObject().get("execution")!!.parse_JobExecutionDetailsDTO(context)
    return ExecutionDetailsStatusChangedEvent(execution)
}
