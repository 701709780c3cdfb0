/*
 * Turns a value of one of a fixed set of API classes into JSON by choosing, from the class name it
 * is given, the matching jsonify function and handing it the value, the JSON builder and the
 * serialization registry. The object is itself a function value with four parameters, so it can be
 * stored and called wherever such a function is expected, and its single invoke holds all the
 * logic. It has no fields, so calls share no state and can come in any order. The class name picks
 * the branch and the cast checks the value, so the caller must pass a name that matches the
 * value's runtime type.
 */
package circlet.client.api.impl

import circlet.client.api.AbsenceRecord
import circlet.client.api.AllChannelsListEntry
import circlet.client.api.AttachmentInfo
import circlet.client.api.ChannelHitDetails
import circlet.client.api.ChannelIdentifier
import circlet.client.api.ChannelInfoAttachment
import circlet.client.api.ChannelItemRecord
import circlet.client.api.ChannelSpecificDefaults
import circlet.client.api.ChannelTypeConversation
import circlet.client.api.ChannelTypeShared
import circlet.client.api.ChatChannel
import circlet.client.api.ChatHistoryRange
import circlet.client.api.ChatLimitUpdate
import circlet.client.api.ChatModification
import circlet.client.api.ContactDetailsResponse
import circlet.client.api.CustomEmojiInfo
import circlet.client.api.CustomGenericSubscriptionIn
import circlet.client.api.DeleteMessage
import circlet.client.api.Document
import circlet.client.api.DocumentFolder
import circlet.client.api.DocumentFolderItems
import circlet.client.api.DocumentFolderRecord
import circlet.client.api.DocumentUserMeta
import circlet.client.api.DocumentsStars
import circlet.client.api.DocumentsStats
import circlet.client.api.EditMessage
import circlet.client.api.EmojiSearchMatchData
import circlet.client.api.EntityMention
import circlet.client.api.EventSubjectInfoDTO
import circlet.client.api.EventTypeInfoDTO
import circlet.client.api.EventTypeParametersInfoDTO
import circlet.client.api.GetMessagesResponse
import circlet.client.api.GlobalPermissionContext
import circlet.client.api.GlobalPermissionContextIdentifier
import circlet.client.api.GoToChannelData
import circlet.client.api.GoToChannelDataMatch
import circlet.client.api.GoToEverythingChannelData
import circlet.client.api.GoToEverythingChannelReaderData
import circlet.client.api.GoToEverythingContactData
import circlet.client.api.GoToEverythingProfileData
import circlet.client.api.GoToEverythingTeamData
import circlet.client.api.GoToProfileEmailData
import circlet.client.api.ImageAttachment
import circlet.client.api.ImportMessage
import circlet.client.api.M2AbsenceItemApproveDeletedContent
import circlet.client.api.M2AbsenceItemApprovedContent
import circlet.client.api.M2AbsenceItemContent
import circlet.client.api.M2AbsenceItemDeletedContent
import circlet.client.api.M2ChannelRecord
import circlet.client.api.M2ExternalStatusSucceedItemContent
import circlet.client.api.M2PrivateChannelRecord
import circlet.client.api.M2PrivateConversationChannelContent
import circlet.client.api.M2PublicChannelRecord
import circlet.client.api.M2SharedChannelContent
import circlet.client.api.M2TaskExecutionFailureItemContent
import circlet.client.api.M2TextItemContent
import circlet.client.api.MarkAsUnreadResponse
import circlet.client.api.MdTextDocumentContent
import circlet.client.api.MeetingRecord
import circlet.client.api.MessageInfo
import circlet.client.api.NavBarMenuItem
import circlet.client.api.NewMessage
import circlet.client.api.Open1
import circlet.client.api.Open2
import circlet.client.api.PR_Project
import circlet.client.api.PlainParameterRecord
import circlet.client.api.PollRecord
import circlet.client.api.PrivateFeed
import circlet.client.api.ProfileAbsencesRecord
import circlet.client.api.ProjectReposRecord
import circlet.client.api.ProjectSidebarItem
import circlet.client.api.ProjectTeamMemberRecord
import circlet.client.api.PublicChannelsFilter
import circlet.client.api.PublicHoliday
import circlet.client.api.PublicHolidayCalendarRecord
import circlet.client.api.PublicHolidayRecord
import circlet.client.api.PublishMessage
import circlet.client.api.SearchAreaModel
import circlet.client.api.SecretParameterRecord
import circlet.client.api.SubscriptionDTO
import circlet.client.api.TD_Language
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Membership
import circlet.client.api.TD_Role
import circlet.client.api.TD_Team
import circlet.client.api.TeamMembershipIdentifier
import circlet.client.api.TextDocument
import circlet.client.api.TextDocumentBodyConvertTypeIn
import circlet.client.api.TextDocumentBodyCreateIn
import circlet.client.api.TextDocumentBodyCreateTypedIn
import circlet.client.api.TextDocumentBodyInfo
import circlet.client.api.TextDocumentBodyResetIn
import circlet.client.api.TextDocumentBodyUpdateIn
import circlet.client.api.TextDocumentRecord
import circlet.client.api.TodoItemRecord
import circlet.client.api.ToggleState
import circlet.client.api.Topic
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
import circlet.client.api.VaultConnectionRecord
import circlet.client.api.VoteGroup
import circlet.client.api.XScopeApi
import circlet.client.api.apps.Action
import circlet.client.api.apps.AppActionResult
import circlet.client.api.apps.ApplicationMenuItem
import circlet.client.api.apps.ApplicationUnfurl
import circlet.client.api.apps.ApplicationUnfurlPatternRequest
import circlet.client.api.apps.ES_App
import circlet.client.api.apps.ES_AppMetadata
import circlet.client.api.apps.MenuActionContextIn
import circlet.client.api.auth.modules.ES_AuthModule
import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.chat.M2UnreadStatus
import circlet.client.api.dashboard.DashboardItemState
import circlet.client.api.dashboard.ProjectDashboardItemState
import circlet.client.api.fields.CFConstraint
import circlet.client.api.fields.CFCreateParameters
import circlet.client.api.fields.CFEntityTypeIdentifier
import circlet.client.api.fields.CFEnumValueIdentifier
import circlet.client.api.fields.CFEnumValueModification
import circlet.client.api.fields.CFEnumValuesModification
import circlet.client.api.fields.CFInputValue
import circlet.client.api.fields.CFType
import circlet.client.api.fields.CFUpdateParameters
import circlet.client.api.fields.CustomField
import circlet.client.api.mc.ChatMessage
import circlet.client.api.mc.MCMessage
import circlet.client.api.subscriptions.MemberCommonSubscriptionFilter
import circlet.client.api.subscriptions.MemberCommonSubscriptionFilterIn
import circlet.client.api.subscriptions.PersonalSubscriptionSettings
import circlet.client.api.subscriptions.PersonalSubscriptionTarget
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

