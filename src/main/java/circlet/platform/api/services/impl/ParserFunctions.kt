/*
 * Converts the platform's API and transport types to and from JSON. Each parse_ extension reads a
 * JsonElement into a typed value, and each jsonify_ extension writes a value into a builder
 * context. Composite parsers call the parsers of their fields, and list or array parsers send each
 * element through the single-item parser, so one CallContext reaches the ARecord and Ref parsers
 * that use its registry. Writers nest the same way: a parent creates a child object or array node,
 * wraps it in a fresh builder and passes that builder, with the registry, to the child's writer.
 * Required keys are read with !!, optional keys become null, and writers omit null optionals.
 */
package circlet.platform.api.services.impl

import circlet.platform.api.ARecord
import circlet.platform.api.AccessRecord
import circlet.platform.api.CallContext
import circlet.platform.api.DBQueryStat
import circlet.platform.api.ExternalAPICallStat
import circlet.platform.api.KDateTime
import circlet.platform.api.Packet
import circlet.platform.api.PacketMeta
import circlet.platform.api.Ref
import circlet.platform.api.ServerStats
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.api.services.ArenaEtag
import circlet.platform.api.services.ArenaResponse
import circlet.platform.api.services.LoadArenaRequest
import circlet.platform.api.services.ResolveRefRequest
import circlet.platform.api.services.ResolveRefsResponse
import circlet.platform.api.services.ResolvedRecords

import com.fasterxml.jackson.databind.JsonNode

import runtime.FailureInfo
import runtime.ValidationError
import runtime.ValidationResult
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asSelf
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue

/**
 * Reads a bare JSON scalar as a String. The context is unused here, but every parse_ function in
 * this file takes one so that nested parsers can be called the same way.
 */
fun JsonElement.parse_String(context: CallContext): String = asValue().stringValue()

/**
 * Leaf writers like this one keep the registry parameter without reading it, so every jsonify_
 * function is called with the same two arguments. The suppression silences the unused-parameter
 * warning this causes.
 */
@Suppress("UNUSED_PARAMETER")
fun String.jsonify_String(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) { __builder.value(this) }

/**
 * Maps elements in order, one String per array element. For example, ["a","b"] gives listOf("a",
 * "b") and [] gives an empty list.
 */
fun JsonElement.parse_List_String(context: CallContext) = asArray().elements().map {
    it.asValue().stringValue()
}

@Suppress("UNUSED_PARAMETER")
fun List<String>.jsonify_List_String(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) { 
    // The array node is filled inside also before nodeSetter receives it, so the value slot is
    // assigned once with its complete contents.
    __builder.nodeSetter(__builder.factory.arrayNode().also { __child ->
        val __childBuilder = JsonArrayBuilderContext(__child, __builder.factory, __builder.mapper)

        // push appends each string as a scalar element in list order; an empty list still produces
        // [].
        forEach { __childBuilder.push(it) }
    })
}

/**
 * All three keys are required. asObject() is evaluated again for each field, and a missing key
 * makes its !! throw NullPointerException before any request is built.
 */
fun JsonElement.parse_LoadArenaRequest(context: CallContext): LoadArenaRequest = 
    LoadArenaRequest(
        arenaId = asObject().get("arenaId")!!.asValue().stringValue(),
        etag = asObject().get("etag")!!.asValue().stringValue(),
        loadFully = asObject().get("loadFully")!!.asValue().boolValue()
    )

fun JsonElement.parse_List_LoadArenaRequest(context: CallContext) = asArray().elements().map {
    it.parse_LoadArenaRequest(context)
}

@Suppress("UNUSED_PARAMETER")
fun LoadArenaRequest.jsonify_LoadArenaRequest(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    // Keys are written in alphabetical order, as in the other writers here. parse_LoadArenaRequest
    // looks keys up by name, so the order does not affect reading them back.
    __builder.put("arenaId", arenaId)
    __builder.put("etag", etag)
    __builder.put("loadFully", loadFully)
}

@Suppress("UNUSED_PARAMETER")
fun List<LoadArenaRequest>.jsonify_List_LoadArenaRequest(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) { 
    __builder.nodeSetter(__builder.factory.arrayNode().also { __child ->
        val __childBuilder = JsonArrayBuilderContext(__child, __builder.factory, __builder.mapper)

        forEach {
            // For each item, pushContext reserves the next array slot, and nodeSetter fills that
            // slot with a new object node. A JsonBuilderContext over the object node lets the item
            // writer put its fields there, and the registry is passed through unchanged. The other
            // list-of-object writers in this file repeat this sequence.
            val __itemBuilder = __childBuilder.pushContext()
            __itemBuilder.nodeSetter(__itemBuilder.factory.objectNode().also { __item ->
                val __itemObjectBuilder = JsonBuilderContext(__item, __itemBuilder.factory, __itemBuilder.mapper)
                it.jsonify_LoadArenaRequest(__itemObjectBuilder, __registry)
            })
        }
    })
}

