package circlet.rd.api.impl

import circlet.client.api.ChannelSpecificDefaults
import circlet.client.api.M2EmailNotificationType
import circlet.client.api.NotificationFilter
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.rd.api.m2.M2ChannelRdWsTimelineInfo
import circlet.rd.api.m2.RdWsTimelineChannelType
import com.fasterxml.jackson.databind.node.ObjectNode
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.get
import runtime.json.int64Value
import runtime.json.intValue
import runtime.json.stringValue

/**
 * Required fields use !!, so a missing key throws NullPointerException. Only oneToOneOfficer may
 * be absent and becomes null.
 */
internal fun JsonElement.parse_RdWsChannelInfo(context: CallContext): RdWsChannelInfo {
    val _id_ = get("id")!!.asValue().stringValue()
    val _workspaceId_ = get("workspaceId")!!.asValue().stringValue()
    val _name_ = get("name")!!.asValue().stringValue()
    val _unreadMessages_ = get("unreadMessages")!!.asValue().intValue()
    val _oneToOneOfficer_ = get("oneToOneOfficer")?.let { it.asValue().stringValue() }
    return RdWsChannelInfo(_id_, _workspaceId_, _name_, _unreadMessages_, _oneToOneOfficer_)
}

internal fun RdWsChannelInfo.jsonify_RdWsChannelInfo(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("id", id)
    builder.put("workspaceId", workspaceId)
    builder.put("name", name)
    builder.put("unreadMessages", unreadMessages)
    // A null oneToOneOfficer omits the key entirely, which the parser reads back as null.
    oneToOneOfficer?.let { builder.put("oneToOneOfficer", it) }
}

internal fun JsonElement.parse_RdWsChannelsInfosResponse(context: CallContext): RdWsChannelsInfosResponse {
    val _channels_ = get("channels")!!.asArray().map { it.parse_RdWsChannelInfo(context) }
    // block is read as a 64-bit value. blockSize is read as an int.
    val _block_ = get("block")!!.asValue().int64Value()
    val _blockSize_ = get("blockSize")!!.asValue().intValue()
    return RdWsChannelsInfosResponse(_channels_, _block_, _blockSize_)
}

internal fun RdWsChannelsInfosResponse.jsonify_RdWsChannelsInfosResponse(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putArray("channels") { add ->
        for (e in channels) {
            add().let { e.jsonify_RdWsChannelInfo(it, registry) }
        }
    }
    builder.put("block", block)
    builder.put("blockSize", blockSize)
}

/**
 * One parser serves both jumpBefore and jumpAfter, since the two share this shape.
 */
internal fun JsonElement.parse_RdWsParticipantsInfosResponse_JumpAfter(context: CallContext): RdWsParticipantsInfosResponse.JumpAfter {
    val _block_ = get("block")!!.asValue().int64Value()
    val _channelId_ = get("channelId")!!.asValue().stringValue()
    val _timelineItemRecordId_ = get("timelineItemRecordId")!!.asValue().stringValue()
    // isThread is optional. Absent and null both map to null, and the writer omits it when null.
    val _isThread_ = get("isThread")?.let { it.asValue().boolValue() }
    return RdWsParticipantsInfosResponse.JumpAfter(_block_, _channelId_, _timelineItemRecordId_, _isThread_)
}

internal fun RdWsParticipantsInfosResponse.JumpAfter.jsonify_RdWsParticipantsInfosResponse_JumpAfter(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("block", block)
    builder.put("channelId", channelId)
    builder.put("timelineItemRecordId", timelineItemRecordId)
    isThread?.let { builder.put("isThread", it) }
}

