package circlet.rd.api.impl

import circlet.client.api.CPrincipal
import circlet.client.api.ChannelParticipant
import circlet.client.api.M2ChannelRecord
import circlet.client.api.MessageInfo
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import circlet.rd.api.CComputeCreditsSpendingRate
import circlet.rd.api.CComputeCreditsSpendingRatePeriod
import circlet.rd.api.RdHealth
import circlet.rd.api.RdHealthState
import circlet.rd.api.RdWorkspaceCreditsSpent
import circlet.rd.api.RdWorkspaceDevContainerImage
import circlet.rd.api.WorkspaceIdeVersionDetails
import circlet.rd.api.ide.versions.IdeVersionQuality
import runtime.json.JsonElement
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.doubleValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue

// Parse functions for principals, messages, channel records, health states, IDE versions and workspace credit data.

fun JsonElement.parse_CPrincipal(context: CallContext): CPrincipal =
    CPrincipal(
        this.asObject().get("name")!!.asValue().stringValue(),
        this.asObject().get("details")?.parse_CPrincipalDetailsNullable(context)
    )

/**
 * "time" is read as a long and passed through unchanged, with no unit conversion here.
 * "attachments" stays a raw string and is not parsed further.
 */
fun JsonElement.parse_MessageInfo(context: CallContext): MessageInfo =
    MessageInfo(
        this.asObject().get("id")!!.asValue().stringValue(),
        this.asObject().get("text")!!.asValue().stringValue(),
        this.asObject().get("time")!!.asValue().longValue(),
        this.asObject().get("author")!!.parse_CPrincipal(context),
        this.asObject().get("attachments")?.asValue()?.stringValue(),
        this.asObject().get("inThirdPerson")?.asValue()?.boolValue()
    )

fun JsonElement.parse_ChannelParticipant(context: CallContext): ChannelParticipant =
    ChannelParticipant(
        this.asObject().get("principal")!!.parse_CPrincipal(context),
        this.asObject().get("messageCount")!!.asValue().intValue(),
        this.asObject().get("pendingMessageCount")?.asValue()?.intValue()
    )

/**
 * Declared nullable, but an array always yields a non-null list, and an empty array yields an
 * empty list. Null arises only at the call site, when the key is absent.
 */
fun JsonElement.parse_ListNullable_ChannelParticipant(context: CallContext): List<ChannelParticipant>? =
    this.asArray().elements().map { it.parse_ChannelParticipant(context) }

/**
 * Required keys ("arenaId", "id", "contact", "totalMessages", "archived") are read with !!, so
 * their absence throws a NullPointerException. Optional keys become null. "channelArchived" and
 * "archived" are separate fields, and only "archived" is mandatory.
 */
fun JsonElement.parse_M2ChannelRecord(context: CallContext): M2ChannelRecord =
    M2ChannelRecord(
        this.asObject().get("arenaId")!!.asValue().stringValue(),
        this.asObject().get("id")!!.asValue().stringValue(),
        this.asObject().get("contact")!!.parse_M2ChannelContact(context),
        this.asObject().get("totalMessages")!!.asValue().intValue(),
        this.asObject().get("lastMessage")?.parse_MessageInfo(context),
        this.asObject().get("participants")?.parse_ListNullable_ChannelParticipant(context),
        this.asObject().get("channelArchived")?.asValue()?.boolValue(),
        this.asObject().get("archived")!!.asValue().boolValue()
    )

/**
 * Reference resolution is delegated to the registry. The closure tells it how to build the record
 * when the payload is inline rather than just an id.
 */
fun JsonElement.parse_Ref_M2ChannelRecord(context: CallContext): Ref<M2ChannelRecord> =
    context.registry.deserializeRef(this, context, ParserFunctionsParseRefM2ChannelRecordClosure)

/**
 * Enum lookup by exact constant name. valueOf is case-sensitive and throws
 * IllegalArgumentException for any name the enum lacks, so a server adding a state breaks parsing
 * here.
 */
