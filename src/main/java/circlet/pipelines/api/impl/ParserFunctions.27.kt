package circlet.pipelines.api.impl

import circlet.pipelines.api.ExecParameterDTO
import circlet.pipelines.api.LogDTO
import circlet.pipelines.api.LogsDTO
import circlet.pipelines.api.NewLogsEvent
import circlet.pipelines.api.ServiceContainerQuery
import circlet.pipelines.common.api.InternalServiceContainer
import circlet.pipelines.messages.TextMessageSeverity
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.stringValue

/**
 * Parses DTO from JSON structure
 */
public fun JsonElement.parse_LogDTO(context: CallContext): LogDTO {
	var text: String
	// Every field is required: a missing key fails on !! with a NullPointerException rather than
	// falling back to a default.
	text = stringValue(asObject()["text"]!!.asValue())
	var severity: TextMessageSeverity
	severity = asObject()["severity"]!!.parse_TextMessageSeverity(context)
	val timestamp = asObject()["timestamp"]!!.parse_Timestamp(context)
	val result = LogDTO(text, severity, timestamp)
	return result
}
/**
 * Parses DTO from JSON structure
 */
public fun JsonElement.parse_List_LogDTO(context: CallContext): List<LogDTO> {
	var result: List<LogDTO>
	// Elements are parsed in array order and any failing element aborts the whole list; an empty
	// array gives an empty list.
	result = this.asArray().elements().map { it ->    val result = it.parse_LogDTO(context);   result}
	return result
}
/**
 * Parses DTO from JSON structure
 */
public fun JsonElement.parse_NewLogsEvent(context: CallContext): NewLogsEvent {
	var logMessages: List<LogDTO>
	logMessages = asObject()["logMessages"]!!.parse_List_LogDTO(context)
	val result = NewLogsEvent(logMessages)
	return result
}
/**
 * Parses DTO from JSON structure
 */
public fun JsonElement.parse_LogsDTO(context: CallContext): LogsDTO {
	var logs: List<LogDTO>
	logs = asObject()["logs"]!!.parse_List_LogDTO(context)
	var allLogsReported: Boolean
	// "allLogsReported" is required; it is not treated as false when absent.
	allLogsReported = boolValue(asObject()["allLogsReported"]!!.asValue())
	val result = LogsDTO(logs, allLogsReported)
	return result
}
/**
 * Parses DTO from JSON structure
 */
public fun JsonElement.parse_ServiceContainerQuery(context: CallContext): ServiceContainerQuery {
	// A missing "className" fails with "Class name is not found", and an unknown one with "Class
	// name is not recognized"; both throw rather than returning a default.
	return when (asObject()["className"]?.asValue()?.let { stringValue(it) } ?: error("Class name is not found")) {

		"InternalServiceContainer" -> {
			var internalServiceContainer: InternalServiceContainer
			internalServiceContainer = asObject()["internalServiceContainer"]!!.parse_InternalServiceContainer(context)
			val result = ServiceContainerQuery.InternalServiceContainer(internalServiceContainer)
			result
		}
		"ComposeService" -> {
			var serviceExecutionId: String
			serviceExecutionId = stringValue(asObject()["serviceExecutionId"]!!.asValue())
			var serviceName: String
			serviceName = stringValue(asObject()["serviceName"]!!.asValue())
			val result = ServiceContainerQuery.ComposeService(serviceExecutionId, serviceName)
			result
		}
		"UserServiceContainer" -> {
			var serviceExecutionId: String
			serviceExecutionId = stringValue(asObject()["serviceExecutionId"]!!.asValue())
			val result = ServiceContainerQuery.UserServiceContainer(serviceExecutionId)
			result
		}
		else -> error("Class name is not recognized")

	}
}
/**
 * Writes DTO to JSON structure
 */
public fun InternalServiceContainer.jsonify_InternalServiceContainer(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
	// The container is written as its name alone, a bare value rather than an object.
	__builder.value(name)
}
/**
 * Writes DTO to JSON structure
 */