/**
 * Only requires each element to be an object. The records keep their raw JSON form and are not
 * turned into typed values here.
 */
fun JsonElement.parse_List_JsonObject(context: CallContext) = asArray().elements().map {
    it.asObject()
}

/**
 * Chooses the variant by the className key. A missing key throws "Class name is not found" and an
 * unknown value throws "Class name is not recognized". The accepted names are the simpleName
 * strings jsonify_ArenaResponse writes: ArenaResponse.Update is written as "Update" and read back
 * by the third branch.
 */
fun JsonElement.parse_ArenaResponse(context: CallContext): ArenaResponse {
    when (asObject().get("className")?.asValue()?.stringValue() ?:
        throw IllegalStateException("Class name is not found")
    ) {
        "FailedToConnect" -> return ArenaResponse.FailedToConnect(
            arenaId = asObject().get("arenaId")!!.asValue().stringValue()
        )
        "TooManyUpdates" -> return ArenaResponse.TooManyUpdates(
            arenaId = asObject().get("arenaId")!!.asValue().stringValue(),
            actualEtag = asObject().get("actualEtag")!!.asValue().stringValue()
        )
        "Update" -> return ArenaResponse.Update(
            arenaId = asObject().get("arenaId")!!.asValue().stringValue(),
            etag = asObject().get("etag")!!.asValue().stringValue(),
            records = asObject().get("records")!!.parse_List_JsonObject(context),
            full = asObject().get("full")!!.asValue().boolValue()
        )
        else -> throw IllegalStateException("Class name is not recognized")
    }
}

/**
 * Each element carries its own className, since parse_ArenaResponse dispatches per element. An
 * exception from one element propagates out of map and aborts the whole list.
 */
fun JsonElement.parse_List_ArenaResponse(context: CallContext) = asArray().elements().map {
    it.parse_ArenaResponse(context)
}

/**
 * Tags the object with the simple name of its runtime class, then lets the registry serialize the
 * rest by that runtime class. parse_List_JsonObject does not read this tag back.
 */
fun JsonObject.jsonify_JsonObject(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("className", this::class.simpleName!!)
    __registry.serialize(this, this::class, __builder)
}

fun ArenaResponse.jsonify_ArenaResponse(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // The tag is the simple name of the runtime subclass, which is the string parse_ArenaResponse
    // matches on. The remaining keys follow in alphabetical order for each variant.
    __builder.put("className", this::class.simpleName!!)
    when(this){
        is ArenaResponse.TooManyUpdates -> this.apply {
            __builder.put("actualEtag", actualEtag)
            __builder.put("arenaId", arenaId)
        }
        is ArenaResponse.Update -> this.apply {
            __builder.put("arenaId", arenaId)
            __builder.put("etag", etag)
            __builder.put("full", full)
            // records is set directly on the underlying Jackson node as a freshly built array.
            // Each record becomes an object holding its className plus whatever the registry
            // writes for it.
            __builder.__node.set<JsonNode>("records", __builder.__factory.arrayNode().also { __child ->
                val __childBuilder = JsonArrayBuilderContext(__child, __builder.__factory, __builder.__mapper)

                records.forEach {
                    val __itemBuilder = __childBuilder.pushContext()
                    __itemBuilder.nodeSetter(__itemBuilder.factory.objectNode().also { __item ->
                        val __itemObjectBuilder = JsonBuilderContext(__item, __itemBuilder.factory, __itemBuilder.mapper)
                        it.jsonify_JsonObject(__itemObjectBuilder, __registry)
                    })
                }
            })
        }
        is ArenaResponse.FailedToConnect -> this.apply {
            __builder.put("arenaId", arenaId)
        }
    }
}

