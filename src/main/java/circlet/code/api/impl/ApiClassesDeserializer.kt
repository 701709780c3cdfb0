/*
 * Registers JSON handling for a fixed set of code-review and repository API class names in a
 * shared serialization registry. One call to registerDeserializers builds the name list and
 * registers a deserializer for every name. That deserializer picks a parse_ function by class
 * name. It then registers a serializer object for the same names.
 */
package circlet.code.api.impl

import circlet.platform.api.serialization.ExtendableSerializationRegistry

/**
 * Holds the registry it writes into; nothing is registered until registerDeserializers is called.
 */
class ApiClassesDeserializer(val registry : ExtendableSerializationRegistry) {
    /**
     * Makes two registry calls in a row, so afterwards each listed name has both a deserializer
     * and a serializer.
     */
    fun registerDeserializers() {
        // Names are matched as exact strings against the branches of the dispatch below, so
        // spelling here must agree with those branches.
        val codeApiClasses = listOf("CodeDiscussionAddedFeedEvent", "CodeDiscussionRecord", "CodeReviewCommits",
                        "CodeReviewDiscussionAddedFeedEvent", "CodeReviewDiscussionCounter", "CodeReviewDiscussionRecord", "CodeReviewIssues",
                        "CodeReviewParticipantRecord", "CodeReviewParticipants", "CodeReviewPendingMessage", "CodeReviewPendingMessageCounter", "CodeReviewUnboundDiscussionCounter",
                        "CodeReviewUnboundDiscussionRecord", "CodeReviewUnfurlContext", "CodeSnippetAnchor", "CodeSuggestedEditHeadContentDetails", "CommitMessageUnfurlContext",
                        "CommitMessageUnfurlsRecord", "CommitSetReviewRecord", "GoToEverythingBranchDetails", "GoToEverythingCommitDetails", "GoToEverythingCommitInfo", "GoToEverythingItemRepositoryDetails",
                        "GoToEverythingReviewDetails", "GoToEverythingSourceFileDetails", "M2ChannelContentCodeDiscussion", "M2ChannelContentCodeDiscussionInReview",
                        "M2ChannelContentCodeReviewDiscussion", "M2ChannelContentCodeReviewFeed", "MeCodeReviewParticipantRecord", "MergeRequestBranchDeletedEvent", "MergeRequestBranchRestoredEvent",
                        "MergeRequestMergedEvent", "MergeRequestRecord", "NewMergeRequestFromIssueActionContext", "PushedBranchWebNotificationEvent", "RepoCommitsSubscriptionFilter", "RepoCommitsSubscriptionFilterIn",
                        "RepoCommitsSubscriptionFilterSpec", "RepoHeadsSubscriptionFilter", "RepoHeadsSubscriptionFilterIn",
                        "RepositoryFilter", "ReviewBranchTrackEvent", "ReviewCompletionStateChangedEvent", "ReviewFilter", "ReviewRevisionsChangedEvent", "ReviewStateChangedEvent",
                        "ReviewTitleChangedEvent", "ReviewerChangedEvent", "SRepoCommitsWebhookEvent", "SRepoHeadsWebhookEvent", "SafeMergeMessage",
                        "SafeMergeRecord", "UnfurlDetailsCodeReview", "UnfurlDetailsCodeSnippet", "UnfurlDetailsCommit", "UnfurlDetailsRepositoryBranch", "UnfurlDetailsShortCommit")

        // The second group of names is handled exactly like the first once both are joined.
        val caretakerTypes = listOf("CFCommitIdentifier", "CFCommitInfoBase", "VcsCFScope", "VcsCFScopeInput", "VcsCommitCFFilter", "VcsCommitCFInputValue", "VcsCommitCFParameters",
                        "VcsCommitCFParametersInput", "VcsCommitCFType", "VcsCommitCFValue", "VcsCommitListCFInputValue", "VcsCommitListCFType", "VcsCommitListCFValue")

        // Joins the two lists, with the first list's names before the second's, so both registry
        // calls below receive the same set of names.
        val toRegister = (codeApiClasses + caretakerTypes)
        // Dispatches on className; for example "MergeRequestRecord" goes to
        // parse_MergeRequestRecord(json, ctx). A listed name without a branch, such as
        // "ReviewFilter", reaches else and throws IllegalArgumentException when parsed.
        registry.registerAll(toRegister) { json, className, ctx ->
            when (className) {
              "CodeDiscussionRecord" -> parse_CodeDiscussionRecord(json, ctx)
              "CodeReviewParticipants" -> parse_CodeReviewParticipants(json, ctx)
              "CodeReviewUnboundDiscussionRecord" -> parse_CodeReviewUnboundDiscussionRecord(json, ctx)
              "CodeReviewUnfurlContext" -> parse_CodeReviewUnfurlContext(json, ctx)
              "CommitSetReviewRecord" -> parse_CommitSetReviewRecord(json, ctx)
              "MeCodeReviewParticipantRecord" -> parse_MeCodeReviewParticipantRecord(json, ctx)
              "MergeRequestRecord" -> parse_MergeRequestRecord(json, ctx)
              "SafeMergeMessage" -> parse_SafeMergeMessage(json, ctx)

                else -> throw IllegalArgumentException("type $className is not registered")
            }
        }

        // Uses the same combined list as the deserializer registration, so every name gets this
        // one serializer object.
        registry.registerSerializerAll(toRegister, ApiClassesDeserializerRegisterDeserializersClosure2x2)
    }
}
