package circlet.gotoEverything

import circlet.workspaces.Workspace

/**
 * What the go-to sources read from: the workspace they search in.
 */
class GotoSourceContext(val workspace: Workspace)