@Suppress("UNUSED_PARAMETER")
fun List<ArenaResponse>.jsonify_List_ArenaResponse(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) { 
    __builder.nodeSetter(__builder.factory.arrayNode().also { __child ->
        val __childBuilder = JsonArrayBuilderContext(__child, __builder.factory, __builder.mapper)

        forEach {
            val __itemBuilder = __childBuilder.pushContext()
            __itemBuilder.nodeSetter(__itemBuilder.factory.objectNode().also { __item ->
                val __itemObjectBuilder = JsonBuilderContext(__item, __itemBuilder.factory, __itemBuilder.mapper)
                it.jsonify_ArenaResponse(__itemObjectBuilder, __registry)
            })
        }
    })
}

/**
 * Unlike the field-by-field parsers, ARecord is handed whole to context.registry, and the element
 * must be an object.
 */
fun JsonElement.parse_ARecord(context: CallContext): ARecord = context.registry.deserialize(this.asObject(), context)

/**
 * Reference parsing is delegated to the registry together with a fixed closure object. The result
 * is a non-null Ref, in contrast to parse_RefNullable_ARecord.
 */
fun JsonElement.parse_Ref_ARecord(context: CallContext): Ref<ARecord> {
    return context.registry.deserializeRef(this, context, ParserFunctionsParseRefARecordClosure)
}

/**
 * ref is required and parsed as a reference. fullResolve is optional and stays null when absent,
 * so callers see three states: true, false or unspecified.
 */
fun JsonElement.parse_ResolveRefRequest(context: CallContext): ResolveRefRequest = 
    ResolveRefRequest(
        ref = asObject().get("ref")!!.parse_Ref_ARecord(context),
        fullResolve = asObject().get("fullResolve")?.asValue()?.boolValue()
    )

fun JsonElement.parse_List_ResolveRefRequest(context: CallContext) = asArray().elements().map {
    it.parse_ResolveRefRequest(context)
}

@Suppress("UNUSED_PARAMETER")
fun ResolveRefRequest.jsonify_ResolveRefRequest(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    // The writer emits arenaId, id and the ref's selector, whereas parse_ResolveRefRequest reads
    // only ref and fullResolve. fullResolve is omitted when null.
    __builder.put("arenaId", arenaId)
    fullResolve?.let { __builder.put("fullResolve", it) }
    __builder.put("id", id)
    // The reference is written as the result of selector(), not as a nested object.
    __builder.put("ref", ref?.selector())
}

@Suppress("UNUSED_PARAMETER")
fun List<ResolveRefRequest>.jsonify_List_ResolveRefRequest(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) { 
    __builder.nodeSetter(__builder.factory.arrayNode().also { __child ->
        val __childBuilder = JsonArrayBuilderContext(__child, __builder.factory, __builder.mapper)

        forEach {
            val __itemBuilder = __childBuilder.pushContext()
            __itemBuilder.nodeSetter(__itemBuilder.factory.objectNode().also { __item ->
                val __itemObjectBuilder = JsonBuilderContext(__item, __itemBuilder.factory, __itemBuilder.mapper)
                it.jsonify_ResolveRefRequest(__itemObjectBuilder, __registry)
            })
        }
    })
}

fun JsonElement.parse_ArenaEtag(context: CallContext): ArenaEtag = 
    ArenaEtag(
        arenaId = asObject().get("arenaId")!!.asValue().stringValue(),
        currentEtag = asObject().get("currentEtag")!!.asValue().stringValue()
    )

/**
 * Both keys are required. records stay raw objects, and arenaEtag is parsed as a nested object
 * with its own two required keys.
 */
fun JsonElement.parse_ResolveRefsResponse(context: CallContext): ResolveRefsResponse = 
    ResolveRefsResponse(
        records = asObject().get("records")!!.parse_List_JsonObject(context),
        arenaEtag = asObject().get("arenaEtag")!!.parse_ArenaEtag(context)
    )

fun JsonElement.parse_List_ResolveRefsResponse(context: CallContext) = asArray().elements().map {
    it.parse_ResolveRefsResponse(context)
}

@Suppress("UNUSED_PARAMETER")
fun ArenaEtag.jsonify_ArenaEtag(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    __builder.put("arenaId", arenaId)
    __builder.put("currentEtag", currentEtag)
}

