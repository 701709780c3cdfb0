/*
 * Converts permanent tokens to and from JSON and decodes the server's list and create replies. The
 * batch and pair parsers both call parse_ES_PermanentToken, so a token reads the same wherever it
 * appears. A token's scope is handled by the XScopeApi codecs.
 */
package circlet.client.api.impl

import circlet.client.api.auth.permanentTokens.ES_PermanentToken
import circlet.platform.api.CallContext
import circlet.platform.api.aDateTime
import circlet.platform.api.millis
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
import runtime.json.longValue
import runtime.json.stringValue

// Codecs of the permanent tokens service. A token's expiry travels as epoch millis.

fun parse_ES_PermanentToken(json: JsonElement, context: CallContext): ES_PermanentToken {
    // A missing id or name throws NullPointerException from the !! operator. An absent scope or
    // expires just gives null.
    val obj = json.asObject()
    return ES_PermanentToken(
        obj["id"]!!.asValue().stringValue(),
        obj["name"]!!.asValue().stringValue(),
        obj["scope"]?.let { parse_XScopeApi(it, context) },
        obj["expires"]?.asValue()?.longValue()?.aDateTime()
    )
}

/**
 * Mirrors the parser: scope and expires are left out when null, so a token written here and parsed
 * back keeps its nulls. The scope is nested as a value built by jsonify_XScopeApi with the same
 * registry.
 */
fun jsonify_ES_PermanentToken(value: ES_PermanentToken, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("id", value.id)
    builder.put("name", value.name)
    value.scope?.let { scope -> builder.putValue("scope") { this.value { jsonify_XScopeApi(scope, this, registry) } } }
    value.expires?.let { builder.put("expires", it.millis) }
}

fun parse_Batch_ES_PermanentToken(json: JsonElement, context: CallContext): Batch<ES_PermanentToken> {
    val obj = json.asObject()
    // next and data are required. totalCount may be absent and then becomes null. Each data
    // element is decoded by parse_ES_PermanentToken in array order.
    return Batch(
        obj["next"]!!.asValue().stringValue(),
        obj["totalCount"]?.asValue()?.intValue(),
        obj["data"]!!.asArray().elements().map { parse_ES_PermanentToken(it, context) }
    )
}

fun parse_Pair_ES_PermanentToken_String(json: JsonElement, context: CallContext): Pair<ES_PermanentToken, String> {
    val obj = json.asObject()
    return Pair(parse_ES_PermanentToken(obj["first"]!!, context), obj["second"]!!.asValue().stringValue())
}
