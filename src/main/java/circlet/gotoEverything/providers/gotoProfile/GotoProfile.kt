/*
 * Builds go-to items for members; GotoProfile carries the resolved profile record as the item's
 * details.
 */
package circlet.gotoEverything.providers.gotoProfile

import circlet.client.api.TD_MemberProfile
import circlet.client.api.fullname
import circlet.gotoEverything.GotoItem
import circlet.platform.api.Ref
import circlet.platform.client.resolve
import circlet.workspaces.Workspace

/**
 * Details of a go-to item that stands for a member.
 */
data class GotoProfile(val profile: TD_MemberProfile?)

/**
 * Resolves the reference, keys the item as "profile:<id>", shows the full name in the workspace's
 * preferred language and puts the username in the subtitle.
 */
fun gotoProfileItem(profile: Ref<TD_MemberProfile>, workspace: Workspace, weight: Int): GotoItem {
    val record = profile.resolve()
    return GotoItem(
        key = "profile:${record.id}",
        weight = weight,
        name = record.fullname(workspace.preferredLanguage),
        details = GotoProfile(record),
        subtitle = listOf(record.username)
    )
}
