package circlet.pipelines.api.impl

import circlet.client.api.packages.ES_PackageRepositorySettings
import circlet.client.api.packages.PackageRepositoryMode
import circlet.client.api.packages.PackageType
import circlet.pipelines.api.ArtifactUsageType
import circlet.pipelines.api.WorkerChangedEvent
import circlet.pipelines.api.WorkerScopeFilter
import circlet.pipelines.api.WorkerSortOrder
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import com.fasterxml.jackson.databind.JsonNode
import runtime.batch.Batch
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

/**
 * Reads the "className" discriminator: "Project" needs a "project" field, "OrganizationOnly"
 * carries no fields, and a missing or unknown name throws rather than falling back to a default.
 */
fun JsonElement.parse_WorkerScopeFilter(context: CallContext): WorkerScopeFilter =
    when (val name = this.asObject()["className"]?.asValue()?.stringValue()) {
        "Project", null -> when (name) {
            null -> error("Class name is not found")
            "Project" -> WorkerScopeFilter.Project(this.asObject()["project"]!!.parse_ProjectIdentifier(context))
            else -> error("Class name is not recognized")
        }
        "OrganizationOnly" -> WorkerScopeFilter.OrganizationOnly
        else -> error("Class name is not recognized")
    }

fun JsonElement.parse_List_WorkerScopeFilter(context: CallContext): List<WorkerScopeFilter> =
    this.asArray().elements().map { it.parse_WorkerScopeFilter(context) }

fun WorkerScopeFilter.jsonify_WorkerScopeFilter(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // The discriminator is the Kotlin simple class name, so renaming a subclass changes the wire
    // format and breaks parse_WorkerScopeFilter for previously stored JSON.
    __builder.put("className", this::class.simpleName!!)
    when (this) {
        is WorkerScopeFilter.OrganizationOnly -> {}
        is WorkerScopeFilter.Project -> {
            __builder.putValue("project") {
                value {
                    // A null project writes an empty value, yet the parser dereferences "project"
                    // with !!, so such output does not round-trip if the key is absent.
                    this@jsonify_WorkerScopeFilter.project?.let {                    it.jsonify_ProjectIdentifier(this, __registry)                }
                }
            }
        }
    }    
}

fun List<WorkerScopeFilter>.jsonify_List_WorkerScopeFilter(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.array {
        for (item in this@jsonify_List_WorkerScopeFilter) {
            pushValue {
                value {
                    item.jsonify_WorkerScopeFilter(this, __registry)
                }
            }
        }
    }
}

/**
 * Both subclasses require a "sort" field; its absence fails with a NullPointerException from !!
 * rather than the "Class name" errors.
 */
fun JsonElement.parse_WorkerSortOrder(context: CallContext): WorkerSortOrder =
    when (val name = this.asObject()["className"]?.asValue()?.stringValue()) {
        "Name", null -> when (name) {
            null -> error("Class name is not found")
            "Name" -> WorkerSortOrder.Name(this.asObject()["sort"]!!.parse_SortOrderType(context))
            else -> error("Class name is not recognized")
        }
        "AccessTime" -> WorkerSortOrder.AccessTime(this.asObject()["sort"]!!.parse_SortOrderType(context))
        else -> error("Class name is not recognized")
    }

fun WorkerSortOrder.jsonify_WorkerSortOrder(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("className", this::class.simpleName!!)
    when (this) {
        is WorkerSortOrder.Name -> {
            __builder.putValue("sort") {
                // A null sort leaves the value unset, which the parser then cannot read back.
                this@jsonify_WorkerSortOrder.sort?.let {                    it.jsonify_SortOrderType(this, __registry)                }
            }
        }
        is WorkerSortOrder.AccessTime -> {
            __builder.putValue("sort") {
                this@jsonify_WorkerSortOrder.sort?.let {                    it.jsonify_SortOrderType(this, __registry)                }
            }
        }
    }    
}

/**
 * "next" and "data" are required and throw when absent; only "totalCount" may be missing, giving
 * null.
 */
fun JsonElement.parse_Batch_String(context: CallContext): Batch<String> =
    Batch<String>(
        next = this.asObject()["next"]!!.asValue().stringValue(),
        totalCount = this.asObject()["totalCount"]?.asValue()?.intValue(),
        data = this.asObject()["data"]!!.parse_List_String(context))

fun Batch<String>.jsonify_Batch_String(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // The data array node is attached to the object before it is filled, so items pushed
    // afterwards land in the output.
    val dataArrNode = __builder.__factory.arrayNode()
    __builder.__node.set<JsonNode>("data", dataArrNode)
    val dataArrBuilder = JsonArrayBuilderContext(dataArrNode, __builder.__factory, __builder.__mapper)
    for (item in data) {
            dataArrBuilder.push(item)
    }
    __builder.put("next", next)
    // totalCount is omitted entirely when null, matching the optional read in parse_Batch_String.
    totalCount?.let { totalCount ->__builder.put("totalCount", totalCount) }
}

fun JsonElement.parse_WorkerChangedEvent(context: CallContext): WorkerChangedEvent =
    WorkerChangedEvent(worker = this.asObject()["worker"]!!.parse_WorkerDTO(context))

/**
 * valueOf is case-sensitive and throws IllegalArgumentException for any name not among the enum
 * constants, so renaming a constant breaks old payloads.
 */
fun JsonElement.parse_ArtifactUsageType(context: CallContext): ArtifactUsageType =
    ArtifactUsageType.valueOf(this.asValue().stringValue())

fun ArtifactUsageType.jsonify_ArtifactUsageType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(this.name)
}

fun JsonElement.parse_PackageType(context: CallContext): PackageType =
    context.registry.deserialize<PackageType>(this.asObject(), context)

/**
 * Unlike parse_PackageType, this returns null instead of throwing when the registry cannot
 * deserialize the object.
 */
fun JsonElement.parse_ES_PackageRepositorySettingsNullable(context: CallContext): ES_PackageRepositorySettings? =
    context.registry.tryDeserialize<ES_PackageRepositorySettings>(this.asObject(), context)

fun JsonElement.parse_PackageRepositoryMode(context: CallContext): PackageRepositoryMode =
    PackageRepositoryMode.valueOf(this.asValue().stringValue())
