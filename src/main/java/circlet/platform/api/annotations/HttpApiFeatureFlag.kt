package circlet.platform.api.annotations

/**
 * The element is in the HTTP API only while the feature flag [flag] is on.
 */
annotation class HttpApiFeatureFlag(val flag: String)
