/*
 * Chooses how to read a JSON object whose class is known only by name: a single when over exact
 * class-name strings sends the object to that class's parse_ function. Each branch passes the
 * JsonObject and CallContext through unchanged and returns the parsed value typed as Any, so the
 * caller must cast it to the type it expects. Matching is exact and case-sensitive, so similar
 * names such as "ES_App" and "ES_AppMetadata" are distinct branches. A name with no branch ends in
 * error(), which throws IllegalStateException. Supporting another class takes a branch with its
 * exact name and its parse_ function.
 */
package circlet.client.api.impl

import circlet.client.api.AbsenceReasonRecord
import circlet.client.api.AbsenceRecord
import circlet.client.api.AllChannelsListEntry
import circlet.client.api.AttachmentInfo
import circlet.client.api.CPrincipal
import circlet.client.api.CUserPrincipalDetails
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
import circlet.client.api.PR_ProjectActivity
import circlet.client.api.PR_ProjectComplete
import circlet.client.api.PlainParameterRecord
import circlet.client.api.PollRecord
import circlet.client.api.PrivateFeed
import circlet.client.api.ProfileAbsencesRecord
import circlet.client.api.ProjectReposRecord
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
import circlet.client.api.TD_Location
import circlet.client.api.TD_LocationMap
import circlet.client.api.TD_LocationMapPoint
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Membership
import circlet.client.api.TD_Role
import circlet.client.api.TD_Team
import circlet.client.api.TextDocument
import circlet.client.api.TextDocumentBodyConvertTypeIn
import circlet.client.api.TextDocumentBodyCreateIn
import circlet.client.api.TextDocumentBodyCreateTypedIn
import circlet.client.api.TextDocumentBodyInfo
import circlet.client.api.TextDocumentBodyResetIn
import circlet.client.api.TextDocumentBodyUpdateIn
import circlet.client.api.TextDocumentRecord
import circlet.client.api.TodoItemRecord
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
import circlet.client.api.VaultConnectionTestResult
import circlet.client.api.VoteGroup
import circlet.client.api.WebhookRecord
import circlet.client.api.XScopeApi
import circlet.client.api.apps.AppActionResult
import circlet.client.api.apps.ApplicationAuthorizationInContext
import circlet.client.api.apps.ApplicationExecutionResult
import circlet.client.api.apps.ApplicationMenuItem
import circlet.client.api.apps.ApplicationUnfurlDomain
import circlet.client.api.apps.ApplicationUnfurlPattern
import circlet.client.api.apps.ApplicationUnfurlQueueItem
import circlet.client.api.apps.CommandDetail
import circlet.client.api.apps.ES_App
import circlet.client.api.apps.ES_AppMetadata
import circlet.client.api.apps.ES_SshKey
import circlet.client.api.apps.MenuActionContextIn
import circlet.client.api.apps.PostUnfurlContentResult
import circlet.client.api.auth.modules.AuthModuleUsage
import circlet.client.api.auth.modules.ES_AuthModule
import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.chat.M2UnreadStatus
import circlet.client.api.fields.CFValue
import circlet.client.api.fields.CustomField
import circlet.client.api.mc.ChatMessage
import circlet.client.api.mc.MCMessage
import circlet.client.api.subscriptions.MemberCommonSubscriptionFilter
import circlet.client.api.subscriptions.MemberCommonSubscriptionFilterIn
import circlet.client.api.subscriptions.PersonalSubscriptionSettings
import circlet.client.api.subscriptions.PersonalSubscriptionTarget
import circlet.client.push.PushNotificationInfo
import circlet.client.push.PushNotificationPayload
import circlet.platform.api.CallContext
import runtime.json.JsonObject

/**
 * Reads a listed class by its "className" with the class's codec. A listed class this client
 * holds no codec for fails with its name.
 */
