package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.aDateTime
import circlet.platform.api.getMillis
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.IdeNames
import circlet.rd.api.IdeType
import circlet.rd.api.ide.versions.IdeVersionDetails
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
import runtime.json.longValue
import runtime.json.stringValue

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection", "LocalVariableName", "FoldInitializerAndIfToElvis")
public fun JsonElement.parse_IdeVersionDetails(context: CallContext) : IdeVersionDetails {
  // Every field except releaseDate is required: a missing key throws a NullPointerException from
  // !!, so one bad entry fails the whole list or batch.
  val ideName_element = get(asObject(this), "ideName")
  val _ideName = stringValue(asValue(ideName_element!!))
  val version_element = get(asObject(this), "version")
  val _version = stringValue(asValue(version_element!!))
  val versionDisplayName_element = get(asObject(this), "versionDisplayName")
  val _versionDisplayName = stringValue(asValue(versionDisplayName_element!!))
  val build_element = get(asObject(this), "build")
  val _build = stringValue(asValue(build_element!!))
  val releaseDate_element = get(asObject(this), "releaseDate")
  val _releaseDate : KotlinXDateTime? =
    if (releaseDate_element == null) null
    else aDateTime(asValue(releaseDate_element)?.let { longValue(it) }!!)
  val quality_element = get(asObject(this), "quality")
  val _quality = quality_element!!.parse_IdeVersionQuality(context)
  
  return IdeVersionDetails(_ideName, _version, _versionDisplayName, _build, _releaseDate, _quality)
}

public fun JsonElement.parse_List_IdeVersionDetails(context: CallContext) : List<IdeVersionDetails> {
  return elements(asArray(this)).map { it.parse_IdeVersionDetails(context)}
}

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection", "LocalVariableName", "FoldInitializerAndIfToElvis")
public fun JsonElement.parse_Batch_IdeVersionDetails(context: CallContext) : Batch<IdeVersionDetails> {
  val next_element = get(asObject(this), "next")
  // "next" is required here even though the writer always emits it; a batch without it fails to
  // parse.
  val _next = stringValue(asValue(next_element!!))
  val totalCount_element = get(asObject(this), "totalCount")
  // totalCount is optional, so a batch written with a null count parses back as null rather than
  // zero.
  val _totalCount : kotlin.Int? =
    if (totalCount_element == null) null
    else asValue(totalCount_element)?.let { intValue(it) }
  val data_element = get(asObject(this), "data")
  val _data = data_element!!.parse_List_IdeVersionDetails(context)
  
  return Batch(_next, _totalCount, _data)
}

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection", "LocalVariableName")
public fun IdeVersionDetails.jsonify_IdeVersionDetails(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
  builder.put("build", build)
  builder.put("ideName", ideName)
  // "quality" is always written as an object, left empty when there is no quality
  run {
    val valueBuilder = builder.putContext("quality")
    val node = valueBuilder.factory.objectNode()
    val __b = JsonBuilderContext(node, valueBuilder.factory, valueBuilder.mapper)
    this.quality?.jsonify_IdeVersionQuality(__b, registry)
    valueBuilder.nodeSetter(node)
  }
  // releaseDate is omitted entirely when null and written as epoch millis otherwise, matching what
  // parse_IdeVersionDetails reads back.
  this.releaseDate?.let{ releaseDate -> builder.put("releaseDate", getMillis(releaseDate)) }
  builder.put("version", version)
  builder.put("versionDisplayName", versionDisplayName)
}

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection", "LocalVariableName")
public fun Batch<IdeVersionDetails>.jsonify_Batch_IdeVersionDetails(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
  // The data array is attached to the parent node before it is filled, so entries appended
  // afterwards land in the output; an empty list still writes "data": [].
  run {
    val factory = builder.__factory
    val mapper = builder.__mapper
    val node = factory.arrayNode()
    // This writes through the builder's raw node, bypassing put, so "data" comes first in the
    // object regardless of the key order used elsewhere.
    builder.__node.set<JsonNode>("data", node)
    val __b = JsonArrayBuilderContext(node, factory, mapper)
    // Each element gets its own object node, handed to its array slot through nodeSetter only
    // after it has been fully written.
    this.data.forEach { value ->
      val valueBuilder = __b.pushContext()
      val node = valueBuilder.factory.objectNode()
      val __b = JsonBuilderContext(node, valueBuilder.factory, valueBuilder.mapper)
      value.jsonify_IdeVersionDetails(__b, registry)
      valueBuilder.nodeSetter(node)
    }
  }
  builder.put("next", this.next)
  this.totalCount?.let{ totalCount -> builder.put("totalCount", totalCount) }
}

public fun JsonElement.parse_List_IdeType(context: CallContext) : List<IdeType> {
  return elements(asArray(this)).map { it.parse_IdeType(context)}
}

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection", "LocalVariableName")
public fun IdeNames.jsonify_IdeNames(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
  builder.put("backendFullName", backendFullName)
  builder.put("backendShortName", backendShortName)
  builder.put("clientFullName", clientFullName)
  builder.put("clientShortName", clientShortName)
  builder.put("fullName", fullName)
  builder.put("usesSeparateClientProduct", usesSeparateClientProduct)
}

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection", "LocalVariableName")
public fun IdeType.jsonify_IdeType(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
  builder.put("defaultWarmupProfile", defaultWarmupProfile)
  builder.put("description", description)
  builder.put("id", id)
  // "names" is always written as an object, left empty when there are no names
  run {
    // An empty object here is not read back as "no names" by any parser shown in this file.
    val valueBuilder = builder.putContext("names")
    val node = valueBuilder.factory.objectNode()
    val __b = JsonBuilderContext(node, valueBuilder.factory, valueBuilder.mapper)
    this.names?.jsonify_IdeNames(__b, registry)
    valueBuilder.nodeSetter(node)
  }
  builder.put("toolboxId", toolboxId)
}

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType", "SpellCheckingInspection", "LocalVariableName", "FoldInitializerAndIfToElvis")
public fun List<IdeType>.jsonify_List_IdeType(builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
  val factory = builder.factory
  val mapper = builder.mapper
  // The array is built detached and handed to the caller's nodeSetter only at the end, so the
  // caller decides where the list sits; an empty list yields [].
  val node = factory.arrayNode()
  val nodeSetter = builder.nodeSetter
  val __b = JsonArrayBuilderContext(node, factory, mapper)
  this.forEach { value ->
    val valueBuilder = __b.pushContext()
    val node = valueBuilder.factory.objectNode()
    val __b = JsonBuilderContext(node, valueBuilder.factory, valueBuilder.mapper)
    value.jsonify_IdeType(__b, registry)
    valueBuilder.nodeSetter(node)
  }
  nodeSetter(node)
}
