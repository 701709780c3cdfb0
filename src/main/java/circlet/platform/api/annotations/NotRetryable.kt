package circlet.platform.api.annotations

/**
 * A call that must not be repeated automatically when it fails.
 */
annotation class NotRetryable
