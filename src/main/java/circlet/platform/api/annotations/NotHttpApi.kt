package circlet.platform.api.annotations

/**
 * The service is not published in the HTTP API.
 */
annotation class NotHttpApi
