package circlet.pipelines.api.impl

import circlet.pipelines.api.JobDTO
import circlet.pipelines.api.JobExecutionInBranchDTO
import circlet.pipelines.api.JobParameter
import circlet.pipelines.api.JobTriggerType
import circlet.pipelines.api.JobWithLastExecutionDTO
import circlet.pipelines.types.Branch
import circlet.pipelines.types.LaunchResult
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import com.fasterxml.jackson.databind.JsonNode
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.stringValue

// JSON parsing and serialization helpers for pipeline types:
// the parse_/jsonify_ pairs for jobs, executions, parameters, launch results and batches.

fun JsonElement.parse_List_JobWithLastExecutionDTO(`context`: CallContext): List<JobWithLastExecutionDTO> = this.asArray().elements().map { element -> element.parse_JobWithLastExecutionDTO(context) }

fun JsonElement.parse_JobExecutionInBranchDTO(`context`: CallContext): JobExecutionInBranchDTO = this.asObject().get("job")!!.parse_JobDTO(context).let {
  val job = it
  this.asObject().get("branch")!!.parse_Branch(context).let {
    val branch = it
    // Only "execution" is optional: absence yields a null execution, whereas missing "job" or
    // "branch" throws.
    this.asObject().get("execution")?.parse_JobExecutionDTO(context).let {
      val execution = it
      JobExecutionInBranchDTO(job, branch, execution)
    }
  }
}

fun JsonElement.parse_List_JobExecutionInBranchDTO(`context`: CallContext): List<JobExecutionInBranchDTO> = this.asArray().elements().map { element -> element.parse_JobExecutionInBranchDTO(context) }

/**
 * Both "name" and "value" must be present string values; either missing throws.
 */
fun JsonElement.parse_JobParameter(`context`: CallContext): JobParameter = this.asObject().get("name")!!.asValue().stringValue().let {
  val name = it
  this.asObject().get("value")!!.asValue().stringValue().let {
    val value = it
    JobParameter(name, value)
  }
}

fun JsonElement.parse_List_JobParameter(`context`: CallContext): List<JobParameter> = this.asArray().elements().map { element -> element.parse_JobParameter(context) }

fun JobParameter.jsonify_JobParameter(
  __builder: JsonBuilderContext,
  __registry: ExtendableSerializationRegistry
) {
  __builder.put("name", this.name)
  __builder.put("value", this.value)
}

fun List<JobParameter>.jsonify_List_JobParameter(
  __builder: JsonValueBuilderContext,
  __registry: ExtendableSerializationRegistry
) {
  val array = __builder.factory.arrayNode()
  val arrayContext = JsonArrayBuilderContext(array, __builder.factory, __builder.mapper)
  // Each parameter gets its own object node pushed into the array, so list order is kept in the
  // output.
  this.forEach {
    val itemContext = arrayContext.pushContext()
    val item = itemContext.factory.objectNode()
    val itemContext1 = JsonBuilderContext(item, itemContext.factory, itemContext.mapper)
    it.jsonify_JobParameter(itemContext1, __registry)
    itemContext.nodeSetter(item)
  }

  // The array replaces the builder's value only after all items are written; an empty list yields
  // an empty array.
  __builder.nodeSetter(array)
}

/**
 * The "className" discriminator picks the subtype; a missing key and an unknown name fail with
 * different messages, so both must stay distinct cases.
 */
fun JsonElement.parse_LaunchResult(`context`: CallContext): LaunchResult = when (this.asObject().get("className")?.asValue()?.stringValue()) {
  "Success" -> this.asObject().get("executionId")!!.asValue().stringValue().let {
    val executionId = it
    LaunchResult.Success(executionId)
  }

  "Error" -> this.asObject().get("message")!!.asValue().stringValue().let {
    val message = it
    LaunchResult.Error(message)
  }

  null -> error("Class name is not found")
  else -> error("Class name is not recognized")
}

fun LaunchResult.jsonify_LaunchResult(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
  // Writes the Kotlin simple name, which must equal the strings matched in parse_LaunchResult
  // ("Success", "Error"); renaming a subclass breaks round-tripping.
  __builder.put("className", this::class.simpleName!!)
  when (this) {
    is LaunchResult.Success -> {
      __builder.put("executionId", this.executionId)
    }


    is LaunchResult.Error -> {
      __builder.put("message", this.message)
    }
  }
}

/**
 * The string must match an enum constant name exactly, otherwise valueOf throws;
 * jsonify_JobTriggerType writes that same name.
 */
fun JsonElement.parse_JobTriggerType(`context`: CallContext): JobTriggerType = JobTriggerType.valueOf(this.asValue().stringValue())

fun JobTriggerType.jsonify_JobTriggerType(
  __builder: JsonValueBuilderContext,
  __registry: ExtendableSerializationRegistry
) {
  __builder.value(this.name)
}

/**
 * A missing "offset" gives a null offset, while a missing "batchSize" throws; jsonify_BatchInfo
 * mirrors this by omitting offset when null.
 */
fun JsonElement.parse_BatchInfo(`context`: CallContext): BatchInfo = this.asObject().get("offset")?.asValue()?.stringValue().let {
  val offset = it
  this.asObject().get("batchSize")!!.asValue().intValue().let {
    val batchSize = it
    BatchInfo(offset, batchSize)
  }
}

fun BatchInfo.jsonify_BatchInfo(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
  __builder.put("batchSize", this.batchSize)
  this.offset?.let {
    __builder.put("offset", it)
  }
}

fun JsonElement.parse_List_JobDTO(`context`: CallContext): List<JobDTO> = this.asArray().elements().map { element -> element.parse_JobDTO(context) }

/**
 * "next" and "data" are required and throw when absent; "totalCount" may be missing and becomes
 * null.
 */
fun JsonElement.parse_Batch_JobDTO(`context`: CallContext): Batch<JobDTO> = this.asObject().get("next")!!.asValue().stringValue().let {
  val next = it
  this.asObject().get("totalCount")?.asValue()?.intValue().let {
    val totalCount = it
    this.asObject().get("data")!!.parse_List_JobDTO(context).let {
      val data = it
      Batch(next, totalCount, data)
    }
  }
}

fun Batch<JobDTO>.jsonify_Batch_JobDTO(
  __builder: JsonBuilderContext,
  __registry: ExtendableSerializationRegistry
) {
  // The array is attached under "data" before it is filled, so items appended afterwards still
  // land in the output node.
  val array = __builder.__factory.arrayNode()
  __builder.__node.set<JsonNode>("data", array)
  val arrayContext = JsonArrayBuilderContext(array, __builder.__factory, __builder.__mapper)
  this.data.forEach {
    val itemContext = arrayContext.pushContext()
    val item = itemContext.factory.objectNode()
    val itemContext1 = JsonBuilderContext(item, itemContext.factory, itemContext.mapper)
    it.jsonify_JobDTO(itemContext1, __registry)
    itemContext.nodeSetter(item)
  }

  __builder.put("next", this.next)
  // A null totalCount is omitted rather than written as JSON null, matching the optional read in
  // parse_Batch_JobDTO.
  this.totalCount?.let {
    __builder.put("totalCount", it)
  }
}
