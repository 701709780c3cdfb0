package circlet.pipelines.api.impl

import circlet.pipelines.api.AutomationCreditsInfoDTO
import circlet.pipelines.api.AutomationProjectState
import circlet.pipelines.api.GeneralTriggeringState
import circlet.pipelines.api.JobPersonalSubscription
import circlet.pipelines.api.JobSubscription
import circlet.pipelines.api.JobSubscriptionConfiguration
import circlet.pipelines.api.JobSubscriptionEventType
import circlet.pipelines.api.JobSubscriptionState
import circlet.pipelines.api.JobSubscriptionType
import circlet.pipelines.api.TriggeringStateAction
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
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
import runtime.json.intValue
import runtime.json.stringValue

/**
 * Dispatches on the "className" discriminator field. A missing field and an unknown name both
 * throw IllegalStateException, so every new GeneralTriggeringState subtype needs its own branch
 * here.
 */
fun JsonElement.parse_GeneralTriggeringState(context: CallContext): GeneralTriggeringState =
        this.asObject()["className"]?.asValue()?.stringValue()
                .let { className ->
                    when (className) {
                        "Allowed" -> GeneralTriggeringState.Allowed
                        "NotAllowed" -> {
                            // Only the NotAllowed variant reads title, description and actions.
                            // Each is required, and the !! throws NullPointerException when a key
                            // is absent.
                            val title = this.asObject()["title"]!!.asValue().stringValue()
                            val description = this.asObject()["description"]!!.asValue().stringValue()
                            val actions = this.asObject()["actions"]!!.parse_List_TriggeringStateAction(context)

                            GeneralTriggeringState.NotAllowed(title, description, actions)
                        }

                        // A null className covers both a missing key and a key whose value yields
                        // no string, and the two are reported with the same message.
                        null -> throw IllegalStateException("Class name is not found")
                        else -> throw IllegalStateException("Class name is not recognized")
                    }
                }

/**
 * Both fields are required. The nested "triggering" object goes through the className dispatch
 * above.
 */
fun JsonElement.parse_AutomationProjectState(context: CallContext): AutomationProjectState =
        AutomationProjectState(this.asObject()["disabledRepos"]!!.parse_List_String(context), this.asObject()["triggering"]!!.parse_GeneralTriggeringState(context))

/**
 * Only warningLimitReached is optional and may be absent, giving null. The three boolean flags
 * must be present.
 */
fun JsonElement.parse_AutomationCreditsInfoDTO(context: CallContext): AutomationCreditsInfoDTO =
        AutomationCreditsInfoDTO(this.asObject()["trafficLimitReached"]!!.asValue().boolValue(), this.asObject()["warningLimitReached"]?.asValue()?.intValue(), this.asObject()["hardLimitReached"]!!.asValue().boolValue(), this.asObject()["reserveLimitReached"]!!.asValue().boolValue())

/**
 * valueOf requires the exact constant name and throws IllegalArgumentException on an unknown or
 * differently cased string. Keep this in step with jsonify_JobSubscriptionType, which writes name.
 */
fun JsonElement.parse_JobSubscriptionType(context: CallContext): JobSubscriptionType = JobSubscriptionType.valueOf(this.asValue().stringValue())

fun JsonElement.parse_JobSubscriptionState(context: CallContext): JobSubscriptionState =
        JobSubscriptionState(this.asObject()["type"]!!.parse_JobSubscriptionType(context), this.asObject()["containsMyCommit"]!!.asValue().boolValue(), this.asObject()["runByMe"]!!.asValue().boolValue())

/**
 * temporaryId is the only optional field. The project is read as a reference and the state as a
 * nested object.
 */
fun JsonElement.parse_JobSubscription(context: CallContext): JobSubscription =
        JobSubscription(this.asObject()["id"]!!.asValue().stringValue(), this.asObject()["jobId"]!!.asValue().stringValue(), this.asObject()["project"]!!.parse_Ref_PR_Project(context), this.asObject()["state"]!!.parse_JobSubscriptionState(context), this.asObject()["archived"]!!.asValue().boolValue(), this.asObject()["temporaryId"]?.asValue()?.stringValue())

