package circlet.pipelines.api.impl

import circlet.client.api.TD_Language
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_ProfileLanguage
import circlet.client.api.TD_ProfileName
import circlet.pipelines.api.JobDTO
import circlet.pipelines.api.JobStatus
import circlet.pipelines.api.RepositoryDTO
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import circlet.platform.api.aDate
import circlet.platform.api.aDateTime
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asADatePresentation
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue

/**
 * Writes the jobs as a JSON array in list order; an empty list writes an empty array.
 */
fun List<JobDTO>.jsonify_List_JobDTO(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
    val groupStart_1 = __builder
    val newArr_2 = groupStart_1.factory.arrayNode()
    val __C_2 = JsonArrayBuilderContext(newArr_2, groupStart_1.factory, groupStart_1.mapper)
    for (elem_1 in this) {
        // each job is written as its own object node inside the array
        val valueContext_3 = __C_2.pushContext()
        val newObj_3 = valueContext_3.factory.objectNode()
        elem_1.jsonify_JobDTO(JsonBuilderContext(newObj_3, valueContext_3.factory, valueContext_3.mapper), __registry)
        valueContext_3.nodeSetter(newObj_3)
    }
    // The array is attached to the parent only after every element has been added.
    groupStart_1.nodeSetter(newArr_2)
}

/**
 * The stored string must match a JobStatus constant name exactly, case included; any other value
 * makes `valueOf` throw IllegalArgumentException.
 */
fun JsonElement.parse_JobStatus(context: CallContext): JobStatus {
   return JobStatus.valueOf(this.asValue().stringValue())
}

/**
 * Writes the enum constant's name, which is the form parse_JobStatus reads back.
 */
fun JobStatus.jsonify_JobStatus(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry): Unit {
   __builder.value(this.name)
}

/**
 * Every field is required: a missing key throws on `!!`, and the arguments must keep the
 * constructor's parameter order.
 */
fun JsonElement.parse_RepositoryDTO(context: CallContext): RepositoryDTO {
   return RepositoryDTO(
       this.asObject().get("isDefaultRepository")!!.asValue().boolValue(),
       this.asObject().get("name")!!.asValue().stringValue(),
       this.asObject().get("repository")!!.parse_RepositoryInProject(context),
       this.asObject().get("branch")!!.asValue().stringValue(),
       this.asObject().get("commit")!!.asValue().stringValue(),
       this.asObject().get("changesFromExclude")!!.asValue().stringValue(),
       this.asObject().get("changesCount")!!.asValue().intValue()
   )
}

fun JsonElement.parse_List_RepositoryDTO(context: CallContext): List<RepositoryDTO> {
    return this.asArray().elements().map { it.parse_RepositoryDTO(context) }
}

fun JsonElement.parse_TD_ProfileName(context: CallContext): TD_ProfileName {
   return TD_ProfileName(
       this.asObject().get("firstName")!!.asValue().stringValue(),
       this.asObject().get("lastName")!!.asValue().stringValue()
   )
}

fun JsonElement.parse_TD_Language(context: CallContext): TD_Language {
   return TD_Language(
       this.asObject().get("id")!!.asValue().stringValue(),
       this.asObject().get("code")!!.asValue().stringValue(),
       this.asObject().get("name")!!.asValue().stringValue(),
       this.asObject().get("nativeName")!!.asValue().stringValue(),
       this.asObject().get("firstNameTitle")!!.asValue().stringValue(),
       this.asObject().get("lastNameTitle")!!.asValue().stringValue(),
       this.asObject().get("arenaId")!!.asValue().stringValue()
   )
}

fun JsonElement.parse_Ref_TD_Language(context: CallContext): Ref<TD_Language> {
    // The lambda is handed to the registry, which decides when to parse the embedded language into
    // a TD_Language.
    return context.registry.deserializeRef(this, context) { json: JsonElement, ctx: CallContext -> json.parse_TD_Language(ctx) }
}

fun JsonElement.parse_TD_ProfileLanguage(context: CallContext): TD_ProfileLanguage {
   return TD_ProfileLanguage(
       this.asObject().get("name")?.parse_TD_ProfileName(context),
       this.asObject().get("language")!!.parse_Ref_TD_Language(context),
       this.asObject().get("languageCode")?.asValue().let { it?.stringValue() }
   )
}

fun JsonElement.parse_List_TD_ProfileLanguage(context: CallContext): List<TD_ProfileLanguage> {
    return this.asArray().elements().map { it.parse_TD_ProfileLanguage(context) }
}

/**
 * Fields read with `!!` are required; "smallAvatar", "avatar", "profilePicture", "joined",
 * "leftAt" and "external" may be absent and then become null.
 */
fun JsonElement.parse_TD_MemberProfile(context: CallContext): TD_MemberProfile {
   return TD_MemberProfile(
       this.asObject().get("id")!!.asValue().stringValue(),
       this.asObject().get("username")!!.asValue().stringValue(),
       this.asObject().get("name")!!.parse_TD_ProfileName(context),
       this.asObject().get("speaksEnglish")!!.asValue().boolValue(),
       this.asObject().get("smallAvatar")?.asValue().let { it?.stringValue() },
       this.asObject().get("avatar")?.asValue().let { it?.stringValue() },
       this.asObject().get("profilePicture")?.asValue().let { it?.stringValue() },
       this.asObject().get("languages")!!.parse_List_TD_ProfileLanguage(context),
       this.asObject().get("archived")!!.asValue().boolValue(),
       this.asObject().get("notAMember")!!.asValue().boolValue(),
       this.asObject().get("joined")?.let { it.asADatePresentation().aDate() },
       this.asObject().get("leftAt")?.let { it.asValue()?.longValue()!!.aDateTime() },
       this.asObject().get("external")?.asValue().let { it?.boolValue() },
       this.asObject().get("arenaId")!!.asValue().stringValue()
   )
}

/**
 * Unlike the non-null reference parser above, this uses tryDeserializeRef, so the result may be
 * null instead of a reference.
 */
fun JsonElement.parse_RefNullable_TD_MemberProfile(context: CallContext): Ref<TD_MemberProfile>? {
    return context.registry.tryDeserializeRef(this, context) { json: JsonElement, ctx: CallContext -> json.parse_TD_MemberProfile(ctx) }
}
