package circlet.platform.api.annotations

/**
 * Left out of the HTTP API.
 */
annotation class HttpApiExclude