/**
 * The registry resolves the reference, and the lambda is used to parse the element into a
 * JobSubscription when needed. The Nullable variant below uses tryDeserializeRef and may yield
 * null instead.
 */
fun JsonElement.parse_Ref_JobSubscription(context: CallContext): Ref<JobSubscription> = context.registry.deserializeRef(this, context) { value: JsonElement, context: CallContext ->
    value.parse_JobSubscription(context)
}

/**
 * Only the selector is written, not the referenced object, so the reader must resolve it back
 * through the registry.
 */
fun Ref<JobSubscription>.jsonify_Ref_JobSubscription(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.value(this.selector())

fun JsonElement.parse_RefNullable_JobSubscription(context: CallContext): Ref<JobSubscription>? = context.registry.tryDeserializeRef(this, context) { value: JsonElement, context: CallContext ->
    value.parse_JobSubscription(context)
}

fun JobSubscriptionType.jsonify_JobSubscriptionType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.value(this.name)

/**
 * Field order is containsMyCommit, runByMe, then type. The "type" context is opened even when type
 * is null, in which case nothing is written into it.
 */
fun JobSubscriptionState.jsonify_JobSubscriptionState(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
  __builder.put("containsMyCommit", this.containsMyCommit)
  __builder.put("runByMe", this.runByMe)
  (__builder.putContext("type")).also({ value -> this.type?.jsonify_JobSubscriptionType(value, __registry) })
}

fun JsonElement.parse_JobSubscriptionEventType(context: CallContext): JobSubscriptionEventType = JobSubscriptionEventType.valueOf(this.asValue().stringValue())

/**
 * All three fields use the same enum and are required, and each is matched by exact name via
 * valueOf.
 */
fun JsonElement.parse_JobSubscriptionConfiguration(context: CallContext): JobSubscriptionConfiguration =
        JobSubscriptionConfiguration(this.asObject()["allRuns"]!!.parse_JobSubscriptionEventType(context), this.asObject()["containsMyCommit"]!!.parse_JobSubscriptionEventType(context), this.asObject()["runByMe"]!!.parse_JobSubscriptionEventType(context))

fun JsonElement.parse_JobPersonalSubscription(context: CallContext): JobPersonalSubscription =
        JobPersonalSubscription(this.asObject()["id"]!!.asValue().stringValue(), this.asObject()["jobId"]!!.asValue().stringValue(), this.asObject()["project"]!!.parse_Ref_PR_Project(context), this.asObject()["config"]!!.parse_JobSubscriptionConfiguration(context), this.asObject()["enabled"]!!.asValue().boolValue(), this.asObject()["temporaryId"]?.asValue()?.stringValue())

fun JsonElement.parse_Ref_JobPersonalSubscription(context: CallContext): Ref<JobPersonalSubscription> = context.registry.deserializeRef(this, context) { value: JsonElement, context: CallContext ->
    value.parse_JobPersonalSubscription(context)
}

fun Ref<JobPersonalSubscription>.jsonify_Ref_JobPersonalSubscription(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.value(this.selector())

fun JsonElement.parse_RefNullable_JobPersonalSubscription(context: CallContext): Ref<JobPersonalSubscription>? = context.registry.tryDeserializeRef(this, context) { value: JsonElement, context: CallContext ->
    value.parse_JobPersonalSubscription(context)
}

fun JobSubscriptionEventType.jsonify_JobSubscriptionEventType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) = __builder.value(this.name)


/**
 * An empty array yields an empty list. A non-array element fails in asArray.
 */
fun JsonElement.parse_List_TriggeringStateAction(context: CallContext): List<TriggeringStateAction> =
        this.asArray().elements().map({ value -> value.parse_TriggeringStateAction(context) })