internal object ApiClassesDeserializerRegisterDeserializersClosure2x1 : (JsonObject, String, CallContext) -> Any {
    /**
     * For example, className "M2UnreadStatus" reaches parse_M2UnreadStatus(json, context), and the
     * caller gets an M2UnreadStatus back as Any. "m2UnreadStatus" matches no branch and throws
     * with the message "No codec for class m2UnreadStatus". Kotlin's when takes the first branch
     * whose string equals className, so a repeated name would leave its later branch unreachable;
     * each name must appear once. The object keeps no state, so one instance can serve every call.
     */
    override fun invoke(json: JsonObject, className: String, context: CallContext): Any =
        when (className) {
            "AbsenceReasonRecord" -> parse_AbsenceReasonRecord(json, context)
            "AbsenceRecord" -> parse_AbsenceRecord(json, context)
            "AllChannelsListEntry" -> parse_AllChannelsListEntry(json, context)
            "AttachmentInfo" -> parse_AttachmentInfo(json, context)
            "CPrincipal" -> parse_CPrincipal(json, context)
            "CUserPrincipalDetails" -> parse_CUserPrincipalDetails(json, context)
            "ChannelHitDetails" -> parse_ChannelHitDetails(json, context)
            "ChannelIdentifier" -> parse_ChannelIdentifier(json, context)
            "ChannelInfoAttachment" -> parse_ChannelInfoAttachment(json, context)
            "ChannelItemRecord" -> parse_ChannelItemRecord(json, context)
            "ChannelSpecificDefaults" -> parse_ChannelSpecificDefaults(json, context)
            "ChannelTypeConversation" -> parse_ChannelTypeConversation(json, context)
            "ChannelTypeShared" -> parse_ChannelTypeShared(json, context)
            "ChatChannel" -> parse_ChatChannel(json, context)
            "ChatHistoryRange" -> parse_ChatHistoryRange(json, context)
            "ChatLimitUpdate" -> parse_ChatLimitUpdate(json, context)
            "ChatModification" -> parse_ChatModification(json, context)
            "ContactDetailsResponse" -> parse_ContactDetailsResponse(json, context)
            "CustomEmojiInfo" -> parse_CustomEmojiInfo(json, context)
            "CustomGenericSubscriptionIn" -> parse_CustomGenericSubscriptionIn(json, context)
            "DeleteMessage" -> parse_DeleteMessage(json, context)
            "Document" -> parse_Document(json, context)
            "DocumentFolder" -> parse_DocumentFolder(json, context)
            "DocumentFolderItems" -> parse_DocumentFolderItems(json, context)
            "DocumentFolderRecord" -> parse_DocumentFolderRecord(json, context)
            "DocumentUserMeta" -> parse_DocumentUserMeta(json, context)
            "DocumentsStars" -> parse_DocumentsStars(json, context)
            "DocumentsStats" -> parse_DocumentsStats(json, context)
            "EditMessage" -> parse_EditMessage(json, context)
            "EmojiSearchMatchData" -> parse_EmojiSearchMatchData(json, context)
            "EntityMention" -> parse_EntityMention(json, context)
            "EventSubjectInfoDTO" -> parse_EventSubjectInfoDTO(json, context)
            "EventTypeInfoDTO" -> parse_EventTypeInfoDTO(json, context)
            "EventTypeParametersInfoDTO" -> parse_EventTypeParametersInfoDTO(json, context)
            "GetMessagesResponse" -> parse_GetMessagesResponse(json, context)
            "GlobalPermissionContext" -> parse_GlobalPermissionContext(json, context)
            "GlobalPermissionContextIdentifier" -> parse_GlobalPermissionContextIdentifier(json, context)
            "GoToChannelData" -> parse_GoToChannelData(json, context)
            "GoToChannelDataMatch" -> parse_GoToChannelDataMatch(json, context)
            "GoToEverythingChannelData" -> parse_GoToEverythingChannelData(json, context)
            "GoToEverythingChannelReaderData" -> parse_GoToEverythingChannelReaderData(json, context)
            "GoToEverythingContactData" -> parse_GoToEverythingContactData(json, context)
            "GoToEverythingProfileData" -> parse_GoToEverythingProfileData(json, context)
            "GoToEverythingTeamData" -> parse_GoToEverythingTeamData(json, context)
            "GoToProfileEmailData" -> parse_GoToProfileEmailData(json, context)
            "ImageAttachment" -> parse_ImageAttachment(json, context)
            "ImportMessage" -> parse_ImportMessage(json, context)
            "M2AbsenceItemApproveDeletedContent" -> parse_M2AbsenceItemApproveDeletedContent(json, context)
            "M2AbsenceItemApprovedContent" -> parse_M2AbsenceItemApprovedContent(json, context)
            "M2AbsenceItemContent" -> parse_M2AbsenceItemContent(json, context)
            "M2AbsenceItemDeletedContent" -> parse_M2AbsenceItemDeletedContent(json, context)
            "M2ChannelRecord" -> parse_M2ChannelRecord(json, context)
            "M2ExternalStatusSucceedItemContent" -> parse_M2ExternalStatusSucceedItemContent(json, context)
            "M2PrivateChannelRecord" -> parse_M2PrivateChannelRecord(json, context)
            "M2PrivateConversationChannelContent" -> parse_M2PrivateConversationChannelContent(json, context)
            "M2PublicChannelRecord" -> parse_M2PublicChannelRecord(json, context)
            "M2SharedChannelContent" -> parse_M2SharedChannelContent(json, context)
            "M2TaskExecutionFailureItemContent" -> parse_M2TaskExecutionFailureItemContent(json, context)
            "M2TextItemContent" -> parse_M2TextItemContent(json, context)
            "MarkAsUnreadResponse" -> parse_MarkAsUnreadResponse(json, context)
            "MdTextDocumentContent" -> parse_MdTextDocumentContent(json, context)
            "MeetingRecord" -> parse_MeetingRecord(json, context)
            "MessageInfo" -> parse_MessageInfo(json, context)
            "NavBarMenuItem" -> parse_NavBarMenuItem(json, context)
            "NewMessage" -> parse_NewMessage(json, context)
            "Open1" -> parse_Open1(json, context)
            "Open2" -> parse_Open2(json, context)
            "PR_Project" -> parse_PR_Project(json, context)
            "PR_ProjectActivity" -> parse_PR_ProjectActivity(json, context)
            "PR_ProjectComplete" -> parse_PR_ProjectComplete(json, context)
            "PlainParameterRecord" -> parse_PlainParameterRecord(json, context)
            "PollRecord" -> parse_PollRecord(json, context)
            "PrivateFeed" -> parse_PrivateFeed(json, context)
            "ProfileAbsencesRecord" -> parse_ProfileAbsencesRecord(json, context)
            "ProjectReposRecord" -> parse_ProjectReposRecord(json, context)
            "ProjectTeamMemberRecord" -> parse_ProjectTeamMemberRecord(json, context)
            "PublicChannelsFilter" -> parse_PublicChannelsFilter(json, context)
            "PublicHoliday" -> parse_PublicHoliday(json, context)
            "PublicHolidayCalendarRecord" -> parse_PublicHolidayCalendarRecord(json, context)
            "PublicHolidayRecord" -> parse_PublicHolidayRecord(json, context)
            "PublishMessage" -> parse_PublishMessage(json, context)
            "SearchAreaModel" -> parse_SearchAreaModel(json, context)
            "SecretParameterRecord" -> parse_SecretParameterRecord(json, context)
            "SubscriptionDTO" -> parse_SubscriptionDTO(json, context)
            "TD_Language" -> parse_TD_Language(json, context)
            "TD_Location" -> parse_TD_Location(json, context)
            "TD_LocationMap" -> parse_TD_LocationMap(json, context)
            "TD_LocationMapPoint" -> parse_TD_LocationMapPoint(json, context)
            "TD_MemberProfile" -> parse_TD_MemberProfile(json, context)
            "TD_Membership" -> parse_TD_Membership(json, context)
            "TD_Role" -> parse_TD_Role(json, context)
            "TD_Team" -> parse_TD_Team(json, context)
            "TextDocument" -> parse_TextDocument(json, context)
            "TextDocumentBodyConvertTypeIn" -> parse_TextDocumentBodyConvertTypeIn(json, context)
            "TextDocumentBodyCreateIn" -> parse_TextDocumentBodyCreateIn(json, context)
            "TextDocumentBodyCreateTypedIn" -> parse_TextDocumentBodyCreateTypedIn(json, context)
            "TextDocumentBodyInfo" -> parse_TextDocumentBodyInfo(json, context)
            "TextDocumentBodyResetIn" -> parse_TextDocumentBodyResetIn(json, context)
            "TextDocumentBodyUpdateIn" -> parse_TextDocumentBodyUpdateIn(json, context)
            "TextDocumentRecord" -> parse_TextDocumentRecord(json, context)
            "TodoItemRecord" -> parse_TodoItemRecord(json, context)
            "Topic" -> parse_Topic(json, context)
            "UnfurlAttachment" -> parse_UnfurlAttachment(json, context)
            "UnfurlDetailsFolder" -> parse_UnfurlDetailsFolder(json, context)
            "UnfurlDetailsImage" -> parse_UnfurlDetailsImage(json, context)
            "UnfurlDetailsImageSource" -> parse_UnfurlDetailsImageSource(json, context)
            "UnfurlDetailsIssueTopic" -> parse_UnfurlDetailsIssueTopic(json, context)
            "UnfurlDetailsLocation" -> parse_UnfurlDetailsLocation(json, context)
            "UnfurlDetailsMC" -> parse_UnfurlDetailsMC(json, context)
            "UnfurlDetailsProfile" -> parse_UnfurlDetailsProfile(json, context)
            "UnfurlDetailsProject" -> parse_UnfurlDetailsProject(json, context)
            "UnfurlDetailsRole" -> parse_UnfurlDetailsRole(json, context)
            "VaultConnectionRecord" -> parse_VaultConnectionRecord(json, context)
            "VaultConnectionTestResult" -> parse_VaultConnectionTestResult(json, context)
            "VoteGroup" -> parse_VoteGroup(json, context)
            "WebhookRecord" -> parse_WebhookRecord(json, context)
            "XScopeApi" -> parse_XScopeApi(json, context)
            "AppActionResult" -> parse_AppActionResult(json, context)
            "ApplicationAuthorizationInContext" -> parse_ApplicationAuthorizationInContext(json, context)
            "ApplicationExecutionResult" -> parse_ApplicationExecutionResult(json, context)
            "ApplicationMenuItem" -> parse_ApplicationMenuItem(json, context)
            "ApplicationUnfurlDomain" -> parse_ApplicationUnfurlDomain(json, context)
            "ApplicationUnfurlPattern" -> parse_ApplicationUnfurlPattern(json, context)
            "ApplicationUnfurlQueueItem" -> parse_ApplicationUnfurlQueueItem(json, context)
            "CommandDetail" -> parse_CommandDetail(json, context)
            "ES_App" -> parse_ES_App(json, context)
            "ES_AppMetadata" -> parse_ES_AppMetadata(json, context)
            "ES_SshKey" -> parse_ES_SshKey(json, context)
            "MenuActionContextIn" -> parse_MenuActionContextIn(json, context)
            "PostUnfurlContentResult" -> parse_PostUnfurlContentResult(json, context)
            "AuthModuleUsage" -> parse_AuthModuleUsage(json, context)
            "ES_AuthModule" -> parse_ES_AuthModule(json, context)
            "ChatContactRecord" -> parse_ChatContactRecord(json, context)
            "M2UnreadStatus" -> parse_M2UnreadStatus(json, context)
            "CFValue" -> parse_CFValue(json, context)
            "CustomField" -> parse_CustomField(json, context)
            "ChatMessage" -> parse_ChatMessage(json, context)
            "MCMessage" -> parse_MCMessage(json, context)
            "MemberCommonSubscriptionFilter" -> parse_MemberCommonSubscriptionFilter(json, context)
            "MemberCommonSubscriptionFilterIn" -> parse_MemberCommonSubscriptionFilterIn(json, context)
            "PersonalSubscriptionSettings" -> parse_PersonalSubscriptionSettings(json, context)
            "PersonalSubscriptionTarget" -> parse_PersonalSubscriptionTarget(json, context)
            "PushNotificationInfo" -> parse_PushNotificationInfo(json, context)
            "PushNotificationPayload" -> parse_PushNotificationPayload(json, context)
            else -> error("No codec for class $className")
        }
}
