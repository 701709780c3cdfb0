package circlet.platform.api.annotations

/**
 * The HTTP API takes refs, not whole records, for this element.
 */
annotation class HttpApiInputRefs