@Suppress("UNUSED_PARAMETER")
fun ResolveRefsResponse.jsonify_ResolveRefsResponse(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    // putContext reserves the arenaEtag key and an object node is attached there. The nested
    // writer then fills that node with arenaId and currentEtag.
    val __arenaEtagBuilder = __builder.putContext("arenaEtag")
    __arenaEtagBuilder.nodeSetter(__arenaEtagBuilder.factory.objectNode().also { __value ->
        val __valueBuilder = JsonBuilderContext(__value, __arenaEtagBuilder.factory, __arenaEtagBuilder.mapper)
        arenaEtag?.jsonify_ArenaEtag(__valueBuilder, __registry)
    })
    __builder.__node.set<JsonNode>("records", __builder.__factory.arrayNode().also { __child ->
        val __childBuilder = JsonArrayBuilderContext(__child, __builder.__factory, __builder.__mapper)

        records.forEach {
            val __itemBuilder = __childBuilder.pushContext()
            __itemBuilder.nodeSetter(__itemBuilder.factory.objectNode().also { __item ->
                val __itemObjectBuilder = JsonBuilderContext(__item, __itemBuilder.factory, __itemBuilder.mapper)
                it.jsonify_JsonObject(__itemObjectBuilder, __registry)
            })
        }
    })
}

@Suppress("UNUSED_PARAMETER")
fun List<ResolveRefsResponse>.jsonify_List_ResolveRefsResponse(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) { 
    __builder.nodeSetter(__builder.factory.arrayNode().also { __child ->
        val __childBuilder = JsonArrayBuilderContext(__child, __builder.factory, __builder.mapper)

        forEach {
            val __itemBuilder = __childBuilder.pushContext()
            __itemBuilder.nodeSetter(__itemBuilder.factory.objectNode().also { __item ->
                val __itemObjectBuilder = JsonBuilderContext(__item, __itemBuilder.factory, __itemBuilder.mapper)
                it.jsonify_ResolveRefsResponse(__itemObjectBuilder, __registry)
            })
        }
    })
}

/**
 * Uses the same delegation as parse_Ref_ARecord, but through tryDeserializeRef, whose result may
 * be null.
 */
fun JsonElement.parse_RefNullable_ARecord(context: CallContext): Ref<ARecord>? {
    return context.registry.tryDeserializeRef<ARecord>(this, context, ParserFunctionsParseRefNullableARecordClosure)
}

/**
 * mapNotNull drops each element for which the nullable parser returns null, so the list can be
 * shorter than the JSON array. For example, three elements with one yielding null give two refs.
 */
fun JsonElement.parse_List_Ref_ARecord(context: CallContext) = asArray().elements().mapNotNull {
    it.parse_RefNullable_ARecord(context)
}

@Suppress("UNUSED_PARAMETER")
fun List<Ref<ARecord>>.jsonify_List_Ref_ARecord(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) { 
    __builder.nodeSetter(__builder.factory.arrayNode().also { __child ->
        val __childBuilder = JsonArrayBuilderContext(__child, __builder.factory, __builder.mapper)

        // Each ref is written as its selector() value, so the list becomes a flat array rather
        // than an array of objects.
        forEach { __childBuilder.push(it.selector()) }
    })
}

fun JsonElement.parse_List_ArenaEtag(context: CallContext) = asArray().elements().map {
    it.parse_ArenaEtag(context)
}

/**
 * Both arrays are required. currentEtags elements are parsed as ArenaEtag objects, and records
 * stay raw.
 */
fun JsonElement.parse_ResolvedRecords(context: CallContext): ResolvedRecords = 
    ResolvedRecords(
        records = asObject().get("records")!!.parse_List_JsonObject(context),
        currentEtags = asObject().get("currentEtags")!!.parse_List_ArenaEtag(context)
    )

@Suppress("UNUSED_PARAMETER")
fun ResolvedRecords.jsonify_ResolvedRecords(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    // currentEtags is written before records, which keeps the keys alphabetical. Each etag becomes
    // an object with arenaId and currentEtag.
    __builder.__node.set<JsonNode>("currentEtags", __builder.__factory.arrayNode().also { __child ->
        val __childBuilder = JsonArrayBuilderContext(__child, __builder.__factory, __builder.__mapper)

        currentEtags.forEach {
            val __itemBuilder = __childBuilder.pushContext()
            __itemBuilder.nodeSetter(__itemBuilder.factory.objectNode().also { __item ->
                val __itemObjectBuilder = JsonBuilderContext(__item, __itemBuilder.factory, __itemBuilder.mapper)
                it.jsonify_ArenaEtag(__itemObjectBuilder, __registry)
            })
        }
    })
    __builder.__node.set<JsonNode>("records", __builder.__factory.arrayNode().also { __child ->
        val __childBuilder = JsonArrayBuilderContext(__child, __builder.__factory, __builder.__mapper)

        records.forEach {
            val __itemBuilder = __childBuilder.pushContext()
            __itemBuilder.nodeSetter(__itemBuilder.factory.objectNode().also { __item ->
                val __itemObjectBuilder = JsonBuilderContext(__item, __itemBuilder.factory, __itemBuilder.mapper)
                it.jsonify_JsonObject(__itemObjectBuilder, __registry)
            })
        }
    })
}

