package circlet.platform.api.settings

import circlet.common.extensions.FrontendExtensionDescriptor

/**
 * What the server tells every client about itself.
 */
interface IAppSettings {
    val serverVersion: String
    /**
     * An array, so equality compares identity, not contents.
     */
    val frontendExtensions: Array<FrontendExtensionDescriptor>
    val devLogin: Boolean?
    val enableWebdriverTestIds: Boolean?
    val apiSnapshotVersion: Int?
}
