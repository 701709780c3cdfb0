/*
 * Tests discussions on one file, through FileDiscussionsVM and through the diff view model from
 * createDiffDiscussionsVM. Both tests build a Workspace for the signed-in profile, whose chat
 * channels back the discussion threads. The first test fills the discussion map from
 * durableInitializedFluxChannel, then reads, starts and resolves discussions. The second checks
 * which side and revision a diff line is anchored to. In both tests a new discussion is found by
 * waiting for the map to reach two entries and taking the one that is not the existing discussion.
 */
package circlet.code.review.discussions

import circlet.client.api.GitCommitChange
import circlet.client.api.GitFile
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.SideBySideDiff
import circlet.client.api.TD_Language
import circlet.client.api.identifier
import circlet.client.api.impl.profiles
import circlet.code.FileContentPath
import circlet.code.api.impl.codeReviewService
import circlet.code.review.ReviewTestClient
import circlet.platform.api.KDateTime
import circlet.platform.api.oauth.TokenInfo
import circlet.code.review.awaitValue
import circlet.platform.client.durableInitializedFluxChannel
import circlet.platform.client.resolveOrFetch
import circlet.platform.client.toRef
import circlet.workspaces.Workspace
import circlet.workspaces.WorkspaceState
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import runtime.net.Http
import runtime.reactive.VMCtx
import runtime.reactive.property

/**
 * The discussions on src/Search.kt of DEMO's feature/search head (cd-1, line 12, open) as alice
 * sees them.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class FileDiscussionsVMTest {
    private val env = ReviewTestClient("alice")
    private val client = env.client
    private val demo = ProjectKey("DEMO")

    @AfterAll
    fun stop() = env.stop()

    /**
     * Only the profile is fetched from the server; the rest of WorkspaceState is fixed values,
     * with an empty Http object.
     */
    private suspend fun workspace() = client.profiles.profile(ProfileIdentifier.Me).resolveOrFetch().let { me ->
        Workspace(env.lifetime, env.server.url, client, null, object : Http {}, WorkspaceState(
            me, TokenInfo("t", KDateTime("2999-01-01T00:00:00Z"), null, ""), "en", TD_Language("en", "en", "English", "English", "", "", "Languages"),
            null, emptyList(), null, null, 1, null, null, null
        ))
    }

    @Test
    fun `discussions of a file are read, started and resolved`() = env.call<Unit> {
        val workspace = workspace()
        val revision = "8b41d07"
        val change = GitCommitChange(revision, null, GitFile(revision, "/src/Search.kt", "b1"))
        // The loader receives its own lifetime lt from the channel; its results become the
        // observable map that the view model reads.
        val discussions = toDiscussionObservableMap(durableInitializedFluxChannel(env.lifetime, client) { lt ->
            codeReviewService(client.api).getDiscussionsForChange(lt, demo.identifier, "main", listOf(revision), change)
        }, env.lifetime)
        // create returns a nullable value; the !! fails the test if no view model is built for
        // this path.
        val vm = FileDiscussionsVM.create(
            VMCtx(env.lifetime, env.rootVm), client, workspace.chatVm.channels, workspace.me.value.toRef(client.arena), null,
            FileContentPath.create(demo, "main", "src/Search.kt"), revision, property(true), discussions, reviewVm = null
        )!!

        val existing = vm.discussions.awaitValue(env.lifetime) { it.isNotEmpty() }.values.single()
        assertEquals(DiscussionState.UNRESOLVED, existing.state.value)
        assertEquals(listOf(existing), vm.getDiscussionsForLine(12).endLineDiscussions.value)

        val draft = vm.createDraft(FileLineRange(20..21))
        draft.submit("Why two lines?", emptyList(), null)
        val started = vm.discussions.awaitValue(env.lifetime) { it.size == 2 }.values.single { it != existing }
        assertEquals(listOf(started), vm.getDiscussionsForLine(21).endLineDiscussions.value)
        assertEquals(emptySet<FileDiscussionDraftVM<FileLineRange, Int>>(), vm.drafts.value)

        // The resolved state arrives asynchronously, so the test waits for it instead of reading
        // it at once.
        started.resolve(true)
        started.state.awaitValue(env.lifetime) { it == DiscussionState.RESOLVED }
    }

    @Test
    fun `a diff anchors new-side lines to the right revision, old-side lines to the left`() = env.call {
        val workspace = workspace()
        // The old file is at revision 3f2a9c1 and the new one at 8b41d07, so a range on the OLD
        // side should anchor to 3f2a9c1 with oldLine 3.
        val change = GitCommitChange("8b41d07", GitFile("3f2a9c1", "/src/Search.kt", "b0"), GitFile("8b41d07", "/src/Search.kt", "b1"))
        val vm = createDiffDiscussionsVM(VMCtx(env.lifetime, env.rootVm), client, workspace.chatVm.channels, workspace.me.value.toRef(client.arena),
            runtime.persistence.Persistence.devnull, demo, "main", listOf("8b41d07"), change, property(true), null, null, SideBySideDiff())!!

        val existing = vm.discussions.awaitValue(env.lifetime) { it.isNotEmpty() }.values.single()
        assertEquals(linkedSetOf(DiffLineNumber(12, DiffLineNumber.Side.NEW)), existing.lineNumbers.value)

        val draft = vm.createDraft(DiffLineRange(DiffLineNumber(3, DiffLineNumber.Side.OLD), DiffLineNumber(3, DiffLineNumber.Side.OLD)))
        draft.submit("Gone?", emptyList(), null)
        val started = vm.discussions.awaitValue(env.lifetime) { it.size == 2 }.values.single { it != existing }
        assertEquals("3f2a9c1", started.originalAnchor.value.revision)
        assertEquals(3, started.originalAnchor.value.oldLine)
    }
}