/**
 * KDateTime is carried as an object with a single string key, value. The text is kept as is, with
 * no date parsing here.
 */
fun JsonElement.parse_KDateTime(context: CallContext): KDateTime = 
    KDateTime(
        value = asObject().get("value")!!.asValue().stringValue()
    )

/**
 * time must be present as a KDateTime object and address as a string. userAgent may be absent and
 * then stays null.
 */
fun JsonElement.parse_AccessRecord(context: CallContext): AccessRecord = 
    AccessRecord(
        time = asObject().get("time")!!.parse_KDateTime(context),
        address = asObject().get("address")!!.asValue().stringValue(),
        userAgent = asObject().get("userAgent")?.asValue()?.stringValue()
    )

@Suppress("UNUSED_PARAMETER")
fun KDateTime.jsonify_KDateTime(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    __builder.put("value", value)
}

@Suppress("UNUSED_PARAMETER")
fun AccessRecord.jsonify_AccessRecord(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    __builder.put("address", address)
    // time is written as a nested object through putContext, giving the {"value": ...} shape that
    // parse_KDateTime expects. userAgent is skipped when null.
    val __timeBuilder = __builder.putContext("time")
    __timeBuilder.nodeSetter(__timeBuilder.factory.objectNode().also { __value ->
        val __valueBuilder = JsonBuilderContext(__value, __timeBuilder.factory, __timeBuilder.mapper)
        time?.jsonify_KDateTime(__valueBuilder, __registry)
    })
    userAgent?.let { __builder.put("userAgent", it) }
}

/**
 * message is required; parameter is optional and becomes null when missing.
 */
fun JsonElement.parse_ValidationError(context: CallContext): ValidationError = 
    ValidationError(
        message = asObject().get("message")!!.asValue().stringValue(),
        parameter = asObject().get("parameter")?.asValue()?.stringValue()
    )

/**
 * toTypedArray turns the mapped list into the Array that ValidationResult is built from. The other
 * parse_Array_ functions below do the same for their element types.
 */
fun JsonElement.parse_Array_ValidationError(context: CallContext) = asArray().elements().map {
    it.parse_ValidationError(context)
}.toTypedArray()

fun JsonElement.parse_ValidationResult(context: CallContext): ValidationResult = 
    ValidationResult(
        errors = asObject().get("errors")!!.parse_Array_ValidationError(context)
    )

/**
 * Every key is optional, so {} yields a FailureInfo with all six fields null. validationError is
 * the only nested object; the rest are strings.
 */
fun JsonElement.parse_FailureInfo(context: CallContext): FailureInfo = 
    FailureInfo(
        authenticationError = asObject().get("authenticationError")?.asValue()?.stringValue(),
        securityError = asObject().get("securityError")?.asValue()?.stringValue(),
        validationError = asObject().get("validationError")?.parse_ValidationResult(context),
        requestError = asObject().get("requestError")?.asValue()?.stringValue(),
        transportError = asObject().get("transportError")?.asValue()?.stringValue(),
        notFoundError = asObject().get("notFoundError")?.asValue()?.stringValue()
    )

/**
 * timeSpent is read with intValue(), while the token and time counters elsewhere in this file use
 * longValue(). query and stackTrace are required strings.
 */
fun JsonElement.parse_DBQueryStat(context: CallContext): DBQueryStat = 
    DBQueryStat(
        timeSpent = asObject().get("timeSpent")!!.asValue().intValue(),
        query = asObject().get("query")!!.asValue().stringValue(),
        stackTrace = asObject().get("stackTrace")!!.asValue().stringValue()
    )

fun JsonElement.parse_Array_DBQueryStat(context: CallContext) = asArray().elements().map {
    it.parse_DBQueryStat(context)
}.toTypedArray()

fun JsonElement.parse_ExternalAPICallStat(context: CallContext): ExternalAPICallStat = 
    ExternalAPICallStat(
        timeSpent = asObject().get("timeSpent")!!.asValue().intValue(),
        query = asObject().get("query")!!.asValue().stringValue()
    )

fun JsonElement.parse_Array_ExternalAPICallStat(context: CallContext) = asArray().elements().map {
    it.parse_ExternalAPICallStat(context)
}.toTypedArray()