internal fun JsonElement.parse_RdWsParticipantsInfosResponse(context: CallContext): RdWsParticipantsInfosResponse {
    val _participants_ = get("participants")!!.asArray().map { it.parse_RdWsTimelineParticipantWithBlock(context) }
    // Optional fields are omitted by the writer when null, so absence round-trips to null.
    val _end_ = get("end")?.let { it.asValue().boolValue() }
    val _jumpBefore_ = get("jumpBefore")?.let { it.parse_RdWsParticipantsInfosResponse_JumpAfter(context) }
    val _jumpAfter_ = get("jumpAfter")?.let { it.parse_RdWsParticipantsInfosResponse_JumpAfter(context) }
    return RdWsParticipantsInfosResponse(_participants_, _end_, _jumpBefore_, _jumpAfter_)
}

internal fun RdWsParticipantsInfosResponse.jsonify_RdWsParticipantsInfosResponse(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putArray("participants") { add ->
        for (e in participants) {
            add().let { e.jsonify_RdWsTimelineParticipantWithBlock(it, registry) }
        }
    }
    end?.let { builder.put("end", it) }
    jumpBefore?.let { v ->
        builder.putWithContext("jumpBefore", registry) { v.jsonify_RdWsParticipantsInfosResponse_JumpAfter(it, registry) }
    }
    jumpAfter?.let { v ->
        builder.putWithContext("jumpAfter", registry) { v.jsonify_RdWsParticipantsInfosResponse_JumpAfter(it, registry) }
    }
}

internal fun JsonElement.parse_RdWsTimelineParticipantWithBlock(context: CallContext): RdWsTimelineParticipantWithBlock {
    val _id_ = get("id")!!.asValue().stringValue()
    val _block_ = get("block")!!.asValue().int64Value()
    val _tpart_ = get("tpart")!!.asValue().stringValue()
    // Permissions travel as enum constant names. valueOf throws IllegalArgumentException on an
    // unknown name, so the whole participant fails to parse.
    val _permissions_ = get("permissions")!!.asArray().map { M2ChannelPermission.valueOf(it.asValue().stringValue()) }
    val _joined_ = get("joined")!!.asValue().boolValue()
    val _channelTypes_ = get("channelTypes")!!.asArray().map { it.parse_RdWsTimelineChannelType(context) }
    val _adminInAdHocs_ = get("adminInAdHocs")?.let { it.asValue().boolValue() }
    // Absent means null, which differs from an empty list. An empty list is still written as [].
    val _channelIdsWithoutPermission_ = get("channelIdsWithoutPermission")?.let { it.asArray().map { it.asValue().stringValue() } }
    return RdWsTimelineParticipantWithBlock(_id_, _block_, _tpart_, _permissions_, _joined_, _channelTypes_, _adminInAdHocs_, _channelIdsWithoutPermission_)
}

internal fun RdWsTimelineParticipantWithBlock.jsonify_RdWsTimelineParticipantWithBlock(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("id", id)
    builder.put("block", block)
    builder.put("tpart", tpart)
    builder.putArray("permissions") { add ->
        for (e in permissions) {
            add().let { it.invoke(e.name) }
        }
    }
    builder.put("joined", joined)
    builder.putArray("channelTypes") { add ->
        for (e in channelTypes) {
            add().let { e.jsonify_RdWsTimelineChannelType(it, registry) }
        }
    }
    adminInAdHocs?.let { builder.put("adminInAdHocs", it) }
    // A null list writes no key. An empty list writes an empty array, so the two stay distinct on
    // parse.
    channelIdsWithoutPermission?.let { v ->
        builder.putArray("channelIdsWithoutPermission") { add ->
            for (e in v) {
                add().let { it.invoke(e) }
            }
        }
    }
}

fun JsonElement.parse_NotificationFilter(context: CallContext): NotificationFilter {
    // The JSON value must be the exact constant name, as written by jsonify_NotificationFilter.
    // Any other string makes valueOf throw.
    return NotificationFilter.valueOf(asValue().stringValue())
}

