/*
 * Tests the changed-file tree of review DEMO #1 and the commit status list, through
 * ReviewFilesVMImpl and MergeRequestCommitStatusVM. files builds a view model over three fixed
 * changed files, a successful merge preview and the live review details. The first test selects a
 * file and marks it by hand, then builds a second view model to see which reading state persists
 * across instances. The second test uses no server data and passes quality gate settings and
 * reported checks in directly.
 */
package circlet.code.review

import circlet.client.api.GitMergeStatus
import circlet.client.api.GitMergedFile
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.ReviewIdentifier
import circlet.client.api.impl.projects
import circlet.code.api.ExecutionStatus
import circlet.code.api.ExternalCheckDTO
import circlet.code.api.MergeRequestQualityGateSettings
import circlet.code.api.MergeRequestQualityGateSettingsRule
import circlet.code.api.PropagatedCodeDiscussion
import circlet.code.api.QualityGateExternalStatus
import circlet.code.api.impl.codeReviewService
import circlet.code.review.changes.ReviewFilesVMImpl
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import runtime.batch.Batch
import runtime.reactive.ObservableMap
import runtime.reactive.awaitLoaded
import runtime.reactive.property
import runtime.ui.leafs

/**
 * The changed files of DEMO #1 as alice reviews them.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ReviewFilesVMImplTest {
    private val env = ReviewTestClient("alice")
    private val client = env.client
    private val demo = ProjectIdentifier.Key("DEMO")

    @AfterAll
    fun stop() = env.stop()

    /**
     * file is the path to select when the view opens, given with a leading slash as in the first
     * test, or null for no selection.
     */
    private suspend fun files(file: String?): ReviewFilesVMImpl {
        val details = codeReviewService(client.api).getReviewDetails(demo, ReviewIdentifier.Id("cr-1"))
        // The files are listed out of order; the test expects the tree to put src/a before src/b
        // and both before README.md.
        val changed = listOf("src/b/Search.kt", "README.md", "src/a/Util.kt").map { GitMergedFile(it, null, "blob-$it", "old-$it") }
        // The batch holds all three changed files, and the merge status is Success.
        val preview = MergePreview(ProjectKey("DEMO"), "main", "source", "target", Batch("3", 3, changed), GitMergeStatus.Success, false)
        return ReviewFilesVMImpl(env.lifetime, client, projects(client.api).getProject(demo), details, preview, file, ObservableMap.mutable<String, PropagatedCodeDiscussion>())
    }

    @Test
    fun `the file tree marks what was read, and a mark by hand outlasts opening the file`() = env.call {
        val vm = files("/README.md")
        // The selected change's name has no leading slash, although the path passed in had one.
        assertEquals("README.md", vm.selectedChange.value?.name)
        val tree = vm.changesTreeModel.awaitLoaded(env.lifetime)!!
        assertEquals(listOf("src/a/Util.kt", "src/b/Search.kt", "README.md"), tree.tree.leafs().map { it.name })

        val util = tree.tree.leafs().first()
        // Selecting Util marks it read, and the manual unread mark then overrides that; selecting
        // it again must not undo the manual mark.
        tree.select(util)
        tree.isRead(util).awaitValue(env.lifetime) { it }
        tree.readingModel.markAsManualRead(util, false)
        tree.isRead(util).awaitValue(env.lifetime) { !it }
        tree.select(util)

        // A new view model shows every file unread, and the reading states hold exactly one entry,
        // the one marked manually.
        val reopened = files(null).changesTreeModel.awaitLoaded(env.lifetime)!!
        assertEquals(listOf(false, false, false), reopened.tree.leafs().map { reopened.isRead(it).value })
        assertEquals(true, reopened.readingModel.readingStates.value.values.single().markedManually)
    }

    @Test
    fun `commit statuses list the required ones first, those not reported yet as pending`() = env.call {
        fun check(service: String, task: String, status: ExecutionStatus) =
            ExternalCheckDTO("main", "c1", status, "", service, task, task, 1L, null)
        // One rule requires the CI build and CI test statuses; Lint style is reported but not
        // required.
        val settings = MergeRequestQualityGateSettings(listOf(MergeRequestQualityGateSettingsRule(emptyList(), emptyList(),
            listOf(QualityGateExternalStatus("CI", "build", "build", null), QualityGateExternalStatus("CI", "test", "test", null)), emptyList())))
        val vm = MergeRequestCommitStatusVM(env.lifetime, settings,
            property(listOf(check("Lint", "style", ExecutionStatus.FAILED), check("CI", "build", ExecutionStatus.SUCCEEDED))))

        // Required statuses come first in rule order, test shows PENDING because no check reported
        // it, and the failed Lint check, which is not required, comes last.
        assertEquals(
            listOf(Triple("build", ExecutionStatus.SUCCEEDED, true), Triple("test", ExecutionStatus.PENDING, true), Triple("style", ExecutionStatus.FAILED, false)),
            vm.listItems.value!!.map { Triple(it.status.taskId, it.status.executionStatus, it.required) }
        )
    }
}
