/*
 * Holds the package-level logger, a private storage-key constant and a factory function that
 * builds ApplicationsMenuItemsVmImpl from a lifetime, client and workspace.
 */
package circlet.actions

import circlet.platform.client.KCircletClient
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import libraries.klogging.KLogger
import libraries.klogging.KLoggers

private const val appMenuItemsKey = "appMenuItems.v2"

internal val log: KLogger = KLoggers.logger("ApplicationsMenuItemsVmImpl")

/**
 * Returns the concrete implementation type rather than the ApplicationsMenuItemsVm interface.
 */
fun applicationsMenuItemsVm(lifetime: Lifetime, client: KCircletClient, workspace: Workspace): ApplicationsMenuItemsVmImpl {
    return ApplicationsMenuItemsVmImpl(lifetime, client, workspace)
}
