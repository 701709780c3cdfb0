/*
 * Builds a factory that turns a lifetime-scoped call into a filtered, paged list of project
 * members, each paired with its team participation. Pages are fetched from the projects API using
 * the filter text, the requested rights and the topic responsibles, and each profile reference is
 * resolved before use. A transform then may prepend the current user and any matching synthetic
 * profiles.
 */
package circlet.profile

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectTeamParticipation
import circlet.client.api.TD_MemberProfile
import circlet.client.api.fullname
import circlet.client.api.fullnameOrMe
import circlet.client.api.identifier
import circlet.client.api.impl.projects
import circlet.client.api.isMe
import circlet.common.permissions.ProjectRight
import circlet.common.permissions.ViewProject
import circlet.platform.client.XFilteredListStateOnFluxBatch
import circlet.platform.client.resolve
import circlet.workspaces.Workspace
import kotlin.Pair
import libraries.basics.chainIf
import libraries.coroutines.extra.Lifetimed
import runtime.batch.Batch
import runtime.batch.emptyBatch
import runtime.reactive.LoadingProperty
import runtime.reactive.awaitLoaded
import runtime.x.XFilteredListState
import runtime.x.transform

fun projectProfileListState(
    workspace: Workspace,
    projectId: ProjectIdentifier?,
    batchSize: Int = 5,
    withRights: List<ProjectRight> = listOf(ViewProject),
    meOnTop: Boolean = true,
    topicResponsible: LoadingProperty<List<TD_MemberProfile>>? = null,
    syntheticProfilesOnTop: List<Pair<TD_MemberProfile, ProjectTeamParticipation?>> = listOf()
): Lifetimed.(String) -> XFilteredListState<Pair<TD_MemberProfile, ProjectTeamParticipation?>> = {
    val lt = lifetime
    val client = workspace.client
    XFilteredListStateOnFluxBatch(lt, client, batchSize, { it.first.id }, { m, i ->
        if (projectId == null) {
            // Without a project id, every query yields an empty list.
            emptyBatch()
        } else {
            // Suspends until the responsible members are loaded; with no topicResponsible
            // property, an empty list is sent.
            val topic = topicResponsible?.awaitLoaded()?.map { it.identifier } ?: emptyList()
            // Here i is the batch position and m.text is the current filter text.
            val membersWithRightsBatch = projects(workspace.client.api).participationMembersWithRights(i, projectId, withRights.map { it.code }, m.text, meOnTop, topic)

            // The server's next cursor and total count are kept, and only each reference is
            // swapped for a resolved profile.
            Batch(
                membersWithRightsBatch.next,
                membersWithRightsBatch.totalCount,
                membersWithRightsBatch.data.map { (profileRef, membership) -> profileRef.resolve() to membership })
        }
    }).transform { origins, matcher ->
        val members = origins.chainIf(meOnTop) {
            val me = workspace.me.value

            // On an empty result cur is null, so the current user is not added either.
            val cur = firstOrNull()

            val meName = fullnameOrMe(workspace.me.value, me.id, workspace.preferredLanguage)
            // Put the current user first unless the list already starts with them
            if (cur != null && !cur.first.isMe(me.id) && matcher.match(meName)) {
                listOf(Pair(me, null)) + this
            } else {
                this
            }
        }.chainIf(syntheticProfilesOnTop.isNotEmpty()) {
            // Synthetic entries are kept only if their full name matches the filter. They end up
            // ahead of the current user, giving the order synthetic, me, fetched.
            val synthetic = syntheticProfilesOnTop.filter {
                matcher.match(it.first.fullname(workspace.preferredLanguage))
            }
            synthetic + this
        }

        members
    }
}
