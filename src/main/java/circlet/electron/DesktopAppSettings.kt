package circlet.electron

/**
 * The settings of the desktop application the workspace runs in, when it runs in one.
 */
class DesktopAppSettings
