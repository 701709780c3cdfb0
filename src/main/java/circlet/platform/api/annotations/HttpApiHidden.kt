package circlet.platform.api.annotations

/**
 * In the HTTP API, but not shown in its documentation.
 */
annotation class HttpApiHidden