/**
 * requestPath, requestPayload, responseSize, timeSpent, dbQueries and externalCalls are required.
 * limitsTokensRemaining and clientTime are optional longs. requestPayload is taken with asSelf()
 * instead of a typed parser, so its content is not interpreted here.
 */
fun JsonElement.parse_ServerStats(context: CallContext): ServerStats = 
    ServerStats(
        requestPath = asObject().get("requestPath")!!.asValue().stringValue(),
        requestPayload = asObject().get("requestPayload")!!.asSelf(),
        responseSize = asObject().get("responseSize")!!.asValue().intValue(),
        limitsTokensRemaining = asObject().get("limitsTokensRemaining")?.asValue()?.longValue(),
        timeSpent = asObject().get("timeSpent")!!.asValue().intValue(),
        dbQueries = asObject().get("dbQueries")!!.parse_Array_DBQueryStat(context),
        externalCalls = asObject().get("externalCalls")!!.parse_Array_ExternalAPICallStat(context),
        clientTime = asObject().get("clientTime")?.asValue()?.longValue()
    )

fun JsonElement.parse_Array_String(context: CallContext) = asArray().elements().map {
    it.asValue().stringValue()
}.toTypedArray()

/**
 * The JSON key pushId fills the fluxId property, and jsonify_PacketMeta writes it back under
 * pushId. Renaming only one side would lose the value on a round trip.
 */
fun JsonElement.parse_PacketMeta(context: CallContext): PacketMeta = 
    PacketMeta(
        extensionClasses = asObject().get("extensionClasses")?.parse_Array_String(context),
        fluxId = asObject().get("pushId")?.asValue()?.stringValue()
    )

/**
 * Reads the same fields as the Update branch of parse_ArenaResponse but without a className check.
 * It therefore accepts the untagged objects that jsonify_Update writes into Packet.updates.
 */
fun JsonElement.parse_Update(context: CallContext): ArenaResponse.Update = 
    ArenaResponse.Update(
        arenaId = asObject().get("arenaId")!!.asValue().stringValue(),
        etag = asObject().get("etag")!!.asValue().stringValue(),
        records = asObject().get("records")!!.parse_List_JsonObject(context),
        full = asObject().get("full")!!.asValue().boolValue()
    )

fun JsonElement.parse_Array_Update(context: CallContext) = asArray().elements().map {
    it.parse_Update(context)
}.toTypedArray()

/**
 * id, path and payload are required, and every other key is optional and becomes null. failure,
 * stats, meta and updates go through their nested parsers only when present. payload is kept via
 * asSelf(), like ServerStats.requestPayload.
 */
fun JsonElement.parse_Packet(context: CallContext): Packet = 
    Packet(
        id = asObject().get("id")!!.asValue().intValue(),
        path = asObject().get("path")!!.asValue().stringValue(),
        payload = asObject().get("payload")!!.asSelf(),
        mid = asObject().get("mid")?.asValue()?.stringValue(),
        mac = asObject().get("mac")?.asValue()?.stringValue(),
        failure = asObject().get("failure")?.parse_FailureInfo(context),
        stats = asObject().get("stats")?.parse_ServerStats(context),
        limitsTokensRemaining = asObject().get("limitsTokensRemaining")?.asValue()?.longValue(),
        meta = asObject().get("meta")?.parse_PacketMeta(context),
        updates = asObject().get("updates")?.parse_Array_Update(context),
        epoch = asObject().get("epoch")?.asValue()?.longValue()
    )

@Suppress("UNUSED_PARAMETER")
fun ValidationError.jsonify_ValidationError(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    __builder.put("message", message)
    parameter?.let { __builder.put("parameter", it) }
}

@Suppress("UNUSED_PARAMETER")
fun ValidationResult.jsonify_ValidationResult(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    // errors is always written, as [] when empty. parse_ValidationResult reads this key with !!,
    // so it has to be present.
    __builder.__node.set<JsonNode>("errors", __builder.__factory.arrayNode().also { __child ->
        val __childBuilder = JsonArrayBuilderContext(__child, __builder.__factory, __builder.__mapper)

        errors.forEach {
            val __itemBuilder = __childBuilder.pushContext()
            __itemBuilder.nodeSetter(__itemBuilder.factory.objectNode().also { __item ->
                val __itemObjectBuilder = JsonBuilderContext(__item, __itemBuilder.factory, __itemBuilder.mapper)
                it.jsonify_ValidationError(__itemObjectBuilder, __registry)
            })
        }
    })
}

