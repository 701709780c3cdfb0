package circlet.code.review

import circlet.automation.CommitEvaluationStatus
import circlet.automation.JobExecutionListItem
import circlet.automation.JobExecutionListMode
import circlet.automation.JobExecutionListVM
import circlet.client.api.AbsenceRecord
import circlet.client.api.ProfileAbsencesRecord
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.client.api.impl.projects
import circlet.code.api.ApprovalRule
import circlet.code.api.CodeReviewParticipant
import circlet.code.api.CodeReviewParticipantQualityGateSlot
import circlet.code.api.CodeReviewParticipantRole
import circlet.code.api.MergeRequestQualityGate
import circlet.code.api.MergeRequestRecord
import circlet.code.api.QualityGateApproval
import circlet.code.api.QualityGatePermission
import circlet.code.api.branchPair
import circlet.code.api.impl.codeReviewService
import circlet.code.api.sourceBranchHead
import circlet.code.api.targetBranchHead
import circlet.code.review.reviewerSelector.MatchedReviewer
import circlet.code.review.reviewerSelector.PrefilledSlot
import circlet.code.review.reviewerSelector.SmallReviewerListSelectorControl
import circlet.code.review.reviewerSelector.SmallReviewerListSelectorDataProvider
import circlet.code.review.reviewerSelector.SmallReviewerListSelectorDataProviderImpl
import circlet.code.review.reviewerSelector.SmallReviewerListSelectorVMImpl
import circlet.code.review.reviewerSelector.matchReviewersToSlots
import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.RefResolver
import circlet.platform.api.aDate
import circlet.platform.client.property
import circlet.platform.client.resolve
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import runtime.reactive.LoadingValue
import runtime.reactive.awaitLoaded
import runtime.reactive.load
import runtime.reactive.property

