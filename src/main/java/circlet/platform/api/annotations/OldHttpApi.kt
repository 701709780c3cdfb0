package circlet.platform.api.annotations

/**
 * Published in the HTTP API in its older form.
 */
annotation class OldHttpApi

/**
 * The REST operation a call of the older HTTP API stands for.
 */
annotation class OldHttpApiMethod(val kind: RESTMethodKind)
