/*
 * Checks how the quality gate view model and the reviewer selector tie approval rules to
 * reviewers, using the DEMO #1 merge request as seen by alice. The first two tests build view
 * models from live service calls inside env.call, so they depend on the seeded data and on one
 * client shared by the whole class. The second test changes that data in a fixed order: it removes
 * and re-adds alice and creates an absence, and it waits on a reactive property before each
 * assertion. The last test calls matchReviewersToSlots directly with hand-built participants and
 * uses no server.
 */
package circlet.code.review

import circlet.automation.CommitEvaluationStatus
import circlet.automation.JobExecutionListItem
import circlet.automation.JobExecutionListMode
import circlet.automation.JobExecutionListVM
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ReviewIdentifier
import circlet.client.api.impl.absence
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
import circlet.code.review.reviewerSelector.SmallReviewerListSelectorDataProviderImpl
import circlet.code.review.reviewerSelector.SmallReviewerListSelectorVMImpl
import circlet.code.review.reviewerSelector.matchReviewersToSlots
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.api.today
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
    /**
     * With the PER_CLASS lifecycle, one server and one client serve every test here, so data
     * changed by one test (reviewers, absences) stays visible to the others.
     */
    private val env = ReviewTestClient("alice")
    private val client = env.client
    private val service = codeReviewService(client.api)
    private val demo = ProjectIdentifier.Key("DEMO")

    /**
     * Runs once after all tests because of the PER_CLASS lifecycle; it ends the shared lifetime
     * and then stops the server.
     */
    @AfterAll
    fun stop() = env.stop()

    /**
     * The cast is unchecked, so a review that is not a merge request fails only where the record
     * is used; the !! fails the test if cr-1 is not found.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun mergeRequest() = service.findReview(demo, ReviewIdentifier.Id("cr-1"))!! as Ref<MergeRequestRecord>

    @Test
    fun `approval rules are matched to the reviewers who satisfy them`() = env.call {
        val mergeRequest = mergeRequest()
        val pair = mergeRequest.resolve().branchPair
        val settings = service.getQualityGateV2(demo, "main", pair.sourceBranchHead, pair.targetBranchHead)
        val details = service.getReviewDetails(demo, ReviewIdentifier.Id("cr-1"))
        // A fixed job list with no executions and a Succeeded status, which is the input under
        // which the test expects hasFailedChecks to be false.
        val jobs = object : JobExecutionListVM {
            override val mode = JobExecutionListMode.PLAIN
            override val executions = property<List<JobExecutionListItem>?>(emptyList())
            override val status = property<CommitEvaluationStatus?>(CommitEvaluationStatus.Succeeded)
        }
        // The commit status view model gets the source branch's commit ref; the !! fails the test
        // if the branch pair has no source branch info.
        val commit = pair.sourceBranchInfo!!.ref
        // The job list and the suggested reviewers are loaded within env.lifetime, so they stay
        // alive until stop ends that lifetime.
        val vm = QualityGateVMImpl(
            env.lifetime, env.rootVm, client, mergeRequest.resolve().project, mergeRequest, "main",
            MergeRequestQualityGate(settings, null, QualityGatePermission.QUALITY_GATE_ACTIVE),
            details.participants.property(),
            env.lifetime.load { MergeRequestJobExecutionListVM(env.lifetime, jobs, emptySet()) },
            property(MergeRequestCommitStatusVM(env.lifetime, client, demo, "main", commit, settings)),
            env.lifetime.load { service.getSuggestedReviewersForMergeRequest(demo, "main", pair.sourceBranchHead, pair.targetBranchHead) }
        )

        // single() also asserts that the gate has exactly one approval rule, and fails on none or
        // several.
        val rule = vm.approvalRules.single()
        assertEquals(ApprovalRule(listOf("alice")), rule.approvalRule)
        // Each value is awaited until loaded, so the assertions compare the server's answer rather
        // than a state that is still loading.
        assertEquals(listOf("alice"), rule.approvers.awaitLoaded(env.lifetime).map { it.user.resolve().username })
        assertEquals(listOf("alice"), rule.suggestedReviewers.awaitLoaded(env.lifetime).map { it.resolve().username })
        assertFalse(vm.hasFailedChecks.awaitLoaded(env.lifetime))
    }

    @Test
    fun `reviewers removed and added fill the slots of the rules, and absent people are not suggested for a free one`() = env.call {
        val mergeRequest = mergeRequest()
        val pair = mergeRequest.resolve().branchPair
        val settings = service.getQualityGateV2(demo, "main", pair.sourceBranchHead, pair.targetBranchHead)
        val participants = service.getReviewDetails(demo, ReviewIdentifier.Id("cr-1")).participants
        val projectRef = projects(client.api).getProject(demo)
        // A factory that makes a new selector on each call, so later steps see the server data as
        // it is at that moment while the first selector keeps observing its own state.
        fun selector() = SmallReviewerListSelectorVMImpl(
            env.lifetime, client, participants.resolve().participants!!.first().user, settings, participants, property(projectRef),
            mergeRequest, SmallReviewerListSelectorDataProviderImpl(client), property(null), property(null), property(null), true
        )

        val selector = selector()
        // Waits for the first non-empty match list; single() then asserts that alice is the only
        // matched reviewer.
        val alice = selector.matchedReviewers.awaitValue(env.lifetime) { it.isNotEmpty() }.single()
        // Slot 0 of the rule that alice alone approves, the only rule in this gate.
        val slot = CodeReviewParticipantQualityGateSlot(listOf("alice"), 0)
        assertEquals(slot, alice.matchingSlot)
        assertEquals(alice.participant.user, selector.staticApprovalRules.value!!.single().slots.single().value)

        // Once alice is removed, a new selector sees her unassigned and is expected to prefill her
        // into the rule's required slot 0.
        selector.removeReviewer(alice.participant.user)
        selector.matchedReviewers.awaitValue(env.lifetime) { it.isEmpty() }
        val free = selector()
        // Prefilled controls are read only after the selector reports Loaded, so the check does
        // not run against its initial load.
        free.readiness.awaitValue(env.lifetime) { it is LoadingValue.Loaded }
        val prefilled = free.prefilledReviewersControls.awaitValue(env.lifetime) { it.isNotEmpty() }.single()
        assertEquals(PrefilledSlot(alice.participant.user, SmallReviewerListSelectorControl.RequiredReviewerSlot(0, free.staticApprovalRules.value!!.single())), prefilled)

        // An absence that starts and ends today; a selector created after it must offer no
        // prefilled reviewer, although alice is still the rule's only approver.
        absence(client.api).createAbsence(alice.participant.user.id, "vacation", "Away", KOption.none, today, today, false, "plane", null)
        val withAbsence = selector()
        // Keeps a subscription on the prefilled controls for env.lifetime, so the value read after
        // the wait comes from a property that was being observed.
        withAbsence.prefilledReviewersControls.forEach(env.lifetime) {}
        withAbsence.showPrefilledReviewers.awaitValue(env.lifetime) { !it }
        assertEquals(emptyList<PrefilledSlot>(), withAbsence.prefilledReviewersControls.value)

        // Adding alice back through the first selector gives her slot 0 again, even though she is
        // now absent.
        selector.addReviewer(alice.participant.user)
        val added = selector.matchedReviewers.awaitValue(env.lifetime) { it.isNotEmpty() }.single()
        assertEquals(alice.participant.user to slot, added.participant.user to added.matchingSlot)
    }

    @Test
    fun `a reviewer keeps the slot they hold, the others fill the free ones in order`() {
        // Two approvals are needed from alice, bob or carol; dave is not an approver.
        val rule = QualityGateApproval(2, listOf("alice", "bob", "carol"), null)
        // slot, when given, is the index of a slot the reviewer already holds in the rule; null
        // means they hold none.
        fun reviewer(id: String, slot: Int? = null) = CodeReviewParticipant(Ref(id, "People"), CodeReviewParticipantRole.Reviewer, null, null, null,
            slot?.let { listOf(CodeReviewParticipantQualityGateSlot(rule.approvedBy, it)) }, null)
        val (alice, bob, carol, dave) = listOf(reviewer("alice"), reviewer("bob"), reviewer("carol", 1), reviewer("dave"))
        // Only alice, bob and carol map to the rule, and dave has no entry at all.
        val rules = listOf(alice, bob, carol).associate { it.user to listOf(ApprovalRule(rule.approvedBy)) }

        // Traced: carol keeps slot 1, which she already holds; the one free slot, 0, goes to alice
        // as the first covered reviewer in list order; bob gets null because both slots are
        // filled, and dave gets null because no rule covers him. The expected list puts unmatched
        // reviewers first, then matched ones by slot index.
        assertEquals(listOf(
            MatchedReviewer(bob, null), MatchedReviewer(dave, null),
            MatchedReviewer(alice, CodeReviewParticipantQualityGateSlot(rule.approvedBy, 0)),
            MatchedReviewer(carol, CodeReviewParticipantQualityGateSlot(rule.approvedBy, 1))
        ), matchReviewersToSlots(listOf(rule), emptyList(), listOf(alice, bob, carol, dave), rules))
    }
}