public fun ServiceContainerQuery.jsonify_ServiceContainerQuery(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
	// The discriminator written here is the Kotlin simple class name, and
	// parse_ServiceContainerQuery matches on those exact strings, so renaming a subclass changes
	// the wire format and breaks parsing of older payloads.
	__builder.put("className", this::class.simpleName!!)
	when (this)  {
		is ServiceContainerQuery.UserServiceContainer -> {
			__builder.put("serviceExecutionId", serviceExecutionId)
		}
		is ServiceContainerQuery.InternalServiceContainer -> {
			// The "internalServiceContainer" context is opened even when the value is null, so a
			// key is still emitted with whatever the builder writes for an unset context.
			val ctx = __builder.putContext("internalServiceContainer")
			internalServiceContainer?.run {
				jsonify_InternalServiceContainer(ctx, __registry)
			}
		}
		is ServiceContainerQuery.ComposeService -> {
			__builder.put("serviceExecutionId", serviceExecutionId)
			__builder.put("serviceName", serviceName)
		}
	}
}
/**
 * Parses DTO from JSON structure
 */
public fun JsonElement.parse_ExecParameterDTO(context: CallContext): ExecParameterDTO {
	return when (asObject()["className"]?.asValue()?.let { stringValue(it) } ?: error("Class name is not found")) {

		"GraphExecSystemParameterDTO" -> {
			var key: String
			key = stringValue(asObject()["key"]!!.asValue())
			var value: String
			value = stringValue(asObject()["value"]!!.asValue())
			val result = ExecParameterDTO.GraphExecSystemParameterDTO(key, value)
			result
		}
		"GraphExecProjectParameterDTO" -> {
			var key: String
			key = stringValue(asObject()["key"]!!.asValue())
			var value: String
			value = stringValue(asObject()["value"]!!.asValue())
			val result = ExecParameterDTO.GraphExecProjectParameterDTO(key, value)
			result
		}
		"GraphExecTriggerParameterDTO" -> {
			var key: String
			key = stringValue(asObject()["key"]!!.asValue())
			var value: String
			value = stringValue(asObject()["value"]!!.asValue())
			val result = ExecParameterDTO.GraphExecTriggerParameterDTO(key, value)
			result
		}
		"GraphExecParameterDTO" -> {
			var key: String
			key = stringValue(asObject()["key"]!!.asValue())
			var initialValue: String?
			initialValue = asObject()["initialValue"]?.asValue()?.let { stringValue(it) }
			var newValue: String?
			newValue = asObject()["newValue"]?.asValue()?.let { stringValue(it) }
			val result = ExecParameterDTO.GraphExecParameterDTO(key, initialValue, newValue)
			result
		}
		"GraphExecProjectSecretDTO" -> {
			var key: String
			key = stringValue(asObject()["key"]!!.asValue())
			val result = ExecParameterDTO.GraphExecProjectSecretDTO(key)
			result
		}
		"GraphExecSecretDTO" -> {
			var key: String
			key = stringValue(asObject()["key"]!!.asValue())
			val result = ExecParameterDTO.GraphExecSecretDTO(key)
			result
		}
		else -> error("Class name is not recognized")

	}
}
/**
 * Parses DTO from JSON structure
 */
public fun JsonElement.parse_List_ExecParameterDTO(context: CallContext): List<ExecParameterDTO> {
	var result: List<ExecParameterDTO>
	result = this.asArray().elements().map { it ->    val result = it.parse_ExecParameterDTO(context);   result}
	return result
}
/**
 * Writes DTO to JSON structure
 */
public fun ExecParameterDTO.jsonify_ExecParameterDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
	// The discriminator is the subclass simple name; parse_ExecParameterDTO switches on these
	// literal names, so a renamed or new subclass needs a matching branch there or parsing fails
	// with "Class name is not recognized".
	__builder.put("className", this::class.simpleName!!)
	when (this)  {
		is ExecParameterDTO.GraphExecParameterDTO -> {
			// Null optional values are left out of the output entirely, not written as null; the
			// parser turns an absent "initialValue" or "newValue" back into null, so both forms
			// read the same.
			initialValue?.run {
				__builder.put("initialValue", this)
			}
			__builder.put("key", key)
			newValue?.run {
				__builder.put("newValue", this)
			}
		}
		is ExecParameterDTO.GraphExecSecretDTO -> {
			__builder.put("key", key)
		}
		is ExecParameterDTO.GraphExecProjectParameterDTO -> {
			__builder.put("key", key)
			__builder.put("value", value)
		}
		is ExecParameterDTO.GraphExecProjectSecretDTO -> {
			__builder.put("key", key)
		}
		is ExecParameterDTO.GraphExecSystemParameterDTO -> {
			__builder.put("key", key)
			__builder.put("value", value)
		}
		is ExecParameterDTO.GraphExecTriggerParameterDTO -> {
			__builder.put("key", key)
			__builder.put("value", value)
		}
	}
}
