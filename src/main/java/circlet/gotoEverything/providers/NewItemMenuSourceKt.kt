/*
 * Decides which extension menu items may appear in goto and turns them into goto entries.
 * isVisibleInGoto and hasPermission return functions of an XTrackable rather than booleans. Every
 * permission and feature-flag lookup therefore goes through live.getLive, and the caller picks the
 * tracking, as load does with CellTracker.untrack. asGotoItem then builds the entry that load
 * sorts by weight.
 */
@file:JvmName("NewItemMenuSourceKt")

package circlet.gotoEverything.providers

import circlet.client.api.NewItemActionData
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Team
import circlet.common.extensions.ExtensionMenuItem
import circlet.gotoEverything.ExecuteItem
import circlet.gotoEverything.GotoItem
import circlet.gotoEverything.NavigateToItem
import circlet.m2.ui.ChatIcon
import circlet.platform.api.Ref
import circlet.platform.client.resolve
import circlet.ui.CircletFontIconTypeface
import circlet.workspaces.Workspace
import platform.client.ui.AnyFontIcon
import runtime.reactive.XTrackable
import runtime.routing.Location

fun ExtensionMenuItem.isVisibleInGoto(workspace: Workspace, team: Ref<TD_Team>? = null, profile: Ref<TD_MemberProfile>? = null): (XTrackable) -> Boolean {
    return { live: XTrackable ->
        if (this.menu == "Global.Create" && live.getLive(this.hasPermission(workspace, team, profile))) {
            // An absent featureFlag or noFeatureFlag counts as satisfied; a present featureFlag
            // must be enabled, and a present noFeatureFlag must be disabled.
            val featureFlagsOk = featureFlag?.let { live.getLive(workspace.featureFlags.isEnabled(it)) } ?: true
            val noFeatureFlagsOk = noFeatureFlag?.let { !live.getLive(workspace.featureFlags.isEnabled(it)) } ?: true
            featureFlagsOk && noFeatureFlagsOk
        }
        else {
            false
        }
    }
}

private fun ExtensionMenuItem.hasPermission(workspace: Workspace, team: Ref<TD_Team>? = null, profile: Ref<TD_MemberProfile>? = null): (XTrackable) -> Boolean {
    return { live: XTrackable ->
        (globalPermissions.isEmpty() || globalPermissions.any { live.getLive(workspace.permissions.hasPermissionGloballyUnsafe(it)) })
                && (profilePermissions.isEmpty() || (profile != null && profilePermissions.any { live.getLive(workspace.permissions.hasPermissionUnsafe(profile.resolve(), it)) }))
                && (teamPermissions.isEmpty() || (team != null && teamPermissions.any { live.getLive(workspace.permissions.hasPermissionUnsafe(team.resolve(), it)) }))
    }
}

fun NewItemActionData.asGotoItem(weight: Int, item: ExtensionMenuItem): GotoItem {
    val itemKey = "$menu$name"
    // A location takes precedence over an action, and with neither, details stays null. The key
    // joins menu and name with no separator.
    val details = (item.location?.let { NavigateToItem(itemKey, Location(it), this) } ?: item.action?.let { ExecuteItem(itemKey, it, this) })
    return GotoItem(key = itemKey,
            weight = weight,
            name = name,
            details = details,
            icon = item.icon?.let { ChatIcon.FontIcon(AnyFontIcon(it, 'a', CircletFontIconTypeface), foreground = "#ffffff", background = "#167dff") },
            symbol = CircletFontIconTypeface.CREATE_OUTLINE_SMALL,
            showNavigateToIcon = true)
}
