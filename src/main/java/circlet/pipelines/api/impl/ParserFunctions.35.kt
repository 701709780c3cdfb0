package circlet.pipelines.api.impl

import circlet.client.api.PR_Project
import circlet.client.api.ProjectIdentifier
import circlet.pipelines.api.ComputePoolFormDTO
import circlet.pipelines.api.ComputePoolIdentifier
import circlet.pipelines.api.JobSubscriptionConfiguration
import circlet.pipelines.common.api.ComputePoolScope
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.stringValue

// JSON parse and write helpers for job subscription,
// compute pool identifier, scope and form, and project reference types.
public fun JobSubscriptionConfiguration.jsonify_JobSubscriptionConfiguration(__builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry) {
    val __r1 = __builder.putContext("allRuns")
    val __r2 = allRuns
    if (__r2 != null) {
        __r2.jsonify_JobSubscriptionEventType(__r1, __registry)
    }
    val __r3 = __builder.putContext("containsMyCommit")
    val __r4 = containsMyCommit
    if (__r4 != null) {
        __r4.jsonify_JobSubscriptionEventType(__r3, __registry)
    }
    val __r5 = __builder.putContext("runByMe")
    val __r6 = runByMe
    if (__r6 != null) {
        __r6.jsonify_JobSubscriptionEventType(__r5, __registry)
    }
}

public fun JsonElement.parse_ComputePoolIdentifier(context: CallContext): ComputePoolIdentifier {
    val cls = this.asObject().get("className")?.asValue()?.stringValue()
    // A missing "className" and an unknown one fail with different messages; neither falls back to
    // a default subclass.
    return when (cls) {
         "Id" -> {
            // The "!!" makes a missing "id" fail with NullPointerException, not the
            // IllegalStateException used for bad class names.
            ComputePoolIdentifier.Id(this.asObject().get("id")!!.asValue().stringValue())
        }
         "Key" -> {
            ComputePoolIdentifier.Key(this.asObject().get("value")!!.asValue().stringValue())
        }
        null -> {
            throw IllegalStateException("Class name is not found")
        }
        else -> {
            throw IllegalStateException("Class name is not recognized")
        }
    }
}

public fun ComputePoolIdentifier.jsonify_ComputePoolIdentifier(__builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry) {
    // The class's simple name becomes the "className" tag; parse_ComputePoolIdentifier only
    // accepts "Id" and "Key", so renaming either subclass breaks round-tripping.
    val cls = this::class.simpleName!!
    __builder.put("className", cls)
    when (this) {
         is ComputePoolIdentifier.Id -> {
            __builder.put("fieldName", fieldName)
            __builder.put("id", id)
        }
        is ComputePoolIdentifier.Key -> {
            __builder.put("fieldName", fieldName)
            // Writes "key" as an object node even when key is null, so the output holds an empty
            // object rather than no field; parsing ignores "key" and rebuilds from "value".
            val __r1 = __builder.putContext("key")
            run {
                val __r2 = __r1.factory.objectNode()
                val __r3 = JsonBuilderContext(__r2, __r1.factory, __r1.mapper)
                val __r4 = key
                if (__r4 != null) {
                    __r4.jsonify_ComputePoolKey(__r3, __registry)
                }
                __r1.nodeSetter(__r2)
            }
            __builder.put("value", value)
        }
    }
}

public fun Collection<String>.jsonify_Collection_String(__builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry) {
    run {
        val __r1 = __builder.factory.arrayNode()
        val __r2 = JsonArrayBuilderContext(__r1, __builder.factory, __builder.mapper)
        for (it: String in this@jsonify_Collection_String) {
            __r2.push(it)
        }
        __builder.nodeSetter(__r1)
    }
}

public fun JsonElement.parse_ComputePoolScope(context: CallContext): ComputePoolScope {
    // valueOf throws IllegalArgumentException for any string that is not an exact, case-sensitive
    // constant name, the same name jsonify_ComputePoolScope writes.
    return ComputePoolScope.valueOf(this.asValue().stringValue())
}

public fun JsonElement.parse_ListNullable_ProjectIdentifier(context: CallContext): List<ProjectIdentifier>? {
    // Returns an empty list, never null, for an empty array; absence of the field is handled by
    // the caller.
    return this.asArray().elements().map { it.parse_ProjectIdentifier(context) }
}

public fun JsonElement.parse_ComputePoolFormDTO(context: CallContext): ComputePoolFormDTO {
    // "name" and "scope" are required and throw if absent; "projects" and "description" become
    // null when missing.
    return ComputePoolFormDTO(this.asObject().get("name")!!.asValue().stringValue(), this.asObject()
            .get("scope")!!.let { it.parse_ComputePoolScope(context) },
            this.asObject().get("projects")?.let { it.parse_ListNullable_ProjectIdentifier(context) },
            this.asObject().get("description")?.asValue()?.stringValue())
}

public fun ComputePoolScope.jsonify_ComputePoolScope(__builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry) {
    __builder.value(this.name)
}

public fun ComputePoolFormDTO.jsonify_ComputePoolFormDTO(__builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry) {
    val __r1 = description
    if (__r1 != null) {
        __builder.put("description", __r1)
    }
    __builder.put("name", name)
    run {
        val __r2 = projects
        if (__r2 != null) {
            val __r3 = __builder.__factory.arrayNode()
            // The array is attached before it is filled, so a failure partway leaves a partial
            // "projects" array in the builder.
            __builder.__node.set("projects", __r3)
            val __r4 = JsonArrayBuilderContext(__r3, __builder.__factory, __builder.__mapper)
            for (it: ProjectIdentifier in __r2) {
                val __r5 = __r4.pushContext()
                run {
                    val __r6 = __r5.factory.objectNode()
                    val __r7 = JsonBuilderContext(__r6, __r5.factory, __r5.mapper)
                    it.jsonify_ProjectIdentifier(__r7, __registry)
                    __r5.nodeSetter(__r6)
                }
            }
        }
    }
    // The "scope" context is created even when scope is null, unlike "description" and "projects",
    // which are omitted entirely.
    val __r8 = __builder.putContext("scope")
    val __r9 = scope
    if (__r9 != null) {
        __r9.jsonify_ComputePoolScope(__r8, __registry)
    }
}

public fun JsonElement.parse_List_Ref_PR_Project(context: CallContext): List<Ref<PR_Project>> {
    // Entries that parse to a null reference are dropped, so the result can be shorter than the
    // input array.
    return this.asArray().elements().mapNotNull { it.parse_RefNullable_PR_Project(context) }
}
