/*
 * Supplies a placeholder AppSettings and a single-organization check, with JvmName fixing the Java
 * class name for these top-level members.
 */
@file:JvmName("AppSettingsKt")

package circlet.client.api

val EmptyAppSettings: AppSettings = AppSettings(
    serverVersion = "",
    versionInfo = null,
    routing = RoutingSettings(
        COrgMode.SUB_DOMAIN,
        emptyArray(),
        ""
    ),
    frontendExtensions = emptyArray(),
    devLogin = null,
    enableWebdriverTestIds = null,
    visitedOrgsUrl = null,
    apiSnapshotVersion = null
)

/**
 * True only when routing uses SINGLE_ORG, so EmptyAppSettings, which uses SUB_DOMAIN, gives false.
 */
val AppSettings.singleOrgMode: Boolean
    get() = routing.orgMode == COrgMode.SINGLE_ORG