@Suppress("UNUSED_PARAMETER")
fun FailureInfo.jsonify_FailureInfo(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    // Only non-null fields are written, so a FailureInfo with nothing set serializes to {} and
    // parses back to the same all-null state.
    authenticationError?.let { __builder.put("authenticationError", it) }
    notFoundError?.let { __builder.put("notFoundError", it) }
    requestError?.let { __builder.put("requestError", it) }
    securityError?.let { __builder.put("securityError", it) }
    transportError?.let { __builder.put("transportError", it) }
    // validationError is the one nested object. It is written under its own key through putContext
    // and jsonify_ValidationResult.
    validationError?.let { it1 ->
        val __validationErrorBuilder = __builder.putContext("validationError")
        __validationErrorBuilder.nodeSetter(__validationErrorBuilder.factory.objectNode().also { __value ->
            val __valueBuilder = JsonBuilderContext(__value, __validationErrorBuilder.factory, __validationErrorBuilder.mapper)
            it1.jsonify_ValidationResult(__valueBuilder, __registry)
        })
    }
}

@Suppress("UNUSED_PARAMETER")
fun PacketMeta.jsonify_PacketMeta(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    // extensionClasses is written as a flat string array only when non-null; an empty array is
    // still written as [].
    extensionClasses?.let { __builder.__node.set<JsonNode>("extensionClasses", __builder.__factory.arrayNode().also { __child ->
        val __childBuilder = JsonArrayBuilderContext(__child, __builder.__factory, __builder.__mapper)

        it.forEach { __childBuilder.push(it) }
    }) }
    fluxId?.let { __builder.put("pushId", it) }
}

@Suppress("UNUSED_PARAMETER")
fun DBQueryStat.jsonify_DBQueryStat(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    __builder.put("query", query)
    __builder.put("stackTrace", stackTrace)
    __builder.put("timeSpent", timeSpent)
}

@Suppress("UNUSED_PARAMETER")
fun ExternalAPICallStat.jsonify_ExternalAPICallStat(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    __builder.put("query", query)
    __builder.put("timeSpent", timeSpent)
}

@Suppress("UNUSED_PARAMETER")
fun ServerStats.jsonify_ServerStats(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    // Optional longs are omitted when null, while both stat arrays are always present, matching
    // the !! reads in parse_ServerStats.
    clientTime?.let { __builder.put("clientTime", it) }
    __builder.__node.set<JsonNode>("dbQueries", __builder.__factory.arrayNode().also { __child ->
        val __childBuilder = JsonArrayBuilderContext(__child, __builder.__factory, __builder.__mapper)

        dbQueries.forEach {
            val __itemBuilder = __childBuilder.pushContext()
            __itemBuilder.nodeSetter(__itemBuilder.factory.objectNode().also { __item ->
                val __itemObjectBuilder = JsonBuilderContext(__item, __itemBuilder.factory, __itemBuilder.mapper)
                it.jsonify_DBQueryStat(__itemObjectBuilder, __registry)
            })
        }
    })
    __builder.__node.set<JsonNode>("externalCalls", __builder.__factory.arrayNode().also { __child ->
        val __childBuilder = JsonArrayBuilderContext(__child, __builder.__factory, __builder.__mapper)

        externalCalls.forEach {
            val __itemBuilder = __childBuilder.pushContext()
            __itemBuilder.nodeSetter(__itemBuilder.factory.objectNode().also { __item ->
                val __itemObjectBuilder = JsonBuilderContext(__item, __itemBuilder.factory, __itemBuilder.mapper)
                it.jsonify_ExternalAPICallStat(__itemObjectBuilder, __registry)
            })
        }
    })
    limitsTokensRemaining?.let { __builder.put("limitsTokensRemaining", it) }
    __builder.put("requestPath", requestPath)
    // requestPayload is passed to put unchanged; on reading it comes back through asSelf() in
    // parse_ServerStats.
    __builder.put("requestPayload", requestPayload)
    __builder.put("responseSize", responseSize)
    __builder.put("timeSpent", timeSpent)
}

