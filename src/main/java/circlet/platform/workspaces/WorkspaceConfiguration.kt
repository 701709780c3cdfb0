package circlet.platform.workspaces

/**
 * Settings of the workspaces a manager creates.
 */
class WorkspaceConfiguration
