@file:JvmName("ParserFunctionsKt")

package circlet.pipelines.api.impl

import circlet.pipelines.api.DeclaredParameterDTO
import circlet.pipelines.api.DeclaredParameterDTO.CheckboxDeclaredParameterDTO
import circlet.pipelines.api.DeclaredParameterDTO.PlainDeclaredParameterDTO
import circlet.pipelines.api.DeclaredParameterDTO.SecretDeclaredParameterDTO
import circlet.pipelines.api.DeclaredParameterDTO.SelectDeclaredParameterDTO
import circlet.pipelines.api.DeclaredParameterDTO.TextDeclaredParameterDTO
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import com.fasterxml.jackson.databind.JsonNode
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.stringValue

// The "className" field selects which concrete DTO subtype is built.
fun JsonElement.parse_DeclaredParameterDTO(context: CallContext) : DeclaredParameterDTO {
    // className is read first because it decides which set of fields is required.
    val className = this.asObject().get("className")?.let {it.asValue()?.stringValue() } ?: error("Class name is not found")
    // Any className other than the five listed fails with an error rather than returning a
    // default, so a new subtype needs a branch here as well as in the jsonify function.
    return when (className) {
        "TextDeclaredParameterDTO" -> {
            // Required fields use non-null assertions, so an absent key throws a
            // NullPointerException rather than the descriptive error used for className.
            val name = this.asObject().get("name")!!.asValue().stringValue()
            // Optional fields become null when the key is absent or not a plain value, matching
            // the jsonify side, which omits null fields entirely.
            val value = this.asObject().get("value")?.let {it.asValue()?.stringValue() }
            val description = this.asObject().get("description")?.let {it.asValue()?.stringValue() }
            val readOnly = this.asObject().get("readOnly")!!.asValue().boolValue()
            TextDeclaredParameterDTO(
                name = name,
                value = value,
                description = description,
                readOnly = readOnly
            )
        }
        "SecretDeclaredParameterDTO" -> {
            val name = this.asObject().get("name")!!.asValue().stringValue()
            val value = this.asObject().get("value")?.let {it.asValue()?.stringValue() }
            val description = this.asObject().get("description")?.let {it.asValue()?.stringValue() }
            val readOnly = this.asObject().get("readOnly")!!.asValue().boolValue()
            val requiresValue = this.asObject().get("requiresValue")!!.asValue().boolValue()
            SecretDeclaredParameterDTO(
                name = name,
                value = value,
                description = description,
                readOnly = readOnly,
                requiresValue = requiresValue
            )
        }
        "SelectDeclaredParameterDTO" -> {
            val name = this.asObject().get("name")!!.asValue().stringValue()
            val value = this.asObject().get("value")?.let {it.asValue()?.stringValue() }
            // The options field is required and must be an array; a missing field fails the
            // non-null assertion before any list parsing.
            val options = this.asObject().get("options")!!.parse_List_String(context)
            val multiSelect = this.asObject().get("multiSelect")!!.asValue().boolValue()
            val valueSeparator = this.asObject().get("valueSeparator")!!.asValue().stringValue()
            val description = this.asObject().get("description")?.let {it.asValue()?.stringValue() }
            val readOnly = this.asObject().get("readOnly")!!.asValue().boolValue()
            SelectDeclaredParameterDTO(
                name = name,
                value = value,
                options = options,
                multiSelect = multiSelect,
                valueSeparator = valueSeparator,
                description = description,
                readOnly = readOnly
            )
        }
        "CheckboxDeclaredParameterDTO" -> {
            val name = this.asObject().get("name")!!.asValue().stringValue()
            // Unlike the other subtypes, a checkbox always carries a value; a missing "value"
            // field throws here instead of yielding null.
            val value = this.asObject().get("value")!!.asValue().stringValue()
            val checkedValue = this.asObject().get("checkedValue")!!.asValue().stringValue()
            val uncheckedValue = this.asObject().get("uncheckedValue")!!.asValue().stringValue()
            val description = this.asObject().get("description")?.let {it.asValue()?.stringValue() }
            val readOnly = this.asObject().get("readOnly")!!.asValue().boolValue()
            CheckboxDeclaredParameterDTO(
                name = name,
                value = value,
                checkedValue = checkedValue,
                uncheckedValue = uncheckedValue,
                description = description,
                readOnly = readOnly
            )
        }
        "PlainDeclaredParameterDTO" -> {
            val name = this.asObject().get("name")!!.asValue().stringValue()
            val value = this.asObject().get("value")?.let {it.asValue()?.stringValue() }
            val description = this.asObject().get("description")?.let {it.asValue()?.stringValue() }
            val readOnly = this.asObject().get("readOnly")!!.asValue().boolValue()
            PlainDeclaredParameterDTO(
                name = name,
                value = value,
                description = description,
                readOnly = readOnly
            )
        }
        else -> error("Class name is not recognized")
    }
}
/**
 * Elements are parsed in order and the first malformed element aborts the whole list; an empty
 * array gives an empty list.
 */
