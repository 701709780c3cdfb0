/*
 * Converts chat, document, draft, search, subscription and link-preview values between Kotlin
 * objects and the runtime.json tree, one parse_ function and one jsonify_ function per type.
 * Parsers look fields up by key and pass them by position to constructors, failing through error()
 * when a required key is absent, while writers emit keys mostly in name order. Dispatchers read or
 * write the className discriminator first and then hand off to a per-class codec. On the read side
 * the fallback registry comes from the CallContext; on the write side it is passed in as a
 * parameter. List, Batch and Ref helpers reuse the element codecs, so a change to one element
 * codec reaches every container built on it.
 */
package circlet.client.api.impl

import circlet.client.api.AdditionalType
import circlet.client.api.AllChannelsListEntry
import circlet.client.api.Attachment
import circlet.client.api.AttachmentIn
import circlet.client.api.AttachmentInfo
import circlet.client.api.ChannelHitDetails
import circlet.client.api.ChannelIdentifier
import circlet.client.api.ChannelInfoAttachment
import circlet.client.api.ChannelItemRecord
import circlet.client.api.ChannelType
import circlet.client.api.ChannelTypeConversation
import circlet.client.api.ChannelTypeShared
import circlet.client.api.ChatChannel
import circlet.client.api.ChatHistoryRange
import circlet.client.api.ChatLimitUpdate
import circlet.client.api.ChatMessageIdentifier
import circlet.client.api.ChatModification
import circlet.client.api.CollapseContacts
import circlet.client.api.ContactDetailsResponse
import circlet.client.api.CustomEmojiInfo
import circlet.client.api.CustomGenericSubscriptionIn
import circlet.client.api.DR_Draft
import circlet.client.api.DR_DraftHeader
import circlet.client.api.DeleteMessage
import circlet.client.api.Document
import circlet.client.api.DocumentBodyCreateIn
import circlet.client.api.DocumentBodyInfo
import circlet.client.api.DocumentBodyType
import circlet.client.api.DocumentBodyUpdateIn
import circlet.client.api.DocumentContainerInfo
import circlet.client.api.DocumentContainerInfoIn
import circlet.client.api.DocumentFolder
import circlet.client.api.DocumentFolderItems
import circlet.client.api.DocumentFolderRecord
import circlet.client.api.DocumentMode
import circlet.client.api.DocumentUserMeta
import circlet.client.api.DocumentsStars
import circlet.client.api.DocumentsStats
import circlet.client.api.DraftHeaderInfo
import circlet.client.api.DraftSortColumn
import circlet.client.api.EditMessage
import circlet.client.api.EmojiSearchMatchData
import circlet.client.api.EntityHit
import circlet.client.api.EntityMention
import circlet.client.api.EntityType
import circlet.client.api.EventSubjectInfoDTO
import circlet.client.api.EventTypeInfoDTO
import circlet.client.api.EventTypeParametersInfoDTO
import circlet.client.api.FTSQueryFilter
import circlet.client.api.FTS_Profile
import circlet.client.api.FolderIdentifier
import circlet.client.api.GetMessagesResponse
import circlet.client.api.GoToChannelData
import circlet.client.api.GoToChannelDataMatch
import circlet.client.api.GoToChannelsQuerySettings
import circlet.client.api.GoToEverythingChannelData
import circlet.client.api.GoToEverythingChannelReaderData
import circlet.client.api.GoToEverythingContactData
import circlet.client.api.GoToEverythingProfileData
import circlet.client.api.GoToEverythingTeamData
import circlet.client.api.GoToProfileEmailData
import circlet.client.api.GoToTag
import circlet.client.api.GotoBatchWithTag
import circlet.client.api.GotoType
import circlet.client.api.GotoTypeBatchInfo
import circlet.client.api.HitDetails
import circlet.client.api.ImageAttachment
import circlet.client.api.ImportMessage
import circlet.client.api.InitialChannelRef
import circlet.client.api.LastChanges
import circlet.client.api.LoadDirection
import circlet.client.api.M2
import circlet.client.api.M2AbsenceItemApproveDeletedContent
import circlet.client.api.M2AbsenceItemApprovedContent
import circlet.client.api.M2AbsenceItemContent
import circlet.client.api.M2AbsenceItemDeletedContent
import circlet.client.api.M2ChannelContactInfo
import circlet.client.api.M2ExternalStatusSucceedItemContent
import circlet.client.api.M2ItemContentDetails
import circlet.client.api.M2PrivateChannelRecord
import circlet.client.api.M2PrivateConversationChannelContent
import circlet.client.api.M2PublicChannelRecord
import circlet.client.api.M2SharedChannelContent
import circlet.client.api.M2TaskExecutionFailureItemContent
import circlet.client.api.M2TextItemContent
import circlet.client.api.M2Typing
import circlet.client.api.MarkAsUnreadResponse
import circlet.client.api.MessageWithMention
import circlet.client.api.MessagesRangePosition
import circlet.client.api.MdTextDocumentContent
import circlet.client.api.MessagesSorting
import circlet.client.api.MessagesWithGapsReadingResult
import circlet.client.api.MigrateResponsibilitiesResult
import circlet.client.api.NewMessage
import circlet.client.api.PollRecord
import circlet.client.api.PrivateFeed
import circlet.client.api.PrivateFeedColor
import circlet.client.api.ProfileIdentifier
import circlet.client.api.PublicChannelsFilter
import circlet.client.api.PublicationDetails
import circlet.client.api.PublicationDetailsIn
import circlet.client.api.PublishMessage
import circlet.client.api.ResolvedMention
import circlet.client.api.ResolvedMentionData
import circlet.client.api.ResolvedMentionPattern
import circlet.client.api.RevisionAuthorInfo
import circlet.client.api.SearchAreaModel
import circlet.client.api.StatsScopeIdentifier
import circlet.client.api.SubscriptionDTO
import circlet.client.api.SubscriptionFilter
import circlet.client.api.SubscriptionFilterIn
import circlet.client.api.TextDocument
import circlet.client.api.TextDocumentBodyConvertTypeIn
import circlet.client.api.TextDocumentBodyCreateIn
import circlet.client.api.TextDocumentBodyCreateTypedIn
import circlet.client.api.TextDocumentBodyInfo
import circlet.client.api.TextDocumentBodyResetIn
import circlet.client.api.TextDocumentBodyUpdateIn
import circlet.client.api.TextDocumentContent
import circlet.client.api.TextDocumentRecord
import circlet.client.api.TodoItemRecord
import circlet.client.api.Topic
import circlet.client.api.TotalUnread
import circlet.client.api.UnfurlAttachment
import circlet.client.api.UnfurlDetailsFolder
import circlet.client.api.UnfurlDetailsImage
import circlet.client.api.UnfurlDetailsImageSource
import circlet.client.api.UnfurlDetailsIssueTopic
import circlet.client.api.UnfurlDetailsLocation
import circlet.client.api.UnfurlDetailsMC
import circlet.client.api.UnfurlDetailsProfile
import circlet.client.api.UnfurlDetailsProject
import circlet.client.api.UnfurlDetailsRole
import circlet.client.api.VoteGroup
import circlet.client.api.chat.ChatContactDetails
import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.chat.ChatContactsGroupDuplicateInHome
import circlet.client.api.chat.M2UnreadStatus
import circlet.client.api.mc.ChatMessage
import circlet.client.api.mc.MCMessage
import circlet.client.api.subscriptions.MemberCommonSubscriptionFilter
import circlet.client.api.subscriptions.MemberCommonSubscriptionFilterIn
import circlet.client.api.subscriptions.PersonalSubscriptionSettings
import circlet.client.api.subscriptions.PersonalSubscriptionTarget
import circlet.common.GotoContext
import circlet.platform.api.CallContext
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.api.aDateTime
import circlet.platform.api.millis
import circlet.platform.api.selector
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import platform.common.Unfurl
import platform.common.UnfurlDetails
import runtime.batch.Batch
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
import runtime.json.isObject
import runtime.json.longValue
import runtime.json.stringValue
import runtime.x.ColumnSortOrder

// Codecs of the chat, documents, drafts, search and subscription types. Wire forms as in the shared
// codecs: a nullable field is left out when null; sealed and polymorphic values carry their class's
// simple name in "className"; enums travel as their name; a ref goes to the server as its selector.
// Polymorphic values of a kind this file knows are read and written here; any other goes through
// the serialization registry.

private fun JsonElement.requiredField(key: String): JsonElement = asObject()[key] ?: error("Missing field '$key'")

/**
 * Used only by parseBatch, for the required "next" cursor. It combines the missing-key check of
 * requiredField with reading the element as a string value.
 */
private fun JsonElement.stringField(key: String): String = requiredField(key).asValue().stringValue()

/**
 * Returns null rather than failing when the object has no "className" key, so every dispatcher in
 * this file falls into its else branch for untagged input. For the open hierarchies that branch is
 * the registry; for the closed ones it is error(), with "null" as the name in the message.
 */
private fun JsonElement.classNameField(): String? = asObject()["className"]?.asValue()?.stringValue()

/**
 * Maps each array element through the given element parser, keeping array order and passing the
 * same CallContext down. An empty array yields an empty list. Every List and Batch helper in the
 * file is built on this.
 */
private fun <T> parseList(json: JsonElement, context: CallContext, parse: (JsonElement, CallContext) -> T): List<T> =
    json.asArray().elements().map { parse(it, context) }

/**
 * Builds a Batch from three keys: "next" is required and read as a string, "totalCount" is
 * optional and is null when absent, and "data" is a required array parsed element by element.
 * Example: {"next":"20","data":[x,y]} gives next "20", totalCount null and two parsed items.
 */
private fun <T> parseBatch(json: JsonElement, context: CallContext, parse: (JsonElement, CallContext) -> T): Batch<T> =
    Batch(json.stringField("next"), json.asObject()["totalCount"]?.asValue()?.intValue(), parseList(json.requiredField("data"), context, parse))

/**
 * Opens a value slot under the key and fills it with an object built by the worker. Nested codecs
 * therefore write their fields into a fresh child object rather than into the parent.
 */
private fun JsonBuilderContext.putObject(key: String, worker: JsonBuilderContext.() -> Unit) {
    putValue(key) { value(worker) }
}

/**
 * Fallback for classes a dispatcher does not list. It writes the runtime simple name as
 * "className" before any other field, then lets the registry write the rest into the same object.
 * KClass.simpleName is null for anonymous objects, so such a value makes the !! throw.
 */
private fun jsonifyPolymorphic(value: Any, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("className", value::class.simpleName!!)
    // Passes the runtime KClass rather than the declared type, so the registry serializes the
    // concrete subclass, not the base type the caller knows.
    registry.serialize(value, value::class, builder)
}

/**
 * Lists no subclass of its own, so every AdditionalType goes through the registry fallback with
 * its simple name as the discriminator.
 */