@Suppress("UNUSED_PARAMETER")
fun ArenaResponse.Update.jsonify_Update(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    // Writes no className, unlike jsonify_ArenaResponse, so its output is read with parse_Update
    // rather than parse_ArenaResponse.
    __builder.put("arenaId", arenaId)
    __builder.put("etag", etag)
    __builder.put("full", full)
    __builder.__node.set<JsonNode>("records", __builder.__factory.arrayNode().also { __child ->
        val __childBuilder = JsonArrayBuilderContext(__child, __builder.__factory, __builder.__mapper)

        records.forEach {
            val __itemBuilder = __childBuilder.pushContext()
            __itemBuilder.nodeSetter(__itemBuilder.factory.objectNode().also { __item ->
                val __itemObjectBuilder = JsonBuilderContext(__item, __itemBuilder.factory, __itemBuilder.mapper)
                it.jsonify_JsonObject(__itemObjectBuilder, __registry)
            })
        }
    })
}

@Suppress("UNUSED_PARAMETER")
fun Packet.jsonify_Packet(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    // Keys are emitted in alphabetical order. failure, meta and stats each get an object built by
    // their own writer, and every optional is skipped when null. The smallest packet therefore has
    // only id, path and payload.
    epoch?.let { __builder.put("epoch", it) }
    failure?.let {
        val __failureBuilder = __builder.putContext("failure")
        __failureBuilder.nodeSetter(__failureBuilder.factory.objectNode().also { __value ->
            val __valueBuilder = JsonBuilderContext(__value, __failureBuilder.factory, __failureBuilder.mapper)
            it.jsonify_FailureInfo(__valueBuilder, __registry)
        })
    }
    __builder.put("id", id)
    limitsTokensRemaining?.let { __builder.put("limitsTokensRemaining", it) }
    mac?.let { __builder.put("mac", it) }
    meta?.let {
        val __metaBuilder = __builder.putContext("meta")
        __metaBuilder.nodeSetter(__metaBuilder.factory.objectNode().also { __value ->
            val __valueBuilder = JsonBuilderContext(__value, __metaBuilder.factory, __metaBuilder.mapper)
            it.jsonify_PacketMeta(__valueBuilder, __registry)
        })
    }
    mid?.let { __builder.put("mid", it) }
    __builder.put("path", path)
    __builder.put("payload", payload)
    stats?.let {
        val __statsBuilder = __builder.putContext("stats")
        __statsBuilder.nodeSetter(__statsBuilder.factory.objectNode().also { __value ->
            val __valueBuilder = JsonBuilderContext(__value, __statsBuilder.factory, __statsBuilder.mapper)
            it.jsonify_ServerStats(__valueBuilder, __registry)
        })
    }
    // updates is set directly on the node only when present. Each Update goes through
    // jsonify_Update, which pairs with parse_Array_Update on the read side.
    updates?.let { __builder.__node.set<JsonNode>("updates", __builder.__factory.arrayNode().also { __child ->
        val __childBuilder = JsonArrayBuilderContext(__child, __builder.__factory, __builder.__mapper)

        it.forEach {
            val __itemBuilder = __childBuilder.pushContext()
            __itemBuilder.nodeSetter(__itemBuilder.factory.objectNode().also { __item ->
                val __itemObjectBuilder = JsonBuilderContext(__item, __itemBuilder.factory, __itemBuilder.mapper)
                it.jsonify_Update(__itemObjectBuilder, __registry)
            })
        }
    }) }
}

/**
 * accessToken and logoutUrl are required. expires is an optional KDateTime object and refreshToken
 * an optional string.
 */
fun JsonElement.parse_TokenInfo(context: CallContext): TokenInfo = 
    TokenInfo(
        accessToken = asObject().get("accessToken")!!.asValue().stringValue(),
        expires = asObject().get("expires")?.parse_KDateTime(context),
        refreshToken = asObject().get("refreshToken")?.asValue()?.stringValue(),
        logoutUrl = asObject().get("logoutUrl")!!.asValue().stringValue()
    )

@Suppress("UNUSED_PARAMETER")
fun TokenInfo.jsonify_TokenInfo(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) { 
    __builder.put("accessToken", accessToken)
    // expires is written as a nested {"value": ...} object only when set, and parse_TokenInfo
    // reads it back through parse_KDateTime.
    expires?.let {
        val __expiresBuilder = __builder.putContext("expires")
        __expiresBuilder.nodeSetter(__expiresBuilder.factory.objectNode().also { __value ->
            val __valueBuilder = JsonBuilderContext(__value, __expiresBuilder.factory, __expiresBuilder.mapper)
            it.jsonify_KDateTime(__valueBuilder, __registry)
        })
    }
    __builder.put("logoutUrl", logoutUrl)
    refreshToken?.let { __builder.put("refreshToken", it) }
}
