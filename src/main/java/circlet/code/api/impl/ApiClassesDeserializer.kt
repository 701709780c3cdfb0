package circlet.code.api.impl

import circlet.platform.api.serialization.ExtendableSerializationRegistry

/**
 * Wires the parse_ functions for the code and VCS API classes into the shared registry. It holds
 * no state of its own beyond the registry it was given.
 */
class ApiClassesDeserializer(val registry : ExtendableSerializationRegistry) {
    /**
     * This should be called once per registry, before any of these types are read or written.
     * Calling it again registers the same names a second time; what the registry does with
     * repeated names depends on its own code.
     */
    fun registerDeserializers() {
        // These are plain class-name strings, not class references, so a typo or a renamed class
        // is not caught at compile time. It shows up only when the when below fails to match the
        // name.
        val codeApiClasses = listOf("CodeDiscussionAddedFeedEvent", "CodeDiscussionRecord", "CodeReviewCommits",
                        "CodeReviewDiscussionAddedFeedEvent", "CodeReviewDiscussionCounter", "CodeReviewDiscussionRecord", "CodeReviewIssues",
                        "CodeReviewParticipantRecord", "CodeReviewParticipants", "CodeReviewPendingMessage", "CodeReviewPendingMessageCounter", "CodeReviewUnboundDiscussionCounter",
                        "CodeReviewUnboundDiscussionRecord", "CodeReviewUnfurlContext", "CodeSnippetAnchor", "CodeSuggestedEditHeadContentDetails", "CommitMessageUnfurlContext",
                        "CommitMessageUnfurlsRecord", "CommitSetReviewRecord", "GoToEverythingBranchDetails", "GoToEverythingCommitDetails", "GoToEverythingCommitInfo", "GoToEverythingItemRepositoryDetails",
                        "GoToEverythingReviewDetails", "GoToEverythingSourceFileDetails", "M2ChannelContentCodeDiscussion", "M2ChannelContentCodeDiscussionInReview",
                        "M2ChannelContentCodeReviewDiscussion", "M2ChannelContentCodeReviewFeed", "MeCodeReviewParticipantRecord", "MergeRequestBranchDeletedEvent", "MergeRequestBranchRestoredEvent",
                        "MergeRequestMergedEvent", "MergeRequestRecord", "NewMergeRequestFromIssueActionContext", "PushedBranchWebNotificationEvent", "RepoCommitsSubscriptionFilter", "RepoCommitsSubscriptionFilterIn",
                        "RepoCommitsSubscriptionFilterSpec", "RepoHeadsSubscriptionFilter", "RepoHeadsSubscriptionFilterIn",
                        "RepositoryFilter", "ReviewBranchTrackEvent", "ReviewCompletionStateChangedEvent", "ReviewFilter", "ReviewRevisionsChangedEvent", "ReviewRevisionsChangedEvent", "ReviewStateChangedEvent",
                        "ReviewTitleChangedEvent", "ReviewerChangedEvent", "SRepoCommitsWebhookEvent", "SRepoHeadsWebhookEvent", "SafeMergeMessage",
                        "SafeMergeRecord", "UnfurlDetailsCodeReview", "UnfurlDetailsCodeSnippet", "UnfurlDetailsCommit", "UnfurlDetailsRepositoryBranch", "UnfurlDetailsShortCommit")

        // These CF and Vcs names go through the same dispatch as codeApiClasses. They are kept in
        // a separate list only to group them; nothing below treats the two lists differently.
        val caretakerTypes = listOf("CFCommitIdentifier", "CFCommitInfoBase", "VcsCFScope", "VcsCFScopeInput", "VcsCommitCFFilter", "VcsCommitCFInputValue", "VcsCommitCFParameters",
                        "VcsCommitCFParametersInput", "VcsCommitCFType", "VcsCommitCFValue", "VcsCommitListCFInputValue", "VcsCommitListCFType", "VcsCommitListCFValue")

        // Concatenation keeps the order and keeps any repeated names, so every entry of both lists
        // reaches registerAll and registerSerializerAll. The order here has no effect on which
        // parser is chosen, because dispatch goes by the name string in the when below.
        val toRegister = (codeApiClasses + caretakerTypes)
        // Each name in toRegister needs a matching branch in this when. A name that is listed but
        // has no branch still registers without error, and only fails when a payload of that type
        // is parsed, with the IllegalArgumentException from the else branch. When adding a class,
        // update both the list and this when. The name passed in is compared exactly, so spelling
        // and case must match the list entry.
        registry.registerAll(toRegister) { json, className, ctx ->
            when (className) {
              "CodeDiscussionAddedFeedEvent" -> parse_CodeDiscussionAddedFeedEvent(json, ctx)
              "CodeDiscussionRecord" -> parse_CodeDiscussionRecord(json, ctx)
              "CodeReviewCommits" -> parse_CodeReviewCommits(json, ctx)
              "CodeReviewDiscussionAddedFeedEvent" -> parse_CodeReviewDiscussionAddedFeedEvent(json, ctx)
              "CodeReviewDiscussionCounter" -> parse_CodeReviewDiscussionCounter(json, ctx)
              "CodeReviewDiscussionRecord" -> parse_CodeReviewDiscussionRecord(json, ctx)
              "CodeReviewIssues" -> parse_CodeReviewIssues(json, ctx)
              "CodeReviewParticipantRecord" -> parse_CodeReviewParticipantRecord(json, ctx)
              "CodeReviewParticipants" -> parse_CodeReviewParticipants(json, ctx)
              "CodeReviewPendingMessage" -> parse_CodeReviewPendingMessage(json, ctx)
              "CodeReviewPendingMessageCounter" -> parse_CodeReviewPendingMessageCounter(json, ctx)
              "CodeReviewUnboundDiscussionCounter" -> parse_CodeReviewUnboundDiscussionCounter(json, ctx)
              "CodeReviewUnboundDiscussionRecord" -> parse_CodeReviewUnboundDiscussionRecord(json, ctx)
              "CodeReviewUnfurlContext" -> parse_CodeReviewUnfurlContext(json, ctx)
              "CodeSnippetAnchor" -> parse_CodeSnippetAnchor(json, ctx)
              "CodeSuggestedEditHeadContentDetails" -> parse_CodeSuggestedEditHeadContentDetails(json, ctx)
              "CommitMessageUnfurlContext" -> parse_CommitMessageUnfurlContext(json, ctx)
              "CommitMessageUnfurlsRecord" -> parse_CommitMessageUnfurlsRecord(json, ctx)
              "CommitSetReviewRecord" -> parse_CommitSetReviewRecord(json, ctx)
              "GoToEverythingBranchDetails" -> parse_GoToEverythingBranchDetails(json, ctx)
              "GoToEverythingCommitDetails" -> parse_GoToEverythingCommitDetails(json, ctx)
              "GoToEverythingCommitInfo" -> parse_GoToEverythingCommitInfo(json, ctx)
              "GoToEverythingItemRepositoryDetails" -> parse_GoToEverythingItemRepositoryDetails(json, ctx)
              "GoToEverythingReviewDetails" -> parse_GoToEverythingReviewDetails(json, ctx)
              "GoToEverythingSourceFileDetails" -> parse_GoToEverythingSourceFileDetails(json, ctx)
              "M2ChannelContentCodeDiscussion" -> parse_M2ChannelContentCodeDiscussion(json, ctx)
              "M2ChannelContentCodeDiscussionInReview" -> parse_M2ChannelContentCodeDiscussionInReview(json, ctx)
              "M2ChannelContentCodeReviewDiscussion" -> parse_M2ChannelContentCodeReviewDiscussion(json, ctx)
              "M2ChannelContentCodeReviewFeed" -> parse_M2ChannelContentCodeReviewFeed(json, ctx)
              "MeCodeReviewParticipantRecord" -> parse_MeCodeReviewParticipantRecord(json, ctx)
              "MergeRequestBranchDeletedEvent" -> parse_MergeRequestBranchDeletedEvent(json, ctx)
              "MergeRequestBranchRestoredEvent" -> parse_MergeRequestBranchRestoredEvent(json, ctx)
              "MergeRequestMergedEvent" -> parse_MergeRequestMergedEvent(json, ctx)
              "MergeRequestRecord" -> parse_MergeRequestRecord(json, ctx)
              "NewMergeRequestFromIssueActionContext" -> parse_NewMergeRequestFromIssueActionContext(json, ctx)
              "PushedBranchWebNotificationEvent" -> parse_PushedBranchWebNotificationEvent(json, ctx)
              "RepoCommitsSubscriptionFilter" -> parse_RepoCommitsSubscriptionFilter(json, ctx)
              "RepoCommitsSubscriptionFilterIn" -> parse_RepoCommitsSubscriptionFilterIn(json, ctx)
              "RepoCommitsSubscriptionFilterSpec" -> parse_RepoCommitsSubscriptionFilterSpec(json, ctx)
              "RepoHeadsSubscriptionFilter" -> parse_RepoHeadsSubscriptionFilter(json, ctx)
              "RepoHeadsSubscriptionFilterIn" -> parse_RepoHeadsSubscriptionFilterIn(json, ctx)
              "RepositoryFilter" -> parse_RepositoryFilter(json, ctx)
              "ReviewBranchTrackEvent" -> parse_ReviewBranchTrackEvent(json, ctx)
              "ReviewCompletionStateChangedEvent" -> parse_ReviewCompletionStateChangedEvent(json, ctx)
              "ReviewFilter" -> parse_ReviewFilter(json, ctx)
              "ReviewRevisionsChangedEvent" -> parse_ReviewRevisionsChangedEvent(json, ctx)
              "ReviewStateChangedEvent" -> parse_ReviewStateChangedEvent(json, ctx)
              "ReviewTitleChangedEvent" -> parse_ReviewTitleChangedEvent(json, ctx)
              "ReviewerChangedEvent" -> parse_ReviewerChangedEvent(json, ctx)
              "SRepoCommitsWebhookEvent" -> parse_SRepoCommitsWebhookEvent(json, ctx)
              "SRepoHeadsWebhookEvent" -> parse_SRepoHeadsWebhookEvent(json, ctx)
              "SafeMergeMessage" -> parse_SafeMergeMessage(json, ctx)
              "SafeMergeRecord" -> parse_SafeMergeRecord(json, ctx)
              "UnfurlDetailsCodeReview" -> parse_UnfurlDetailsCodeReview(json, ctx)
              "UnfurlDetailsCodeSnippet" -> parse_UnfurlDetailsCodeSnippet(json, ctx)
              "UnfurlDetailsCommit" -> parse_UnfurlDetailsCommit(json, ctx)
              "UnfurlDetailsRepositoryBranch" -> parse_UnfurlDetailsRepositoryBranch(json, ctx)
              "UnfurlDetailsShortCommit" -> parse_UnfurlDetailsShortCommit(json, ctx)
              "CFCommitIdentifier" -> parse_CFCommitIdentifier(json, ctx)
              "CFCommitInfoBase" -> parse_CFCommitInfoBase(json, ctx)
              "VcsCFScope" -> parse_VcsCFScope(json, ctx)
              "VcsCFScopeInput" -> parse_VcsCFScopeInput(json, ctx)
              "VcsCommitCFFilter" -> parse_VcsCommitCFFilter(json, ctx)
              "VcsCommitCFInputValue" -> parse_VcsCommitCFInputValue(json, ctx)
              "VcsCommitCFParameters" -> parse_VcsCommitCFParameters(json, ctx)
              "VcsCommitCFParametersInput" -> parse_VcsCommitCFParametersInput(json, ctx)
              "VcsCommitCFType" -> parse_VcsCommitCFType(json, ctx)
              "VcsCommitCFValue" -> parse_VcsCommitCFValue(json, ctx)
              "VcsCommitListCFInputValue" -> parse_VcsCommitListCFInputValue(json, ctx)
              "VcsCommitListCFType" -> parse_VcsCommitListCFType(json, ctx)
              "VcsCommitListCFValue" -> parse_VcsCommitListCFValue(json, ctx)

                else -> throw IllegalArgumentException("type $className is not registered")
            }
        }

        // Serializers are registered from the same toRegister list as the deserializers above.
        // This keeps the two directions covering the same set of class names. A class that should
        // be parsed but not written, or written but not parsed, would need its own list rather
        // than an entry in these two.
        registry.registerSerializerAll(toRegister, ApiClassesDeserializerRegisterDeserializersClosure2x2)
    }
}