fun JsonElement.parse_M2EmailNotificationType(context: CallContext): M2EmailNotificationType {
    // Mirrors jsonify_M2EmailNotificationType, which writes name. An unknown or differently cased
    // string throws.
    return M2EmailNotificationType.valueOf(asValue().stringValue())
}

fun JsonElement.parse_ChannelSpecificDefaults(context: CallContext): ChannelSpecificDefaults {
    return ChannelSpecificDefaults(
        subscribed = asObject().get("subscribed")?.let { it.asValue().boolValue() },
        filter = asObject().get("filter")!!.let { it.parse_NotificationFilter(context) },
        push = asObject().get("push")!!.let { it.asValue().boolValue() },
        email = asObject().get("email")!!.let { it.parse_M2EmailNotificationType(context) },
        threadsSubscribed = asObject().get("threadsSubscribed")?.let { it.asValue().boolValue() },
    )
}

fun JsonElement.parse_M2ChannelRdWsTimelineInfo(context: CallContext): M2ChannelRdWsTimelineInfo {
    return M2ChannelRdWsTimelineInfo(
        notificationDefaults = asObject().get("notificationDefaults")!!.let { it.parse_ChannelSpecificDefaults(context) },
        workspaceId = asObject().get("workspaceId")!!.let { it.asValue().stringValue() },
        workspaceName = asObject().get("workspaceName")!!.let { it.asValue().stringValue() },
    )
}

fun M2EmailNotificationType.jsonify_M2EmailNotificationType(builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(name) // enum
}

fun NotificationFilter.jsonify_NotificationFilter(builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(name) // enum
}

fun ChannelSpecificDefaults.jsonify_ChannelSpecificDefaults(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.also { b ->
        val ctx = b.putContext("email")
        // Writes the enum name as a bare string value under "email", matching
        // parse_M2EmailNotificationType.
        email.let { ctx.let { ctx -> it.let { v -> v.jsonify_M2EmailNotificationType(ctx, registry) } } }
        val ctx1 = b.putContext("filter")
        filter.let { ctx1.let { ctx -> it.let { v -> v.jsonify_NotificationFilter(ctx, registry) } } }
        b.put("push", push)
        subscribed?.let { b.put("subscribed", it) }
        threadsSubscribed?.let { b.put("threadsSubscribed", it) }
    }
}

fun M2ChannelRdWsTimelineInfo.jsonify_M2ChannelRdWsTimelineInfo(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.also { b ->
        // nested object is built in its own node and then handed to the value context
        val ctx = b.putContext("notificationDefaults")
        // The nested object gets its own ObjectNode so that ChannelSpecificDefaults can be written
        // through a plain JsonBuilderContext. The node is attached only after it is filled, by
        // nodeSetter on the next step.
        val objNode: ObjectNode = ctx.factory.objectNode()
        notificationDefaults.let { it.jsonify_ChannelSpecificDefaults(JsonBuilderContext(objNode, ctx.factory, ctx.mapper), registry) }
        // Without this call the built node is never attached, and "notificationDefaults" stays
        // empty in the output.
        ctx.nodeSetter(objNode)
        b.put("workspaceId", workspaceId)
        b.put("workspaceName", workspaceName)
        // These three fields are written but parse_M2ChannelRdWsTimelineInfo never reads them. A
        // round trip depends on the constructor's own values for them.
        b.put("canHavePinnedMessages", canHavePinnedMessages)
        b.put("canHaveThreads", canHaveThreads)
        b.put("showInContactListByDefault", showInContactListByDefault)
    }
}

/**
 * The type carries no fields, so any JSON element parses to an empty instance.
 */
fun JsonElement.parse_RdWsTimelineChannelType(context: CallContext): RdWsTimelineChannelType {
    return RdWsTimelineChannelType(
    )
}

/**
 * Nothing is written. The array element stays an empty object, or whatever the builder defaults
 * to.
 */
fun RdWsTimelineChannelType.jsonify_RdWsTimelineChannelType(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.also { b ->
    }
}