fun JsonElement.parse_RdHealthState(context: CallContext): RdHealthState =
    RdHealthState.valueOf(this.asValue().stringValue())

fun JsonElement.parse_RdHealth(context: CallContext): RdHealth =
    RdHealth(
        this.asObject().get("id")!!.asValue().stringValue(),
        this.asObject().get("healthState")!!.parse_RdHealthState(context),
        this.asObject().get("updated")!!.parse_KDateTime(context),
        this.asObject().get("code")?.asValue()?.intValue(),
        this.asObject().get("projectId")!!.asValue().stringValue()
    )

fun JsonElement.parse_Ref_RdHealth(context: CallContext): Ref<RdHealth> =
    context.registry.deserializeRef(this, context, ParserFunctionsParseRefRdHealthClosure)

fun JsonElement.parse_IdeVersionQuality(context: CallContext): IdeVersionQuality =
    IdeVersionQuality(
        this.asObject().get("name")!!.asValue().stringValue(),
        this.asObject().get("order")!!.asValue().intValue()
    )

fun JsonElement.parse_WorkspaceIdeVersionDetails(context: CallContext): WorkspaceIdeVersionDetails =
    WorkspaceIdeVersionDetails(
        this.asObject().get("version")!!.asValue().stringValue(),
        this.asObject().get("build")!!.asValue().stringValue(),
        this.asObject().get("quality")?.parse_IdeVersionQuality(context)
    )

/**
 * Same strict valueOf rule as the health state: an unknown period name throws instead of mapping
 * to a default.
 */
fun JsonElement.parse_CComputeCreditsSpendingRatePeriod(context: CallContext): CComputeCreditsSpendingRatePeriod =
    CComputeCreditsSpendingRatePeriod.valueOf(this.asValue().stringValue())

/**
 * "computeCreditMinutes" is a double, so fractional rates such as 0.5 per period survive parsing.
 */
fun JsonElement.parse_CComputeCreditsSpendingRate(context: CallContext): CComputeCreditsSpendingRate =
    CComputeCreditsSpendingRate(
        this.asObject().get("computeCreditMinutes")!!.asValue().doubleValue(),
        this.asObject().get("perPeriod")!!.parse_CComputeCreditsSpendingRatePeriod(context)
    )

/**
 * "totalDurationSeconds" is whole seconds as a long. "totalCredits" keeps its fraction as a
 * double. The spending rate is optional and stays null when the key is absent.
 */
fun JsonElement.parse_RdWorkspaceCreditsSpent(context: CallContext): RdWorkspaceCreditsSpent =
    RdWorkspaceCreditsSpent(
        this.asObject().get("totalCredits")!!.asValue().doubleValue(),
        this.asObject().get("totalDurationSeconds")!!.asValue().longValue(),
        this.asObject().get("totalCalculatedAt")!!.parse_KDateTime(context),
        this.asObject().get("spendingRate")?.parse_CComputeCreditsSpendingRate(context)
    )

/**
 * Dispatches on the "className" discriminator. A missing "className" and an unlisted name both
 * throw, so a new subtype sent by the server fails the whole parse until a branch is added here.
 */
fun JsonElement.parse_RdWorkspaceDevContainerImage(context: CallContext): RdWorkspaceDevContainerImage =
    when (this.asObject().get("className")?.asValue()?.stringValue() ?: error("Class name is not found")) {
        "Default" -> RdWorkspaceDevContainerImage.Default()
        "ImageBuild" -> RdWorkspaceDevContainerImage.ImageBuild(
            this.asObject().get("imageName")!!.asValue().stringValue(),
            this.asObject().get("buildContext")?.asValue()?.stringValue(),
            this.asObject().get("dockerfile")!!.asValue().stringValue()
        )
        "Unknown" -> RdWorkspaceDevContainerImage.Unknown()
        "Custom" -> RdWorkspaceDevContainerImage.Custom(
            this.asObject().get("imageName")!!.asValue().stringValue()
        )
        else -> throw IllegalStateException("Class name is not recognized")
    }