fun jsonify_AdditionalType(value: AdditionalType, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * Reads no keys, so any content of the element is ignored and a default-constructed entry comes
 * back.
 */
fun parse_AllChannelsListEntry(json: JsonElement, context: CallContext): AllChannelsListEntry =
    AllChannelsListEntry()

/**
 * Batch wrapper over parse_AllChannelsListEntry. Only "next", "totalCount" and "data" are read
 * from the outer object.
 */
fun parse_Batch_AllChannelsListEntry(json: JsonElement, context: CallContext): Batch<AllChannelsListEntry> =
    parseBatch(json, context, ::parse_AllChannelsListEntry)

/**
 * Writes no fields, so a nested entry comes out as an empty object.
 */
fun jsonify_AllChannelsListEntry(value: AllChannelsListEntry, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * No className is decoded here, so every object goes to the registry's deserialize. The non-null
 * AttachmentIn result type is why deserialize is used, where the Nullable parsers use
 * tryDeserialize.
 */
fun parse_AttachmentIn(json: JsonElement, context: CallContext): AttachmentIn =
    when (json.classNameField()) {
        else -> context.registry.deserialize(json.asObject(), context)
    }

/**
 * Each array element may carry a different className; each is dispatched independently through
 * parse_AttachmentIn.
 */
fun parse_List_AttachmentIn(json: JsonElement, context: CallContext): List<AttachmentIn> =
    parseList(json, context, ::parse_AttachmentIn)

/**
 * Outgoing attachments have no local writer, so each one gets its simple name plus the registry's
 * fields.
 */
fun jsonify_AttachmentIn(value: AttachmentIn, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * "details" is optional: an absent key leaves details null without calling the dispatcher. A
 * present key goes through parse_AttachmentNullable, whose result may itself be null, as its type
 * allows.
 */
fun parse_AttachmentInfo(json: JsonElement, context: CallContext): AttachmentInfo =
    AttachmentInfo(
        json.asObject()["details"]?.let { parse_AttachmentNullable(it, context) }
    )

/**
 * List form used for message, document and inline-preview attachments.
 */
fun parse_List_AttachmentInfo(json: JsonElement, context: CallContext): List<AttachmentInfo> =
    parseList(json, context, ::parse_AttachmentInfo)

/**
 * A null details writes nothing, so the AttachmentInfo comes out as {}. Otherwise the attachment
 * is written as a nested object under "details" by jsonify_Attachment.
 */
fun jsonify_AttachmentInfo(value: AttachmentInfo, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.details?.let { builder.putObject("details") { jsonify_Attachment(it, this, registry) } }
}

/**
 * Decodes the two attachment kinds known here directly and leaves any other className, or a
 * missing one, to tryDeserialize. Example: {"className":"ImageAttachment"} reaches
 * parse_ImageAttachment without touching the registry.
 */
fun parse_AttachmentNullable(json: JsonElement, context: CallContext): Attachment? =
    when (json.classNameField()) {
        "UnfurlAttachment" -> parse_UnfurlAttachment(json, context)
        "ImageAttachment" -> parse_ImageAttachment(json, context)
        else -> context.registry.tryDeserialize(json.asObject(), context)
    }

/**
 * Reads a bare JSON boolean; the context is unused.
 */
fun parse_Boolean(json: JsonElement, context: CallContext): Boolean = json.asValue().boolValue()

/**
 * Inline element reader, because a Boolean needs no CallContext; the lambda ignores its second
 * argument.
 */
fun parse_List_Boolean(json: JsonElement, context: CallContext): List<Boolean> =
    parseList(json, context) { element, _ -> element.asValue().boolValue() }

/**
 * "ref" is required and "bridgeRef" optional; both are decoded as references through the
 * parse_Ref_* helpers rather than as full records.
 */
fun parse_ChannelHitDetails(json: JsonElement, context: CallContext): ChannelHitDetails =
    ChannelHitDetails(
        parse_Ref_ChatContactRecord(json.requiredField("ref"), context),
        json.asObject()["bridgeRef"]?.let { parse_Ref_M2ChannelRecord(it, context) }
    )

/**
 * Writes only the selectors of the two refs, so the JSON carries references, not record bodies.
 */
fun jsonify_ChannelHitDetails(value: ChannelHitDetails, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // An absent bridgeRef omits the key rather than writing null. Keys go out in name order,
    // bridgeRef before ref.
    value.bridgeRef?.let { builder.put("bridgeRef", it.selector()) }
    builder.put("ref", value.ref.selector())
}

/**
 * Closed hierarchy with one known case: className "Id" maps to ChannelIdentifier.Id with its
 * required "id" string. Any other name, including a missing one, fails with error() and the name
 * in the message.
 */
fun parse_ChannelIdentifier(json: JsonElement, context: CallContext): ChannelIdentifier =
    when (val className = json.classNameField()) {
        "Id" -> ChannelIdentifier.Id(
            json.requiredField("id").asValue().stringValue()
        )
        else -> error("Unknown ChannelIdentifier class: $className")
    }

fun jsonify_ChannelIdentifier(value: ChannelIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // The simple name of the nested class is "Id", not "ChannelIdentifier.Id", which is exactly
    // the branch key parse_ChannelIdentifier matches.
    builder.put("className", value::class.simpleName!!)
    when (value) {
        is ChannelIdentifier.Id -> {
            builder.put("id", value.id)
        }
    }
}

/**
 * Batch wrapper over parse_ChannelInfoAttachment, reading the usual next, totalCount and data
 * keys.
 */
fun parse_Batch_ChannelInfoAttachment(json: JsonElement, context: CallContext): Batch<ChannelInfoAttachment> =
    parseBatch(json, context, ::parse_ChannelInfoAttachment)

/**
 * Reads no keys from the element.
 */
fun parse_ChannelInfoAttachment(json: JsonElement, context: CallContext): ChannelInfoAttachment =
    ChannelInfoAttachment()

/**
 * Writes no fields; a nested value becomes {}.
 */
fun jsonify_ChannelInfoAttachment(value: ChannelInfoAttachment, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Each "data" element is decoded as a reference through parse_Ref_ChannelItemRecord, not as a bare
 * record.
 */
fun parse_Batch_Ref_ChannelItemRecord(json: JsonElement, context: CallContext): Batch<Ref<ChannelItemRecord>> =
    parseBatch(json, context, ::parse_Ref_ChannelItemRecord)

/**
 * Arguments are positional and follow the constructor: id, channelId, text, details, author,
 * created, attachments, pending, temporaryId, archived, arenaId. Reordering them silently swaps
 * same-typed fields. Required keys are id, text, author, created, archived and arenaId. "created"
 * is a long turned into a date-time by aDateTime, and jsonify writes it back through millis, so
 * 1500 round-trips as 1500.
 */
fun parse_ChannelItemRecord(json: JsonElement, context: CallContext): ChannelItemRecord =
    ChannelItemRecord(
        json.requiredField("id").asValue().stringValue(),
        json.asObject()["channelId"]?.let { it.asValue().stringValue() },
        json.requiredField("text").asValue().stringValue(),
        json.asObject()["details"]?.let { parse_M2ItemContentDetailsNullable(it, context) },
        parse_CPrincipal(json.requiredField("author"), context),
        json.requiredField("created").asValue().longValue().aDateTime(),
        json.asObject()["attachments"]?.let { parse_List_AttachmentInfo(it, context) },
        json.asObject()["pending"]?.let { it.asValue().boolValue() },
        json.asObject()["temporaryId"]?.let { it.asValue().stringValue() },
        json.requiredField("archived").asValue().boolValue(),
        json.requiredField("arenaId").asValue().stringValue()
    )

/**
 * List of message references, as used by ChatHistoryRange and GetMessagesResponse.
 */
fun parse_List_Ref_ChannelItemRecord(json: JsonElement, context: CallContext): List<Ref<ChannelItemRecord>> =
    parseList(json, context, ::parse_Ref_ChannelItemRecord)

/**
 * Delegates to the registry's deserializeRef, handing it parse_ChannelItemRecord as the record
 * parser for this type.
 */
fun parse_Ref_ChannelItemRecord(json: JsonElement, context: CallContext): Ref<ChannelItemRecord> =
    context.registry.deserializeRef(json, context, ::parse_ChannelItemRecord)

/**
 * Writes the full record rather than a selector, with keys in name order. The author is a nested
 * object from jsonify_CPrincipal, and created goes out as its millis value.
 */
fun jsonify_ChannelItemRecord(value: ChannelItemRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    // A null list omits the key, while an empty list writes []. Each entry is pushed as a nested
    // AttachmentInfo object.
    value.attachments?.let { builder.putArray("attachments") { it.forEach { push { jsonify_AttachmentInfo(it, this, registry) } } } }
    // The author is required on both sides, so this key is always present, unlike the optional
    // keys around it.
    builder.putObject("author") { jsonify_CPrincipal(value.author, this, registry) }
    value.channelId?.let { builder.put("channelId", it) }
    // Written as the millisecond count, the same form parse_ChannelItemRecord turns back with
    // aDateTime.
    builder.put("created", value.created.millis)
    // Goes through the M2ItemContentDetails dispatcher, which writes the className that
    // parse_M2ItemContentDetailsNullable needs to pick a branch.
    value.details?.let { builder.putObject("details") { jsonify_M2ItemContentDetails(it, this, registry) } }
    builder.put("id", value.id)
    value.pending?.let { builder.put("pending", it) }
    value.temporaryId?.let { builder.put("temporaryId", it) }
    builder.put("text", value.text)
}

/**
 * The two known subclasses get a literal className equal to their simple name, the same form
 * jsonifyPolymorphic derives. A reader therefore sees one naming scheme whichever branch wrote the
 * value.
 */
fun jsonify_ChannelType(value: ChannelType, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        is ChannelTypeShared -> {
            // The className is written before the per-class writer runs, so it comes first in the
            // object.
            builder.put("className", "ChannelTypeShared")
            jsonify_ChannelTypeShared(value, builder, registry)
        }
        is ChannelTypeConversation -> {
            // Same pattern as the shared branch; the per-class writer adds no fields.
            builder.put("className", "ChannelTypeConversation")
            jsonify_ChannelTypeConversation(value, builder, registry)
        }
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * Reads no keys; the value carries only its className on the wire.
 */
fun parse_ChannelTypeConversation(json: JsonElement, context: CallContext): ChannelTypeConversation =
    ChannelTypeConversation()

/**
 * Writes nothing; the dispatcher has already written the discriminator.
 */
fun jsonify_ChannelTypeConversation(value: ChannelTypeConversation, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Reads no keys from the element.
 */
fun parse_ChannelTypeShared(json: JsonElement, context: CallContext): ChannelTypeShared =
    ChannelTypeShared()

/**
 * Writes nothing beyond what the dispatcher wrote.
 */
fun jsonify_ChannelTypeShared(value: ChannelTypeShared, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Reads no keys from the element.
 */
fun parse_ChatChannel(json: JsonElement, context: CallContext): ChatChannel =
    ChatChannel()

/**
 * Writes no fields.
 */
fun jsonify_ChatChannel(value: ChatChannel, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Three known cases. Profile needs a "user" ref. Thread needs a "parent" ref and "absorbed", with
 * "absorbingParent" and "message" optional. Default needs "defaultName" and may carry "access" as
 * an enum name. Any other className fails through error().
 */
fun parse_ChatContactDetails(json: JsonElement, context: CallContext): ChatContactDetails =
    when (val className = json.classNameField()) {
        "Profile" -> ChatContactDetails.Profile(
            parse_Ref_TD_MemberProfile(json.requiredField("user"), context)
        )
        "Thread" -> ChatContactDetails.Thread(
            parse_Ref_ChatContactRecord(json.requiredField("parent"), context),
            json.requiredField("absorbed").asValue().boolValue(),
            json.asObject()["absorbingParent"]?.let { it.asValue().boolValue() },
            json.asObject()["message"]?.let { parse_MessageInfo(it, context) }
        )
        "Default" -> ChatContactDetails.Default(
            json.requiredField("defaultName").asValue().stringValue(),
            json.asObject()["access"]?.let { parse_M2_Access(it, context) }
        )
        else -> error("Unknown ChatContactDetails class: $className")
    }

/**
 * The discriminator comes from the nested class's simple name, so it is "Profile", "Thread" or
 * "Default", matching the parse branches.
 */
fun jsonify_ChatContactDetails(value: ChatContactDetails, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("className", value::class.simpleName!!)
    when (value) {
        is ChatContactDetails.Profile -> {
            // Only the selector of the profile ref is written, not the profile itself.
            builder.put("user", value.user.selector())
        }
        is ChatContactDetails.Thread -> {
            // The Thread fields go out in name order; optional absorbingParent and message are
            // skipped when null.
            builder.put("absorbed", value.absorbed)
            value.absorbingParent?.let { builder.put("absorbingParent", it) }
            // message is a nested object written by jsonify_MessageInfo and read back by
            // parse_MessageInfo.
            value.message?.let { builder.putObject("message") { jsonify_MessageInfo(it, this, registry) } }
            // The parent contact is written as a selector, the same reference form
            // parse_Ref_ChatContactRecord reads.
            builder.put("parent", value.parent.selector())
        }
        is ChatContactDetails.Default -> {
            // access uses putContext because the enum codec writes into a value builder, producing
            // a bare string under "access" rather than a nested object.
            value.access?.let { jsonify_M2_Access(it, builder.putContext("access"), registry) }
            builder.put("defaultName", value.defaultName)
        }
    }
}

/**
 * Batch whose data elements are references to contact records.
 */
fun parse_Batch_Ref_ChatContactRecord(json: JsonElement, context: CallContext): Batch<Ref<ChatContactRecord>> =
    parseBatch(json, context, ::parse_Ref_ChatContactRecord)

/**
 * valueOf throws IllegalArgumentException for a name not in the enum, so a name unknown to this
 * build fails the whole parse that contains it.
 */
fun parse_ChatContactsGroupDuplicateInHome(json: JsonElement, context: CallContext): ChatContactsGroupDuplicateInHome =
    ChatContactsGroupDuplicateInHome.valueOf(json.asValue().stringValue())

/**
 * Writes the enum name as a bare string; the caller supplies the value slot.
 */
fun jsonify_ChatContactsGroupDuplicateInHome(value: ChatContactsGroupDuplicateInHome, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Both keys are required: "messages" is an array of message references and "hasMore" a boolean.
 */
fun parse_ChatHistoryRange(json: JsonElement, context: CallContext): ChatHistoryRange =
    ChatHistoryRange(
        parse_List_Ref_ChannelItemRecord(json.requiredField("messages"), context),
        json.requiredField("hasMore").asValue().boolValue()
    )

/**
 * Keys go out in name order, hasMore before messages.
 */
fun jsonify_ChatHistoryRange(value: ChatHistoryRange, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("hasMore", value.hasMore)
    // Each message is pushed as its selector, so the array holds references only, the form
    // parse_List_Ref_ChannelItemRecord reads back.
    builder.putArray("messages") { value.messages.forEach { push(it.selector()) } }
}

/**
 * Reads no keys from the element.
 */
fun parse_ChatLimitUpdate(json: JsonElement, context: CallContext): ChatLimitUpdate =
    ChatLimitUpdate()

/**
 * Writes no fields.
 */
fun jsonify_ChatLimitUpdate(value: ChatLimitUpdate, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Closed hierarchy with one known case: "Text" carries a required "text" string; anything else
 * fails through error().
 */
fun parse_ChatMessage(json: JsonElement, context: CallContext): ChatMessage =
    when (val className = json.classNameField()) {
        "Text" -> ChatMessage.Text(
            json.requiredField("text").asValue().stringValue()
        )
        else -> error("Unknown ChatMessage class: $className")
    }

/**
 * Writes the simple name "Text" for ChatMessage.Text, matching the parse branch.
 */
fun jsonify_ChatMessage(value: ChatMessage, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("className", value::class.simpleName!!)
    when (value) {
        is ChatMessage.Text -> {
            builder.put("text", value.text)
        }
    }
}

/**
 * One known case, "InternalId", with a required "id". A message identifier of any other className,
 * or none, fails.
 */
fun parse_ChatMessageIdentifier(json: JsonElement, context: CallContext): ChatMessageIdentifier =
    when (val className = json.classNameField()) {
        "InternalId" -> ChatMessageIdentifier.InternalId(
            json.requiredField("id").asValue().stringValue()
        )
        else -> error("Unknown ChatMessageIdentifier class: $className")
    }

/**
 * The discriminator is the nested simple name "InternalId".
 */
fun jsonify_ChatMessageIdentifier(value: ChatMessageIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("className", value::class.simpleName!!)
    when (value) {
        is ChatMessageIdentifier.InternalId -> {
            builder.put("id", value.id)
        }
    }
}

/**
 * Closed set of four: each className maps to its own parser, and anything else, including a
 * missing name, fails with error(). There is no registry fallback here, unlike the open
 * dispatchers.
 */
fun parse_ChatModification(json: JsonElement, context: CallContext): ChatModification =
    when (val className = json.classNameField()) {
        "NewMessage" -> parse_NewMessage(json, context)
        "EditMessage" -> parse_EditMessage(json, context)
        "DeleteMessage" -> parse_DeleteMessage(json, context)
        "PublishMessage" -> parse_PublishMessage(json, context)
        else -> error("Unknown ChatModification class: $className")
    }

/**
 * The className is written once here, from the simple name. The four per-class writers add only
 * fields, so calling one of them directly yields an object with no discriminator, which
 * parse_ChatModification rejects.
 */
fun jsonify_ChatModification(value: ChatModification, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // The simple names "NewMessage", "EditMessage", "DeleteMessage" and "PublishMessage" are the
    // four strings parse_ChatModification accepts.
    builder.put("className", value::class.simpleName!!)
    when (value) {
        is NewMessage -> jsonify_NewMessage(value, builder, registry)
        is EditMessage -> jsonify_EditMessage(value, builder, registry)
        is DeleteMessage -> jsonify_DeleteMessage(value, builder, registry)
        is PublishMessage -> jsonify_PublishMessage(value, builder, registry)
    }
}

/**
 * Enum read by name; an unknown name throws from valueOf.
 */
fun parse_CollapseContacts(json: JsonElement, context: CallContext): CollapseContacts =
    CollapseContacts.valueOf(json.asValue().stringValue())

/**
 * Writes the bare enum name.
 */
fun jsonify_CollapseContacts(value: CollapseContacts, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Only a writer exists for this enum; it emits the bare name.
 */
fun jsonify_ColumnSortOrder(value: ColumnSortOrder, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Reads no keys from the element.
 */
fun parse_ContactDetailsResponse(json: JsonElement, context: CallContext): ContactDetailsResponse =
    ContactDetailsResponse()

/**
 * List wrapper over parse_ContactDetailsResponse.
 */
fun parse_List_ContactDetailsResponse(json: JsonElement, context: CallContext): List<ContactDetailsResponse> =
    parseList(json, context, ::parse_ContactDetailsResponse)

/**
 * Writes no fields.
 */
fun jsonify_ContactDetailsResponse(value: ContactDetailsResponse, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Batch wrapper over parse_CustomEmojiInfo.
 */
fun parse_Batch_CustomEmojiInfo(json: JsonElement, context: CallContext): Batch<CustomEmojiInfo> =
    parseBatch(json, context, ::parse_CustomEmojiInfo)

/**
 * Reads no keys from the element.
 */
fun parse_CustomEmojiInfo(json: JsonElement, context: CallContext): CustomEmojiInfo =
    CustomEmojiInfo()

/**
 * Writes no fields.
 */
fun jsonify_CustomEmojiInfo(value: CustomEmojiInfo, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * All three keys are required. Constructor order is subject, subscriptions, events, while the
 * writer emits events, subject, subscriptions; only the keys tie the two together.
 */
fun parse_CustomGenericSubscriptionIn(json: JsonElement, context: CallContext): CustomGenericSubscriptionIn =
    CustomGenericSubscriptionIn(
        json.requiredField("subject").asValue().stringValue(),
        parse_List_SubscriptionFilterIn(json.requiredField("subscriptions"), context),
        parse_List_String(json.requiredField("events"), context)
    )

/**
 * Events are pushed as plain strings, and an empty list writes [].
 */
fun jsonify_CustomGenericSubscriptionIn(value: CustomGenericSubscriptionIn, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putArray("events") { value.events.forEach { push(it) } }
    builder.put("subject", value.subject)
    // Each filter is a nested object carrying its own className from jsonify_SubscriptionFilterIn,
    // so parse_SubscriptionFilterIn can dispatch it.
    builder.putArray("subscriptions") { value.subscriptions.forEach { push { jsonify_SubscriptionFilterIn(it, this, registry) } } }
}

/**
 * "id" and "title" are required and "text" is optional; the arguments are positional in that
 * order.
 */
fun parse_DR_Draft(json: JsonElement, context: CallContext): DR_Draft =
    DR_Draft(
        json.requiredField("id").asValue().stringValue(),
        json.requiredField("title").asValue().stringValue(),
        json.asObject()["text"]?.let { it.asValue().stringValue() }
    )

/**
 * Writes id, text and title in name order, skipping text when null.
 */
fun jsonify_DR_Draft(value: DR_Draft, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("id", value.id)
    value.text?.let { builder.put("text", it) }
    builder.put("title", value.title)
}

/**
 * Batch of draft headers, the id-and-title form without text.
 */
fun parse_Batch_DR_DraftHeader(json: JsonElement, context: CallContext): Batch<DR_DraftHeader> =
    parseBatch(json, context, ::parse_DR_DraftHeader)

/**
 * Both keys are required; a header missing either fails the whole batch.
 */
fun parse_DR_DraftHeader(json: JsonElement, context: CallContext): DR_DraftHeader =
    DR_DraftHeader(
        json.requiredField("id").asValue().stringValue(),
        json.requiredField("title").asValue().stringValue()
    )

/**
 * Writes id then title.
 */
fun jsonify_DR_DraftHeader(value: DR_DraftHeader, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("id", value.id)
    builder.put("title", value.title)
}

/**
 * Only the message id travels; the dispatcher adds the className.
 */
fun parse_DeleteMessage(json: JsonElement, context: CallContext): DeleteMessage =
    DeleteMessage(
        json.requiredField("id").asValue().stringValue()
    )

/**
 * The sole field, written after the className set by jsonify_ChatModification.
 */
fun jsonify_DeleteMessage(value: DeleteMessage, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("id", value.id)
}

/**
 * Batch whose elements are references to documents.
 */
fun parse_Batch_Ref_Document(json: JsonElement, context: CallContext): Batch<Ref<Document>> =
    parseBatch(json, context, ::parse_Ref_Document)

/**
 * All four keys are required. Arguments are positional: id, title, archived, arenaId.
 */
fun parse_Document(json: JsonElement, context: CallContext): Document =
    Document(
        json.requiredField("id").asValue().stringValue(),
        json.requiredField("title").asValue().stringValue(),
        json.requiredField("archived").asValue().boolValue(),
        json.requiredField("arenaId").asValue().stringValue()
    )

/**
 * Reference decoding with parse_Document as the record parser.
 */
fun parse_Ref_Document(json: JsonElement, context: CallContext): Ref<Document> =
    context.registry.deserializeRef(json, context, ::parse_Document)

/**
 * Writes the four fields in name order.
 */
fun jsonify_Document(value: Document, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
    builder.put("title", value.title)
}

/**
 * TextDocumentBodyCreateIn is tested before TextDocumentBodyCreateTypedIn. The first matching
 * branch decides the className, so reordering would matter only if one of the classes extended the
 * other. Any other body goes to the registry.
 */
fun jsonify_DocumentBodyCreateIn_DocumentBodyInfo(value: DocumentBodyCreateIn<out DocumentBodyInfo>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        is TextDocumentBodyCreateIn -> {
            builder.put("className", "TextDocumentBodyCreateIn")
            jsonify_TextDocumentBodyCreateIn(value, builder, registry)
        }
        is TextDocumentBodyCreateTypedIn -> {
            builder.put("className", "TextDocumentBodyCreateTypedIn")
            jsonify_TextDocumentBodyCreateTypedIn(value, builder, registry)
        }
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * TextDocument is tested before TextDocumentBodyInfo. Each gets a literal className equal to its
 * simple name, which parse_DocumentBodyInfoNullable matches.
 */
fun jsonify_DocumentBodyInfo(value: DocumentBodyInfo, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        is TextDocument -> {
            builder.put("className", "TextDocument")
            jsonify_TextDocument(value, builder, registry)
        }
        is TextDocumentBodyInfo -> {
            builder.put("className", "TextDocumentBodyInfo")
            jsonify_TextDocumentBodyInfo(value, builder, registry)
        }
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * Mirrors the writer's two literal names. Any other className, or none, goes to tryDeserialize.
 */
fun parse_DocumentBodyInfoNullable(json: JsonElement, context: CallContext): DocumentBodyInfo? =
    when (json.classNameField()) {
        "TextDocument" -> parse_TextDocument(json, context)
        "TextDocumentBodyInfo" -> parse_TextDocumentBodyInfo(json, context)
        else -> context.registry.tryDeserialize(json.asObject(), context)
    }

/**
 * Enum read by name; an unknown name throws from valueOf.
 */
fun parse_DocumentBodyType(json: JsonElement, context: CallContext): DocumentBodyType =
    DocumentBodyType.valueOf(json.asValue().stringValue())

/**
 * Writes the bare enum name.
 */
fun jsonify_DocumentBodyType(value: DocumentBodyType, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Three update kinds are written here with literal class names, each followed by its own writer's
 * fields. Others go to the registry.
 */
fun jsonify_DocumentBodyUpdateIn_DocumentBodyInfo(value: DocumentBodyUpdateIn<out DocumentBodyInfo>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        is TextDocumentBodyUpdateIn -> {
            builder.put("className", "TextDocumentBodyUpdateIn")
            jsonify_TextDocumentBodyUpdateIn(value, builder, registry)
        }
        is TextDocumentBodyResetIn -> {
            builder.put("className", "TextDocumentBodyResetIn")
            jsonify_TextDocumentBodyResetIn(value, builder, registry)
        }
        is TextDocumentBodyConvertTypeIn -> {
            builder.put("className", "TextDocumentBodyConvertTypeIn")
            jsonify_TextDocumentBodyConvertTypeIn(value, builder, registry)
        }
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * No local subclasses: every container info goes through the registry fallback.
 */
fun jsonify_DocumentContainerInfo(value: DocumentContainerInfo, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * Same fallback as DocumentContainerInfo, for the input form.
 */
fun jsonify_DocumentContainerInfoIn(value: DocumentContainerInfoIn, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * Everything, tagged or not, is handed to tryDeserialize; the when exists only to keep the
 * dispatcher shape.
 */
fun parse_DocumentContainerInfoNullable(json: JsonElement, context: CallContext): DocumentContainerInfo? =
    when (json.classNameField()) {
        else -> context.registry.tryDeserialize(json.asObject(), context)
    }

/**
 * Batch of folder references.
 */
fun parse_Batch_Ref_DocumentFolder(json: JsonElement, context: CallContext): Batch<Ref<DocumentFolder>> =
    parseBatch(json, context, ::parse_Ref_DocumentFolder)

/**
 * "containerInfo" is the one optional key and is decoded through the registry-only parser. The
 * other four keys are required and positional: id, name, containerInfo, archived, arenaId.
 */
fun parse_DocumentFolder(json: JsonElement, context: CallContext): DocumentFolder =
    DocumentFolder(
        json.requiredField("id").asValue().stringValue(),
        json.requiredField("name").asValue().stringValue(),
        json.asObject()["containerInfo"]?.let { parse_DocumentContainerInfoNullable(it, context) },
        json.requiredField("archived").asValue().boolValue(),
        json.requiredField("arenaId").asValue().stringValue()
    )

/**
 * Reference decoding with parse_DocumentFolder as the record parser.
 */
fun parse_Ref_DocumentFolder(json: JsonElement, context: CallContext): Ref<DocumentFolder> =
    context.registry.deserializeRef(json, context, ::parse_DocumentFolder)

/**
 * Keys go out in name order; containerInfo is omitted when null.
 */
fun jsonify_DocumentFolder(value: DocumentFolder, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    // The container info is a nested object whose className comes from jsonifyPolymorphic.
    value.containerInfo?.let { builder.putObject("containerInfo") { jsonify_DocumentContainerInfo(it, this, registry) } }
    builder.put("id", value.id)
    builder.put("name", value.name)
}

/**
 * Three required keys, positional as id, archived, arenaId.
 */
fun parse_DocumentFolderItems(json: JsonElement, context: CallContext): DocumentFolderItems =
    DocumentFolderItems(
        json.requiredField("id").asValue().stringValue(),
        json.requiredField("archived").asValue().boolValue(),
        json.requiredField("arenaId").asValue().stringValue()
    )

/**
 * Writes the three fields in name order.
 */
fun jsonify_DocumentFolderItems(value: DocumentFolderItems, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
}

/**
 * Same keys as DocumentFolder minus containerInfo, all required.
 */
fun parse_DocumentFolderRecord(json: JsonElement, context: CallContext): DocumentFolderRecord =
    DocumentFolderRecord(
        json.requiredField("id").asValue().stringValue(),
        json.requiredField("name").asValue().stringValue(),
        json.requiredField("archived").asValue().boolValue(),
        json.requiredField("arenaId").asValue().stringValue()
    )

/**
 * Reference decoding with parse_DocumentFolderRecord as the record parser.
 */
fun parse_Ref_DocumentFolderRecord(json: JsonElement, context: CallContext): Ref<DocumentFolderRecord> =
    context.registry.deserializeRef(json, context, ::parse_DocumentFolderRecord)

/**
 * Writes archived, arenaId, id, name.
 */
fun jsonify_DocumentFolderRecord(value: DocumentFolderRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
    builder.put("name", value.name)
}

/**
 * Enum read by name; an unknown name throws from valueOf.
 */
fun parse_DocumentMode(json: JsonElement, context: CallContext): DocumentMode =
    DocumentMode.valueOf(json.asValue().stringValue())

/**
 * Writes the bare enum name.
 */
fun jsonify_DocumentMode(value: DocumentMode, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Reads no keys from the element.
 */
fun parse_DocumentUserMeta(json: JsonElement, context: CallContext): DocumentUserMeta =
    DocumentUserMeta()

/**
 * Writes no fields.
 */
fun jsonify_DocumentUserMeta(value: DocumentUserMeta, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Reads no keys from the element.
 */
fun parse_DocumentsStars(json: JsonElement, context: CallContext): DocumentsStars =
    DocumentsStars()

/**
 * Writes no fields.
 */
fun jsonify_DocumentsStars(value: DocumentsStars, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Reads no keys from the element.
 */
fun parse_DocumentsStats(json: JsonElement, context: CallContext): DocumentsStats =
    DocumentsStats()

/**
 * Writes no fields.
 */
fun jsonify_DocumentsStats(value: DocumentsStats, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Every key is optional, so {} yields a header info with all four fields null. Both publication
 * keys share the same registry-only parser.
 */
fun parse_DraftHeaderInfo(json: JsonElement, context: CallContext): DraftHeaderInfo =
    DraftHeaderInfo(
        json.asObject()["containerInfo"]?.let { parse_DocumentContainerInfoNullable(it, context) },
        json.asObject()["bodyInfo"]?.let { parse_DocumentBodyInfoNullable(it, context) },
        json.asObject()["publicationDetails"]?.let { parse_PublicationDetailsNullable(it, context) },
        json.asObject()["publicationDetails2"]?.let { parse_PublicationDetailsNullable(it, context) }
    )

/**
 * Writes only the non-null parts; an all-null value comes out as {}.
 */
fun jsonify_DraftHeaderInfo(value: DraftHeaderInfo, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.bodyInfo?.let { builder.putObject("bodyInfo") { jsonify_DocumentBodyInfo(it, this, registry) } }
    value.containerInfo?.let { builder.putObject("containerInfo") { jsonify_DocumentContainerInfo(it, this, registry) } }
    value.publicationDetails?.let { builder.putObject("publicationDetails") { jsonify_PublicationDetails(it, this, registry) } }
    value.publicationDetails2?.let { builder.putObject("publicationDetails2") { jsonify_PublicationDetails(it, this, registry) } }
}

/**
 * Enum read by name; an unknown name throws from valueOf.
 */
fun parse_DraftSortColumn(json: JsonElement, context: CallContext): DraftSortColumn =
    DraftSortColumn.valueOf(json.asValue().stringValue())

/**
 * Writes the bare enum name.
 */
fun jsonify_DraftSortColumn(value: DraftSortColumn, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * The constructor takes text before id, while the wire keys are independent of order. "pending" is
 * optional here, whereas NewMessage requires it. Attachments and mentions are optional lists.
 */
fun parse_EditMessage(json: JsonElement, context: CallContext): EditMessage =
    EditMessage(
        json.requiredField("text").asValue().stringValue(),
        json.requiredField("id").asValue().stringValue(),
        json.asObject()["attachments"]?.let { parse_List_AttachmentIn(it, context) },
        json.asObject()["pending"]?.let { it.asValue().boolValue() },
        json.asObject()["mentions"]?.let { parse_List_EntityMention(it, context) }
    )

/**
 * Writes in name order, skipping the null attachments, mentions and pending.
 */
fun jsonify_EditMessage(value: EditMessage, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // Each attachment goes out through the AttachmentIn fallback, so it carries its simple name
    // and registry-written fields.
    value.attachments?.let { builder.putArray("attachments") { it.forEach { push { jsonify_AttachmentIn(it, this, registry) } } } }
    builder.put("id", value.id)
    value.mentions?.let { builder.putArray("mentions") { it.forEach { push { jsonify_EntityMention(it, this, registry) } } } }
    value.pending?.let { builder.put("pending", it) }
    builder.put("text", value.text)
}

/**
 * Batch wrapper over parse_EmojiSearchMatchData.
 */
fun parse_Batch_EmojiSearchMatchData(json: JsonElement, context: CallContext): Batch<EmojiSearchMatchData> =
    parseBatch(json, context, ::parse_EmojiSearchMatchData)

/**
 * Reads no keys from the element.
 */
fun parse_EmojiSearchMatchData(json: JsonElement, context: CallContext): EmojiSearchMatchData =
    EmojiSearchMatchData()

/**
 * Writes no fields.
 */
fun jsonify_EmojiSearchMatchData(value: EmojiSearchMatchData, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Batch wrapper over parse_EntityHit.
 */
fun parse_Batch_EntityHit(json: JsonElement, context: CallContext): Batch<EntityHit> =
    parseBatch(json, context, ::parse_EntityHit)

/**
 * "details" is optional; when present it is dispatched by className through
 * parse_HitDetailsNullable.
 */
fun parse_EntityHit(json: JsonElement, context: CallContext): EntityHit =
    EntityHit(
        json.asObject()["details"]?.let { parse_HitDetailsNullable(it, context) }
    )

/**
 * A hit without details comes out as {}.
 */
fun jsonify_EntityHit(value: EntityHit, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.details?.let { builder.putObject("details") { jsonify_HitDetails(it, this, registry) } }
}

/**
 * Reads no keys from the element.
 */
fun parse_EntityMention(json: JsonElement, context: CallContext): EntityMention =
    EntityMention()

/**
 * List wrapper used for message mentions.
 */
fun parse_List_EntityMention(json: JsonElement, context: CallContext): List<EntityMention> =
    parseList(json, context, ::parse_EntityMention)

/**
 * An outer array of inner arrays, each inner one parsed by parse_List_EntityMention. Example:
 * [[m],[]] gives two lists, the second empty.
 */
fun parse_List_List_EntityMention(json: JsonElement, context: CallContext): List<List<EntityMention>> =
    parseList(json, context, ::parse_List_EntityMention)

/**
 * Writes no fields.
 */
fun jsonify_EntityMention(value: EntityMention, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Reads no keys from the element.
 */
fun parse_EntityType(json: JsonElement, context: CallContext): EntityType =
    EntityType()

/**
 * List wrapper over parse_EntityType.
 */
fun parse_List_EntityType(json: JsonElement, context: CallContext): List<EntityType> =
    parseList(json, context, ::parse_EntityType)

/**
 * Writes no fields.
 */
fun jsonify_EntityType(value: EntityType, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * "code" is required; "parentCode" and "featureFlag" are optional. "defaultFilters" is a required
 * array whose entries may be null, and "events" a required array of event types parsed inline.
 */
fun parse_EventSubjectInfoDTO(json: JsonElement, context: CallContext): EventSubjectInfoDTO =
    EventSubjectInfoDTO(
        json.requiredField("code").asValue().stringValue(),
        json.asObject()["parentCode"]?.let { it.asValue().stringValue() },
        json.asObject()["featureFlag"]?.let { it.asValue().stringValue() },
        parse_List_SubscriptionFilterNullable(json.requiredField("defaultFilters"), context),
        parseList(json.requiredField("events"), context, ::parse_EventTypeInfoDTO)
    )

/**
 * List wrapper over parse_EventSubjectInfoDTO.
 */
fun parse_List_EventSubjectInfoDTO(json: JsonElement, context: CallContext): List<EventSubjectInfoDTO> =
    parseList(json, context, ::parse_EventSubjectInfoDTO)

/**
 * Optional string keys are skipped when null; the two arrays are always written, even when empty.
 */
fun jsonify_EventSubjectInfoDTO(value: EventSubjectInfoDTO, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("code", value.code)
    // A null filter is pushed through the String? overload of push, the cast only selecting that
    // overload. parse_List_SubscriptionFilterNullable turns any non-object entry back into null,
    // so a list like [null, filter] keeps its shape.
    builder.putArray("defaultFilters") { value.defaultFilters.forEach { if (it == null) push(null as String?) else push { jsonify_SubscriptionFilter(it, this, registry) } } }
    value.featureFlag?.let { builder.put("featureFlag", it) }
    value.parentCode?.let { builder.put("parentCode", it) }
    // Each event type is a nested object from jsonify_EventTypeInfoDTO.
    builder.putArray("events") { value.events.forEach { push { jsonify_EventTypeInfoDTO(it, this, registry) } } }
}

/**
 * "code" is required and "featureFlag" optional.
 */
fun parse_EventTypeInfoDTO(json: JsonElement, context: CallContext): EventTypeInfoDTO =
    EventTypeInfoDTO(
        json.requiredField("code").asValue().stringValue(),
        json.asObject()["featureFlag"]?.let { it.asValue().stringValue() }
    )

/**
 * featureFlag is omitted when null.
 */
fun jsonify_EventTypeInfoDTO(value: EventTypeInfoDTO, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("code", value.code)
    value.featureFlag?.let { builder.put("featureFlag", it) }
}

/**
 * Reads no keys from the element.
 */
fun parse_EventTypeParametersInfoDTO(json: JsonElement, context: CallContext): EventTypeParametersInfoDTO =
    EventTypeParametersInfoDTO()

/**
 * List wrapper over parse_EventTypeParametersInfoDTO.
 */
fun parse_List_EventTypeParametersInfoDTO(json: JsonElement, context: CallContext): List<EventTypeParametersInfoDTO> =
    parseList(json, context, ::parse_EventTypeParametersInfoDTO)

/**
 * Writes no fields.
 */
fun jsonify_EventTypeParametersInfoDTO(value: EventTypeParametersInfoDTO, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Only PublicChannelsFilter is decoded here. Any other className goes to the registry's
 * deserialize, since the result must be non-null.
 */
fun parse_FTSQueryFilter(json: JsonElement, context: CallContext): FTSQueryFilter =
    when (json.classNameField()) {
        "PublicChannelsFilter" -> parse_PublicChannelsFilter(json, context)
        else -> context.registry.deserialize(json.asObject(), context)
    }

/**
 * PublicChannelsFilter gets a literal className and an empty body; other filters get the registry
 * fallback.
 */
fun jsonify_FTSQueryFilter(value: FTSQueryFilter, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        is PublicChannelsFilter -> {
            builder.put("className", "PublicChannelsFilter")
            jsonify_PublicChannelsFilter(value, builder, registry)
        }
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * Batch wrapper over parse_FTS_Profile.
 */
fun parse_Batch_FTS_Profile(json: JsonElement, context: CallContext): Batch<FTS_Profile> =
    parseBatch(json, context, ::parse_FTS_Profile)

/**
 * Reads no keys from the element.
 */
fun parse_FTS_Profile(json: JsonElement, context: CallContext): FTS_Profile =
    FTS_Profile()

/**
 * Writes no fields.
 */
fun jsonify_FTS_Profile(value: FTS_Profile, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * One known case, "Id", with a required "id" string; any other className fails.
 */
fun parse_FolderIdentifier(json: JsonElement, context: CallContext): FolderIdentifier =
    when (val className = json.classNameField()) {
        "Id" -> FolderIdentifier.Id(
            json.requiredField("id").asValue().stringValue()
        )
        else -> error("Unknown FolderIdentifier class: $className")
    }

/**
 * The discriminator is the nested simple name "Id", matching parse_FolderIdentifier.
 */
fun jsonify_FolderIdentifier(value: FolderIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("className", value::class.simpleName!!)
    when (value) {
        is FolderIdentifier.Id -> {
            builder.put("id", value.id)
        }
    }
}

/**
 * "messages" and "orgLimitReached" are required. "nextStartFromDate" is an optional millisecond
 * count turned into a date-time, and absent means null.
 */
fun parse_GetMessagesResponse(json: JsonElement, context: CallContext): GetMessagesResponse =
    GetMessagesResponse(
        parse_List_Ref_ChannelItemRecord(json.requiredField("messages"), context),
        json.asObject()["nextStartFromDate"]?.let { it.asValue().longValue().aDateTime() },
        json.requiredField("orgLimitReached").asValue().boolValue()
    )

/**
 * The messages are written as selectors, and the date goes out as millis when present.
 */
fun jsonify_GetMessagesResponse(value: GetMessagesResponse, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putArray("messages") { value.messages.forEach { push(it.selector()) } }
    value.nextStartFromDate?.let { builder.put("nextStartFromDate", it.millis) }
    builder.put("orgLimitReached", value.orgLimitReached)
}

/**
 * Same shape as ChannelHitDetails: a required "ref" and an optional "bridgeRef", both references.
 */
fun parse_GoToChannelData(json: JsonElement, context: CallContext): GoToChannelData =
    GoToChannelData(
        parse_Ref_ChatContactRecord(json.requiredField("ref"), context),
        json.asObject()["bridgeRef"]?.let { parse_Ref_M2ChannelRecord(it, context) }
    )

/**
 * Writes both refs as selectors, skipping bridgeRef when null.
 */
fun jsonify_GoToChannelData(value: GoToChannelData, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.bridgeRef?.let { builder.put("bridgeRef", it.selector()) }
    builder.put("ref", value.ref.selector())
}

/**
 * Batch wrapper over parse_GoToChannelDataMatch.
 */
fun parse_Batch_GoToChannelDataMatch(json: JsonElement, context: CallContext): Batch<GoToChannelDataMatch> =
    parseBatch(json, context, ::parse_GoToChannelDataMatch)

/**
 * Adds a required integer "match" to the GoToChannelData shape; the arguments are positional as
 * ref, bridgeRef, match.
 */
fun parse_GoToChannelDataMatch(json: JsonElement, context: CallContext): GoToChannelDataMatch =
    GoToChannelDataMatch(
        parse_Ref_ChatContactRecord(json.requiredField("ref"), context),
        json.asObject()["bridgeRef"]?.let { parse_Ref_M2ChannelRecord(it, context) },
        json.requiredField("match").asValue().intValue()
    )

/**
 * Writes bridgeRef, match and ref in name order.
 */
fun jsonify_GoToChannelDataMatch(value: GoToChannelDataMatch, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.bridgeRef?.let { builder.put("bridgeRef", it.selector()) }
    builder.put("match", value.match)
    builder.put("ref", value.ref.selector())
}

/**
 * "publicOnly" and "matchEmptyText" are required; "ignoreTrailingSpace" is optional and null when
 * absent.
 */
fun parse_GoToChannelsQuerySettings(json: JsonElement, context: CallContext): GoToChannelsQuerySettings =
    GoToChannelsQuerySettings(
        json.requiredField("publicOnly").asValue().boolValue(),
        json.requiredField("matchEmptyText").asValue().boolValue(),
        json.asObject()["ignoreTrailingSpace"]?.let { it.asValue().boolValue() }
    )

/**
 * ignoreTrailingSpace is omitted when null, so a reader cannot tell null from an absent key.
 */
fun jsonify_GoToChannelsQuerySettings(value: GoToChannelsQuerySettings, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.ignoreTrailingSpace?.let { builder.put("ignoreTrailingSpace", it) }
    builder.put("matchEmptyText", value.matchEmptyText)
    builder.put("publicOnly", value.publicOnly)
}

/**
 * Batch wrapper over parse_GoToEverythingChannelData.
 */
fun parse_Batch_GoToEverythingChannelData(json: JsonElement, context: CallContext): Batch<GoToEverythingChannelData> =
    parseBatch(json, context, ::parse_GoToEverythingChannelData)

/**
 * All three keys are required; "access" is read as an M2.Access enum name, so an unknown name
 * throws.
 */
fun parse_GoToEverythingChannelData(json: JsonElement, context: CallContext): GoToEverythingChannelData =
    GoToEverythingChannelData(
        parse_Ref_M2ChannelRecord(json.requiredField("channel"), context),
        parse_M2_Access(json.requiredField("access"), context),
        json.requiredField("match").asValue().intValue()
    )

/**
 * Puts the access enum through a value slot under "access", then the channel selector and the
 * match.
 */
fun jsonify_GoToEverythingChannelData(value: GoToEverythingChannelData, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    jsonify_M2_Access(value.access, builder.putContext("access"), registry)
    builder.put("channel", value.channel.selector())
    builder.put("match", value.match)
}

/**
 * Batch wrapper over parse_GoToEverythingChannelReaderData.
 */
fun parse_Batch_GoToEverythingChannelReaderData(json: JsonElement, context: CallContext): Batch<GoToEverythingChannelReaderData> =
    parseBatch(json, context, ::parse_GoToEverythingChannelReaderData)

/**
 * Reads no keys from the element.
 */
fun parse_GoToEverythingChannelReaderData(json: JsonElement, context: CallContext): GoToEverythingChannelReaderData =
    GoToEverythingChannelReaderData()

/**
 * Writes no fields.
 */
fun jsonify_GoToEverythingChannelReaderData(value: GoToEverythingChannelReaderData, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Batch wrapper over parse_GoToEverythingContactData.
 */
fun parse_Batch_GoToEverythingContactData(json: JsonElement, context: CallContext): Batch<GoToEverythingContactData> =
    parseBatch(json, context, ::parse_GoToEverythingContactData)

/**
 * Reads no keys from the element.
 */
fun parse_GoToEverythingContactData(json: JsonElement, context: CallContext): GoToEverythingContactData =
    GoToEverythingContactData()

/**
 * Writes no fields.
 */
fun jsonify_GoToEverythingContactData(value: GoToEverythingContactData, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Batch wrapper over parse_GoToEverythingProfileData.
 */
fun parse_Batch_GoToEverythingProfileData(json: JsonElement, context: CallContext): Batch<GoToEverythingProfileData> =
    parseBatch(json, context, ::parse_GoToEverythingProfileData)

/**
 * A required profile reference and a required integer "match".
 */
fun parse_GoToEverythingProfileData(json: JsonElement, context: CallContext): GoToEverythingProfileData =
    GoToEverythingProfileData(
        parse_Ref_TD_MemberProfile(json.requiredField("profile"), context),
        json.requiredField("match").asValue().intValue()
    )

/**
 * Writes match, then the profile selector.
 */
fun jsonify_GoToEverythingProfileData(value: GoToEverythingProfileData, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("match", value.match)
    builder.put("profile", value.profile.selector())
}

/**
 * Batch wrapper over parse_GoToEverythingTeamData.
 */
fun parse_Batch_GoToEverythingTeamData(json: JsonElement, context: CallContext): Batch<GoToEverythingTeamData> =
    parseBatch(json, context, ::parse_GoToEverythingTeamData)

/**
 * Reads no keys from the element.
 */
fun parse_GoToEverythingTeamData(json: JsonElement, context: CallContext): GoToEverythingTeamData =
    GoToEverythingTeamData()

/**
 * Writes no fields.
 */
fun jsonify_GoToEverythingTeamData(value: GoToEverythingTeamData, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Batch wrapper over parse_GoToProfileEmailData.
 */
fun parse_Batch_GoToProfileEmailData(json: JsonElement, context: CallContext): Batch<GoToProfileEmailData> =
    parseBatch(json, context, ::parse_GoToProfileEmailData)

/**
 * Reads no keys from the element.
 */
fun parse_GoToProfileEmailData(json: JsonElement, context: CallContext): GoToProfileEmailData =
    GoToProfileEmailData()

/**
 * Writes no fields.
 */
fun jsonify_GoToProfileEmailData(value: GoToProfileEmailData, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Reads no keys from the element.
 */
fun parse_GoToTag(json: JsonElement, context: CallContext): GoToTag =
    GoToTag()

/**
 * List wrapper over parse_GoToTag.
 */
fun parse_List_GoToTag(json: JsonElement, context: CallContext): List<GoToTag> =
    parseList(json, context, ::parse_GoToTag)

/**
 * Writes no fields.
 */
fun jsonify_GoToTag(value: GoToTag, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Reads no keys from the element.
 */
fun parse_GotoBatchWithTag(json: JsonElement, context: CallContext): GotoBatchWithTag =
    GotoBatchWithTag()

/**
 * List wrapper over parse_GotoBatchWithTag.
 */
fun parse_List_GotoBatchWithTag(json: JsonElement, context: CallContext): List<GotoBatchWithTag> =
    parseList(json, context, ::parse_GotoBatchWithTag)

/**
 * Writes no fields.
 */
fun jsonify_GotoBatchWithTag(value: GotoBatchWithTag, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * No local subclasses: every GotoContext goes through the registry with its simple name.
 */
fun jsonify_GotoContext(value: GotoContext, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * Same registry fallback for every GotoType.
 */
fun jsonify_GotoType(value: GotoType, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * Reads no keys from the element.
 */
fun parse_GotoTypeBatchInfo(json: JsonElement, context: CallContext): GotoTypeBatchInfo =
    GotoTypeBatchInfo()

/**
 * Writes no fields.
 */
fun jsonify_GotoTypeBatchInfo(value: GotoTypeBatchInfo, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * ChannelHitDetails is the one subclass written here, with a literal className; all other hit
 * details go to the registry.
 */
fun jsonify_HitDetails(value: HitDetails, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        is ChannelHitDetails -> {
            builder.put("className", "ChannelHitDetails")
            jsonify_ChannelHitDetails(value, builder, registry)
        }
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * Mirrors the writer: "ChannelHitDetails" is decoded locally, and anything else goes to
 * tryDeserialize.
 */
fun parse_HitDetailsNullable(json: JsonElement, context: CallContext): HitDetails? =
    when (json.classNameField()) {
        "ChannelHitDetails" -> parse_ChannelHitDetails(json, context)
        else -> context.registry.tryDeserialize(json.asObject(), context)
    }

/**
 * Reads no keys. It is reached from parse_AttachmentNullable, UnfurlDetailsImage and
 * UnfurlDetailsImageSource.
 */
fun parse_ImageAttachment(json: JsonElement, context: CallContext): ImageAttachment =
    ImageAttachment()

/**
 * Writes no fields, so a nested image comes out as {}.
 */
fun jsonify_ImageAttachment(value: ImageAttachment, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Reads no keys from the element.
 */
fun parse_ImportMessage(json: JsonElement, context: CallContext): ImportMessage =
    ImportMessage()

/**
 * Writes no fields.
 */
fun jsonify_ImportMessage(value: ImportMessage, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Reads no keys from the element.
 */
fun parse_InitialChannelRef(json: JsonElement, context: CallContext): InitialChannelRef =
    InitialChannelRef()

/**
 * Writes no fields.
 */
fun jsonify_InitialChannelRef(value: InitialChannelRef, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Inline element reader for integers; the context is ignored.
 */
fun parse_List_Int(json: JsonElement, context: CallContext): List<Int> =
    parseList(json, context) { element, _ -> element.asValue().intValue() }

/**
 * Reads no keys from the element.
 */
fun parse_LastChanges(json: JsonElement, context: CallContext): LastChanges =
    LastChanges()

/**
 * Writes no fields.
 */
fun jsonify_LastChanges(value: LastChanges, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Enum read by name; an unknown name throws from valueOf.
 */
fun parse_LoadDirection(json: JsonElement, context: CallContext): LoadDirection =
    LoadDirection.valueOf(json.asValue().stringValue())

/**
 * Writes the bare enum name.
 */
fun jsonify_LoadDirection(value: LoadDirection, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * All three keys are required and positional as absence, by, approve. The shape is identical to
 * M2AbsenceItemApprovedContent, so only the className picks between the two.
 */
fun parse_M2AbsenceItemApproveDeletedContent(json: JsonElement, context: CallContext): M2AbsenceItemApproveDeletedContent =
    M2AbsenceItemApproveDeletedContent(
        parse_Ref_AbsenceRecord(json.requiredField("absence"), context),
        parse_Ref_TD_MemberProfile(json.requiredField("by"), context),
        json.requiredField("approve").asValue().boolValue()
    )

/**
 * Writes the absence and by refs as selectors, with approve between them in name order.
 */
fun jsonify_M2AbsenceItemApproveDeletedContent(value: M2AbsenceItemApproveDeletedContent, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("absence", value.absence.selector())
    builder.put("approve", value.approve)
    builder.put("by", value.by.selector())
}

/**
 * Same required keys and order as the approve-deleted variant.
 */
fun parse_M2AbsenceItemApprovedContent(json: JsonElement, context: CallContext): M2AbsenceItemApprovedContent =
    M2AbsenceItemApprovedContent(
        parse_Ref_AbsenceRecord(json.requiredField("absence"), context),
        parse_Ref_TD_MemberProfile(json.requiredField("by"), context),
        json.requiredField("approve").asValue().boolValue()
    )

/**
 * Writes the same three keys as the approve-deleted writer.
 */
fun jsonify_M2AbsenceItemApprovedContent(value: M2AbsenceItemApprovedContent, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("absence", value.absence.selector())
    builder.put("approve", value.approve)
    builder.put("by", value.by.selector())
}

/**
 * The absence ref is required; "by" is optional and null when absent, unlike the approved
 * variants.
 */
fun parse_M2AbsenceItemContent(json: JsonElement, context: CallContext): M2AbsenceItemContent =
    M2AbsenceItemContent(
        parse_Ref_AbsenceRecord(json.requiredField("absence"), context),
        json.asObject()["by"]?.let { parse_Ref_TD_MemberProfile(it, context) }
    )

/**
 * by is omitted when null.
 */
fun jsonify_M2AbsenceItemContent(value: M2AbsenceItemContent, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("absence", value.absence.selector())
    value.by?.let { builder.put("by", it.selector()) }
}

/**
 * Same shape as M2AbsenceItemContent, told apart only by className.
 */
fun parse_M2AbsenceItemDeletedContent(json: JsonElement, context: CallContext): M2AbsenceItemDeletedContent =
    M2AbsenceItemDeletedContent(
        parse_Ref_AbsenceRecord(json.requiredField("absence"), context),
        json.asObject()["by"]?.let { parse_Ref_TD_MemberProfile(it, context) }
    )

/**
 * Writes the absence selector and, if present, the by selector.
 */
fun jsonify_M2AbsenceItemDeletedContent(value: M2AbsenceItemDeletedContent, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("absence", value.absence.selector())
    value.by?.let { builder.put("by", it.selector()) }
}

/**
 * Two contact-info kinds are written with literal class names; any other goes to the registry.
 */
fun jsonify_M2ChannelContactInfo(value: M2ChannelContactInfo, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        is M2SharedChannelContent -> {
            builder.put("className", "M2SharedChannelContent")
            jsonify_M2SharedChannelContent(value, builder, registry)
        }
        is M2PrivateConversationChannelContent -> {
            builder.put("className", "M2PrivateConversationChannelContent")
            jsonify_M2PrivateConversationChannelContent(value, builder, registry)
        }
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * "repository", "branch", "url", "externalServiceName" and "taskName" are required, and the rest
 * optional. "timestamp" stays a raw Long; it is not turned into a date-time as
 * ChannelItemRecord.created is.
 */
fun parse_M2ExternalStatusSucceedItemContent(json: JsonElement, context: CallContext): M2ExternalStatusSucceedItemContent =
    M2ExternalStatusSucceedItemContent(
        json.asObject()["projectId"]?.let { it.asValue().stringValue() },
        json.requiredField("repository").asValue().stringValue(),
        json.requiredField("branch").asValue().stringValue(),
        json.asObject()["revisionInfo"]?.let { parse_RevisionAuthorInfo(it, context) },
        json.asObject()["changesInfo"]?.let { parse_LastChanges(it, context) },
        json.requiredField("url").asValue().stringValue(),
        json.requiredField("externalServiceName").asValue().stringValue(),
        json.requiredField("taskName").asValue().stringValue(),
        json.asObject()["timestamp"]?.let { it.asValue().longValue() },
        json.asObject()["description"]?.let { it.asValue().stringValue() }
    )

/**
 * Writes in name order; each optional key is skipped when null.
 */
fun jsonify_M2ExternalStatusSucceedItemContent(value: M2ExternalStatusSucceedItemContent, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("branch", value.branch)
    value.changesInfo?.let { builder.putObject("changesInfo") { jsonify_LastChanges(it, this, registry) } }
    value.description?.let { builder.put("description", it) }
    builder.put("externalServiceName", value.externalServiceName)
    value.projectId?.let { builder.put("projectId", it) }
    builder.put("repository", value.repository)
    value.revisionInfo?.let { builder.putObject("revisionInfo") { jsonify_RevisionAuthorInfo(it, this, registry) } }
    builder.put("taskName", value.taskName)
    value.timestamp?.let { builder.put("timestamp", it) }
    builder.put("url", value.url)
}

/**
 * Seven content kinds get literal class names that match the seven branches of
 * parse_M2ItemContentDetailsNullable. A new kind needs a branch on both sides, or it falls back to
 * the registry.
 */
fun jsonify_M2ItemContentDetails(value: M2ItemContentDetails, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        is M2TextItemContent -> {
            builder.put("className", "M2TextItemContent")
            jsonify_M2TextItemContent(value, builder, registry)
        }
        is M2AbsenceItemContent -> {
            builder.put("className", "M2AbsenceItemContent")
            jsonify_M2AbsenceItemContent(value, builder, registry)
        }
        is M2AbsenceItemApprovedContent -> {
            builder.put("className", "M2AbsenceItemApprovedContent")
            jsonify_M2AbsenceItemApprovedContent(value, builder, registry)
        }
        is M2AbsenceItemApproveDeletedContent -> {
            builder.put("className", "M2AbsenceItemApproveDeletedContent")
            jsonify_M2AbsenceItemApproveDeletedContent(value, builder, registry)
        }
        is M2AbsenceItemDeletedContent -> {
            builder.put("className", "M2AbsenceItemDeletedContent")
            jsonify_M2AbsenceItemDeletedContent(value, builder, registry)
        }
        is M2ExternalStatusSucceedItemContent -> {
            builder.put("className", "M2ExternalStatusSucceedItemContent")
            jsonify_M2ExternalStatusSucceedItemContent(value, builder, registry)
        }
        is M2TaskExecutionFailureItemContent -> {
            builder.put("className", "M2TaskExecutionFailureItemContent")
            jsonify_M2TaskExecutionFailureItemContent(value, builder, registry)
        }
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * The seven names mirror the writer. Anything else, or no className, goes to tryDeserialize.
 */
fun parse_M2ItemContentDetailsNullable(json: JsonElement, context: CallContext): M2ItemContentDetails? =
    when (json.classNameField()) {
        "M2TextItemContent" -> parse_M2TextItemContent(json, context)
        "M2AbsenceItemContent" -> parse_M2AbsenceItemContent(json, context)
        "M2AbsenceItemApprovedContent" -> parse_M2AbsenceItemApprovedContent(json, context)
        "M2AbsenceItemApproveDeletedContent" -> parse_M2AbsenceItemApproveDeletedContent(json, context)
        "M2AbsenceItemDeletedContent" -> parse_M2AbsenceItemDeletedContent(json, context)
        "M2ExternalStatusSucceedItemContent" -> parse_M2ExternalStatusSucceedItemContent(json, context)
        "M2TaskExecutionFailureItemContent" -> parse_M2TaskExecutionFailureItemContent(json, context)
        else -> context.registry.tryDeserialize(json.asObject(), context)
    }

/**
 * Positional order is archived, channel, temporaryId, arenaId. Only "temporaryId" is optional, and
 * "channel" is a reference.
 */
fun parse_M2PrivateChannelRecord(json: JsonElement, context: CallContext): M2PrivateChannelRecord =
    M2PrivateChannelRecord(
        json.requiredField("archived").asValue().boolValue(),
        parse_Ref_M2ChannelRecord(json.requiredField("channel"), context),
        json.asObject()["temporaryId"]?.let { it.asValue().stringValue() },
        json.requiredField("arenaId").asValue().stringValue()
    )

/**
 * Reference decoding with parse_M2PrivateChannelRecord as the record parser.
 */
fun parse_Ref_M2PrivateChannelRecord(json: JsonElement, context: CallContext): Ref<M2PrivateChannelRecord> =
    context.registry.deserializeRef(json, context, ::parse_M2PrivateChannelRecord)

/**
 * The channel is written as a selector, and temporaryId only when present.
 */
fun jsonify_M2PrivateChannelRecord(value: M2PrivateChannelRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("channel", value.channel.selector())
    value.temporaryId?.let { builder.put("temporaryId", it) }
}

/**
 * "channelId" and "members" are required. "subject" and "notificationDefaults" are optional, the
 * latter parsed by parse_ChannelSpecificDefaults.
 */
fun parse_M2PrivateConversationChannelContent(json: JsonElement, context: CallContext): M2PrivateConversationChannelContent =
    M2PrivateConversationChannelContent(
        json.requiredField("channelId").asValue().stringValue(),
        json.asObject()["subject"]?.let { it.asValue().stringValue() },
        parse_List_Ref_TD_MemberProfile(json.requiredField("members"), context),
        json.asObject()["notificationDefaults"]?.let { parse_ChannelSpecificDefaults(it, context) }
    )

/**
 * Members are written as selectors; notificationDefaults becomes a nested object when present.
 */
fun jsonify_M2PrivateConversationChannelContent(value: M2PrivateConversationChannelContent, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("channelId", value.channelId)
    builder.putArray("members") { value.members.forEach { push(it.selector()) } }
    value.notificationDefaults?.let { builder.putObject("notificationDefaults") { jsonify_ChannelSpecificDefaults(it, this, registry) } }
    value.subject?.let { builder.put("subject", it) }
}

/**
 * Same keys and positional order as M2PrivateChannelRecord.
 */
fun parse_M2PublicChannelRecord(json: JsonElement, context: CallContext): M2PublicChannelRecord =
    M2PublicChannelRecord(
        json.requiredField("archived").asValue().boolValue(),
        parse_Ref_M2ChannelRecord(json.requiredField("channel"), context),
        json.asObject()["temporaryId"]?.let { it.asValue().stringValue() },
        json.requiredField("arenaId").asValue().stringValue()
    )

/**
 * Reference decoding with parse_M2PublicChannelRecord as the record parser.
 */
fun parse_Ref_M2PublicChannelRecord(json: JsonElement, context: CallContext): Ref<M2PublicChannelRecord> =
    context.registry.deserializeRef(json, context, ::parse_M2PublicChannelRecord)

/**
 * Writes the same four keys as the private record.
 */
fun jsonify_M2PublicChannelRecord(value: M2PublicChannelRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("channel", value.channel.selector())
    value.temporaryId?.let { builder.put("temporaryId", it) }
}

/**
 * Required keys are name, group, access, description and notificationDefaults, the last required
 * here though optional in private conversations. "teams", "canEdit", "project" and "iconId" are
 * optional.
 */
fun parse_M2SharedChannelContent(json: JsonElement, context: CallContext): M2SharedChannelContent =
    M2SharedChannelContent(
        json.requiredField("name").asValue().stringValue(),
        json.requiredField("group").asValue().stringValue(),
        parse_M2_Access(json.requiredField("access"), context),
        json.requiredField("description").asValue().stringValue(),
        json.asObject()["iconId"]?.let { it.asValue().stringValue() },
        parse_ChannelSpecificDefaults(json.requiredField("notificationDefaults"), context),
        json.asObject()["teams"]?.let { parse_List_Ref_TD_Team(it, context) },
        json.asObject()["canEdit"]?.let { it.asValue().boolValue() },
        json.asObject()["project"]?.let { parse_Ref_PR_Project(it, context) }
    )

/**
 * Writes in name order and skips null optionals. access goes out as a bare enum string.
 */
fun jsonify_M2SharedChannelContent(value: M2SharedChannelContent, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    jsonify_M2_Access(value.access, builder.putContext("access"), registry)
    value.canEdit?.let { builder.put("canEdit", it) }
    builder.put("description", value.description)
    builder.put("group", value.group)
    value.iconId?.let { builder.put("iconId", it) }
    builder.put("name", value.name)
    // Always present, since the field is non-null on both sides.
    builder.putObject("notificationDefaults") { jsonify_ChannelSpecificDefaults(value.notificationDefaults, this, registry) }
    value.project?.let { builder.put("project", it.selector()) }
    // Teams are written as selectors; a null list omits the key and an empty one writes [].
    value.teams?.let { builder.putArray("teams") { it.forEach { push(it.selector()) } } }
}

/**
 * All ten keys are required. "finishDateTime" stays a raw Long, and "project" is an object handled
 * by parse_ProjectKey.
 */
fun parse_M2TaskExecutionFailureItemContent(json: JsonElement, context: CallContext): M2TaskExecutionFailureItemContent =
    M2TaskExecutionFailureItemContent(
        json.requiredField("taskExecutionId").asValue().stringValue(),
        json.requiredField("taskExecutionName").asValue().stringValue(),
        json.requiredField("repoName").asValue().stringValue(),
        json.requiredField("branchName").asValue().stringValue(),
        json.requiredField("commit").asValue().stringValue(),
        json.requiredField("shortCommitMessage").asValue().stringValue(),
        parse_ProjectKey(json.requiredField("project"), context),
        json.requiredField("finishDateTime").asValue().longValue(),
        json.requiredField("triggerInfo").asValue().stringValue(),
        json.requiredField("details").asValue().stringValue()
    )

/**
 * Writes the ten keys in name order, with project as a nested object.
 */
fun jsonify_M2TaskExecutionFailureItemContent(value: M2TaskExecutionFailureItemContent, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("branchName", value.branchName)
    builder.put("commit", value.commit)
    builder.put("details", value.details)
    builder.put("finishDateTime", value.finishDateTime)
    builder.putObject("project") { jsonify_ProjectKey(value.project, this, registry) }
    builder.put("repoName", value.repoName)
    builder.put("shortCommitMessage", value.shortCommitMessage)
    builder.put("taskExecutionId", value.taskExecutionId)
    builder.put("taskExecutionName", value.taskExecutionName)
    builder.put("triggerInfo", value.triggerInfo)
}

/**
 * The only key, "markdown", is optional; {} gives a text content with markdown null.
 */
fun parse_M2TextItemContent(json: JsonElement, context: CallContext): M2TextItemContent =
    M2TextItemContent(
        json.asObject()["markdown"]?.let { it.asValue().boolValue() }
    )

/**
 * A null markdown writes nothing, leaving just the className set by the dispatcher.
 */
fun jsonify_M2TextItemContent(value: M2TextItemContent, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.markdown?.let { builder.put("markdown", it) }
}

/**
 * Reads no keys from the element.
 */
fun parse_M2Typing(json: JsonElement, context: CallContext): M2Typing =
    M2Typing()

/**
 * Writes no fields.
 */
fun jsonify_M2Typing(value: M2Typing, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * All five keys are required and positional as id, unread, counter, archived, arenaId.
 */
fun parse_M2UnreadStatus(json: JsonElement, context: CallContext): M2UnreadStatus =
    M2UnreadStatus(
        json.requiredField("id").asValue().stringValue(),
        json.requiredField("unread").asValue().boolValue(),
        json.requiredField("counter").asValue().intValue(),
        json.requiredField("archived").asValue().boolValue(),
        json.requiredField("arenaId").asValue().stringValue()
    )

/**
 * Writes the five keys in name order.
 */
fun jsonify_M2UnreadStatus(value: M2UnreadStatus, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("counter", value.counter)
    builder.put("id", value.id)
    builder.put("unread", value.unread)
}

/**
 * Nested enum read by name; an unknown name throws from valueOf.
 */
fun parse_M2_Access(json: JsonElement, context: CallContext): M2.Access =
    M2.Access.valueOf(json.asValue().stringValue())

/**
 * Writes the bare name into the value slot the caller opened.
 */
fun jsonify_M2_Access(value: M2.Access, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Reads no keys from the element.
 */
fun parse_MCMessage(json: JsonElement, context: CallContext): MCMessage =
    MCMessage()

/**
 * Writes no fields.
 */
fun jsonify_MCMessage(value: MCMessage, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Reads no keys from the element.
 */
fun parse_MarkAsUnreadResponse(json: JsonElement, context: CallContext): MarkAsUnreadResponse =
    MarkAsUnreadResponse()

/**
 * Writes no fields.
 */
fun jsonify_MarkAsUnreadResponse(value: MarkAsUnreadResponse, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * "teams" and "locations" are required lists of references; "profiles" is an optional list of
 * profile references.
 */
fun parse_MemberCommonSubscriptionFilter(json: JsonElement, context: CallContext): MemberCommonSubscriptionFilter =
    MemberCommonSubscriptionFilter(
        parse_List_Ref_TD_Team(json.requiredField("teams"), context),
        parse_List_Ref_TD_Location(json.requiredField("locations"), context),
        json.asObject()["profiles"]?.let { parse_List_Ref_TD_MemberProfile(it, context) }
    )

/**
 * Writes the lists as selector arrays, skipping profiles when null.
 */
fun jsonify_MemberCommonSubscriptionFilter(value: MemberCommonSubscriptionFilter, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putArray("locations") { value.locations.forEach { push(it.selector()) } }
    value.profiles?.let { builder.putArray("profiles") { it.forEach { push(it.selector()) } } }
    builder.putArray("teams") { value.teams.forEach { push(it.selector()) } }
}

/**
 * All three lists are required. Teams and locations are plain strings and profiles are
 * ProfileIdentifier objects, where the output form MemberCommonSubscriptionFilter holds
 * references.
 */
fun parse_MemberCommonSubscriptionFilterIn(json: JsonElement, context: CallContext): MemberCommonSubscriptionFilterIn =
    MemberCommonSubscriptionFilterIn(
        parse_List_String(json.requiredField("teams"), context),
        parse_List_String(json.requiredField("locations"), context),
        parse_List_ProfileIdentifier(json.requiredField("profiles"), context)
    )

/**
 * Writes locations, profiles and teams in name order.
 */
fun jsonify_MemberCommonSubscriptionFilterIn(value: MemberCommonSubscriptionFilterIn, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putArray("locations") { value.locations.forEach { push(it) } }
    // Each profile identifier becomes a nested object via jsonify_ProfileIdentifier.
    builder.putArray("profiles") { value.profiles.forEach { push { jsonify_ProfileIdentifier(it, this, registry) } } }
    builder.putArray("teams") { value.teams.forEach { push(it) } }
}

/**
 * Batch wrapper over parse_MessageWithMention.
 */
fun parse_Batch_MessageWithMention(json: JsonElement, context: CallContext): Batch<MessageWithMention> =
    parseBatch(json, context, ::parse_MessageWithMention)

/**
 * The message and contact references are required; "firstAfterLimit" is optional.
 */
fun parse_MessageWithMention(json: JsonElement, context: CallContext): MessageWithMention =
    MessageWithMention(
        parse_Ref_ChannelItemRecord(json.requiredField("message"), context),
        parse_Ref_ChatContactRecord(json.requiredField("contact"), context),
        json.asObject()["firstAfterLimit"]?.let { it.asValue().boolValue() }
    )

/**
 * Writes the contact and message as selectors.
 */
fun jsonify_MessageWithMention(value: MessageWithMention, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("contact", value.contact.selector())
    value.firstAfterLimit?.let { builder.put("firstAfterLimit", it) }
    builder.put("message", value.message.selector())
}

/**
 * Reads no keys from the element.
 */
fun parse_MessagesRangePosition(json: JsonElement, context: CallContext): MessagesRangePosition =
    MessagesRangePosition()

/**
 * Writes no fields.
 */
fun jsonify_MessagesRangePosition(value: MessagesRangePosition, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Enum read by name; an unknown name throws from valueOf.
 */
fun parse_MessagesSorting(json: JsonElement, context: CallContext): MessagesSorting =
    MessagesSorting.valueOf(json.asValue().stringValue())

/**
 * Writes the bare enum name.
 */
fun jsonify_MessagesSorting(value: MessagesSorting, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Reads no keys from the element.
 */
fun parse_MessagesWithGapsReadingResult(json: JsonElement, context: CallContext): MessagesWithGapsReadingResult =
    MessagesWithGapsReadingResult()

/**
 * Writes no fields.
 */
fun jsonify_MessagesWithGapsReadingResult(value: MessagesWithGapsReadingResult, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Reads no keys from the element.
 */
fun parse_MigrateResponsibilitiesResult(json: JsonElement, context: CallContext): MigrateResponsibilitiesResult =
    MigrateResponsibilitiesResult()

/**
 * Writes no fields.
 */
fun jsonify_MigrateResponsibilitiesResult(value: MigrateResponsibilitiesResult, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * "text", "temporaryId" and "pending" are required. "attachments", "draftTag" and "mentions" are
 * optional. Arguments are positional in constructor order.
 */
fun parse_NewMessage(json: JsonElement, context: CallContext): NewMessage =
    NewMessage(
        json.requiredField("text").asValue().stringValue(),
        json.requiredField("temporaryId").asValue().stringValue(),
        json.asObject()["attachments"]?.let { parse_List_AttachmentIn(it, context) },
        json.requiredField("pending").asValue().boolValue(),
        json.asObject()["draftTag"]?.let { it.asValue().stringValue() },
        json.asObject()["mentions"]?.let { parse_List_EntityMention(it, context) }
    )

/**
 * Writes in name order; the className has already been put by jsonify_ChatModification.
 */
fun jsonify_NewMessage(value: NewMessage, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.attachments?.let { builder.putArray("attachments") { it.forEach { push { jsonify_AttachmentIn(it, this, registry) } } } }
    value.draftTag?.let { builder.put("draftTag", it) }
    value.mentions?.let { builder.putArray("mentions") { it.forEach { push { jsonify_EntityMention(it, this, registry) } } } }
    builder.put("pending", value.pending)
    builder.put("temporaryId", value.temporaryId)
    builder.put("text", value.text)
}

/**
 * Each element must be an object with "first" and "second" strings. Example:
 * [{"first":"a","second":"b"}] gives [Pair("a","b")].
 */
fun parse_List_Pair_String_String(json: JsonElement, context: CallContext): List<Pair<String, String>> =
    parseList(json, context) { element, _ -> Pair(element.requiredField("first").asValue().stringValue(), element.requiredField("second").asValue().stringValue()) }

/**
 * Writes one pair as an object with first and second, the form parse_List_Pair_String_String
 * reads.
 */
fun jsonify_Pair_String_String(value: Pair<String, String>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("first", value.first)
    builder.put("second", value.second)
}

/**
 * Reads no keys from the element.
 */
fun parse_PersonalSubscriptionSettings(json: JsonElement, context: CallContext): PersonalSubscriptionSettings =
    PersonalSubscriptionSettings()

/**
 * Writes no fields.
 */
fun jsonify_PersonalSubscriptionSettings(value: PersonalSubscriptionSettings, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * List wrapper over parse_PersonalSubscriptionTarget.
 */
fun parse_List_PersonalSubscriptionTarget(json: JsonElement, context: CallContext): List<PersonalSubscriptionTarget> =
    parseList(json, context, ::parse_PersonalSubscriptionTarget)

/**
 * Reads no keys from the element.
 */
fun parse_PersonalSubscriptionTarget(json: JsonElement, context: CallContext): PersonalSubscriptionTarget =
    PersonalSubscriptionTarget()

/**
 * Writes no fields.
 */
fun jsonify_PersonalSubscriptionTarget(value: PersonalSubscriptionTarget, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * All six keys are required. "votes" is an array of vote groups; the arguments are positional as
 * id, votes, meVote, countPeople, archived, arenaId.
 */
fun parse_PollRecord(json: JsonElement, context: CallContext): PollRecord =
    PollRecord(
        json.requiredField("id").asValue().stringValue(),
        parse_List_VoteGroup(json.requiredField("votes"), context),
        json.requiredField("meVote").asValue().boolValue(),
        json.requiredField("countPeople").asValue().intValue(),
        json.requiredField("archived").asValue().boolValue(),
        json.requiredField("arenaId").asValue().stringValue()
    )

/**
 * Writes the scalars in name order, then the votes as nested objects.
 */
fun jsonify_PollRecord(value: PollRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("countPeople", value.countPeople)
    builder.put("id", value.id)
    builder.put("meVote", value.meVote)
    builder.putArray("votes") { value.votes.forEach { push { jsonify_VoteGroup(it, this, registry) } } }
}

/**
 * List wrapper over parse_PrivateFeed.
 */
fun parse_List_PrivateFeed(json: JsonElement, context: CallContext): List<PrivateFeed> =
    parseList(json, context, ::parse_PrivateFeed)

/**
 * Reads no keys from the element.
 */
fun parse_PrivateFeed(json: JsonElement, context: CallContext): PrivateFeed =
    PrivateFeed()

/**
 * Writes no fields.
 */
fun jsonify_PrivateFeed(value: PrivateFeed, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Enum read by name; an unknown name throws from valueOf.
 */
fun parse_PrivateFeedColor(json: JsonElement, context: CallContext): PrivateFeedColor =
    PrivateFeedColor.valueOf(json.asValue().stringValue())

/**
 * Writes the bare enum name.
 */
fun jsonify_PrivateFeedColor(value: PrivateFeedColor, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.value(value.name)
}

/**
 * Each element goes through parse_ProfileIdentifier.
 */
fun parse_List_ProfileIdentifier(json: JsonElement, context: CallContext): List<ProfileIdentifier> =
    parseList(json, context, ::parse_ProfileIdentifier)

/**
 * Reads no keys; the className alone selects this filter.
 */
fun parse_PublicChannelsFilter(json: JsonElement, context: CallContext): PublicChannelsFilter =
    PublicChannelsFilter()

/**
 * Writes no fields beyond the className put by jsonify_FTSQueryFilter.
 */
fun jsonify_PublicChannelsFilter(value: PublicChannelsFilter, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * No local subclasses: publication details always go through the registry fallback.
 */
fun jsonify_PublicationDetails(value: PublicationDetails, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * Registry fallback for the input form of publication details.
 */
fun jsonify_PublicationDetailsIn_PublicationDetails(value: PublicationDetailsIn<out PublicationDetails>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * All publication details, tagged or not, go to tryDeserialize.
 */
fun parse_PublicationDetailsNullable(json: JsonElement, context: CallContext): PublicationDetails? =
    when (json.classNameField()) {
        else -> context.registry.tryDeserialize(json.asObject(), context)
    }

/**
 * Only the message id travels.
 */
fun parse_PublishMessage(json: JsonElement, context: CallContext): PublishMessage =
    PublishMessage(
        json.requiredField("id").asValue().stringValue()
    )

/**
 * The className has already been written by jsonify_ChatModification.
 */
fun jsonify_PublishMessage(value: PublishMessage, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("id", value.id)
}

/**
 * List wrapper over parse_ResolvedMention.
 */
fun parse_List_ResolvedMention(json: JsonElement, context: CallContext): List<ResolvedMention> =
    parseList(json, context, ::parse_ResolvedMention)

/**
 * Reads no keys from the element.
 */
fun parse_ResolvedMention(json: JsonElement, context: CallContext): ResolvedMention =
    ResolvedMention()

/**
 * Writes no fields.
 */
fun jsonify_ResolvedMention(value: ResolvedMention, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Reads no keys from the element.
 */
fun parse_ResolvedMentionData(json: JsonElement, context: CallContext): ResolvedMentionData =
    ResolvedMentionData()

/**
 * Writes no fields.
 */
fun jsonify_ResolvedMentionData(value: ResolvedMentionData, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * List wrapper over parse_ResolvedMentionPattern.
 */
fun parse_List_ResolvedMentionPattern(json: JsonElement, context: CallContext): List<ResolvedMentionPattern> =
    parseList(json, context, ::parse_ResolvedMentionPattern)

/**
 * Reads no keys from the element.
 */
fun parse_ResolvedMentionPattern(json: JsonElement, context: CallContext): ResolvedMentionPattern =
    ResolvedMentionPattern()

/**
 * Writes no fields.
 */
fun jsonify_ResolvedMentionPattern(value: ResolvedMentionPattern, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * Reads no keys; it is reached through the optional "revisionInfo" key.
 */
fun parse_RevisionAuthorInfo(json: JsonElement, context: CallContext): RevisionAuthorInfo =
    RevisionAuthorInfo()

/**
 * Writes no fields.
 */
fun jsonify_RevisionAuthorInfo(value: RevisionAuthorInfo, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * List wrapper over parse_SearchAreaModel.
 */
fun parse_List_SearchAreaModel(json: JsonElement, context: CallContext): List<SearchAreaModel> =
    parseList(json, context, ::parse_SearchAreaModel)

/**
 * Reads no keys from the element.
 */
fun parse_SearchAreaModel(json: JsonElement, context: CallContext): SearchAreaModel =
    SearchAreaModel()

/**
 * Writes no fields.
 */
fun jsonify_SearchAreaModel(value: SearchAreaModel, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

fun parse_StatsScopeIdentifier(json: JsonElement, context: CallContext): StatsScopeIdentifier =
    when (val className = json.classNameField()) {

        else -> error("Unknown StatsScopeIdentifier class: $className")
    }

fun jsonify_StatsScopeIdentifier(value: StatsScopeIdentifier, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("className", value::class.simpleName!!)
}

/**
 * Batch whose data elements are read by parse_String.
 */
fun parse_Batch_String(json: JsonElement, context: CallContext): Batch<String> =
    parseBatch(json, context, ::parse_String)

/**
 * List wrapper over parse_SubscriptionDTO.
 */
fun parse_List_SubscriptionDTO(json: JsonElement, context: CallContext): List<SubscriptionDTO> =
    parseList(json, context, ::parse_SubscriptionDTO)

/**
 * All three keys are required: id, name and enabled.
 */
fun parse_SubscriptionDTO(json: JsonElement, context: CallContext): SubscriptionDTO =
    SubscriptionDTO(
        json.requiredField("id").asValue().stringValue(),
        json.requiredField("name").asValue().stringValue(),
        json.requiredField("enabled").asValue().boolValue()
    )

/**
 * Writes enabled, id, name in name order.
 */
fun jsonify_SubscriptionDTO(value: SubscriptionDTO, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("enabled", value.enabled)
    builder.put("id", value.id)
    builder.put("name", value.name)
}

/**
 * MemberCommonSubscriptionFilter gets a literal className, and any other filter goes to the
 * registry.
 */
fun jsonify_SubscriptionFilter(value: SubscriptionFilter, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        is MemberCommonSubscriptionFilter -> {
            builder.put("className", "MemberCommonSubscriptionFilter")
            jsonify_MemberCommonSubscriptionFilter(value, builder, registry)
        }
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * Each element is dispatched independently by its className.
 */
fun parse_List_SubscriptionFilterIn(json: JsonElement, context: CallContext): List<SubscriptionFilterIn> =
    parseList(json, context, ::parse_SubscriptionFilterIn)

/**
 * Only MemberCommonSubscriptionFilterIn is decoded locally; others go to deserialize, since the
 * result must be non-null.
 */
fun parse_SubscriptionFilterIn(json: JsonElement, context: CallContext): SubscriptionFilterIn =
    when (json.classNameField()) {
        "MemberCommonSubscriptionFilterIn" -> parse_MemberCommonSubscriptionFilterIn(json, context)
        else -> context.registry.deserialize(json.asObject(), context)
    }

/**
 * The literal className matches the branch of parse_SubscriptionFilterIn.
 */
fun jsonify_SubscriptionFilterIn(value: SubscriptionFilterIn, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        is MemberCommonSubscriptionFilterIn -> {
            builder.put("className", "MemberCommonSubscriptionFilterIn")
            jsonify_MemberCommonSubscriptionFilterIn(value, builder, registry)
        }
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * An element that is not an object, such as a JSON null, becomes null without reaching the
 * dispatcher; object elements go through parse_SubscriptionFilterNullable. Example: [null, {...}]
 * gives [null, filter].
 */
fun parse_List_SubscriptionFilterNullable(json: JsonElement, context: CallContext): List<SubscriptionFilter?> =
    parseList(json, context) { element, _ -> if (element.isObject) parse_SubscriptionFilterNullable(element, context) else null }

/**
 * The one known filter is decoded locally; others go to tryDeserialize.
 */
fun parse_SubscriptionFilterNullable(json: JsonElement, context: CallContext): SubscriptionFilter? =
    when (json.classNameField()) {
        "MemberCommonSubscriptionFilter" -> parse_MemberCommonSubscriptionFilter(json, context)
        else -> context.registry.tryDeserialize(json.asObject(), context)
    }

/**
 * Required keys are id, resetCounter, type and text; "version", "model" and "attachments" are
 * optional. resetCounter and version stay raw longs. Arguments are positional in constructor
 * order.
 */
fun parse_TextDocument(json: JsonElement, context: CallContext): TextDocument =
    TextDocument(
        json.requiredField("id").asValue().stringValue(),
        json.requiredField("resetCounter").asValue().longValue(),
        json.asObject()["version"]?.let { it.asValue().longValue() },
        parse_DraftDocumentType(json.requiredField("type"), context),
        json.requiredField("text").asValue().stringValue(),
        json.asObject()["model"]?.let { it.asValue().stringValue() },
        json.asObject()["attachments"]?.let { parse_List_AttachmentInfo(it, context) }
    )

/**
 * Writes in name order; type goes through a value slot for jsonify_DraftDocumentType.
 */
fun jsonify_TextDocument(value: TextDocument, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.attachments?.let { builder.putArray("attachments") { it.forEach { push { jsonify_AttachmentInfo(it, this, registry) } } } }
    builder.put("id", value.id)
    value.model?.let { builder.put("model", it) }
    builder.put("resetCounter", value.resetCounter)
    builder.put("text", value.text)
    // Uses putContext, the same slot form the enum writers take, rather than putObject.
    jsonify_DraftDocumentType(value.type, builder.putContext("type"), registry)
    value.version?.let { builder.put("version", it) }
}

/**
 * Only the required "type" is read.
 */
fun parse_TextDocumentBodyConvertTypeIn(json: JsonElement, context: CallContext): TextDocumentBodyConvertTypeIn =
    TextDocumentBodyConvertTypeIn(
        parse_DraftDocumentType(json.requiredField("type"), context)
    )

/**
 * Writes the type through a value slot under "type".
 */
fun jsonify_TextDocumentBodyConvertTypeIn(value: TextDocumentBodyConvertTypeIn, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    jsonify_DraftDocumentType(value.type, builder.putContext("type"), registry)
}

/**
 * Both keys are required: a type and a content object dispatched by className.
 */
fun parse_TextDocumentBodyCreateIn(json: JsonElement, context: CallContext): TextDocumentBodyCreateIn =
    TextDocumentBodyCreateIn(
        parse_DraftDocumentType(json.requiredField("type"), context),
        parse_TextDocumentContent(json.requiredField("docContent"), context)
    )

/**
 * docContent becomes a nested object with its own className; type goes through a value slot.
 */
fun jsonify_TextDocumentBodyCreateIn(value: TextDocumentBodyCreateIn, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObject("docContent") { jsonify_TextDocumentContent(value.docContent, this, registry) }
    jsonify_DraftDocumentType(value.type, builder.putContext("type"), registry)
}

/**
 * Only the required content object, dispatched by className.
 */
fun parse_TextDocumentBodyCreateTypedIn(json: JsonElement, context: CallContext): TextDocumentBodyCreateTypedIn =
    TextDocumentBodyCreateTypedIn(
        parse_TextDocumentContent(json.requiredField("docContent"), context)
    )

/**
 * Writes the content as a nested object.
 */
fun jsonify_TextDocumentBodyCreateTypedIn(value: TextDocumentBodyCreateTypedIn, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObject("docContent") { jsonify_TextDocumentContent(value.docContent, this, registry) }
}

/**
 * Only the required "id".
 */
fun parse_TextDocumentBodyInfo(json: JsonElement, context: CallContext): TextDocumentBodyInfo =
    TextDocumentBodyInfo(
        json.requiredField("id").asValue().stringValue()
    )

/**
 * Writes the id after the className put by the dispatcher.
 */
fun jsonify_TextDocumentBodyInfo(value: TextDocumentBodyInfo, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("id", value.id)
}

/**
 * All three keys are optional. A reset with none of them parses to a value whose fields are all
 * null, and the content uses the nullable registry path.
 */
fun parse_TextDocumentBodyResetIn(json: JsonElement, context: CallContext): TextDocumentBodyResetIn =
    TextDocumentBodyResetIn(
        json.asObject()["type"]?.let { parse_DraftDocumentType(it, context) },
        json.asObject()["model"]?.let { it.asValue().stringValue() },
        json.asObject()["docContent"]?.let { parse_TextDocumentContentNullable(it, context) }
    )

/**
 * Writes only non-null parts; an all-null reset comes out with just its className.
 */
fun jsonify_TextDocumentBodyResetIn(value: TextDocumentBodyResetIn, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.docContent?.let { builder.putObject("docContent") { jsonify_TextDocumentContent(it, this, registry) } }
    value.model?.let { builder.put("model", it) }
    value.type?.let { jsonify_DraftDocumentType(it, builder.putContext("type"), registry) }
}

/**
 * The content is required here, unlike in the reset form.
 */
fun parse_TextDocumentBodyUpdateIn(json: JsonElement, context: CallContext): TextDocumentBodyUpdateIn =
    TextDocumentBodyUpdateIn(
        parse_TextDocumentContent(json.requiredField("docContent"), context)
    )

/**
 * Writes the content as a nested object.
 */
fun jsonify_TextDocumentBodyUpdateIn(value: TextDocumentBodyUpdateIn, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObject("docContent") { jsonify_TextDocumentContent(value.docContent, this, registry) }
}

/**
 * Markdown content is decoded locally; other kinds go to deserialize, since the content is
 * required.
 */
fun parse_TextDocumentContent(json: JsonElement, context: CallContext): TextDocumentContent =
    when (json.classNameField()) {
        "MdTextDocumentContent" -> parse_MdTextDocumentContent(json, context)
        else -> context.registry.deserialize(json.asObject(), context)
    }

/**
 * The literal className equals the simple name, as both content parsers expect.
 */
fun jsonify_TextDocumentContent(value: TextDocumentContent, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        is MdTextDocumentContent -> {
            builder.put("className", "MdTextDocumentContent")
            jsonify_MdTextDocumentContent(value, builder, registry)
        }
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * Same dispatch as parse_TextDocumentContent, but falling back to tryDeserialize for the optional
 * reset content.
 */
fun parse_TextDocumentContentNullable(json: JsonElement, context: CallContext): TextDocumentContent? =
    when (json.classNameField()) {
        "MdTextDocumentContent" -> parse_MdTextDocumentContent(json, context)
        else -> context.registry.tryDeserialize(json.asObject(), context)
    }

/**
 * Only the required "markdown" string.
 */
fun parse_MdTextDocumentContent(json: JsonElement, context: CallContext): MdTextDocumentContent =
    MdTextDocumentContent(
        json.requiredField("markdown").asValue().stringValue()
    )

/**
 * Writes the markdown after the className.
 */
fun jsonify_MdTextDocumentContent(value: MdTextDocumentContent, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("markdown", value.markdown)
}

/**
 * Three required keys, positional as id, archived, arenaId.
 */
fun parse_TextDocumentRecord(json: JsonElement, context: CallContext): TextDocumentRecord =
    TextDocumentRecord(
        json.requiredField("id").asValue().stringValue(),
        json.requiredField("archived").asValue().boolValue(),
        json.requiredField("arenaId").asValue().stringValue()
    )

/**
 * Writes the three keys in name order.
 */
fun jsonify_TextDocumentRecord(value: TextDocumentRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
}

/**
 * Same three required keys as TextDocumentRecord.
 */
fun parse_TodoItemRecord(json: JsonElement, context: CallContext): TodoItemRecord =
    TodoItemRecord(
        json.requiredField("id").asValue().stringValue(),
        json.requiredField("archived").asValue().boolValue(),
        json.requiredField("arenaId").asValue().stringValue()
    )

/**
 * Writes archived, arenaId, id.
 */
fun jsonify_TodoItemRecord(value: TodoItemRecord, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
}

/**
 * List of topic references, each decoded through parse_Ref_Topic.
 */
fun parse_List_Ref_Topic(json: JsonElement, context: CallContext): List<Ref<Topic>> =
    parseList(json, context, ::parse_Ref_Topic)

/**
 * Passes ParserFunctionsParseRefTopicClosure to deserializeRef, where the other reference parsers
 * pass a function reference to their record parser.
 */
fun parse_Ref_Topic(json: JsonElement, context: CallContext): Ref<Topic> =
    context.registry.deserializeRef(json, context, ParserFunctionsParseRefTopicClosure)

/**
 * "parent" is an optional reference to another Topic decoded through parse_Ref_Topic, so a chain
 * of parents is read as nested references. The other four keys are required.
 */
fun parse_Topic(json: JsonElement, context: CallContext): Topic =
    Topic(
        json.requiredField("id").asValue().stringValue(),
        json.requiredField("name").asValue().stringValue(),
        json.asObject()["parent"]?.let { parse_Ref_Topic(it, context) },
        json.requiredField("archived").asValue().boolValue(),
        json.requiredField("arenaId").asValue().stringValue()
    )

/**
 * The parent is written as a selector only, so writing a topic never recurses into its ancestors.
 */
fun jsonify_Topic(value: Topic, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", value.archived)
    builder.put("arenaId", value.arenaId)
    builder.put("id", value.id)
    builder.put("name", value.name)
    value.parent?.let { builder.put("parent", it.selector()) }
}

/**
 * Reads no keys from the element.
 */
fun parse_TotalUnread(json: JsonElement, context: CallContext): TotalUnread =
    TotalUnread()

/**
 * Writes no fields.
 */
fun jsonify_TotalUnread(value: TotalUnread, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
}

/**
 * "title", "link" and "text" are required, and the other thirteen keys optional. "details" is
 * dispatched by className through parse_UnfurlDetailsNullable. The sixteen arguments are
 * positional, so image and video fields of the same type must stay in constructor order.
 */
fun parse_Unfurl(json: JsonElement, context: CallContext): Unfurl =
    Unfurl(
        json.requiredField("title").asValue().stringValue(),
        json.requiredField("link").asValue().stringValue(),
        json.requiredField("text").asValue().stringValue(),
        json.asObject()["details"]?.let { parse_UnfurlDetailsNullable(it, context) },
        json.asObject()["sitename"]?.let { it.asValue().stringValue() },
        json.asObject()["image"]?.let { it.asValue().stringValue() },
        json.asObject()["imageMime"]?.let { it.asValue().stringValue() },
        json.asObject()["imageWidth"]?.let { it.asValue().intValue() },
        json.asObject()["imageHeight"]?.let { it.asValue().intValue() },
        json.asObject()["video"]?.let { it.asValue().stringValue() },
        json.asObject()["videoIFrame"]?.let { it.asValue().stringValue() },
        json.asObject()["videoMime"]?.let { it.asValue().stringValue() },
        json.asObject()["videoHeight"]?.let { it.asValue().intValue() },
        json.asObject()["videoWidth"]?.let { it.asValue().intValue() },
        json.asObject()["favicon"]?.let { it.asValue().stringValue() },
        json.asObject()["alwaysInline"]?.let { it.asValue().boolValue() }
    )

/**
 * Writes in name order and skips each null optional, so a bare link preview carries only link,
 * text and title.
 */
fun jsonify_Unfurl(value: Unfurl, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.alwaysInline?.let { builder.put("alwaysInline", it) }
    // The details become a nested object with its own className.
    value.details?.let { builder.putObject("details") { jsonify_UnfurlDetails(it, this, registry) } }
    value.favicon?.let { builder.put("favicon", it) }
    value.image?.let { builder.put("image", it) }
    value.imageHeight?.let { builder.put("imageHeight", it) }
    value.imageMime?.let { builder.put("imageMime", it) }
    value.imageWidth?.let { builder.put("imageWidth", it) }
    builder.put("link", value.link)
    value.sitename?.let { builder.put("sitename", it) }
    builder.put("text", value.text)
    builder.put("title", value.title)
    value.video?.let { builder.put("video", it) }
    value.videoHeight?.let { builder.put("videoHeight", it) }
    value.videoIFrame?.let { builder.put("videoIFrame", it) }
    value.videoMime?.let { builder.put("videoMime", it) }
    value.videoWidth?.let { builder.put("videoWidth", it) }
}

/**
 * The one required key, "unfurl", holds a full preview object.
 */
fun parse_UnfurlAttachment(json: JsonElement, context: CallContext): UnfurlAttachment =
    UnfurlAttachment(
        parse_Unfurl(json.requiredField("unfurl"), context)
    )

/**
 * Writes the preview as a nested object under "unfurl".
 */
fun jsonify_UnfurlAttachment(value: UnfurlAttachment, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.putObject("unfurl") { jsonify_Unfurl(value.unfurl, this, registry) }
}

/**
 * Eight detail kinds get literal class names matching parse_UnfurlDetailsNullable; any other goes
 * to the registry.
 */
fun jsonify_UnfurlDetails(value: UnfurlDetails, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    when (value) {
        is UnfurlDetailsFolder -> {
            builder.put("className", "UnfurlDetailsFolder")
            jsonify_UnfurlDetailsFolder(value, builder, registry)
        }
        is UnfurlDetailsImage -> {
            builder.put("className", "UnfurlDetailsImage")
            jsonify_UnfurlDetailsImage(value, builder, registry)
        }
        is UnfurlDetailsIssueTopic -> {
            builder.put("className", "UnfurlDetailsIssueTopic")
            jsonify_UnfurlDetailsIssueTopic(value, builder, registry)
        }
        is UnfurlDetailsLocation -> {
            builder.put("className", "UnfurlDetailsLocation")
            jsonify_UnfurlDetailsLocation(value, builder, registry)
        }
        is UnfurlDetailsMC -> {
            builder.put("className", "UnfurlDetailsMC")
            jsonify_UnfurlDetailsMC(value, builder, registry)
        }
        is UnfurlDetailsProfile -> {
            builder.put("className", "UnfurlDetailsProfile")
            jsonify_UnfurlDetailsProfile(value, builder, registry)
        }
        is UnfurlDetailsProject -> {
            builder.put("className", "UnfurlDetailsProject")
            jsonify_UnfurlDetailsProject(value, builder, registry)
        }
        is UnfurlDetailsRole -> {
            builder.put("className", "UnfurlDetailsRole")
            jsonify_UnfurlDetailsRole(value, builder, registry)
        }
        else -> jsonifyPolymorphic(value, builder, registry)
    }
}

/**
 * Both keys are required: a name string and a root flag.
 */
fun parse_UnfurlDetailsFolder(json: JsonElement, context: CallContext): UnfurlDetailsFolder =
    UnfurlDetailsFolder(
        json.requiredField("name").asValue().stringValue(),
        json.requiredField("root").asValue().boolValue()
    )

/**
 * Writes name then root.
 */
fun jsonify_UnfurlDetailsFolder(value: UnfurlDetailsFolder, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("name", value.name)
    builder.put("root", value.root)
}

/**
 * "title" and "image" are required and "icon" optional. The image object is read by
 * parse_ImageAttachment, which reads no keys.
 */
fun parse_UnfurlDetailsImage(json: JsonElement, context: CallContext): UnfurlDetailsImage =
    UnfurlDetailsImage(
        json.asObject()["icon"]?.let { it.asValue().stringValue() },
        json.requiredField("title").asValue().stringValue(),
        parse_ImageAttachment(json.requiredField("image"), context)
    )

/**
 * The image is always written, as the nested object from jsonify_ImageAttachment.
 */
fun jsonify_UnfurlDetailsImage(value: UnfurlDetailsImage, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.icon?.let { builder.put("icon", it) }
    builder.putObject("image") { jsonify_ImageAttachment(value.image, this, registry) }
    builder.put("title", value.title)
}

/**
 * Two known cases. "Attachment" is the simple name of the nested
 * UnfurlDetailsImageSource.Attachment, not of the Attachment type, and carries an image under
 * "attachment". "Url" carries a "url" string. Any other name fails.
 */
fun parse_UnfurlDetailsImageSource(json: JsonElement, context: CallContext): UnfurlDetailsImageSource =
    when (val className = json.classNameField()) {
        "Attachment" -> UnfurlDetailsImageSource.Attachment(
            parse_ImageAttachment(json.requiredField("attachment"), context)
        )
        "Url" -> UnfurlDetailsImageSource.Url(
            json.requiredField("url").asValue().stringValue()
        )
        else -> error("Unknown UnfurlDetailsImageSource class: $className")
    }

/**
 * The simple names "Attachment" and "Url" are what parse_UnfurlDetailsImageSource matches.
 */
fun jsonify_UnfurlDetailsImageSource(value: UnfurlDetailsImageSource, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("className", value::class.simpleName!!)
    when (value) {
        is UnfurlDetailsImageSource.Attachment -> {
            builder.putObject("attachment") { jsonify_ImageAttachment(value.attachment, this, registry) }
        }
        is UnfurlDetailsImageSource.Url -> {
            builder.put("url", value.url)
        }
    }
}

/**
 * Both keys are required. "strikeThrough" is mandatory here, while the location, profile and
 * project details treat it as optional.
 */
fun parse_UnfurlDetailsIssueTopic(json: JsonElement, context: CallContext): UnfurlDetailsIssueTopic =
    UnfurlDetailsIssueTopic(
        parse_Ref_Topic(json.requiredField("topic"), context),
        json.requiredField("strikeThrough").asValue().boolValue()
    )

/**
 * Writes strikeThrough, then the topic selector.
 */
fun jsonify_UnfurlDetailsIssueTopic(value: UnfurlDetailsIssueTopic, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("strikeThrough", value.strikeThrough)
    builder.put("topic", value.topic.selector())
}

/**
 * The location reference is required; strikeThrough is optional.
 */
fun parse_UnfurlDetailsLocation(json: JsonElement, context: CallContext): UnfurlDetailsLocation =
    UnfurlDetailsLocation(
        parse_Ref_TD_Location(json.requiredField("location"), context),
        json.asObject()["strikeThrough"]?.let { it.asValue().boolValue() }
    )

/**
 * strikeThrough is omitted when null.
 */
fun jsonify_UnfurlDetailsLocation(value: UnfurlDetailsLocation, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("location", value.location.selector())
    value.strikeThrough?.let { builder.put("strikeThrough", it) }
}

/**
 * "message" is required and "inlineUnfurls" an optional list of attachment infos.
 */
fun parse_UnfurlDetailsMC(json: JsonElement, context: CallContext): UnfurlDetailsMC =
    UnfurlDetailsMC(
        parse_MCMessage(json.requiredField("message"), context),
        json.asObject()["inlineUnfurls"]?.let { parse_List_AttachmentInfo(it, context) }
    )

/**
 * Inline previews are nested AttachmentInfo objects; a null list omits the key.
 */
fun jsonify_UnfurlDetailsMC(value: UnfurlDetailsMC, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.inlineUnfurls?.let { builder.putArray("inlineUnfurls") { it.forEach { push { jsonify_AttachmentInfo(it, this, registry) } } } }
    builder.putObject("message") { jsonify_MCMessage(value.message, this, registry) }
}

/**
 * Mirrors the writer's eight names. Anything else, or no className, goes to tryDeserialize.
 */
fun parse_UnfurlDetailsNullable(json: JsonElement, context: CallContext): UnfurlDetails? =
    when (json.classNameField()) {
        "UnfurlDetailsFolder" -> parse_UnfurlDetailsFolder(json, context)
        "UnfurlDetailsImage" -> parse_UnfurlDetailsImage(json, context)
        "UnfurlDetailsIssueTopic" -> parse_UnfurlDetailsIssueTopic(json, context)
        "UnfurlDetailsLocation" -> parse_UnfurlDetailsLocation(json, context)
        "UnfurlDetailsMC" -> parse_UnfurlDetailsMC(json, context)
        "UnfurlDetailsProfile" -> parse_UnfurlDetailsProfile(json, context)
        "UnfurlDetailsProject" -> parse_UnfurlDetailsProject(json, context)
        "UnfurlDetailsRole" -> parse_UnfurlDetailsRole(json, context)
        else -> context.registry.tryDeserialize(json.asObject(), context)
    }

/**
 * The profile reference is required; strikeThrough is optional.
 */
fun parse_UnfurlDetailsProfile(json: JsonElement, context: CallContext): UnfurlDetailsProfile =
    UnfurlDetailsProfile(
        parse_Ref_TD_MemberProfile(json.requiredField("profile"), context),
        json.asObject()["strikeThrough"]?.let { it.asValue().boolValue() }
    )

/**
 * Writes the profile selector and strikeThrough when present.
 */
fun jsonify_UnfurlDetailsProfile(value: UnfurlDetailsProfile, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("profile", value.profile.selector())
    value.strikeThrough?.let { builder.put("strikeThrough", it) }
}

/**
 * The project reference is required; strikeThrough is optional.
 */
fun parse_UnfurlDetailsProject(json: JsonElement, context: CallContext): UnfurlDetailsProject =
    UnfurlDetailsProject(
        parse_Ref_PR_Project(json.requiredField("project"), context),
        json.asObject()["strikeThrough"]?.let { it.asValue().boolValue() }
    )

/**
 * Writes the project selector and strikeThrough when present.
 */
fun jsonify_UnfurlDetailsProject(value: UnfurlDetailsProject, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("project", value.project.selector())
    value.strikeThrough?.let { builder.put("strikeThrough", it) }
}

/**
 * Only the required role reference.
 */
fun parse_UnfurlDetailsRole(json: JsonElement, context: CallContext): UnfurlDetailsRole =
    UnfurlDetailsRole(
        parse_Ref_TD_Role(json.requiredField("role"), context)
    )

/**
 * Writes the role as a selector.
 */
fun jsonify_UnfurlDetailsRole(value: UnfurlDetailsRole, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("role", value.role.selector())
}

/**
 * List wrapper used for a poll's votes.
 */
fun parse_List_VoteGroup(json: JsonElement, context: CallContext): List<VoteGroup> =
    parseList(json, context, ::parse_VoteGroup)

/**
 * name, count, meVote and lastUsers are required, with lastUsers a list of profile references;
 * "author" is an optional reference.
 */
fun parse_VoteGroup(json: JsonElement, context: CallContext): VoteGroup =
    VoteGroup(
        json.requiredField("name").asValue().stringValue(),
        json.requiredField("count").asValue().intValue(),
        json.requiredField("meVote").asValue().boolValue(),
        parse_List_Ref_TD_MemberProfile(json.requiredField("lastUsers"), context),
        json.asObject()["author"]?.let { parse_Ref_TD_MemberProfile(it, context) }
    )

/**
 * Writes in name order; lastUsers goes out as selectors and author only when present.
 */
fun jsonify_VoteGroup(value: VoteGroup, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    value.author?.let { builder.put("author", it.selector()) }
    builder.put("count", value.count)
    builder.putArray("lastUsers") { value.lastUsers.forEach { push(it.selector()) } }
    builder.put("meVote", value.meVote)
    builder.put("name", value.name)
}

// An option is {} when none and {"value": ...} when set, also to null.
fun jsonify_KOption_LongNullable(value: KOption<Long?>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    // An empty option leaves the builder untouched. A set option always writes the key, and since
    // value.value is Long?, a set-but-null option passes null to put.
    if (value is KOption.Value) builder.put("value", value.value)
}

/**
 * Same option encoding for publication details, which need a nested object when the value is
 * non-null.
 */
fun jsonify_KOption_PublicationDetailsNullable(value: KOption<PublicationDetails?>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    if (value is KOption.Value) {
        val details = value.value
        // The String? cast only picks an overload of put that accepts null, so the key is still
        // written for a set-but-null option.
        if (details == null) builder.put("value", null as String?)
        else builder.putObject("value") { jsonify_PublicationDetails(details, this, registry) }
    }
}

/**
 * Same option encoding for the input form; a non-null value is written by the PublicationDetailsIn
 * writer.
 */
fun jsonify_KOption_PublicationDetailsInNullable_PublicationDetails(value: KOption<PublicationDetailsIn<out PublicationDetails>?>, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    if (value is KOption.Value) {
        val details = value.value
        // As above, the cast selects the nullable overload so a set-but-null option still writes
        // "value".
        if (details == null) builder.put("value", null as String?)
        else builder.putObject("value") { jsonify_PublicationDetailsIn_PublicationDetails(details, this, registry) }
    }
}