/**
 * The quality gate of DEMO #1 as alice sees it: main needs one approval by alice and CI/build.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class QualityGateVMImplTest {
    private val env = ReviewTestClient("alice")
    private val client = env.client
    private val service = codeReviewService(client.api)
    private val demo = ProjectIdentifier.Key("DEMO")

    @AfterAll
    fun stop() = env.stop()

    @Suppress("UNCHECKED_CAST")
    private suspend fun mergeRequest() = service.findReview(demo, ReviewIdentifier.Id("cr-1"))!! as Ref<MergeRequestRecord>

    @Test
    fun `approval rules are matched to the reviewers who satisfy them`() = env.call {
        val mergeRequest = mergeRequest()
        val pair = mergeRequest.resolve().branchPair
        val settings = service.getQualityGateV2(demo, "main", pair.sourceBranchHead, pair.targetBranchHead)
        val details = service.getReviewDetails(demo, ReviewIdentifier.Id("cr-1"))
        val jobs = object : JobExecutionListVM {
            override val mode = JobExecutionListMode.PLAIN
            override val executions = property<List<JobExecutionListItem>?>(emptyList())
            override val status = property<CommitEvaluationStatus?>(CommitEvaluationStatus.Succeeded)
        }
        val commit = pair.sourceBranchInfo!!.ref
        val vm = QualityGateVMImpl(
            env.lifetime, env.rootVm, client, mergeRequest.resolve().project, mergeRequest, "main",
            MergeRequestQualityGate(settings, null, QualityGatePermission.QUALITY_GATE_ACTIVE),
            details.participants.property(),
            env.lifetime.load { MergeRequestJobExecutionListVM(env.lifetime, jobs, emptySet()) },
            property(MergeRequestCommitStatusVM(env.lifetime, client, demo, "main", commit, settings)),
            env.lifetime.load { service.getSuggestedReviewersForMergeRequest(demo, "main", pair.sourceBranchHead, pair.targetBranchHead) }
        )

        val rule = vm.approvalRules.single()
        assertEquals(ApprovalRule(listOf("alice")), rule.approvalRule)
        assertEquals(listOf("alice"), rule.approvers.awaitLoaded(env.lifetime).map { it.user.resolve().username })
        assertEquals(listOf("alice"), rule.suggestedReviewers.awaitLoaded(env.lifetime).map { it.resolve().username })
        assertFalse(vm.hasFailedChecks.awaitLoaded(env.lifetime))
    }

    @Test
    fun `reviewers fill the slots of the rules, and absent people are not suggested for a free one`() = env.call {
        val mergeRequest = mergeRequest()
        val pair = mergeRequest.resolve().branchPair
        val settings = service.getQualityGateV2(demo, "main", pair.sourceBranchHead, pair.targetBranchHead)
        val participants = service.getReviewDetails(demo, ReviewIdentifier.Id("cr-1")).participants
        val projectRef = projects(client.api).getProject(demo)
        val absent = mutableSetOf<String>()
        val dataProvider = object : SmallReviewerListSelectorDataProvider by SmallReviewerListSelectorDataProviderImpl(client) {
            override suspend fun getAbsences(profiles: List<Ref<TD_MemberProfile>>) = absences(profiles.filter { it.id in absent })
        }
        fun selector() = SmallReviewerListSelectorVMImpl(
            env.lifetime, client, participants.resolve().participants!!.first().user, settings, participants, property(projectRef),
            mergeRequest, dataProvider, property(null), property(null), property(null), true
        )

        val selector = selector()
        val alice = selector.matchedReviewers.awaitValue(env.lifetime) { it.isNotEmpty() }.single()
        assertEquals(CodeReviewParticipantQualityGateSlot(listOf("alice"), 0), alice.matchingSlot)
        assertEquals(alice.participant.user, selector.staticApprovalRules.value!!.single().slots.single().value)

        selector.removeReviewer(alice.participant.user)
        service.getReviewDetails(demo, ReviewIdentifier.Id("cr-1"))
        val free = selector()
        free.readiness.awaitValue(env.lifetime) { it is LoadingValue.Loaded }
        val prefilled = free.prefilledReviewersControls.awaitValue(env.lifetime) { it.isNotEmpty() }.single()
        assertEquals(PrefilledSlot(alice.participant.user, SmallReviewerListSelectorControl.RequiredReviewerSlot(0, free.staticApprovalRules.value!!.single())), prefilled)

        absent += alice.participant.user.id
        val withAbsence = selector()
        withAbsence.suggestedReviewersAsync.awaitLoaded(env.lifetime)
        withAbsence.readiness.awaitValue(env.lifetime) { it is LoadingValue.Loaded }
        assertEquals(emptyList<PrefilledSlot>(), withAbsence.prefilledReviewersControls.awaitValue(env.lifetime) { it.isEmpty() })
    }

    @Test
    fun `a reviewer keeps the slot they hold, the others fill the free ones in order`() {
        val rule = QualityGateApproval(2, listOf("alice", "bob", "carol"), null)
        fun reviewer(id: String, slot: Int? = null) = CodeReviewParticipant(Ref(id, "People"), CodeReviewParticipantRole.Reviewer, null, null, null,
            slot?.let { listOf(CodeReviewParticipantQualityGateSlot(rule.approvedBy, it)) }, null)
        val (alice, bob, carol, dave) = listOf(reviewer("alice"), reviewer("bob"), reviewer("carol", 1), reviewer("dave"))
        val rules = listOf(alice, bob, carol).associate { it.user to listOf(ApprovalRule(rule.approvedBy)) }

        assertEquals(listOf(
            MatchedReviewer(bob, null), MatchedReviewer(dave, null),
            MatchedReviewer(alice, CodeReviewParticipantQualityGateSlot(rule.approvedBy, 0)),
            MatchedReviewer(carol, CodeReviewParticipantQualityGateSlot(rule.approvedBy, 1))
        ), matchReviewersToSlots(listOf(rule), emptyList(), listOf(alice, bob, carol, dave), rules))
    }

    /**
     * Each profile absent today, through records only this resolver holds.
     */
    private fun absences(profiles: List<Ref<TD_MemberProfile>>): Map<String, Ref<ProfileAbsencesRecord>> {
        val records = HashMap<String, ARecord>()
        val resolver = object : RefResolver {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ARecord> resolveOrNull(ref: Ref<T>): T? = records[ref.id] as T?
        }
        return profiles.associate { profile ->
            val absence = AbsenceRecord("a-${profile.id}", profile, "2000-01-01".aDate(), "2999-01-01".aDate(), false, false, "Absences")
            records[absence.id] = absence
            records[profile.id] = ProfileAbsencesRecord(profile.id, listOf(Ref(absence.id, "Absences", resolver)), false, "People:ProfileAbsencesRecord")
            profile.id to Ref(profile.id, "People:ProfileAbsencesRecord", resolver)
        }
    }
}
