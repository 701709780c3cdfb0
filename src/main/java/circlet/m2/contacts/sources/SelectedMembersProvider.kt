/*
 * Keeps an editable list of selected teams and profiles, turns it into goto items and serves those
 * items as a local batch source. Replacing selectedMembers recomputes gotoItems and fires updated,
 * so consumers reload. Each load call then slices the current gotoItems using the query's offset
 * and batch size.
 */
package circlet.m2.contacts.sources

import circlet.batchSource.BatchSourceProviderBase
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Team
import circlet.gotoEverything.GotoItem
import circlet.gotoEverything.providers.gotoTeamItem
import circlet.gotoEverything.providers.gotoProfile.gotoProfileItem
import circlet.platform.api.Ref
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import runtime.batchSource.BatchQuery
import runtime.batchSource.BatchSourceResponse
import runtime.batchSource.offset
import runtime.batchSource.range
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.fire
import runtime.reactive.mutableProperty
import runtime.reactive.property.map

class SelectedMembersProvider(
    lifetime: Lifetime,
    val workspace: Workspace,
) : BatchSourceProviderBase<GotoItem>(
    lifetime,
    workspace.client
) {
    override val ignorable: Boolean get() = true
    override val local: Boolean get() = true

    /**
     * A selection is either a team or a profile reference, and the when in gotoItems covers both
     * cases.
     */
    sealed class SelectedMember {
        data class Team(val ref: Ref<TD_Team>) : SelectedMember()
        data class Profile(val ref: Ref<TD_MemberProfile>) : SelectedMember()
    }

    /**
     * Callers change the selection by setting a whole new list; while it stays empty, load returns
     * no items.
     */
    val selectedMembers: MutableProperty<List<SelectedMember>> = mutableProperty<List<SelectedMember>>(emptyList())

    val gotoItems: Property<List<GotoItem>> = selectedMembers.map(lifetime) { members ->
        members.map { member ->
            when (member) {
                is SelectedMember.Team -> gotoTeamItem(member.ref, 33554432)
                is SelectedMember.Profile -> gotoProfileItem(member.ref, workspace, 33554432)
            }
        }
    }

    init {
        // Each change to the selection fires updated, which tells consumers of this source to load
        // again.
        selectedMembers.forEach(lifetime) {
            updated.fire()
        }
    }

    override suspend fun load(loadLt: Lifetime, query: BatchQuery): BatchSourceResponse<GotoItem> {
        // The next offset is the query offset plus the number of items returned; for example,
        // offset 3 with 2 items returned gives 5.
        val result = gotoItems.value.range(query.offset, query.batchSize)
        return BatchSourceResponse(result, query.offset + result.size)
    }
}
