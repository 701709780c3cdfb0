package circlet.platform.api.annotations

/**
 * The parameter goes into the URL in the HTTP API.
 */
annotation class HttpApiUrlParam
