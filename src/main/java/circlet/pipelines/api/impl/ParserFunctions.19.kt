package circlet.pipelines.api.impl

import circlet.client.api.CPrincipal
import circlet.client.api.CPrincipalDetails
import circlet.pipelines.api.JobExecRightDTO
import circlet.pipelines.api.JobExecutionDTO
import circlet.pipelines.api.RepositoryDTO
import circlet.pipelines.api.TriggerCommitDetailsDTO
import circlet.pipelines.types.RepositoryInProject
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry

import runtime.batch.Batch
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.stringValue

// Turns JSON into batch, list and DTO values and writes batches, repositories, principals
// and trigger details back out as JSON.

fun JsonElement.parse_List_JobExecutionDTO(context: CallContext): List<JobExecutionDTO> {
    // Throws if the element is not an array.
    val jsonArray = asArray()
    // Element order is kept, and an empty array gives an empty list.
    return jsonArray.elements().map { it.parse_JobExecutionDTO(context) }
}

fun JsonElement.parse_Batch_JobExecutionDTO(context: CallContext): Batch<JobExecutionDTO> {
    val jsonObj = asObject()
    // "next" must be present; a missing key throws here rather than yielding a batch with no
    // cursor.
    val next = jsonObj["next"]!!.asValue().stringValue()
    // totalCount is optional: a missing key gives null, matching the writer, which omits it when
    // unknown.
    val totalCount = jsonObj["totalCount"]?.asValue()?.intValue()
    val data = jsonObj["data"]!!
    return Batch(
            next = next,
            totalCount = totalCount,
            data = data.parse_List_JobExecutionDTO(context)
    )
}

fun Batch<JobExecutionDTO>.jsonify_Batch_JobExecutionDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.putArray("data") {
        // The qualified receiver is needed because inside the builder lambdas "data" would resolve
        // against the builder.
        this@jsonify_Batch_JobExecutionDTO.data.forEach { item ->
            pushValue {
                value {
                    item.jsonify_JobExecutionDTO(this, __registry)
                }
            }
        }
    }
    __builder.put("next", next)
    // totalCount is only written when it is known
    totalCount?.let { __builder.put("totalCount", it) }
}


fun JobExecRightDTO.jsonify_JobExecRightDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("description", description)
    __builder.put("group", group)
    __builder.put("name", name)
    __builder.put("rightCode", rightCode)
}


fun RepositoryDTO.jsonify_RepositoryDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("branch", branch)
    __builder.put("changesCount", changesCount)
    __builder.put("changesFromExclude", changesFromExclude)
    __builder.put("commit", commit)
    __builder.put("isDefaultRepository", isDefaultRepository)
    __builder.put("name", name)
    __builder.putValue("repository") {
        value {
            // The "repository" key is always written; when repository is null the value block is
            // left empty.
            this@jsonify_RepositoryDTO.repository?.let { it.jsonify_RepositoryInProject(this, __registry) }
        }
    }
}


fun CPrincipalDetails.jsonify_CPrincipalDetails(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // The class name comes from the runtime type, so a subclass is tagged with its own name;
    // simpleName is null for anonymous or local classes and the !! then throws.
    __builder.put("className", this::class.simpleName!!)
    __registry.serialize(this, this::class, __builder)
}


fun CPrincipal.jsonify_CPrincipal(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // Unlike repository above, "details" is left out entirely when it is null rather than written
    // empty.
    details?.let {
        __builder.putValue("details") {
            value {
                it.jsonify_CPrincipalDetails(this, __registry)
            }
        }
    }
    __builder.put("name", name)
}


fun TriggerCommitDetailsDTO.jsonify_TriggerCommitDetailsDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
        __builder.put("branch", branch)
        __builder.put("commit", commit)
        __builder.put("repoName", repoName)
        __builder.putValue("repository") {
            value {
                this@jsonify_TriggerCommitDetailsDTO.repository?.let { it.jsonify_RepositoryInProject(this, __registry) }
            }
        }
    }