/**
 * Writes the fields of a listed class with the class's codec; the registry's caller has written
 * its "className". A listed class this client holds no codec for fails with its name.
 */
internal object ApiClassesDeserializerRegisterDeserializersClosure2x2 : (Any, String, JsonBuilderContext, ExtendableSerializationRegistry) -> Unit {
    /**
     * The name must be a listed simple name, spelled exactly and without a package prefix, and the
     * value must be an instance of that class. If the value is of another type, the cast throws
     * ClassCastException before the chosen function is called, so that function writes nothing.
     * For example, "Topic" with a Topic value calls jsonify_Topic(value, builder, registry), while
     * "Topic" with a TextDocument value fails at the cast. The builder and registry are passed on
     * unchanged and invoke does not read them itself. The only output is what the chosen function
     * writes into the builder.
     */
    override fun invoke(value: Any, className: String, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
        // Branches compare strings in order and the first match wins. No name appears twice, so
        // the order does not change the result. Classes imported from the apps, auth.modules,
        // chat, dashboard, fields, mc and subscriptions packages are keyed by simple name like the
        // rest, so a new class whose simple name is already listed would never be reached.
        // Supporting a class takes both an import and a branch here. Any other name, including an
        // empty string or a case variant such as "topic", reaches else, where error() throws
        // IllegalStateException naming the class.
        when (className) {
            "AbsenceRecord" -> jsonify_AbsenceRecord(value as AbsenceRecord, builder, registry)
            "AllChannelsListEntry" -> jsonify_AllChannelsListEntry(value as AllChannelsListEntry, builder, registry)
            "AttachmentInfo" -> jsonify_AttachmentInfo(value as AttachmentInfo, builder, registry)
            "ChannelHitDetails" -> jsonify_ChannelHitDetails(value as ChannelHitDetails, builder, registry)
            "ChannelIdentifier" -> jsonify_ChannelIdentifier(value as ChannelIdentifier, builder, registry)
            "ChannelInfoAttachment" -> jsonify_ChannelInfoAttachment(value as ChannelInfoAttachment, builder, registry)
            "ChannelItemRecord" -> jsonify_ChannelItemRecord(value as ChannelItemRecord, builder, registry)
            "ChannelSpecificDefaults" -> jsonify_ChannelSpecificDefaults(value as ChannelSpecificDefaults, builder, registry)
            "ChannelTypeConversation" -> jsonify_ChannelTypeConversation(value as ChannelTypeConversation, builder, registry)
            "ChannelTypeShared" -> jsonify_ChannelTypeShared(value as ChannelTypeShared, builder, registry)
            "ChatChannel" -> jsonify_ChatChannel(value as ChatChannel, builder, registry)
            "ChatHistoryRange" -> jsonify_ChatHistoryRange(value as ChatHistoryRange, builder, registry)
            "ChatLimitUpdate" -> jsonify_ChatLimitUpdate(value as ChatLimitUpdate, builder, registry)
            "ChatModification" -> jsonify_ChatModification(value as ChatModification, builder, registry)
            "ContactDetailsResponse" -> jsonify_ContactDetailsResponse(value as ContactDetailsResponse, builder, registry)
            "CustomEmojiInfo" -> jsonify_CustomEmojiInfo(value as CustomEmojiInfo, builder, registry)
            "CustomGenericSubscriptionIn" -> jsonify_CustomGenericSubscriptionIn(value as CustomGenericSubscriptionIn, builder, registry)
            "DeleteMessage" -> jsonify_DeleteMessage(value as DeleteMessage, builder, registry)
            "Document" -> jsonify_Document(value as Document, builder, registry)
            "DocumentFolder" -> jsonify_DocumentFolder(value as DocumentFolder, builder, registry)
            "DocumentFolderItems" -> jsonify_DocumentFolderItems(value as DocumentFolderItems, builder, registry)
            "DocumentFolderRecord" -> jsonify_DocumentFolderRecord(value as DocumentFolderRecord, builder, registry)
            "DocumentUserMeta" -> jsonify_DocumentUserMeta(value as DocumentUserMeta, builder, registry)
            "DocumentsStars" -> jsonify_DocumentsStars(value as DocumentsStars, builder, registry)
            "DocumentsStats" -> jsonify_DocumentsStats(value as DocumentsStats, builder, registry)
            "EditMessage" -> jsonify_EditMessage(value as EditMessage, builder, registry)
            "EmojiSearchMatchData" -> jsonify_EmojiSearchMatchData(value as EmojiSearchMatchData, builder, registry)
            "EntityMention" -> jsonify_EntityMention(value as EntityMention, builder, registry)
            "EventSubjectInfoDTO" -> jsonify_EventSubjectInfoDTO(value as EventSubjectInfoDTO, builder, registry)
            "EventTypeInfoDTO" -> jsonify_EventTypeInfoDTO(value as EventTypeInfoDTO, builder, registry)
            "EventTypeParametersInfoDTO" -> jsonify_EventTypeParametersInfoDTO(value as EventTypeParametersInfoDTO, builder, registry)
            "GetMessagesResponse" -> jsonify_GetMessagesResponse(value as GetMessagesResponse, builder, registry)
            "GlobalPermissionContext" -> jsonify_GlobalPermissionContext(value as GlobalPermissionContext, builder, registry)
            "GlobalPermissionContextIdentifier" -> jsonify_GlobalPermissionContextIdentifier(value as GlobalPermissionContextIdentifier, builder, registry)
            "GoToChannelData" -> jsonify_GoToChannelData(value as GoToChannelData, builder, registry)
            "GoToChannelDataMatch" -> jsonify_GoToChannelDataMatch(value as GoToChannelDataMatch, builder, registry)
            "GoToEverythingChannelData" -> jsonify_GoToEverythingChannelData(value as GoToEverythingChannelData, builder, registry)
            "GoToEverythingChannelReaderData" -> jsonify_GoToEverythingChannelReaderData(value as GoToEverythingChannelReaderData, builder, registry)
            "GoToEverythingContactData" -> jsonify_GoToEverythingContactData(value as GoToEverythingContactData, builder, registry)
            "GoToEverythingProfileData" -> jsonify_GoToEverythingProfileData(value as GoToEverythingProfileData, builder, registry)
            "GoToEverythingTeamData" -> jsonify_GoToEverythingTeamData(value as GoToEverythingTeamData, builder, registry)
            "GoToProfileEmailData" -> jsonify_GoToProfileEmailData(value as GoToProfileEmailData, builder, registry)
            "ImageAttachment" -> jsonify_ImageAttachment(value as ImageAttachment, builder, registry)
            "ImportMessage" -> jsonify_ImportMessage(value as ImportMessage, builder, registry)
            "M2AbsenceItemApproveDeletedContent" -> jsonify_M2AbsenceItemApproveDeletedContent(value as M2AbsenceItemApproveDeletedContent, builder, registry)
            "M2AbsenceItemApprovedContent" -> jsonify_M2AbsenceItemApprovedContent(value as M2AbsenceItemApprovedContent, builder, registry)
            "M2AbsenceItemContent" -> jsonify_M2AbsenceItemContent(value as M2AbsenceItemContent, builder, registry)
            "M2AbsenceItemDeletedContent" -> jsonify_M2AbsenceItemDeletedContent(value as M2AbsenceItemDeletedContent, builder, registry)
            "M2ChannelRecord" -> jsonify_M2ChannelRecord(value as M2ChannelRecord, builder, registry)
            "M2ExternalStatusSucceedItemContent" -> jsonify_M2ExternalStatusSucceedItemContent(value as M2ExternalStatusSucceedItemContent, builder, registry)
            "M2PrivateChannelRecord" -> jsonify_M2PrivateChannelRecord(value as M2PrivateChannelRecord, builder, registry)
            "M2PrivateConversationChannelContent" -> jsonify_M2PrivateConversationChannelContent(value as M2PrivateConversationChannelContent, builder, registry)
            "M2PublicChannelRecord" -> jsonify_M2PublicChannelRecord(value as M2PublicChannelRecord, builder, registry)
            "M2SharedChannelContent" -> jsonify_M2SharedChannelContent(value as M2SharedChannelContent, builder, registry)
            "M2TaskExecutionFailureItemContent" -> jsonify_M2TaskExecutionFailureItemContent(value as M2TaskExecutionFailureItemContent, builder, registry)
            "M2TextItemContent" -> jsonify_M2TextItemContent(value as M2TextItemContent, builder, registry)
            "MarkAsUnreadResponse" -> jsonify_MarkAsUnreadResponse(value as MarkAsUnreadResponse, builder, registry)
            "MdTextDocumentContent" -> jsonify_MdTextDocumentContent(value as MdTextDocumentContent, builder, registry)
            "MeetingRecord" -> jsonify_MeetingRecord(value as MeetingRecord, builder, registry)
            "MessageInfo" -> jsonify_MessageInfo(value as MessageInfo, builder, registry)
            "NavBarMenuItem" -> jsonify_NavBarMenuItem(value as NavBarMenuItem, builder, registry)
            "NewMessage" -> jsonify_NewMessage(value as NewMessage, builder, registry)
            "Open1" -> jsonify_Open1(value as Open1, builder, registry)
            "Open2" -> jsonify_Open2(value as Open2, builder, registry)
            "PR_Project" -> jsonify_PR_Project(value as PR_Project, builder, registry)
            "PlainParameterRecord" -> jsonify_PlainParameterRecord(value as PlainParameterRecord, builder, registry)
            "PollRecord" -> jsonify_PollRecord(value as PollRecord, builder, registry)
            "PrivateFeed" -> jsonify_PrivateFeed(value as PrivateFeed, builder, registry)
            "ProfileAbsencesRecord" -> jsonify_ProfileAbsencesRecord(value as ProfileAbsencesRecord, builder, registry)
            "ProjectReposRecord" -> jsonify_ProjectReposRecord(value as ProjectReposRecord, builder, registry)
            "ProjectSidebarItem" -> jsonify_ProjectSidebarItem(value as ProjectSidebarItem, builder, registry)
            "ProjectTeamMemberRecord" -> jsonify_ProjectTeamMemberRecord(value as ProjectTeamMemberRecord, builder, registry)
            "PublicChannelsFilter" -> jsonify_PublicChannelsFilter(value as PublicChannelsFilter, builder, registry)
            "PublicHoliday" -> jsonify_PublicHoliday(value as PublicHoliday, builder, registry)
            "PublicHolidayCalendarRecord" -> jsonify_PublicHolidayCalendarRecord(value as PublicHolidayCalendarRecord, builder, registry)
            "PublicHolidayRecord" -> jsonify_PublicHolidayRecord(value as PublicHolidayRecord, builder, registry)
            "PublishMessage" -> jsonify_PublishMessage(value as PublishMessage, builder, registry)
            "SearchAreaModel" -> jsonify_SearchAreaModel(value as SearchAreaModel, builder, registry)
            "SecretParameterRecord" -> jsonify_SecretParameterRecord(value as SecretParameterRecord, builder, registry)
            "SubscriptionDTO" -> jsonify_SubscriptionDTO(value as SubscriptionDTO, builder, registry)
            "TD_Language" -> jsonify_TD_Language(value as TD_Language, builder, registry)
            "TD_MemberProfile" -> jsonify_TD_MemberProfile(value as TD_MemberProfile, builder, registry)
            "TD_Membership" -> jsonify_TD_Membership(value as TD_Membership, builder, registry)
            "TD_Role" -> jsonify_TD_Role(value as TD_Role, builder, registry)
            "TD_Team" -> jsonify_TD_Team(value as TD_Team, builder, registry)
            "TeamMembershipIdentifier" -> jsonify_TeamMembershipIdentifier(value as TeamMembershipIdentifier, builder, registry)
            "TextDocument" -> jsonify_TextDocument(value as TextDocument, builder, registry)
            "TextDocumentBodyConvertTypeIn" -> jsonify_TextDocumentBodyConvertTypeIn(value as TextDocumentBodyConvertTypeIn, builder, registry)
            "TextDocumentBodyCreateIn" -> jsonify_TextDocumentBodyCreateIn(value as TextDocumentBodyCreateIn, builder, registry)
            "TextDocumentBodyCreateTypedIn" -> jsonify_TextDocumentBodyCreateTypedIn(value as TextDocumentBodyCreateTypedIn, builder, registry)
            "TextDocumentBodyInfo" -> jsonify_TextDocumentBodyInfo(value as TextDocumentBodyInfo, builder, registry)
            "TextDocumentBodyResetIn" -> jsonify_TextDocumentBodyResetIn(value as TextDocumentBodyResetIn, builder, registry)
            "TextDocumentBodyUpdateIn" -> jsonify_TextDocumentBodyUpdateIn(value as TextDocumentBodyUpdateIn, builder, registry)
            "TextDocumentRecord" -> jsonify_TextDocumentRecord(value as TextDocumentRecord, builder, registry)
            "TodoItemRecord" -> jsonify_TodoItemRecord(value as TodoItemRecord, builder, registry)
            "ToggleState" -> jsonify_ToggleState(value as ToggleState, builder, registry)
            "Topic" -> jsonify_Topic(value as Topic, builder, registry)
            "UnfurlAttachment" -> jsonify_UnfurlAttachment(value as UnfurlAttachment, builder, registry)
            "UnfurlDetailsFolder" -> jsonify_UnfurlDetailsFolder(value as UnfurlDetailsFolder, builder, registry)
            "UnfurlDetailsImage" -> jsonify_UnfurlDetailsImage(value as UnfurlDetailsImage, builder, registry)
            "UnfurlDetailsImageSource" -> jsonify_UnfurlDetailsImageSource(value as UnfurlDetailsImageSource, builder, registry)
            "UnfurlDetailsIssueTopic" -> jsonify_UnfurlDetailsIssueTopic(value as UnfurlDetailsIssueTopic, builder, registry)
            "UnfurlDetailsLocation" -> jsonify_UnfurlDetailsLocation(value as UnfurlDetailsLocation, builder, registry)
            "UnfurlDetailsMC" -> jsonify_UnfurlDetailsMC(value as UnfurlDetailsMC, builder, registry)
            "UnfurlDetailsProfile" -> jsonify_UnfurlDetailsProfile(value as UnfurlDetailsProfile, builder, registry)
            "UnfurlDetailsProject" -> jsonify_UnfurlDetailsProject(value as UnfurlDetailsProject, builder, registry)
            "UnfurlDetailsRole" -> jsonify_UnfurlDetailsRole(value as UnfurlDetailsRole, builder, registry)
            "VaultConnectionRecord" -> jsonify_VaultConnectionRecord(value as VaultConnectionRecord, builder, registry)
            "VoteGroup" -> jsonify_VoteGroup(value as VoteGroup, builder, registry)
            "XScopeApi" -> jsonify_XScopeApi(value as XScopeApi, builder, registry)
            "Action" -> jsonify_Action(value as Action, builder, registry)
            "AppActionResult" -> jsonify_AppActionResult(value as AppActionResult, builder, registry)
            "ApplicationMenuItem" -> jsonify_ApplicationMenuItem(value as ApplicationMenuItem, builder, registry)
            "ApplicationUnfurl" -> jsonify_ApplicationUnfurl(value as ApplicationUnfurl, builder, registry)
            "ApplicationUnfurlPatternRequest" -> jsonify_ApplicationUnfurlPatternRequest(value as ApplicationUnfurlPatternRequest, builder, registry)
            "ES_App" -> jsonify_ES_App(value as ES_App, builder, registry)
            "ES_AppMetadata" -> jsonify_ES_AppMetadata(value as ES_AppMetadata, builder, registry)
            "MenuActionContextIn" -> jsonify_MenuActionContextIn(value as MenuActionContextIn, builder, registry)
            "ES_AuthModule" -> jsonify_ES_AuthModule(value as ES_AuthModule, builder, registry)
            "ChatContactRecord" -> jsonify_ChatContactRecord(value as ChatContactRecord, builder, registry)
            "M2UnreadStatus" -> jsonify_M2UnreadStatus(value as M2UnreadStatus, builder, registry)
            "DashboardItemState" -> jsonify_DashboardItemState(value as DashboardItemState, builder, registry)
            "ProjectDashboardItemState" -> jsonify_ProjectDashboardItemState(value as ProjectDashboardItemState, builder, registry)
            "CFConstraint" -> jsonify_CFConstraint(value as CFConstraint, builder, registry)
            "CFCreateParameters" -> jsonify_CFCreateParameters(value as CFCreateParameters, builder, registry)
            "CFEntityTypeIdentifier" -> jsonify_CFEntityTypeIdentifier(value as CFEntityTypeIdentifier, builder, registry)
            "CFEnumValueIdentifier" -> jsonify_CFEnumValueIdentifier(value as CFEnumValueIdentifier, builder, registry)
            "CFEnumValueModification" -> jsonify_CFEnumValueModification(value as CFEnumValueModification, builder, registry)
            "CFEnumValuesModification" -> jsonify_CFEnumValuesModification(value as CFEnumValuesModification, builder, registry)
            "CFInputValue" -> jsonify_CFInputValue(value as CFInputValue, builder, registry)
            "CFType" -> jsonify_CFType(value as CFType, builder, registry)
            "CFUpdateParameters" -> jsonify_CFUpdateParameters(value as CFUpdateParameters, builder, registry)
            "CustomField" -> jsonify_CustomField(value as CustomField, builder, registry)
            "ChatMessage" -> jsonify_ChatMessage(value as ChatMessage, builder, registry)
            "MCMessage" -> jsonify_MCMessage(value as MCMessage, builder, registry)
            "MemberCommonSubscriptionFilter" -> jsonify_MemberCommonSubscriptionFilter(value as MemberCommonSubscriptionFilter, builder, registry)
            "MemberCommonSubscriptionFilterIn" -> jsonify_MemberCommonSubscriptionFilterIn(value as MemberCommonSubscriptionFilterIn, builder, registry)
            "PersonalSubscriptionSettings" -> jsonify_PersonalSubscriptionSettings(value as PersonalSubscriptionSettings, builder, registry)
            "PersonalSubscriptionTarget" -> jsonify_PersonalSubscriptionTarget(value as PersonalSubscriptionTarget, builder, registry)
            else -> error("No codec for class $className")
        }
    }
}
