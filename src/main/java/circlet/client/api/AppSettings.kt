/*
 * Carries server-wide settings for the client, such as server version, routing, frontend
 * extensions and flags, and meets the IAppSettings contract through the overridden properties.
 */
package circlet.client.api

import circlet.common.extensions.FrontendExtensionDescriptor
import circlet.platform.api.serialization.ApiSerializable
import circlet.platform.api.settings.IAppSettings

/**
 * onPrem is the only property with a default, false, so callers may omit it.
 */
@ApiSerializable
class AppSettings(
    override val serverVersion: String,
    val versionInfo: VersionInfo?,
    val routing: RoutingSettings,
    override val frontendExtensions: Array<FrontendExtensionDescriptor>,
    override val devLogin: Boolean?,
    override val enableWebdriverTestIds: Boolean?,
    val visitedOrgsUrl: String?,
    override val apiSnapshotVersion: Int?,
    val onPrem: Boolean? = false
) : IAppSettings