public fun JsonElement.parse_List_DeclaredParameterDTO(context: CallContext) : List<DeclaredParameterDTO> {
    return this.asArray().elements().map {
        it.parse_DeclaredParameterDTO(context)
    }
}
public fun DeclaredParameterDTO.jsonify_DeclaredParameterDTO(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) : Unit {
    // The simple name written here is the exact key parse_DeclaredParameterDTO matches on, so
    // renaming a subtype breaks reading of already stored JSON unless the parser's string is
    // renamed too.
    val className = this::class.simpleName!!
    __builder.put("className", className)
    // Fields within each branch are written in alphabetical order after className; the parser
    // looks fields up by key, so the order does not affect reading back.
    when (this) {
        is PlainDeclaredParameterDTO ->  {
            // A null description is left out rather than written as JSON null.
            this.description?.let {
                __builder.put("description", it)
            }
            __builder.put("name", this.name)
            __builder.put("readOnly", this.readOnly)
            this.value?.let {
                __builder.put("value", it)
            }
        }
        is SecretDeclaredParameterDTO -> {
            this.description?.let {
                __builder.put("description", it)
            }
            __builder.put("name", this.name)
            __builder.put("readOnly", this.readOnly)
            // requiresValue is always written because the parser asserts it is present for secret
            // parameters.
            __builder.put("requiresValue", this.requiresValue)
            this.value?.let {
                __builder.put("value", it)
            }
        }
        is TextDeclaredParameterDTO -> {
            this.description?.let {
                __builder.put("description", it)
            }
            __builder.put("name", this.name)
            __builder.put("readOnly", this.readOnly)
            this.value?.let {
                __builder.put("value", it)
            }
        }
        is CheckboxDeclaredParameterDTO -> {
            __builder.put("checkedValue", this.checkedValue)
            this.description?.let {
                __builder.put("description", it)
            }
            __builder.put("name", this.name)
            __builder.put("readOnly", this.readOnly)
            __builder.put("uncheckedValue", this.uncheckedValue)
            __builder.put("value", this.value)
        }
        is SelectDeclaredParameterDTO -> {
            this.description?.let {
                __builder.put("description", it)
            }
            __builder.put("multiSelect", this.multiSelect)
            __builder.put("name", this.name)
            // The options array node is attached to the object before it is filled, so elements
            // pushed through options2 land in the output; an empty list still writes "options" as
            // an empty array.
            val options1 = __builder.__factory.arrayNode()
            __builder.__node.set<JsonNode>("options", options1)
            val options2 = JsonArrayBuilderContext(options1, __builder.__factory, __builder.__mapper)
            for (options3 in this.options) {
                options2.push(options3)
            }
            __builder.put("readOnly", this.readOnly)
            this.value?.let {
                __builder.put("value", it)
            }
            // valueSeparator is always written since the select parser treats it as required.
            __builder.put("valueSeparator", this.valueSeparator)
        }
    }
}
